package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zaa;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep these defaults: 0, 0 and a null intent.
        int secondField = 0;
        int end = SafeParcelReader.i0(parcel);
        int firstField = 0;
        Intent intent = null;
        // The loop reads only up to end, the limit of this object's data in the parcel.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            switch (SafeParcelReader.O(header)) {
                case 1:
                    firstField = SafeParcelReader.Z(parcel, header);
                    break;
                case 2:
                    secondField = SafeParcelReader.Z(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.C(parcel, header, Intent.CREATOR);
                    break;
                default:
                    // Any other field id goes to h0, and its value is not kept.
                    SafeParcelReader.h0(parcel, header);
                    break;
            }
        }
        SafeParcelReader.N(parcel, end);
        return new zaa(firstField, secondField, intent);
    }
}
