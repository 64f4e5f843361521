package client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The size of a requested ad. It carries no fields of its own.
 */
public final class AdSizeParcel implements Parcelable {
    public static final Creator<AdSizeParcel> CREATOR = new Creator<AdSizeParcel>() {
        @Override
        public AdSizeParcel createFromParcel(Parcel parcel) {
            return new AdSizeParcel();
        }

        @Override
        public AdSizeParcel[] newArray(int size) {
            return new AdSizeParcel[size];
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
