package tests;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.utils.OkHttpManager;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import game.NativeCalls;
import okhttp3.Dispatcher;
import promo.PromoServer;
import store.PlayStore;

/**
 * What the tests share: a fresh record of calls and events, the stand-ins and their settings, the
 * launch.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    @Before
    public void startServer() throws Exception {
        NativeCalls.calls.clear();
        FirebaseAnalytics.events.clear();
        com.b.a.a.a.a_2.events.clear();
        PromoServer.received.clear();
        PromoServer.catalog = null;
        PromoServer.start();
        PlayStore.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearSettings() {
        for (String key : new String[] {"install.referrer", "install.referrer.clickTime", "remoteconfig.RevenueCfg"}) {
            System.clearProperty(key);
        }
    }

    static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Waits, running the main looper's due tasks, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** Runs the main looper's due tasks, the listeners of finished tasks among them. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives work on other threads the time to end, HTTP calls included. */
    static void settle() throws InterruptedException {
        Thread.sleep(300);
        Dispatcher dispatcher = OkHttpManager.getInstance().dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
    }

    static List<String> eventNames() {
        return FirebaseAnalytics.events.stream().map(Map.Entry::getKey).collect(Collectors.toList());
    }

    static List<Bundle> events(String name) {
        return FirebaseAnalytics.events.stream().filter(e -> e.getKey().equals(name))
                .map(Map.Entry::getValue).collect(Collectors.toList());
    }
}
