// Stand-in for androidx RecyclerView: a scrolling list that makes one row per adapter item (all
// at once, no recycling), binds each, and re-binds a row when the adapter reports it changed.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    public static final int NO_POSITION = -1;

    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        rows.setOrientation(layoutManager.orientation);
    }

    /** Drops the old rows, then creates, adds and binds one row per item. */
    public void setAdapter(Adapter newAdapter) {
        if (adapter != null && adapter.mObservable.shownIn == this) {
            adapter.mObservable.shownIn = null;
        }
        rows.removeAllViews();
        holders.clear();
        adapter = newAdapter;
        if (newAdapter == null) {
            return;
        }
        newAdapter.mObservable.shownIn = this;
        for (int position = 0; position < newAdapter.getItemCount(); position++) {
            ViewHolder holder = newAdapter.onCreateViewHolder(this);
            holder.mOwnerRecyclerView = this;
            holders.add(holder);
            rows.addView(holder.itemView);
            newAdapter.onBindViewHolder(holder, position);
        }
    }

    /** The holder's row position, or NO_POSITION when it is not one of this list's rows. */
    public int getAdapterPositionInRecyclerView(ViewHolder holder) {
        return holders.indexOf(holder);
    }

    public abstract static class Adapter {
        /** Change reports of this adapter. */
        final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** Creates a row holder. */
        public abstract ViewHolder onCreateViewHolder(RecyclerView parent);

        /** The item at that position changed: its row is bound again. */
        public final void notifyItemChanged(int position) {
            mObservable.notifyItemChanged(position);
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }
    }

    /** Passes an adapter's change reports to the list showing it. */
    public static final class AdapterDataObservable {
        private RecyclerView shownIn;

        void notifyItemChanged(int position) {
            if (shownIn != null) {
                shownIn.adapter.onBindViewHolder(shownIn.holders.get(position), position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        /** The list this holder's row is in. */
        public RecyclerView mOwnerRecyclerView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
