// Stand-in for jsoup's argument checks (org.jsoup.helper.Validate) under its shrunk name; each
// hands on to the real one, which throws an IllegalArgumentException on a bad argument.
package ya;

public class Validate {
    protected Validate() {
    }

    public static void notEmpty(String value) {
        org.jsoup.helper.Validate.notEmpty(value);
    }

    public static void notEmptyParam(String value, String param) {
        org.jsoup.helper.Validate.notEmptyParam(value, param);
    }

    public static void notNull(Object value) {
        org.jsoup.helper.Validate.notNull(value);
    }
}
