// Stand-in for Google Mobile Ads: the mediation adapter creator (test ads use no adapters).
package com.google.android.gms.internal.ads;

public final class ua {
}
