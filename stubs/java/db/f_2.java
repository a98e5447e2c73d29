// Stand-in for jsoup's argument checks under their other shrunk name; see ya.Validate.
package db;

import ya.Validate;

public final class f_2 extends Validate {
    private f_2() {
    }

    public static void b(String value) {
        notEmpty(value);
    }

    public static void d(String value, String param) {
        notEmptyParam(value, param);
    }

    public static void e(Object value) {
        notNull(value);
    }
}
