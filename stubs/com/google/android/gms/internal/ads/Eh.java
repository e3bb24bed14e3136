// Stand-in for Google Mobile Ads: a Base64 encoder (flags as android.util.Base64's) writing into a byte buffer.
package com.google.android.gms.internal.ads;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class Eh {
    public final ByteArrayOutputStream a = new ByteArrayOutputStream(4096);
    public final Base64OutputStream j;

    public Eh(int flags) {
        this.j = new Base64OutputStream(a, flags);
    }

    /** Finishes the encoding and returns the Base64 text; nothing can be written afterwards. */
    @Override
    public String toString() {
        try {
            j.close();
        } catch (IOException e) {
            // a byte buffer never fails to write
            throw new IllegalStateException(e);
        }
        return new String(a.toByteArray(), StandardCharsets.US_ASCII);
    }
}
