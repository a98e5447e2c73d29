// Stand-in for Glide's fit-centre transformation (a marker).
package m3;

public class p_2 {
}
