// Stand-in for Google Mobile Ads: a provider built from a map of providers.
package com.google.android.gms.internal.ads;

import java.util.Map;

public abstract class gI implements jI {
    public final Map a;

    public gI(Map a) {
        this.a = a;
    }

    @Override
    public abstract Map j();
}
