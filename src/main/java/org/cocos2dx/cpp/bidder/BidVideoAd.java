/*
 * Loads one AdMob rewarded ad at a time into a static field and shows it on request, telling
 * native code when it has loaded and when the user earns the reward. Both entry points do their
 * work on the UI thread. The ad is kept until it fails to show, is dismissed or a later load
 * fails; until the next successful loadAd, showAd only logs that the ad is not ready. Paid and
 * click events feed impression tracking and Firebase logging.
 */
package org.cocos2dx.cpp.bidder;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.userreport.FireBaseLoggerUtils;

public class BidVideoAd {

    /**
     * Null until a load succeeds, and set back to null after a failure to show, a dismissal or a
     * failed load.
     */
    private static RewardedAd mRewardedAd;

    /** 加载激励广告 **/

    public static void loadAd() {

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AdRequest adRequest = new AdRequest.Builder().build();
                Log.i(BidIdCfg.TAG_INTER, "Admob load 激励");

                RewardedAd.load(AppActivity.me, BidIdCfg.RewardId, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // Called when an ad has finished loading.
                        Log.d(BidIdCfg.TAG_REWARD, "Ad was loaded.");
                        // The ad is stored before native code is told it is ready, so a showAd
                        // triggered by that notice finds it.
                        mRewardedAd = ad;
                        // 通知Cocos
                        AdcbNative.nativeVideoLoaded();
                        // Paid-event work runs on a new thread that reads the static field, and
                        // any exception there is printed and dropped.
                        mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            ImpressionListener.initImpressionListener(adValue,
                                                    mRewardedAd.getAdUnitId(),
                                                    mRewardedAd.getResponseInfo().getMediationAdapterClassName());
                                            FireBaseLoggerUtils.loggerStringEvent("ade_show", "ad_type",
                                                    "ad_reward", "ad_networks", mRewardedAd.getResponseInfo().getMediationAdapterClassName());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }


                        });
                        // Showing the ad does not notify native code here; only the reward
                        // listener passed in showAd does.
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d(BidIdCfg.TAG_REWARD, "Ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d(BidIdCfg.TAG_REWARD, "Ad failed to show.");
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Log.d(BidIdCfg.TAG_REWARD, "Ad was dismissed.");
                                // Dismissal clears the ad whether or not the reward was earned, so
                                // a new loadAd is needed before the next show.
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdClicked() {
                                Log.d(BidIdCfg.TAG_REWARD, "Ad clicked.");
                                FireBaseLoggerUtils.loggerStringEvent("ade_click","ad_type","ad_reward","ad_networks"
                                        ,mRewardedAd.getResponseInfo().getMediationAdapterClassName());

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error.
                        Log.d(BidIdCfg.TAG_REWARD, adError.getMessage());
                        mRewardedAd = null;
                    }
                });

            }
        });
    }

    /** 展示激励广告 **/

    public static void showAd() {

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedAd != null) {
                    // nativeGiveReward fires only from onUserEarnedReward, so closing the ad
                    // before the reward is earned grants nothing.
                    mRewardedAd.show(AppActivity.me, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d(BidIdCfg.TAG_REWARD, "The user earned the reward.");
                            // 通知Cocos
                            AdcbNative.nativeGiveReward();
                        }
                    });
                } else {
                    Log.d(BidIdCfg.TAG_REWARD, "The rewarded ad wasn't ready yet.");
                }
            }
        });
    }
}
