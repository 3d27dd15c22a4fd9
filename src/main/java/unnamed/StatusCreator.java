/*
 * Parcelable creator that reads a SafeParcelable record with two int fields and an optional Intent
 * and builds a zaa from them. Fields are read by id, in whatever order they appear, up to the
 * record's end position. The end is then checked, and the values are passed to zaa's
 * three-argument constructor.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

import java.lang.reflect.Constructor;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Typed as zaa so the array can hold the objects this creator builds.
        return new zaa[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep their defaults: 0 for both ints and null for the
        // Intent.
        int secondField = 0;
        // Reads the record header and returns the position where the record ends, which bounds the
        // loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstField = 0;
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstField = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondField = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    // Any other field id is skipped, and its value is not kept.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the record's end, and throws when a field ran
        // past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // zaa's field constructor is not public in the served library: it is reached by reflection
        try {
            Constructor<zaa> constructor = zaa.class.getDeclaredConstructor(int.class, int.class, Intent.class);
            constructor.setAccessible(true);
            return constructor.newInstance(firstField, secondField, intent);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are wrapped in an unchecked exception, so createFromParcel
            // declares no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
