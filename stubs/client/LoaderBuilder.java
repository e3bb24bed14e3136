// Stand-in for Google Mobile Ads: a native loader builder, which build() turns into the service that loads.
package client;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import ads.VideoControllerBinder;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.S8;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.sb;

import events.LoadError;

public class LoaderBuilder {
    public S8 nativeAdListener;
    public AdListenerAdapter adListener;

    public void addNativeAdListener(S8 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    /** A test ad heeds no options. */
    public void setNativeAdOptions(a8 options) throws RemoteException {
    }

    public void setAdListener(AdListenerAdapter listener) throws RemoteException {
        adListener = listener;
    }

    public LoaderBuilder build() throws RemoteException {
        return this;
    }

    /** Answers on the main looper with one test native ad, or a no-fill error while MobileAds.fill is off. */
    public void loadAds(RequestParcels request, int maxAds) throws RemoteException {
        boolean filled = MobileAds.fill;
        S8 nativeAdListener = this.nativeAdListener;
        AdListenerAdapter adListener = this.adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                if (nativeAdListener != null) {
                    f8 content = new f8("Test ad", "Install (test ad)", "Free (test ad)", "Test store",
                            "Test advertiser", new VideoControllerBinder());
                    nativeAdListener.listener.populateNativeAdView(new sb(content, "This is a test ad.",
                            new sb.Image(new ColorDrawable(Color.GRAY)), 4.5));
                }
            } else if (adListener != null) {
                adListener.listener.onAdFailedToLoad(new LoadError(3, "No fill: test ads are turned off"));
            }
        });
    }
}
