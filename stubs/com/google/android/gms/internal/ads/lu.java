// Stand-in for Google Mobile Ads: the services slot of a component (Sf).
package com.google.android.gms.internal.ads;

public class lu {
}
