/*
 * Stand-in for the Google Mobile Ads SDK, an ad service: the size of a banner; the stand-in draws no ad.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
