// Stand-in for Google Mobile Ads: a request configuration as sent to the ads service.
package adsettings;

import adconfig.AdRequestConfig;

public final class SetConfigRequest {
    public final AdRequestConfig config;

    public SetConfigRequest(AdRequestConfig config) {
        this.config = config;
    }
}
