// Stand-in for Google Mobile Ads: a native ad's media content and its video controller.
package ads;

import com.google.android.gms.internal.ads.f8;

import video.AdVideoController;

public final class AdMediaContent {
    public final f8 content;
    public final AdVideoController videoController = new AdVideoController();

    public AdMediaContent(f8 content) {
        this.content = content;
    }
}
