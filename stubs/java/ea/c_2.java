// Stand-in for the material-dialogs library's base dialog holder: `a` is the built dialog, and
// a_2 is the button click callback, which receives this holder.
package ea;

import g.m_2;

public class c_2 {
    public m_2 a;

    public interface a_2 {
        void a(c_2 dialog);
    }
}
