// Stand-in for Glide's request options base. The two adapters read the same fields under names
// shifted by one letter: p/q (option flags, none set), C/D (a transformation may be chosen from the
// view's scale type), N/O (the transformation only scales). The disk-cache and transformation
// choices are accepted as markers.
package v3;

import g3.m_2;

import m3.k_2;

public class a_2 {
    public int p;
    public int q;
    public boolean C = true;
    public boolean D = true;
    public boolean N;
    public boolean O;

    /** Whether the flag is set in flags. */
    public static boolean e(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /** The disk-cache strategy (a marker). */
    public a_2 d(m_2 strategy) {
        return this;
    }

    /** The downsample strategy and transformation (markers). */
    public a_2 f(k_2 strategy, Object transformation) {
        return this;
    }
}
