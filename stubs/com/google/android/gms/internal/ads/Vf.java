// Stand-in for Google Mobile Ads: the factory slot of a component (Sf).
package com.google.android.gms.internal.ads;

public class Vf {
}
