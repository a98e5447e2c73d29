// Stand-in for androidx LinearLayoutManager: only carries the list orientation (1 = vertical).
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
