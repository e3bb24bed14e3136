// Stand-in for Google Mobile Ads: a provider of one value.
package com.google.android.gms.internal.ads;

public interface jI {
    Object j();
}
