// Stand-in for jsoup's Elements under its shrunk package: a list of found elements.
package cb;

import ab.Element;

import java.util.ArrayList;

public class Elements extends ArrayList<Element> {
}
