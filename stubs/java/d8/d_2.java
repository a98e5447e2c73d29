// Stand-in for the in-app update factory holder: q is the shared component, made on first use.
package d8;

public final class d_2 {
    public static e_2 q;

    private d_2() {
    }
}
