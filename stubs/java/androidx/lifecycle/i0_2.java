// Stand-in for jsoup's NodeTraversor (shrunk into this package): walks an element's tree depth
// first with the real org.jsoup traversor.
package androidx.lifecycle;

import ab.Element;

import org.jsoup.select.NodeTraversor;

import w4.ElementAccumulator;

public final class i0_2 {
    private i0_2() {
    }

    public static void c(ElementAccumulator visitor, Element root) {
        NodeTraversor.traverse(visitor, root.node);
    }
}
