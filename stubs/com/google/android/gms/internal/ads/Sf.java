// Stand-in for Google Mobile Ads: a component built from its ten parts.
package com.google.android.gms.internal.ads;

public final class Sf {
    public final Vf a;
    public final dh b;
    public final kl c;
    public final mn d;
    public final ia e;
    public final jk f;
    public final si g;
    public final i4 h;
    public final Bu i;
    public final lu j;

    public Sf(Vf a, dh b, kl c, mn d, ia e, jk f, si g, i4 h, Bu i, lu j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
