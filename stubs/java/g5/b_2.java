// Stand-in for the Mobile Ads initialisation-complete listener.
package g5;

public interface b_2 {
    void a();
}
