/*
 * Rebuilds an AppEventParcel from a Parcel by reading field headers up to the end position
 * returned by readHeader and dispatching on each field id.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        IBinder listenerBinder = null;
        // Defaults used when a field is absent: enabled false and both binders null.
        boolean enabled = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example,
            // header 0x00040002 gives id 2.
            char fieldId = (char) header;
            if (fieldId == 1) {
                enabled = ParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 2) {
                listenerBinder = ParcelReader.readBinder(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                binder = ParcelReader.readBinder(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new AppEventParcel(enabled, listenerBinder, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppEventParcel[size];
    }
}
