// Stand-in for Google Mobile Ads: map and precondition helpers.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IH {
    /** A map that holds n entries without resizing (load factor 0.75). */
    public static Map O(int n) {
        int capacity = n < 3 ? n + 1 : n < (1 << 30) ? (int) (n / 0.75f + 1.0f) : Integer.MAX_VALUE;
        return new LinkedHashMap(capacity);
    }

    public static Object Q(Object value, Class cls) {
        if (value == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
        return value;
    }
}
