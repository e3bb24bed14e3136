// Stand-in for Google Mobile Ads: an ad request.
package admob;

import client.RequestData;

import common.CompositeHandler;

public final class LoadRequest {
    public final RequestData data;

    public LoadRequest(CompositeHandler builder) {
        this.data = (RequestData) builder.payload;
    }
}
