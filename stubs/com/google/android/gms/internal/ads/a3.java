// Stand-in for Google Mobile Ads: a value that NativeAdBinder keeps.
package com.google.android.gms.internal.ads;

public class a3 {
}
