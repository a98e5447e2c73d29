/*
 * Reads a BoolBinderParcel from a Parcel field by field until the end position from readHeader.
 * Each field is keyed on the id in the low 16 bits of its header.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Creates {@link BoolBinderParcel} objects
 *
 */
public final class BoolBinderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Defaults for absent fields: false and null.
        boolean enabled = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                enabled = ParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                binder = ParcelReader.readBinder(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new BoolBinderParcel(enabled, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BoolBinderParcel[size];
    }
}
