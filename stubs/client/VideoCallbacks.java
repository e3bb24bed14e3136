// Stand-in for Google Mobile Ads: the callbacks a video controller reports video events to.
package client;

public interface VideoCallbacks {
}
