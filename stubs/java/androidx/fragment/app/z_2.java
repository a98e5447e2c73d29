// Stand-in for androidx FragmentManager under its third name: the one an activity hands out.
package androidx.fragment.app;

public class z_2 extends y_2 {
    public z_2(g.d_2 host) {
        super(host);
    }
}
