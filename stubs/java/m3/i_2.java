// Stand-in for Glide's centre-inside transformation (a marker).
package m3;

public class i_2 {
}
