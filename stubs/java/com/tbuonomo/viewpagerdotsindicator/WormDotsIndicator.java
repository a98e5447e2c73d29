// Stand-in for tbuonomo's WormDotsIndicator: a row of round dots, one per page of a ViewPager2,
// with the current page's dot drawn wider and coloured; it follows the pager's page changes.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Unlike tbuonomo's indicator, whose selected dot stretches like a worm while the pager scrolls,
 * this stub redraws only when a page is selected. It ignores any XML colour or size attributes and
 * uses fixed colours and dot sizes.
 */
public class WormDotsIndicator extends LinearLayout {
    private static final int DOT_COLOR = 0xFF9E9E9E;
    private static final int SELECTED_COLOR = 0xFF2196F3;

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager2(ViewPager2 pager) {
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        int margin = dp(4);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dp(8), dp(8));
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
        select(pager.getCurrentItem());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean selected = i == position;
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(4));
            shape.setColor(selected ? SELECTED_COLOR : DOT_COLOR);
            dot.setBackground(shape);
            dot.getLayoutParams().width = dp(selected ? 20 : 8);
            dot.requestLayout();
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
