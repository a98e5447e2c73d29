// Stand-in for Glide's argument check: i(value) throws if the value is null.
package b8;

public final class a1_2 {
    private a1_2() {
    }

    public static void i(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }
}
