// Stand-in for Google Mobile Ads: the SDK's registry of client singletons.
package client;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final ClientFactory factory = new ClientFactory();
}
