/*
 * Parcelable pair of a flag and a binder, written as fields 1 and 2; BoolBinderParcelCreator reads
 * the same ids back and calls the constructor.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.h_2;

import safeparcel.SafeParcelableBase;

/**
 * Used to store a boolean and an IBinder
 *
 */
public final class BoolBinderParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<BoolBinderParcel> CREATOR = new BoolBinderParcelCreator();
    public final boolean enabled;
    public final IBinder binder;

    public BoolBinderParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = h_2.s(parcel, 20293);
        h_2.f(parcel, 1, this.enabled);
        // A null binder is written as is, and a missing field 2 also reads back as null.
        h_2.i(parcel, 2, this.binder);
        h_2.y(parcel, start);
    }
}
