// Stand-in for jsoup's Element under its other shrunk name; the behaviour is ab.Element's.
package fb;

import ab.Element;

public class i_2 extends Element {
    public i_2(org.jsoup.nodes.Element node) {
        super(node);
    }

    /** Inner HTML. */
    public String s() {
        return t();
    }

    public boolean n(String name) {
        return hasAttr(name);
    }

    public String c(String name) {
        return attr(name);
    }
}
