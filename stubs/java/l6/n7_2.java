// Stand-in for jsoup's Parser (shrunk into this package): the parser for a tree builder.
package l6;

import gb.k_2;

public final class n7_2 {
    /** The real org.jsoup parser. */
    public final org.jsoup.parser.Parser jsoupParser;

    public n7_2(k_2 treeBuilder) {
        this.jsoupParser = treeBuilder.jsoupParser();
    }
}
