// Stand-in for Google Mobile Ads: an ad request parcelled for the loader.
package client;

import android.content.Context;

public final class RequestParcels {
    public static RequestParcels create(Context context, RequestSpec spec) {
        return new RequestParcels();
    }
}
