// Stand-in for Google Mobile Ads: the SDK-wide settings (the request configuration and the ads service, never connected here).
package adsettings;

import adconfig.AdRequestConfig;
import adconfig.Priority;

import java.util.ArrayList;

public final class MobileAdsSettings {
    private static final MobileAdsSettings INSTANCE = new MobileAdsSettings();

    public final Object lock = new Object();
    public AdRequestConfig requestConfig = new AdRequestConfig(-1, -1, null, new ArrayList<>(), Priority.DEFAULT);
    public AdsService service;

    public static MobileAdsSettings getInstance() {
        return INSTANCE;
    }
}
