// Stand-in for the in-app update component: a hands out its one manager.
package d8;

public final class e_2 {
    public final Provider a;

    public e_2(h_2 module) {
        this.a = new Provider(new b_2());
    }

    /** Hands out the manager. */
    public static final class Provider {
        private final b_2 manager;

        Provider(b_2 manager) {
            this.manager = manager;
        }

        public b_2 zza_4() {
            return manager;
        }
    }
}
