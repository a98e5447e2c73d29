// Stand-in for jsoup's Evaluator under its other shrunk name; the wrapping is cb.Evaluator's. r_2
// matches by id, k_2 by class name.
package hb;

import cb.Evaluator;

public class e_2 extends Evaluator {
    public e_2(org.jsoup.select.Evaluator evaluator) {
        super(evaluator);
    }

    /** Matches the element with the given id. */
    public static final class r_2 extends e_2 {
        public r_2(String id) {
            super(new org.jsoup.select.Evaluator.Id(id));
        }
    }

    /** Matches the elements that have the given class name. */
    public static final class k_2 extends e_2 {
        public k_2(String className) {
            super(new org.jsoup.select.Evaluator.Class(className));
        }
    }
}
