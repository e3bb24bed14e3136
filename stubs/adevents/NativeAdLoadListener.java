// Stand-in for Google Mobile Ads: told when a native ad has loaded.
package adevents;

import com.google.android.gms.internal.ads.sb;

public interface NativeAdLoadListener {
    void populateNativeAdView(sb ad);
}
