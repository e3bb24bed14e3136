/*
 * Rebuilds an IntentSenderRequest from a parcel and makes typed arrays for Parcelable handling;
 * code is stored but never branched on.
 */
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator; code 1 (the only one) reads an IntentSenderRequest in the order it writes itself.
 */
public final class IntentSenderRequestCreator implements Parcelable.Creator<IntentSenderRequest> {
    public final int code;

    public IntentSenderRequestCreator(int code) {
        this.code = code;
    }

    @Override
    public final IntentSenderRequest createFromParcel(Parcel in) {
        // Fields are read in a fixed order, the sender, the fill-in intent, then two ints, so any
        // mismatch with the write order misreads every later field.
        IntentSender intentSender = in.readParcelable(IntentSender.class.getClassLoader());
        Intent fillInIntent = in.readParcelable(Intent.class.getClassLoader());
        return new IntentSenderRequest(intentSender, fillInIntent, in.readInt(), in.readInt());
    }

    @Override
    public final IntentSenderRequest[] newArray(int size) {
        // Every slot starts null for the caller to fill.
        return new IntentSenderRequest[size];
    }
}
