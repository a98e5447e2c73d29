// Stand-in for Glide's centre-crop transformation (a marker).
package m3;

public class h_2 {
}
