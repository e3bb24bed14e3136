// Stand-in for Google Mobile Ads: a full-screen ad's content callback.
package core;

public abstract class AdCallback {
    public void onAdDismissed() {}

    public void onAdShowed() {}

    public void onAdFailedToShow() {}

    public void onAdImpression() {}

    public void onAdClicked() {}
}
