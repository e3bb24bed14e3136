// Stand-in for Google Mobile Ads: told about a native ad's video playback.
package video;

public abstract class VideoLifecycleCallbacks {
}
