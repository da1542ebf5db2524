/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the size of a banner; the stand-in draws no ad.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
