// Stand-in for Glide's fit-centre transformation under its other shrunk name.
package n3;

public final class p extends m3.p_2 {
}
