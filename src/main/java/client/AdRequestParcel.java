/*
 * A parcelable that carries nothing across a binder. writeToParcel writes no bytes and the creator
 * returns a new empty object, so no data is read on either side.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The request of an ad load. It carries no fields of its own.
 */
public final class AdRequestParcel implements Parcelable {
    public static final Creator<AdRequestParcel> CREATOR = new Creator<AdRequestParcel>() {
        @Override
        public AdRequestParcel createFromParcel(Parcel parcel) {
            return new AdRequestParcel();
        }

        @Override
        public AdRequestParcel[] newArray(int size) {
            return new AdRequestParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
