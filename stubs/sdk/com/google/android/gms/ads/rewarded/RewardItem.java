/*
 * Stand-in for the Google Mobile Ads SDK, an ad service: the reward earned.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
