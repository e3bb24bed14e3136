// Stand-in for Google Mobile Ads: the factory a builder is made from.
package com.google.android.gms.internal.ads;

public class i7 {
}
