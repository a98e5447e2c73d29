// Stand-in for androidx ViewPager: every page of a fragment pager adapter is created at once, each
// page's fragment in a frame of its own, and only the current page is visible. Selecting a page
// tells the page listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    /** Told when a page is selected (scrolling and its state are not reported here). */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter newAdapter) {
        removeAllViews();
        adapter = newAdapter;
        current = 0;
        for (int position = 0; position < newAdapter.getCount(); position++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setVisibility(position == current ? VISIBLE : GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            newAdapter.instantiateItem(page, position);
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Every page is kept anyway, so the limit changes nothing here. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setCurrentItem(int item) {
        if (item == current || item < 0 || item >= getChildCount()) {
            return;
        }
        getChildAt(current).setVisibility(GONE);
        current = item;
        getChildAt(item).setVisibility(VISIBLE);
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
