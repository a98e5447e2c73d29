// Stand-in for a Mobile Ads feature flag. a and b are the "initialise on a background thread"
// flags; every flag answers false here.
package l6;

public final class ks {
    public static final ks a = new ks();
    public static final ks b = new ks();

    public Boolean d() {
        return Boolean.FALSE;
    }
}
