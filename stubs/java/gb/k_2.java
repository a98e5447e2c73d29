// Stand-in for jsoup's tree builder under its shrunk name: builds a document from markup.
package gb;

import fb.f_2;

import java.io.Reader;

import l6.n7_2;

public abstract class k_2 {
    /** The real org.jsoup parser for this kind of markup. */
    public abstract org.jsoup.parser.Parser jsoupParser();

    /** Parses the markup read from in against the base URI, with the given parser. */
    public f_2 e(Reader in, String baseUri, n7_2 parser) {
        return new f_2(parser.jsoupParser.parseInput(in, baseUri));
    }
}
