// Stand-in for androidx ViewPager2: shows one adapter item at a time, filling the pager; selecting
// a page applies the page transformer and tells the registered callbacks. No swipe.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ViewPager2 extends FrameLayout {
    public abstract static class OnPageChangeCallback {
        /** A page was selected. */
        public void onPageSelected(int position) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    /** Parent handed to the adapter when it inflates a page; never shown. */
    private final RecyclerView pageParent;
    private final ArrayList<OnPageChangeCallback> callbacks = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private PageTransformer transformer;
    private int current;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageParent = new RecyclerView(context, null);
    }

    /** Creates and binds a page per item and shows the first, which counts as selected. */
    public void setAdapter(RecyclerView.Adapter newAdapter) {
        removeAllViews();
        adapter = newAdapter;
        current = 0;
        for (int position = 0; position < newAdapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = newAdapter.onCreateViewHolder(pageParent);
            holder.itemView.setVisibility(position == current ? VISIBLE : GONE);
            addView(holder.itemView);
            newAdapter.onBindViewHolder(holder, position);
        }
        if (getChildCount() > 0) {
            select(getChildAt(0));
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Shows that page (kept within the item range); nothing happens if it is already shown. */
    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, getChildCount() - 1));
        if (item == current) {
            return;
        }
        getChildAt(current).setVisibility(GONE);
        current = item;
        View page = getChildAt(item);
        page.setVisibility(VISIBLE);
        select(page);
    }

    private void select(View page) {
        if (transformer != null) {
            transformer.transformPage(page, 0f);
        }
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(current);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void setPageTransformer(PageTransformer pageTransformer) {
        transformer = pageTransformer;
    }
}
