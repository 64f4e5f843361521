package ads.mediation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adapter or SDK information sent back to the caller. It carries no fields of its own.
 */
public final class AdInfoParcel implements Parcelable {
    public static final Creator<AdInfoParcel> CREATOR = new Creator<AdInfoParcel>() {
        @Override
        public AdInfoParcel createFromParcel(Parcel parcel) {
            return new AdInfoParcel();
        }

        @Override
        public AdInfoParcel[] newArray(int size) {
            return new AdInfoParcel[size];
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
