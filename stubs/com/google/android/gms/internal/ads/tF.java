// Stand-in for Google Mobile Ads: a comparator chosen by its code; code 3 orders k5 entries by e.
package com.google.android.gms.internal.ads;

import java.util.Comparator;

public final class tF implements Comparator<k5> {
    public tF(int a) {
    }

    @Override
    public int compare(k5 first, k5 second) {
        return Integer.compare(first.e, second.e);
    }
}
