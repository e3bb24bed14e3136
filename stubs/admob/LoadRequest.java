// Stand-in for Google Mobile Ads: an ad request.
package admob;

import common.CompositeHandler;

public final class LoadRequest {
    public LoadRequest(CompositeHandler builder) {
    }
}
