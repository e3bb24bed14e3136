// Stand-in for Google Mobile Ads: the interface of a component builder.
package com.google.android.gms.internal.ads;

public interface qi {
}
