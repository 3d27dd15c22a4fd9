/*
 * Rebuilds a zzk object from a safe-parcel encoded Parcel. It reads the object header, walks the
 * tagged fields up to the recorded end, keeps a Bundle, a Feature array, an int and a
 * ConnectionTelemetryConfiguration by field id, then hands them to zzk's declared constructor;
 * newArray supplies the typed array the Parcelable contract needs.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzk;

import java.lang.reflect.Constructor;

public final class TelemetryConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0 for the int, null for the rest.
        int value = 0;
        Feature[] features = null;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
        Bundle bundle = null;
        // Fields may come in any order; each read moves the position past its field, so the loop
        // ends at the recorded end.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else if (fieldId == 2) {
                features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
            } else if (fieldId == 3) {
                value = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                connectionTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
            }
        }
        // Throws if the reads did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order follows field ids 1 to 4: bundle, features, value, configuration.
        // zzk (this connection info in the served library) has no public field constructor: it is
        // reached by reflection
        try {
            Constructor<zzk> constructor = zzk.class.getDeclaredConstructor(Bundle.class, Feature[].class, int.class, ConnectionTelemetryConfiguration.class);
            constructor.setAccessible(true);
            return constructor.newInstance(bundle, features, value, connectionTelemetryConfiguration);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, including a missing or throwing constructor, surfaces as
            // IllegalStateException with the cause kept.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of i nulls.
        return new zzk[i];
    }
}
