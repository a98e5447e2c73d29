// Stand-in for jsoup's HTML tree builder under its shrunk name.
package gb;

public final class b_2 extends k_2 {
    @Override
    public org.jsoup.parser.Parser jsoupParser() {
        return org.jsoup.parser.Parser.htmlParser();
    }
}
