// Stand-in for Material Components' SwitchMaterial: the platform Switch under the Material name.
package com.google.android.material.switchmaterial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchMaterial extends Switch {

    public SwitchMaterial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
