// Stand-in for Google Mobile Ads: text helpers.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class lv {
    /** Splits a line into words at whitespace; with skipEmpty, the empty words between repeated spaces are dropped. */
    public static String[] R0(String line, boolean skipEmpty) {
        String[] parts = line.split("\\s", -1);
        if (!skipEmpty) {
            return parts;
        }
        ArrayList<String> words = new ArrayList<>();
        for (String part : parts) {
            if (!part.isEmpty()) {
                words.add(part);
            }
        }
        return words.toArray(new String[0]);
    }
}
