/*
 * Checks the cross-promotion and install report against the requests the promotion server records.
 * The game list must reach the game with not-installed games first and the app's own package left
 * out, and a zip counts as complete only when its SHA-1 matches. The install must be reported
 * once, and only for a seven-part referrer. Installed apps and the foreground task are set on
 * Robolectric's PackageManager and ActivityManager shadows.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.akinter.InitDataUtil;
import org.cocos2dx.cpp.utils.SharedPrefencedUtil;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import game.NativeCalls;
import promo.PromoServer;

public class PromotionTest extends AppCase {
    private static final String OWN = "com.dicemerge.puzzlemaster";
    private static final String ABC_SHA1 = "a9993e364706816aba3e25717850c26c9cd0d89d";
    private static final String REFERRER = "US>>en>>gid>>uid>>ad7>>com.other.game>>sig";

    /**
     * Builds one packageList entry whose url, sha1 and ad_id end in the key, so key a gives u-a,
     * s-a and ad-a, and the order of each list handed to the game can be read off.
     */
    private static String entry(String pkg, String key) {
        return "{\"pkg_name\":\"" + pkg + "\",\"url\":\"u-" + key + "\",\"sha1\":\"s-" + key + "\",\"ad_id\":\"ad-" + key + "\"}";
    }

    /**
     * Keeps only the nativebackToc calls, the ones that hand the promotion lists to the game.
     */
    private static List<String> backTocCalls() {
        return NativeCalls.calls.stream().filter(call -> call.startsWith("nativebackToc")).collect(Collectors.toList());
    }

    @Test
    public void crossPromotionListsTheGamesNotInstalledFirst() throws Exception {
        AppActivity activity = launch();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(OWN, AppActivity.class.getName());
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        // Games a and c are made to resolve for the launcher intent, so they count as installed; b
        // and d do not.
        for (String installed : new String[] {"com.game.a", "com.game.c"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = installed;
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
        // The catalog lists a, the app itself, b, c and d in that order, plus three numbers that
        // the game receives unchanged.
        PromoServer.catalog = "{\"backshowAkInterTime\":120,\"showRate\":30,\"newPlayerProtect\":5,\"packageList\":["
                + String.join(",", entry("com.game.a", "a"), entry(OWN, "own"), entry("com.game.b", "b"),
                entry("com.game.c", "c"), entry("com.game.d", "d")) + "]}";

        InitDataUtil.getFromhttp("7", "1080x1920", "US", "en", "gid", "uid", "3", "12");
        waitFor(() -> backTocCalls().size() == 1);
        // Not-installed b and d come first in catalog order, then installed a and c, and the own
        // package is dropped; 120, 30 and 5 come from backshowAkInterTime, showRate and
        // newPlayerProtect.
        assertEquals(List.of("nativebackToc([u-b, u-d, u-a, u-c], [s-b, s-d, s-a, s-c], "
                + "[com.game.b, com.game.d, com.game.a, com.game.c], [ad-b, ad-d, ad-a, ad-c], 120, 30, 5)"),
                backTocCalls());
        // The request carries the app's own package, and the last argument, 12, as level.
        Map<String, String> request = PromoServer.received.get("/index.php/adRequest").get(0);
        assertEquals(OWN, request.get("pkg_name"));
        assertEquals("12", request.get("level"));

        // With no catalog served, the second request hands nothing to the game; settle lets the
        // HTTP call end before the count.
        PromoServer.catalog = null;
        InitDataUtil.getFromhttp("7", "1080x1920", "US", "en", "gid", "uid", "3", "12");
        waitFor(() -> PromoServer.received.get("/index.php/adRequest").size() == 2);
        settle();
        assertEquals(1, backTocCalls().size());
    }

    @Test
    public void zipIsCompleteWhenItsSha1Matches() throws Exception {
        File zip = File.createTempFile("pack", ".zip");
        zip.deleteOnExit();
        Files.write(zip.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        // The digest matches even upper-cased and padded with spaces, so the compare trims and
        // ignores case.
        assertTrue(InitDataUtil.getZipIsComplete(zip.getPath(), " " + ABC_SHA1.toUpperCase() + " "));

        // A missing path, a directory, a null digest and a differing digest each give false.
        assertFalse(InitDataUtil.getZipIsComplete(zip.getPath() + ".missing", ABC_SHA1));
        assertFalse(InitDataUtil.getZipIsComplete(zip.getParent(), ABC_SHA1));
        assertFalse(InitDataUtil.getZipIsComplete(zip.getPath(), null));
        assertFalse(InitDataUtil.getZipIsComplete(zip.getPath(), ABC_SHA1.replace('a', 'b')));
    }

    @Test
    public void installIsReportedOnce() throws Exception {
        System.setProperty("install.referrer", REFERRER);
        System.setProperty("install.referrer.clickTime", "1700000000");
        AppActivity activity = launch();
        // CallRecSuccess is set only once the report succeeds, so waiting on it means the request
        // has been recorded.
        waitFor(() -> SharedPrefencedUtil.getBoolean(activity, "CallRecSuccess", false));
        long installTime = activity.getPackageManager().getPackageInfo(OWN, 0).firstInstallTime / 1000;
        // The seven referrer parts map in order to country, lang, google_id, user_id, ad_id,
        // pkg_name and sign; the click time, the first install time in seconds and the instant
        // flag are added.
        assertEquals(Map.of("country", "US", "lang", "en", "google_id", "gid", "user_id", "uid", "ad_id", "ad7",
                "pkg_name", "com.other.game", "sign", "sig", "referrerClickTime", "1700000000",
                "appInstallTime", Long.toString(installTime), "instantExperienceLaunched", "false"),
                PromoServer.received.get("/index.php/adInstall").get(0));

        // The second launch finds CallRecSuccess set, so a single recorded report shows no second
        // one was sent.
        launch();
        settle();
        assertEquals(1, PromoServer.received.get("/index.php/adInstall").size());
    }

    @Test
    public void aReferrerOfOtherThanSevenPartsReportsNothing() throws Exception {
        // Dropping the first part leaves six, so nothing is sent and the flag stays unset.
        System.setProperty("install.referrer", REFERRER.substring(REFERRER.indexOf(">>") + 2));
        AppActivity activity = launch();
        settle();
        assertNull(PromoServer.received.get("/index.php/adInstall"));
        assertFalse(SharedPrefencedUtil.getBoolean(activity, "CallRecSuccess", false));
    }
}
