// Stand-in for jsoup's Evaluator (an element matcher) under its shrunk package: wraps the real
// org.jsoup evaluator.
package cb;

public class Evaluator {
    /** The wrapped org.jsoup evaluator. */
    public final org.jsoup.select.Evaluator evaluator;

    public Evaluator(org.jsoup.select.Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    /** Matches the element with the given id. */
    public static class Id extends Evaluator {
        public Id(String id) {
            super(new org.jsoup.select.Evaluator.Id(id));
        }
    }
}
