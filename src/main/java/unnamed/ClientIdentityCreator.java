package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;

public final class ClientIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until the end position; id 1 is the int, id 2 the string, other ids go
        // to gv0.h0.
        int end = gv0.i0(parcel);
        String string = null;
        // Defaults when a field is absent are 0 and null.
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = gv0.X(parcel);
            int fieldId = gv0.O(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    gv0.h0(parcel, header);
                } else {
                    string = gv0.G(parcel, header);
                }
            } else {
                intValue = gv0.Z(parcel, header);
            }
        }
        // Called with the recorded end after the loop.
        gv0.N(parcel, end);
        return new ClientIdentity(intValue, string);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientIdentity[size];
    }
}
