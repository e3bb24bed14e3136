// Stand-in for Google Mobile Ads: a part of a component (Sf), told apart by its code.
package com.google.android.gms.internal.ads;

public final class mn {
    public mn(int a) {
    }
}
