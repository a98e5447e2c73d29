// Stand-in for Glide's centre-crop transformation under its other shrunk name.
package n3;

public final class h_2 extends m3.h_2 {
}
