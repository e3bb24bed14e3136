// Stand-in for Google Mobile Ads: a video controller's two float readings.
package com.google.android.gms.internal.ads;

public class Ja {
    public float first;
    public float second;

    public Ja(float first, float second) {
        this.first = first;
        this.second = second;
    }

    public float f() {
        return first;
    }

    public float g() {
        return second;
    }
}
