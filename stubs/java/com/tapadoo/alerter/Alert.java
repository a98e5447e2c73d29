// Stand-in for the Alerter library's banner view: a row with an icon, a title and a text on a
// coloured background, laid over the top of the activity's window. It removes itself after a few
// seconds (or when tapped) unless made infinite.
package com.tapadoo.alerter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike Alerter's banner, which slides in from the top and slides out when dismissed, this stub
 * is added to and removed from the window's decor view at once, with no animation.
 */
public class Alert extends LinearLayout {
    private static final long DURATION_MS = 3000;

    private final ImageView icon;
    private final TextView title;
    private final TextView text;
    private boolean infinite;

    public Alert(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(0xFF323232);
        icon = new ImageView(context);
        icon.setVisibility(GONE);
        addView(icon, new LayoutParams(2 * pad, 2 * pad));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        text = new TextView(context);
        for (TextView label : new TextView[] {title, text}) {
            label.setTextColor(0xFFFFFFFF);
            label.setVisibility(GONE);
            texts.addView(label);
        }
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setOnClickListener(v -> hide());
    }

    public void setTitle(CharSequence value) {
        title.setText(value);
        title.setVisibility(VISIBLE);
    }

    public void setText(CharSequence value) {
        text.setText(value);
        text.setVisibility(VISIBLE);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(VISIBLE);
    }

    public void setIcon(int drawableRes) {
        setIcon(getContext().getDrawable(drawableRes));
    }

    public void setIconColorFilter(int color) {
        icon.setColorFilter(color);
    }

    public void setAlertBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setEnableInfiniteDuration(boolean value) {
        infinite = value;
    }

    /** Lays the banner over the top of its activity's window. */
    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (!infinite) {
            postDelayed(this::hide, DURATION_MS);
        }
    }

    private void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
