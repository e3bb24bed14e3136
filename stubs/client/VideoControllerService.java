// Stand-in for Google Mobile Ads: the video controller service, as far as its callbacks get and set.
package client;

public interface VideoControllerService {
    void W2(VideoCallbacks callbacks);

    VideoCallbacks c();
}
