// Stand-in for Google Mobile Ads: a value that i_2 keeps.
package com.google.android.gms.internal.ads;

public class a3 {
}
