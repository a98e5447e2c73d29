// Stand-in for Glide's argument check under its other shrunk name; see b8.a1_2.
package e1;

import b8.a1_2;

public final class a_2 {
    private a_2() {
    }

    public static void b(Object value) {
        a1_2.i(value);
    }
}
