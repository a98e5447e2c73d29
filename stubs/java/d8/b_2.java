// Stand-in for the in-app update manager. There is no store to ask here, so the update info always
// says "no update available" (1), and no update flow can be started.
package d8;

import android.app.Activity;
import android.content.IntentSender;

import m8.n_2;

public class b_2 {
    private static final int UPDATE_NOT_AVAILABLE = 1;

    b_2() {
    }

    /** A task of the update info. */
    public n_2 a() {
        return new n_2(new a_2(UPDATE_NOT_AVAILABLE));
    }

    /** Starts the update flow for the info; there is none on this host, so it always throws. */
    public void b(a_2 info, Activity activity) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No in-app update flow on this host");
    }
}
