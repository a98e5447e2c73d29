// Stand-in for androidx FragmentManager under its second name (a fragment's child manager).
package androidx.fragment.app;

public class y_2 extends FragmentManager {
    y_2(g.d_2 host) {
        super(host);
    }
}
