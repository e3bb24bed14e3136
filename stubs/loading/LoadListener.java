// Stand-in for Google Mobile Ads: the callback of a full-screen ad load.
package loading;

import events.LoadError;

public abstract class LoadListener {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadError error);
}
