// Stand-in for Google Mobile Ads: a native ad loader (a context and the service that loads).
package admob;

import android.content.Context;

import client.LoaderBuilder;

public final class NativeLoader {
    public final Context context;
    public final LoaderBuilder service;

    public NativeLoader(Context context, LoaderBuilder service) {
        this.context = context;
        this.service = service;
    }
}
