// Stand-in for jsoup's collecting visitor under its shrunk name: while a tree is walked, adds each
// element the evaluator matches (relative to the root) to the list.
package w4;

import ab.Element;

import cb.Elements;
import cb.Evaluator;

import java.util.function.Predicate;

import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public class ElementAccumulator implements NodeVisitor {
    private final Predicate<org.jsoup.nodes.Element> matcher;
    private final Elements elements;

    public ElementAccumulator(Evaluator evaluator, Element root, Elements elements) {
        this.matcher = evaluator.evaluator.asPredicate(root.node);
        this.elements = elements;
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof org.jsoup.nodes.Element element && matcher.test(element)) {
            add(element);
        }
    }

    /** Adds a matched element to the list. */
    protected void add(org.jsoup.nodes.Element element) {
        elements.add(new Element(element));
    }
}
