// Stand-in for Glide's disk-cache strategy (a marker); a is the one the adapters choose.
package g3;

public class m_2 {
    public static final m_2 a = new m_2();

    protected m_2() {
    }
}
