// Stand-in for jsoup's Document under its shrunk name: a parsed page, wrapping the real org.jsoup
// document.
package ab;

public class Document extends Element {
    public Document(org.jsoup.nodes.Document document) {
        super(document);
    }

    /** The element with this id, or null if there is none. */
    public Element J(String id) {
        org.jsoup.nodes.Element found = node.getElementById(id);
        return found == null ? null : new Element(found);
    }
}
