// Stand-in for jsoup's CSS query parser under its other shrunk name; see cb.QueryParser.
package hb;

import cb.QueryParser;

public final class g_2 extends QueryParser {
    private g_2() {
    }

    public static e_2 j(String query) {
        return new e_2(parse(query).evaluator);
    }
}
