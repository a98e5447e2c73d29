// Stand-in for androidx BackStackRecord under the name the live screens use.
package androidx.fragment.app;

public class a_2 extends BackStackRecord {
    public a_2(z_2 manager) {
        super(manager);
    }
}
