// Stand-in for androidx SwipeRefreshLayout: a FrameLayout around one scrolling child; pulling down
// from the child's top starts a refresh, shown by a small spinner until refreshing is set off.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    /** Told when the user pulls to refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Pull distance in pixels that starts a refresh. */
    private static final int PULL_DISTANCE = 100;

    /** Whether it is refreshing now. */
    public boolean mRefreshing;

    private OnRefreshListener listener;
    private ProgressBar spinner;
    private ColorStateList spinnerColor;
    private ColorStateList circleColor;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The spinner takes the first colour. */
    public void setColorSchemeColors(int... colors) {
        spinnerColor = ColorStateList.valueOf(colors[0]);
    }

    public void setProgressBackgroundColorSchemeColor(int color) {
        circleColor = ColorStateList.valueOf(color);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        listener = refreshListener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (spinner == null && refreshing) {
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            spinner = new ProgressBar(getContext());
            LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            params.topMargin = size / 2;
            addView(spinner, params);
        }
        if (spinner != null) {
            if (spinnerColor != null) {
                spinner.setIndeterminateTintList(spinnerColor);
            }
            if (circleColor != null) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(circleColor);
                spinner.setBackground(circle);
            }
            spinner.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pulled(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pulled(event);
        return true;
    }

    /** While the list is at its top, its drag must not hide the pull from this layout. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (listCanScrollUp()) {
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /** Follows a gesture; starts the refresh once it has pulled far enough down. */
    private boolean pulled(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || mRefreshing
                || event.getY() - downY <= PULL_DISTANCE || listCanScrollUp()) {
            return false;
        }
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh();
        }
        return true;
    }

    private boolean listCanScrollUp() {
        View list = getChildAt(0);
        return list != null && list.canScrollVertically(-1);
    }
}
