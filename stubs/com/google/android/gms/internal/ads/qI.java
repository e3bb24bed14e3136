// Stand-in for Google Mobile Ads: a provider held as a map value.
package com.google.android.gms.internal.ads;

public interface qI extends jI {
}
