// Stand-in for Glide's disk-cache strategy under its other shrunk name; see g3.m_2.
package f3;

import g3.m_2;

public final class n_2 {
    public static final m_2 a = m_2.a;

    private n_2() {
    }
}
