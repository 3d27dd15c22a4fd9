/*
 * Rebuilds a MethodInvocation from a Parcel written in SafeParcel format. createFromParcel reads
 * the object header to find where the object ends, then loops over field headers. Each known field
 * id (1 to 9) goes into its local, and unknown ids are skipped. It then checks the stream ended
 * exactly at the object end and passes all nine values to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MethodInvocationCreator implements Parcelable.Creator {
    public MethodInvocationCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data ends, and the loop
        // reads up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String callingPackage = null;
        String methodName = null;
        int availableFeatures = 0;
        int result = 0;
        int starterApiVersion = 0;
        int connectionResult = 0;
        long uptimeMillisAtCompletion = 0;
        long uptimeMillisAtInvocation = 0;
        // Fields absent from the parcel keep these defaults: null strings, zero numbers, and -1
        // for field 9. For example, a parcel carrying only fields 2 and 6 yields result and
        // methodName set, connectionResult 0 and recordCount -1.
        int recordCount = -1;

        block32:
        while(true) {
            // Reading continues only while the parcel position is before end.
            if(parcel.dataPosition() < end){
                int header = SafeParcelReader.readHeader(parcel);
                // If a field id appears twice, the later read overwrites the earlier value.
                switch(SafeParcelReader.getFieldId(header)) {
                    case 1:
                        connectionResult = SafeParcelReader.readInt(parcel, header);
                        continue block32;
                    case 2:
                        result = SafeParcelReader.readInt(parcel, header);
                        continue block32;
                    case 3:
                        starterApiVersion = SafeParcelReader.readInt(parcel, header);
                        continue block32;
                    case 4:
                        uptimeMillisAtInvocation = SafeParcelReader.readLong(parcel, header);
                        continue block32;
                    case 5:
                        uptimeMillisAtCompletion = SafeParcelReader.readLong(parcel, header);
                        continue block32;
                    case 6:
                        methodName = SafeParcelReader.createString(parcel, header);
                        continue block32;
                    case 7:
                        callingPackage = SafeParcelReader.createString(parcel, header);
                        continue block32;
                    case 8:
                        availableFeatures = SafeParcelReader.readInt(parcel, header);
                        continue block32;
                case 9:
                    recordCount = SafeParcelReader.readInt(parcel, header);
                    continue block32;
                }

                // Skipping unknown ids lets parcels carrying extra fields still parse, and the
                // position stays aligned to the next header.
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }

            // Verifies reading stopped exactly at end, so a field whose length ran past the object
            // boundary is rejected.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // Constructor arguments follow field id order 1 through 9.
            return new MethodInvocation(connectionResult, result, starterApiVersion, uptimeMillisAtInvocation, uptimeMillisAtCompletion, methodName, callingPackage, availableFeatures, recordCount);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator for typed array creation.
        return new MethodInvocation[size];
    }
}
