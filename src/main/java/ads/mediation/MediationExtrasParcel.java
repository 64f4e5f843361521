/*
 * A parcelable with no content. writeToParcel writes no bytes and the creator builds a fresh empty
 * instance, so both sides agree on its form without any data.
 */
package ads.mediation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra options of a native ad load. It carries no fields of its own.
 */
public final class MediationExtrasParcel implements Parcelable {
    public static final Creator<MediationExtrasParcel> CREATOR = new Creator<MediationExtrasParcel>() {
        @Override
        public MediationExtrasParcel createFromParcel(Parcel parcel) {
            // Reads no bytes, matching writeToParcel, so the parcel position stays where the
            // caller left it.
            return new MediationExtrasParcel();
        }

        @Override
        public MediationExtrasParcel[] newArray(int size) {
            return new MediationExtrasParcel[size];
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
