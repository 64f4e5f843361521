package client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reward of a rewarded ad event. It carries no fields of its own.
 */
public final class AdEventParcel implements Parcelable {
    public static final Creator<AdEventParcel> CREATOR = new Creator<AdEventParcel>() {
        @Override
        public AdEventParcel createFromParcel(Parcel parcel) {
            return new AdEventParcel();
        }

        @Override
        public AdEventParcel[] newArray(int size) {
            return new AdEventParcel[size];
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
