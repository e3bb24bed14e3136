/*
 * Logs each failed native refresh load with the ad id and the shared state's counter, then
 * increments that counter. For example, a counter of 2 logs "T: 2" and leaves 3 for the next
 * failure.
 */
package app.ads.listeners;

import android.util.Log;

import natives.NativeAdState;

import events.LoadError;
import events.NativeLoadListener;

public final class NativeRefreshListener extends NativeLoadListener {

    public final NativeAdState state;
    public final int adId;

    public NativeRefreshListener(NativeAdState state, int adId) {
        this.state = state;
        this.adId = adId;
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        StringBuilder message = new StringBuilder("NATIVE REFRESH| RETURN FAIL TO LOAD. ID: ");
        message.append(this.adId);
        message.append(", T: ");
        NativeAdState refreshState = this.state;
        message.append(refreshState.counter);
        Log.d("JUMP", message.toString());
        refreshState.counter++;
    }
}
