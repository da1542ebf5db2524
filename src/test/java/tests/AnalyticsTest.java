/*
 * Checks that FireBaseLoggerUtils sends each string event both to Firebase Analytics and to the
 * report SDK a_2, and sends a bundle event to Firebase alone. It also checks that
 * UserIdInformation hands the advertising id and the Firebase instance id to the game and caches
 * the instance id in preferences.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.b.a.a.a.a_2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.userreport.FireBaseLoggerUtils;
import org.cocos2dx.cpp.userreport.UserIdInformation;
import org.cocos2dx.cpp.utils.SharedPrefencedUtil;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import game.NativeCalls;

public class AnalyticsTest extends AppCase {
    /**
     * Builds the map k1→v1 up to kN→vN, the pairs an event with N key-value arguments should
     * carry; a count of 0 gives an empty map.
     */
    private static Map<String, String> pairs(int count) {
        Map<String, String> pairs = new HashMap<>();
        for (int n = 1; n <= count; n++) {
            pairs.put("k" + n, "v" + n);
        }
        return pairs;
    }

    @Test
    public void eventsReachFirebaseAnalyticsAndTheReportSdk() {
        launch();
        FireBaseLoggerUtils.loggerStringEvent("e0");
        FireBaseLoggerUtils.loggerStringEvent("e1", "k1", "v1");
        FireBaseLoggerUtils.loggerStringEvent("e2", "k1", "v1", "k2", "v2");
        FireBaseLoggerUtils.loggerStringEvent("e3", "k1", "v1", "k2", "v2", "k3", "v3");
        FireBaseLoggerUtils.loggerStringEvent("e4", "k1", "v1", "k2", "v2", "k3", "v3", "k4", "v4");
        FireBaseLoggerUtils.loggerStringEvent("e7", "k1", "v1", "k2", "v2", "k3", "v3", "k4", "v4",
                "k5", "v5", "k6", "v6", "k7", "v7");
        Bundle bundle = new Bundle();
        bundle.putDouble("value", 0.5);
        FireBaseLoggerUtils.loggBundleEvent("b", bundle);

        // The digit in each name is its number of pairs, read back as charAt(1) - '0', so e3
        // expects k1..k3 and e0 expects none.
        List<String> logged = Arrays.asList("e0", "e1", "e2", "e3", "e4", "e7");
        // The bundle event b comes last for Firebase but is not sent to a_2, so a_2 holds only the
        // six string events.
        assertEquals(Arrays.asList("e0", "e1", "e2", "e3", "e4", "e7", "b"), eventNames());
        assertEquals(logged.size(), a_2.events.size());
        for (int i = 0; i < logged.size(); i++) {
            int count = logged.get(i).charAt(1) - '0';
            Map<String, String> sent = new HashMap<>();
            Bundle params = FirebaseAnalytics.events.get(i).getValue();
            params.keySet().forEach(key -> sent.put(key, params.getString(key)));
            assertEquals(pairs(count), sent);
            assertEquals(logged.get(i), a_2.events.get(i).getKey());
            // For an event with no pairs, a_2 receives null, while Firebase receives an empty
            // bundle.
            assertEquals(count == 0 ? null : pairs(count), a_2.events.get(i).getValue());
        }
        assertEquals(0.5, events("b").get(0).getDouble("value"), 0);
    }

    @Test
    public void userIdsReachTheGameAndTheInstanceIdIsCached() throws Exception {
        AppActivity activity = launch();
        String googleId = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        String instanceId = FirebaseAnalytics.getInstance(activity).getAppInstanceId().getResult();
        // The ids arrive asynchronously, so waitFor runs the looper until the Google id call is
        // recorded; by then the instance id call is recorded too.
        waitFor(() -> NativeCalls.calls.contains("nativeGetGoogleId(" + googleId + ")"));
        assertTrue(NativeCalls.calls.contains("nativeGetInstanceId(" + instanceId + ")"));
        assertEquals(instanceId, SharedPrefencedUtil.getString(activity, "instanceid", ""));

        // With an instance id already cached, initUserInfo passes the cached value to the game.
        SharedPrefencedUtil.putString(activity, "instanceid", "cached-id");
        UserIdInformation.initUserInfo();
        assertTrue(NativeCalls.calls.contains("nativeGetInstanceId(cached-id)"));
    }
}
