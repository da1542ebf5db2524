/*
 * Loads one AdMob interstitial at a time into a static field and shows it on request, telling
 * native code when it has loaded and when it was shown. loadAd and showAd both do their work on
 * the UI thread. The loaded ad is kept until it fails to show, is dismissed or a later load fails;
 * after that, showAd does nothing until loadAd succeeds again. Paid and click events feed
 * impression tracking and Firebase logging.
 */
package org.cocos2dx.cpp.bidder;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.userreport.FireBaseLoggerUtils;

public class BidInterstitialAd {

    /**
     * Null until a load succeeds, and set back to null after a failure to show, a dismissal or a
     * failed load; a successful load replaces any earlier ad.
     */
    private static InterstitialAd mAmInterstitialAd;
    /** 加载插屏广告 **/

    public static void loadAd() {

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(AppActivity.me, BidIdCfg.InterId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mAmInterstitialAd = interstitialAd;
                                Log.i("adtrace", "onAdLoaded");
                                // Paid-event work runs on a new thread that reads the static
                                // field, and any exception there is printed and dropped.
                                mAmInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(AdValue adValue) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {

                                                    ImpressionListener.initImpressionListener(adValue,
                                                            mAmInterstitialAd.getAdUnitId(),
                                                            mAmInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                                                    FireBaseLoggerUtils.loggerStringEvent("ade_show", "ad_type",
                                                            "ad_interstitial", "ad_networks", mAmInterstitialAd.getResponseInfo().getMediationAdapterClassName());

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();
                                    }


                                });
                                // This is the point where native code learns the ad is ready and
                                // may then call showAd.
                                AdcbNative.nativeInterLoaded();
                                mAmInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d(BidIdCfg.TAG_REWARD, "Ad was shown.");
                                        // Native code is notified only when the ad actually
                                        // appears on screen, not when showAd is called.
                                        AdcbNative.nativeshowInterSuccess();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d(BidIdCfg.TAG_REWARD, "Ad failed to show.");
                                        // Clearing the field makes the next showAd do nothing
                                        // until loadAd runs again.
                                        mAmInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        Log.d(BidIdCfg.TAG_REWARD, "Ad was dismissed.");
                                        mAmInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        // 点击广告上报
                                        Log.d(BidIdCfg.TAG_REWARD,"Ad clicked.");
                                        FireBaseLoggerUtils.loggerStringEvent("ade_click","ad_type","ad_interstitial","ad_networks",mAmInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.i("adtrace", loadAdError.getMessage());
                                mAmInterstitialAd = null;
                            }
                        });

            }
        });

    }

    /** 展示广告 **/

    public static void showAd() {

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no loaded ad this does nothing and native code gets no callback, so callers
                // need to wait for nativeInterLoaded.
                if (mAmInterstitialAd != null) {
                    mAmInterstitialAd.show(AppActivity.me);
                    // Replaces the activity transition with a fade-in and fade-out.
                    AppActivity.me.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }
            }
        });
    }
}
