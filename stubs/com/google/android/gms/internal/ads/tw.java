// Stand-in for Google Mobile Ads: the config a builder is made from.
package com.google.android.gms.internal.ads;

public class tw {
}
