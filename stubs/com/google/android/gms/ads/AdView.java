// Stand-in for Google Mobile Ads: a banner view that shows a plain "Test ad" text when filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import admob.LoadRequest;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(LoadRequest request) {
        boolean filled = MobileAds.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                TextView text = new TextView(getContext());
                text.setText("Test ad");
                removeAllViews();
                addView(text);
            }
        });
    }
}
