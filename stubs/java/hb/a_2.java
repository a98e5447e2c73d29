// Stand-in for jsoup's collecting visitor under its other shrunk name; see w4.ElementAccumulator.
package hb;

import fb.f_2;
import fb.i_2;

import w4.ElementAccumulator;

public final class a_2 extends ElementAccumulator {
    private final d_2 found;

    public a_2(f_2 root, d_2 elements, e_2 evaluator) {
        super(evaluator, root, null);
        this.found = elements;
    }

    @Override
    protected void add(org.jsoup.nodes.Element element) {
        found.add(new i_2(element));
    }
}
