// Stand-in for Google Mobile Ads: the config slot of a component (Sf).
package com.google.android.gms.internal.ads;

public class dh {
}
