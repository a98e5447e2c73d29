// Stand-in for jsoup's Element under its shrunk name: wraps a real org.jsoup element and hands each
// call on to it.
package ab;

public class Element {
    /** The wrapped org.jsoup element. */
    public final org.jsoup.nodes.Element node;

    public Element(org.jsoup.nodes.Element node) {
        this.node = node;
    }

    /** Inner HTML. */
    public String t() {
        return node.html();
    }

    /** Combined, whitespace-normalised text of this element and its children. */
    public String N() {
        return node.text();
    }

    public boolean hasAttr(String name) {
        return node.hasAttr(name);
    }

    public String attr(String name) {
        return node.attr(name);
    }

    /** Outer HTML, as jsoup prints an element. */
    @Override
    public String toString() {
        return node.outerHtml();
    }
}
