/*
 * Helpers for the reading side of a binder stub. One reads a Parcelable argument that may be null.
 * The other is called after all arguments are read and checks that nothing is left.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads the arguments of a binder call as the AIDL stubs write them. */
public final class ParcelReader {
    private ParcelReader() {}

    /** A typed argument: a presence flag (0 for null), then the object. */
    public static <T> T readTyped(Parcel data, Parcelable.Creator<T> creator) {
        // Any nonzero flag means the object is present, and the creator then reads from the
        // current position.
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }

    /** Fails when the call left data unread, that is when the two sides disagree on its layout. */
    public static void enforceNoDataAvail(Parcel data) {
        // dataAvail counts the bytes between the current position and the end; 8 left over throws
        // with "unread size: 8".
        int unread = data.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
