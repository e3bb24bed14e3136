// Stand-in for Google Mobile Ads: a signal with its status (S) and time (B).
package com.google.android.gms.internal.ads;

public final class y6 {
    public final int status;
    public final long time;

    public y6(int status, long time) {
        this.status = status;
        this.time = time;
    }

    public int S() {
        return status;
    }

    public long B() {
        return time;
    }
}
