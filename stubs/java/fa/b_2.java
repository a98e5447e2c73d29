// Stand-in for the material-dialogs library's dialog options; the app passes default options
// (b_2.a_2) and sets none, so they hold nothing.
package fa;

public class b_2 {

    public static class a_2 {
    }
}
