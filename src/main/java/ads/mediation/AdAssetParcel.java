package ads.mediation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One asset of a native ad. It carries no fields of its own.
 */
public final class AdAssetParcel implements Parcelable {
    public static final Creator<AdAssetParcel> CREATOR = new Creator<AdAssetParcel>() {
        @Override
        public AdAssetParcel createFromParcel(Parcel parcel) {
            return new AdAssetParcel();
        }

        @Override
        public AdAssetParcel[] newArray(int size) {
            return new AdAssetParcel[size];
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
