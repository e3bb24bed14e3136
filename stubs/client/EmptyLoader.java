// Stand-in for Google Mobile Ads: the empty loader behind FallbackLoaderService.
package client;

public final class EmptyLoader {
}
