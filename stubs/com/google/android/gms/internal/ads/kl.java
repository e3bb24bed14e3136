// Stand-in for Google Mobile Ads: a holder of a client component.
package com.google.android.gms.internal.ads;

public class kl {
    public Object j;
}
