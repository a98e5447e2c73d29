// Stand-in for Glide's centre-inside transformation under its other shrunk name.
package n3;

public final class i_2 extends m3.i_2 {
}
