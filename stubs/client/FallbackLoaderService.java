// Stand-in for Google Mobile Ads: the loader used when none could be built; it loads nothing.
package client;

public final class FallbackLoaderService extends LoaderBuilder {
    public FallbackLoaderService(EmptyLoader loader) {
    }

    @Override
    public void loadAds(RequestParcels request, int maxAds) {
    }
}
