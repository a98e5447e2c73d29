// Stand-in for jsoup's Elements under its other shrunk name: a list of found elements.
package hb;

import fb.i_2;

import java.util.ArrayList;

public class d_2 extends ArrayList<i_2> {
    /** The outer HTML of each element, one per line, as jsoup prints a list of elements. */
    @Override
    public String toString() {
        StringBuilder html = new StringBuilder();
        for (i_2 element : this) {
            if (html.length() > 0) {
                html.append('\n');
            }
            html.append(element);
        }
        return html.toString();
    }
}
