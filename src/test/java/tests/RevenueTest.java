/*
 * Checks what ImpressionListener reports for the revenue of one ad impression: the value event
 * with its unit and network, and a notice for a currency other than USD. It also checks a running
 * day sum in preferences, once-a-day tier events driven by the RevenueCfg remote config list, and
 * an accumulator that reports each time it reaches one cent.
 */
package tests;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.bidder.ImpressionListener;
import org.cocos2dx.cpp.utils.SharedPrefencedUtil;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class RevenueTest extends AppCase {
    private static final String TOP = "AdLTV_OneDay_Top";

    /**
     * Micros are millionths of the currency unit, so 1_500_000 is reported as 1.5.
     */
    private static void impression(String currency, long micros) {
        ImpressionListener.initImpressionListener(new AdValue(0, currency, micros), "unit-1", "network-1");
    }

    private static List<String> tiers() {
        return eventNames().stream().filter(name -> name.startsWith(TOP)).collect(Collectors.toList());
    }

    @Test
    public void impressionRevenueIsReported() {
        AppActivity activity = launch();
        impression("EUR", 1_500_000);
        Bundle revenue = events("Ad_Impression_Revenue").get(0);
        assertEquals(1.5, revenue.getDouble("value"), 0);
        assertEquals("unit-1", revenue.getString("adFormat"));
        assertEquals("network-1", revenue.getString("adNetwork"));
        // EUR is not USD, so Ad_Not_Usd carries the code, and the value still enters the sum
        // unchanged.
        assertEquals("EUR", events("Ad_Not_Usd").get(0).getString("CURRENCY"));
        assertEquals("1.5", SharedPrefencedUtil.getString(activity, ImpressionListener.RVN_SUM, ""));
        assertEquals(1.5, events("Total_Ads_Revenue_001").get(0).getDouble("value"), 0);
    }

    @Test
    public void aTierIsReportedOnceADayAndAgainOnANewDay() {
        // Entries are checked from the last: 0.1 gives 50Percent, 0.2 gives 45Percent and 0.3
        // gives 40Percent. A day sum of 0.25 passes 0.1 and 0.2, and 0.1 more makes 0.35, which
        // adds only 40Percent because the lower tiers were already reported today.
        System.setProperty("remoteconfig.RevenueCfg", "[0.9,0.8,0.7,0.6,0.5,0.4,0.3,0.2,0.1]");
        AppActivity activity = launch();
        impression("USD", 250_000);
        assertEquals(List.of(TOP + "50Percent", TOP + "45Percent"), tiers());
        impression("USD", 100_000);
        assertEquals(List.of(TOP + "50Percent", TOP + "45Percent", TOP + "40Percent"), tiers());

        // A stored day in the past starts a new day, so the sum restarts at 0.15 and 50Percent is
        // reported again.
        SharedPrefencedUtil.putString(activity, ImpressionListener.DAY_INFO, "2000/1/1");
        impression("USD", 150_000);
        assertEquals(List.of(TOP + "50Percent", TOP + "45Percent", TOP + "40Percent", TOP + "50Percent"), tiers());
        assertEquals("0.15", SharedPrefencedUtil.getString(activity, ImpressionListener.RVN_SUM, ""));
    }

    @Test
    public void aNonNumericEntryStopsTheCheckAtItsTier() {
        // With x in the 0.2 slot, the check passes 0.1, then reaches x, logs rvn_list_err once and
        // stops.
        System.setProperty("remoteconfig.RevenueCfg", "[0.9,0.8,0.7,0.6,0.5,0.4,0.3,\"x\",0.1]");
        launch();
        impression("USD", 250_000);
        assertEquals(List.of(TOP + "50Percent"), tiers());
        assertEquals(1, events("rvn_list_err").size());
    }

    @Test
    public void aConfigOtherThanNineEntriesOfJsonReportsNoTier() {
        launch();
        // An empty config, text that is not JSON and a two-entry list each report no tier.
        for (String cfg : new String[] {"", "not json", "[0.2,0.1]"}) {
            System.setProperty("remoteconfig.RevenueCfg", cfg);
            impression("USD", 1_000_000);
        }
        assertEquals(List.of(), tiers());
    }

    @Test
    public void theAccumulatorReportsFromOneCentAndKeepsWhatIsBelow() {
        AppActivity activity = launch();
        // 0.004 is below one cent, so nothing is reported and the accumulator keeps 0.004.
        impression("USD", 4_000);
        assertEquals(List.of(), events("Total_Ads_Revenue_001"));
        assertEquals("0.004", SharedPrefencedUtil.getString(activity, ImpressionListener.RVN_ACC, ""));
        // 0.007 more makes 0.011, which is reported and resets the accumulator to 0.0.
        impression("USD", 7_000);
        assertEquals(0.011, events("Total_Ads_Revenue_001").get(0).getDouble("value"), 1e-12);
        assertEquals("0.0", SharedPrefencedUtil.getString(activity, ImpressionListener.RVN_ACC, ""));
    }
}
