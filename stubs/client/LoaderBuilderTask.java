// Stand-in for Google Mobile Ads: the task that makes a native loader builder for an ad unit.
package client;

import android.content.Context;

import com.google.android.gms.internal.ads.ua;

public final class LoaderBuilderTask {
    public LoaderBuilderTask(ClientFactory factory, Context context, String unitId, ua adapterCreator) {
    }

    public LoaderBuilder execute(Context context, boolean remote) {
        return new LoaderBuilder();
    }
}
