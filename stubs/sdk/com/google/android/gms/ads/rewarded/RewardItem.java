/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the reward earned.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
