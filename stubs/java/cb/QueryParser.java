// Stand-in for jsoup's CSS query parser under its shrunk package; hands on to org.jsoup.
package cb;

public class QueryParser {
    protected QueryParser() {
    }

    /** The evaluator for a CSS query such as "a"; throws IllegalArgumentException on a bad one. */
    public static Evaluator parse(String query) {
        return new Evaluator(org.jsoup.select.QueryParser.parse(query));
    }
}
