// Stand-in for Google Mobile Ads: a native ad.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import ads.AdMediaContent;

public final class sb {
    /** The ad's texts and video controller. */
    public final f8 a;
    /** The icon, or null. */
    public final Image c;
    public final String body;
    public final Double rating;
    public final AdMediaContent mediaContent;

    public sb(f8 a, String body, Image c, Double rating) {
        this.a = a;
        this.body = body;
        this.c = c;
        this.rating = rating;
        this.mediaContent = new AdMediaContent(a);
    }

    public String a() {
        return body;
    }

    public AdMediaContent b() {
        return mediaContent;
    }

    public Double c() {
        return rating;
    }

    /** An image asset. */
    public static final class Image {
        public final Drawable b;

        public Image(Drawable b) {
            this.b = b;
        }
    }
}
