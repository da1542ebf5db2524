/*
 * Stand-in for the Google Mobile Ads SDK, an ad service: who served the ad.
 */
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "StandInAdapter";
    }
}
