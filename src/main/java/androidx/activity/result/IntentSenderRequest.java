/*
 * Carries an IntentSender with an optional fill-in Intent and a flags mask and values pair across
 * a Parcel. writeToParcel writes the sender, the fill-in intent, the mask and then the values, and
 * the CREATOR builds instances back from a parcel.
 */
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {

    public final IntentSender intentSender;

    public final Intent fillInIntent;

    public final int flagsMask;

    public final int flagsValues;

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent,
            int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }

    /**
     * Parcelable requires a static field with this exact name for reading instances back from a
     * parcel.
     */
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new IntentSenderRequestCreator(1);

}
