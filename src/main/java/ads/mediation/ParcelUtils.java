/*
 * Holds the helpers that binder proxies and stubs share for call arguments and replies.
 * Parcelables are framed with a presence int so that null survives the trip, which means
 * readParcelable and writeParcelable must be used as a pair.
 */
package ads.mediation;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes the values of the binder interfaces. A parcelable goes out as int 0 for null,
 * else int 1 and the object.
 */
public final class ParcelUtils {
    /**
     * Flags for arguments; replies use PARCELABLE_WRITE_RETURN_VALUE instead.
     */
    public static final int defaultFlags = 0;

    private ParcelUtils() {
    }

    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // A leading 0 returns null without calling the creator. Any other value, such as 1, reads
        // the object from the bytes that follow.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value, defaultFlags);
    }

    public static void writeParcelableReply(Parcel parcel, Parcelable value) {
        // Marks the object as a return value, which lets a parcelable release resources once they
        // are written into a reply.
        writeParcelable(parcel, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    private static void writeParcelable(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any non-zero int counts as true.
        return parcel.readInt() != 0;
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface is sent as a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /**
     * Throws when the caller sent more than was read.
     */
    public static void ensureNoMoreData(Parcel parcel) {
        // dataAvail counts the bytes after the read position. For example, a caller that sends one
        // extra int leaves 4, which throws.
        final int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
