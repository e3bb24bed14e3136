// Stand-in for Google Mobile Ads: the app-side video controller, forwarding to its delegate.
package video;

import ads.VideoControllerBinder;

public final class AdVideoController {
    public final Object lock = new Object();
    public VideoControllerBinder delegate;
    public VideoLifecycleCallbacks lifecycleCallbacks;

    public void setDelegate(VideoControllerBinder delegate) {
        synchronized (lock) {
            this.delegate = delegate;
        }
    }

    public void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        synchronized (lock) {
            this.lifecycleCallbacks = callbacks;
        }
    }
}
