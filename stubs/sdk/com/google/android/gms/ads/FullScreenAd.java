/*
 * Stand-in for the Google Mobile Ads SDK, an ad service: what the full-screen ads share. show()
 * reports, in order: shown, the impression's paid event, the reward (rewarded ads), and, once the
 * ad has played, dismissed on the main looper.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    /** How long an ad plays before it is dismissed. */
    public static final long PLAY_MILLIS = 5000;

    private final String adUnitId;
    private OnPaidEventListener paidEventListener;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void play(Runnable reward) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (paidEventListener != null) {
            paidEventListener.onPaidEvent(AdValue.ofImpression());
        }
        if (reward != null) {
            reward.run();
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        }, PLAY_MILLIS);
    }
}
