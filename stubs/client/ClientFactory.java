// Stand-in for Google Mobile Ads: the factory of remote clients (none here: every loader is local).
package client;

public final class ClientFactory {
}
