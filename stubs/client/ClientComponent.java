// Stand-in for Google Mobile Ads: a component of the ad client that a holder (kl) keeps.
package client;

public interface ClientComponent {
}
