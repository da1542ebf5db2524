/*
 * Checks the banner, interstitial and rewarded ads of the bidder classes through AppCase's launch,
 * wait and event helpers. Each shown ad must report ade_show with its ad_type and an
 * Ad_Impression_Revenue event to Firebase Analytics, and must call the game's native callbacks. A
 * full-screen ad reports a show or reward only once it is loaded, and not again after it has
 * played.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.FullScreenAd;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.bidder.BidBannerAd;
import org.cocos2dx.cpp.bidder.BidIdCfg;
import org.cocos2dx.cpp.bidder.BidInterstitialAd;
import org.cocos2dx.cpp.bidder.BidVideoAd;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

import game.NativeCalls;

public class AdsTest extends AppCase {
    /**
     * Counts the recorded native calls whose text, arguments included, equals this string exactly.
     */
    private static int count(String call) {
        return Collections.frequency(NativeCalls.calls, call);
    }

    /**
     * Takes the last child added to the content view, so it finds the banner only while nothing
     * has been added after it.
     */
    private static ViewGroup lastBanner(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Advances the main looper clock by the play time, which runs the dismissal that the shown ad
     * posted.
     */
    private static void playToTheEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FullScreenAd.PLAY_MILLIS));
    }

    @Test
    public void bannerShowsReportsOnceAndHides() throws Exception {
        AppActivity activity = launch();
        BidBannerAd.createAndloadBanner();
        ViewGroup banner = lastBanner(activity);
        assertEquals(View.GONE, banner.getVisibility());
        // The banner stays GONE until its load is reported on the main looper, and waitFor runs
        // that task.
        waitFor(() -> events("ade_show").size() == 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("ad_banner", events("ade_show").get(0).getString("ad_type"));
        // 0.001 is the default impression value: 1000 micros divided by one million.
        assertEquals(0.001, events("Ad_Impression_Revenue").get(0).getDouble("value"), 1e-12);

        banner.getChildAt(0).performClick();
        assertEquals("ad_banner", events("ade_click").get(0).getString("ad_type"));
        BidBannerAd.removeBanner();
        assertEquals(View.GONE, banner.getVisibility());

        BidBannerAd.createAndloadBanner();
        waitFor(() -> events("Ad_Impression_Revenue").size() == 2);
        // settle lets any late show event arrive, so the single ade_show proves the second load
        // reported revenue but no second show.
        settle();
        assertEquals(1, events("ade_show").size());
    }

    @Test
    public void interstitialShowsOnceLoaded() throws Exception {
        launch();
        BidInterstitialAd.loadAd();
        waitFor(() -> count("nativeInterLoaded()") == 1);
        // A loaded ad reports nativeshowInterSuccess at once, with no looper run needed.
        BidInterstitialAd.showAd();
        assertEquals(1, count("nativeshowInterSuccess()"));
        waitFor(() -> events("ade_show").size() == 1);
        assertEquals("ad_interstitial", events("ade_show").get(0).getString("ad_type"));
        assertEquals(1, events("Ad_Impression_Revenue").size());

        playToTheEnd();
        // After the dismissal, with no new load, a second show adds no success call.
        BidInterstitialAd.showAd();
        assertEquals(1, count("nativeshowInterSuccess()"));
    }

    @Test
    public void rewardedVideoRewardsOnlyALoadedAd() throws Exception {
        launch();
        // A show before any load gives no reward and only logs that the ad wasn't ready.
        BidVideoAd.showAd();
        BidVideoAd.loadAd();
        waitFor(() -> count("nativeVideoLoaded()") == 1);
        BidVideoAd.showAd();
        assertEquals(1, count("nativeGiveReward()"));
        waitFor(() -> events("ade_show").size() == 1);
        assertEquals("ad_reward", events("ade_show").get(0).getString("ad_type"));
        assertEquals(1, events("Ad_Impression_Revenue").size());

        playToTheEnd();
        BidVideoAd.showAd();
        assertEquals(1, count("nativeGiveReward()"));
        // There are two not-ready logs: one from the show before the load and one from the show
        // after the played ad.
        assertEquals(2, ShadowLog.getLogsForTag(BidIdCfg.TAG_REWARD).stream()
                .filter(log -> log.msg.equals("The rewarded ad wasn't ready yet.")).count());
    }
}
