// Stand-in for Google Mobile Ads: a native ad's content: its texts and its video controller.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import ads.VideoControllerBinder;

/**
 * Each getter returns its constructor value and never actually throws the declared
 * RemoteException.
 */
public final class f8 {
    public final String headline, callToAction, price, store, advertiser;
    public final VideoControllerBinder videoController;

    public f8(String headline, String callToAction, String price, String store, String advertiser,
            VideoControllerBinder videoController) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.price = price;
        this.store = store;
        this.advertiser = advertiser;
        this.videoController = videoController;
    }

    public String p() throws RemoteException {
        return headline;
    }

    public String s() throws RemoteException {
        return callToAction;
    }

    public String G() throws RemoteException {
        return price;
    }

    public String z() throws RemoteException {
        return store;
    }

    public String l() throws RemoteException {
        return advertiser;
    }

    public VideoControllerBinder g() throws RemoteException {
        return videoController;
    }
}
