// Stand-in for Google Mobile Ads: the SDK's entry point (test ads only, no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import common.Callback;

import java.util.Collections;

public final class MobileAds {
    /** While true every load answers with a test ad; a test turns it off to get no-fill errors. */
    public static boolean fill = true;

    /** Tells the callback on the main looper; the status is the (empty) map of adapter states. */
    public static void initialize(Context context, Callback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitializationComplete(Collections.emptyMap()));
        }
    }
}
