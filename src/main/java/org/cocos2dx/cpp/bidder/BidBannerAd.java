/*
 * Creates a black strip anchored to the bottom of the screen that holds an AdMob banner, keeps it
 * hidden until an ad loads, and logs impressions and clicks. createAndloadBanner builds and
 * attaches both views on the UI thread and stores them in static fields that the listener and
 * removeBanner use. Calling it again adds another strip and replaces those references.
 */
package org.cocos2dx.cpp.bidder;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.MyApp;
import org.cocos2dx.cpp.userreport.FireBaseLoggerUtils;

public class BidBannerAd {
    private static AdView mAdView;
    private static FrameLayout mLayout;
    public static final AdSize BANNER = AdSize.BANNER;
    /**
     * Static for the whole process and only ever set to true, so ade_show is logged at most once
     * across all banner loads.
     */
    public static boolean showLogged =false;

    public static void createAndloadBanner() {

        Log.i("adtrace", "Admob load 横幅");

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayout = new FrameLayout(AppActivity.me);
                mAdView = new AdView(AppActivity.me);
                // The strip height is 53dp converted to pixels with rounding: density 2.0 gives
                // 106.5, which is cast to 106, and density 3.0 gives 159. The value 106 is kept if
                // the metrics lookup throws.
                int height = 106;
                try{
                    height = (int)(53.0f * MyApp.me.getResources().getDisplayMetrics().density + 0.5f);
                }catch (Exception e){

                }
                FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                ll.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mLayout.setLayoutParams(ll);
                mLayout.setBackgroundColor(Color.BLACK);

                FrameLayout.LayoutParams LP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mAdView.setLayoutParams(LP);
                mAdView.setBackgroundColor(Color.BLACK);
                mAdView.setAdUnitId(BidIdCfg.BannerId);
                mAdView.setAdSize(BANNER);
                mAdView.setScaleX(1);
                mAdView.setScaleY(1);

                mLayout.addView(mAdView);
                AppActivity.me.addContentView(mLayout, ll);
                // Hidden right after it is attached, so no empty strip shows before onAdLoaded
                // makes it visible.
                mLayout.setVisibility(View.GONE);

                mAdView.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        Log.i(BidIdCfg.TAG_BANNER, "Banner加载完成");
                        mLayout.setVisibility(View.VISIBLE);

                        // The paid listener is set again on each load; its work runs on a new
                        // thread, and any exception there is printed and dropped.
                        mAdView.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            ImpressionListener.initImpressionListener(adValue,
                                                    mAdView.getAdUnitId(),
                                                    mAdView.getResponseInfo().getMediationAdapterClassName());
                                            if(!showLogged) {
                                                FireBaseLoggerUtils.loggerStringEvent("ade_show", "ad_type",
                                                        "ad_banner", "ad_networks", mAdView.getResponseInfo().getMediationAdapterClassName());
                                                showLogged=true;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }


                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(BidIdCfg.TAG_BANNER, "Banner加载失败"+loadAdError.toString());
                    }

                    @Override
                    public void onAdOpened() {
                        Log.i(BidIdCfg.TAG_BANNER, "Banner打开");
                    }


                    @Override
                    public void onAdClicked() {
                        Log.i(BidIdCfg.TAG_BANNER, "Banner点击");
                        FireBaseLoggerUtils.loggerStringEvent("ade_click","ad_type","ad_banner","ad_networks",mAdView.getResponseInfo().getMediationAdapterClassName());
                    }

                    @Override
                    public void onAdClosed() {

                        Log.i("adtrace", "Banner关闭");
                    }
                });

                AdRequest build = new AdRequest.Builder().build();
                mAdView.loadAd(build);

            }
        });
    }
    /**
     * Only hides the strip, leaving the layout and AdView attached; it must be called after
     * createAndloadBanner has set mLayout.
     */
    public static void removeBanner(){


        mLayout.setVisibility(View.GONE);
    }
}
