// Stand-in for jsoup's Document under its other shrunk name: a parsed page.
package fb;

public class f_2 extends i_2 {
    public f_2(org.jsoup.nodes.Document document) {
        super(document);
    }
}
