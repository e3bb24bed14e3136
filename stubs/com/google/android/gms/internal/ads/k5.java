// Stand-in for Google Mobile Ads: an entry pointing at a text by its index e.
package com.google.android.gms.internal.ads;

public final class k5 {
    public final int e;

    public k5(int e) {
        this.e = e;
    }
}
