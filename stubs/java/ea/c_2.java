// Stand-in for the material-dialogs library's base dialog holder: `a` is the built dialog, and
// a_2 is the button click callback, which receives this holder.
package ea;

import androidx.appcompat.app.AppCompatDialog;

public class c_2 {
    public AppCompatDialog a;

    public interface a_2 {
        void a(c_2 dialog);
    }
}
