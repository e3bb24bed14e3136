// Stand-in for Google Mobile Ads: the web view slot of a component (Sf).
package com.google.android.gms.internal.ads;

public class Bu {
}
