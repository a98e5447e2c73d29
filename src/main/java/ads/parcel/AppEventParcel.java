/*
 * Carries an enabled flag, an app event listener and a raw binder across a Parcel. writeToParcel
 * writes them as field ids 1, 2 and 3, and AppEventParcelCreator reads the same ids back and calls
 * the constructor. The constructor takes the listener as a raw binder and wraps it, so a rebuilt
 * parcel also holds a typed listener.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.h_2;

import gmsinternal.AppEventListener;
import gmsinternal.AppEventListenerProxy;
import gmsinternal.AppEventListenerStub;

import safeparcel.SafeParcelableBase;

@Deprecated
public final class AppEventParcel extends SafeParcelableBase {
    /**
     * Unparceling goes through AppEventParcelCreator, which ends in the constructor below.
     */
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();
    public final boolean enabled;
    public final AppEventListener listener;
    public final IBinder binder;


    public AppEventParcel(boolean enabled, IBinder listenerBinder, IBinder binder) {
        this.enabled = enabled;
        AppEventListener listener = null;
        // A null listener binder leaves listener null, and writeToParcel then writes null for
        // field 2, so the null survives a round trip.
        if (listenerBinder != null) {
            int loadMarker = AppEventListenerStub.loadMarker;
            IInterface queryLocalInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // If the binder's local interface for this descriptor is an AppEventListener, that
            // object is used directly; otherwise calls go through an AppEventListenerProxy
            // wrapping the binder.
            listener = queryLocalInterface instanceof AppEventListener ? (AppEventListener) queryLocalInterface : new AppEventListenerProxy(listenerBinder);
        }
        this.listener = listener;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = h_2.s(parcel, 20293);
        h_2.f(parcel, 1, this.enabled);
        IInterface listener = this.listener;
        // The listener is sent as its binder, which is the form the constructor expects on the
        // reading side.
        h_2.i(parcel, 2, listener == null ? null : listener.asBinder());
        h_2.i(parcel, 3, this.binder);
        h_2.y(parcel, start);
    }
}
