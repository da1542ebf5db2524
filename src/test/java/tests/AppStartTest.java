/*
 * Launches the activity with a seven-part install referrer. It checks that both static instance
 * fields point at the live objects, that the Google advertising id reaches the game, and that the
 * install is reported to the promotion server.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.MyApp;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import game.NativeCalls;
import promo.PromoServer;

public class AppStartTest extends AppCase {
    @Test
    public void launchSetsTheAppUpAndStartsTheLaunchWork() throws Exception {
        // The parts are split on >>, and the fifth part, ad7, is expected back as ad_id.
        System.setProperty("install.referrer", "US>>en>>gid>>uid>>ad7>>com.other.game>>sig");
        AppActivity activity = launch();
        assertSame(activity, AppActivity.me);
        assertSame(RuntimeEnvironment.getApplication(), MyApp.me);
        String googleId = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        waitFor(() -> NativeCalls.calls.contains("nativeGetGoogleId(" + googleId + ")"));
        waitFor(() -> PromoServer.received.containsKey("/index.php/adInstall"));
        assertEquals("ad7", PromoServer.received.get("/index.php/adInstall").get(0).get("ad_id"));
    }
}
