// Stand-in for Google Mobile Ads: carries an app's ad listener to the loader.
package client;

import events.NativeLoadListener;

public final class AdListenerAdapter {
    public final NativeLoadListener listener;

    public AdListenerAdapter(NativeLoadListener listener) {
        this.listener = listener;
    }
}
