// Stand-in for the Mobile Ads settings manager (one per app). The caller keeps its state under lock
// a: queued listeners b, c while initialising, d once done. Initialisation here has nothing to
// contact and reports done at once; no ad is ever loaded.
package i5;

import android.content.Context;
import android.os.RemoteException;

import g5.b_2;

import java.util.ArrayList;
import java.util.List;

import l6.d10;

public final class n2_2 {
    private static final n2_2 INSTANCE = new n2_2();

    public final Object a = new Object();
    public final List<b_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    /** The ads service connection, made by e(Context). */
    public Service f;

    private n2_2() {
    }

    public static n2_2 b() {
        return INSTANCE;
    }

    /** Whether initialisation is done (the caller holds lock a). */
    public boolean a() {
        return d;
    }

    /** Makes the service connection f if there is none yet. */
    public void e(Context context) {
        if (f == null) {
            f = new Service();
        }
    }

    /** Initialises: marks it done and calls every queued listener once. */
    public void d(Context context) {
        List<b_2> listeners;
        synchronized (a) {
            c = false;
            d = true;
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (b_2 listener : listeners) {
            listener.a();
        }
    }

    /** The ads service connection; there is no service here, so it drops the settings. */
    public static final class Service {
        /** Sets the initialisation listener. */
        public void v3(m2_2 listener) throws RemoteException {
        }

        /** Sets the mediation adapter creator. */
        public void Y2(d10 creator) throws RemoteException {
        }
    }
}
