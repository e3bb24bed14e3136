// Stand-in for Google Mobile Ads: an ad request parcelled with the requesting app's package.
package client;

import android.content.Context;

public final class RequestParcels {
    public final String packageName;
    public final RequestSpec spec;

    public RequestParcels(String packageName, RequestSpec spec) {
        this.packageName = packageName;
        this.spec = spec;
    }

    public static RequestParcels create(Context context, RequestSpec spec) {
        return new RequestParcels(context.getPackageName(), spec);
    }
}
