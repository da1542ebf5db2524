/*
 * Constants shared by the ad classes: the ad unit IDs used to load the banner, interstitial and
 * rewarded ads, and their log tags.
 */
package org.cocos2dx.cpp.bidder;

public class BidIdCfg {
    public final static String BannerId = "YOUR_BANNER_AD_UNIT_ID";
    public final static String InterId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public final static String RewardId = "YOUR_REWARDED_AD_UNIT_ID";

    public final static String TAG_BANNER = "Adtrace banner";
    public final static String TAG_INTER = "Adtrace inter";
    public final static String TAG_REWARD = "Adtrace reward";

}
