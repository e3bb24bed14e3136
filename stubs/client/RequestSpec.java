// Stand-in for Google Mobile Ads: an ad request as handed to a loader.
package client;

public final class RequestSpec {
    public RequestSpec(RequestData data) {
    }
}
