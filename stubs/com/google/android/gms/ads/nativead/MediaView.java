// Stand-in for Google Mobile Ads: the view showing a native ad's media (here a test label).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdMediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(AdMediaContent mediaContent) {
        removeAllViews();
        if (mediaContent != null) {
            TextView text = new TextView(getContext());
            text.setText("Test ad media");
            addView(text);
        }
    }
}
