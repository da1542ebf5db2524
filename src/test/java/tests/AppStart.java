package tests;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import game.NativeCalls;
import promo.PromoServer;

/**
 * The start: launches the app on Robolectric, with the app's log on stdout, and prints what the
 * launch did. Run it with mvn -B -q test -Dtest=AppStart
 */
public class AppStart extends AppCase {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        System.setProperty("install.referrer", "US>>en>>google-id>>user-id>>ad-1>>com.example.othergame>>sign");
        launch();
        waitFor(() -> NativeCalls.calls.stream().anyMatch(call -> call.startsWith("nativeGetGoogleId"))
                && PromoServer.received.containsKey("/index.php/adInstall"));
        settle();
        System.out.println("Native calls: " + NativeCalls.calls);
        System.out.println("Events: " + FirebaseAnalytics.events);
        System.out.println("Install report: " + PromoServer.received.get("/index.php/adInstall"));
    }
}
