/*
 * Holds a map whose values are qI objects and builds an unmodifiable map with the same keys, each
 * value replaced by that value's own j() result; the static block runs once when the class loads.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class lI extends gI {
    public static final int b = 0;

    public lI(LinkedHashMap value) {
        super(value);
    }

    @Override
    public final Map j() {
        Map source = this.a;
        Map copy = IH.O(source.size());
        for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
            copy.put(entry.getKey(), ((qI) entry.getValue()).j());
        }
        return Collections.unmodifiableMap(copy);
    }

    static {
        kI.a(Collections.emptyMap());
    }
}
