// Stand-in for jsoup's NodeTraversor under its other shrunk name; see androidx.lifecycle.i0_2.
package e8;

import androidx.lifecycle.i0_2;

import fb.f_2;

import hb.a_2;

public final class w_2 {
    private w_2() {
    }

    public static void b(a_2 visitor, f_2 root) {
        i0_2.c(visitor, root);
    }
}
