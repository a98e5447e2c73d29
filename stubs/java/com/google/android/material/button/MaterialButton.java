// Stand-in for Material Components' MaterialButton: a plain Button whose icon is drawn as its
// start compound drawable, tinted with the icon tint.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(Drawable icon) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    public void setIconTint(ColorStateList tint) {
        setCompoundDrawableTintList(tint);
    }
}
