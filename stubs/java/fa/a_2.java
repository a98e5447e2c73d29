// Stand-in for the material-dialogs library's button description: its text, its icon resource
// and its click callback.
package fa;

import ea.c_2;

public class a_2 {
    public final String text;
    public final int iconRes;
    public final c_2.a_2 listener;

    public a_2(String text, int iconRes, c_2.a_2 listener) {
        this.text = text;
        this.iconRes = iconRes;
        this.listener = listener;
    }
}
