// Stand-in for androidx LinearLayoutManager: only carries the list orientation.
package androidx.recyclerview.widget;

import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
