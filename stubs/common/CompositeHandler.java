// Stand-in for Google Mobile Ads: the ad request builder.
package common;

import client.RequestData;

public final class CompositeHandler {
    /** What the builder builds: for code 12 (an ad request) a RequestData. */
    public Object payload;

    public CompositeHandler(int code) {
        if (code == 12) {
            payload = new RequestData();
        }
    }
}
