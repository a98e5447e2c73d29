// Stand-in for the Mobile Ads service's initialisation listener, for one settings manager.
package i5;

public final class m2_2 {
    private final n2_2 settings;

    public m2_2(n2_2 settings) {
        this.settings = settings;
    }
}
