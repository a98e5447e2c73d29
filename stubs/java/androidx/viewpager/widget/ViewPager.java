// Stand-in for androidx ViewPager: every page of a fragment pager adapter is created at once, each
// page's fragment in a frame of its own, and only the current page is visible. Selecting a page
// tells both listener kinds the app uses.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    /** Page listener of the live version: c(position) is called when a page is selected. */
    public interface i_2 {
        void a(float positionOffset, int position);

        void b(int state);

        void c(int position);
    }

    /** Page listener of the other version: b(position) is called when a page is selected. */
    public interface OnPageChangeListener {
        void a(int state);

        void b(int position);

        void c(float positionOffset, int position);
    }

    private final ArrayList<i_2> listeners = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> pageListeners = new ArrayList<>();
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
        for (i_2 listener : new ArrayList<>(listeners)) {
            listener.c(item);
        }
        for (OnPageChangeListener listener : new ArrayList<>(pageListeners)) {
            listener.b(item);
        }
    }

    public void b(i_2 listener) {
        listeners.add(listener);
    }

    public void b(OnPageChangeListener listener) {
        pageListeners.add(listener);
    }
}
