// Stand-in for Google Mobile Ads: the app-side video controller, forwarding to its delegate.
package video;

import ads.VideoControllerBinder;

public final class AdVideoController {
    public final Object lock = new Object();
    public VideoControllerBinder delegate;

    public void setDelegate(VideoControllerBinder delegate) {
        synchronized (lock) {
            this.delegate = delegate;
        }
    }

    /** A test ad's video has no lifecycle to report. */
    public void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }
}
