// Stand-in for Glide's downsample strategies under their other shrunk name; see m3.k_2.
package n3;

public final class k_2 {
    public static final m3.k_2 a = m3.k_2.a;
    public static final m3.k_2 b = m3.k_2.b;
    public static final m3.k_2 c = m3.k_2.c;

    private k_2() {
    }
}
