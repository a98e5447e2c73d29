// Stand-in for the in-app update info: a is the availability (1 = no update available).
package d8;

public final class a_2 {
    public final int a;

    public a_2(int availability) {
        this.a = availability;
    }
}
