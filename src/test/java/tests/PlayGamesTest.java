/*
 * Checks Google Play Games sign-in and leaderboards, with device accounts set on Robolectric's
 * AccountManager shadow. Sign-in succeeds silently when a Google account exists and otherwise
 * starts an activity for a result. The leaderboard keeps the highest score and opens only when the
 * player is signed in.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.dicemerge.puzzlemaster.R;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.googleplay.GpLeaderboard;
import org.cocos2dx.cpp.googleplay.GpSignIn;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import game.NativeCalls;

public class PlayGamesTest extends AppCase {
    /**
     * Adds one account of type com.google, which lets the silent sign-in in these tests succeed.
     */
    private static void addGoogleAccount(Context context) {
        shadowOf(AccountManager.get(context)).addAccount(new Account("player@example.com", "com.google"));
    }

    @Test
    public void signInIsSilentWithAnAccountAndAsksWithout() {
        AppActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        // With no account, the launch starts an activity for a result with request code 9001 and
        // reports no success.
        assertEquals(9001, shadow.getNextStartedActivityForResult().requestCode);
        assertFalse(NativeCalls.calls.contains("signSuccess()"));

        addGoogleAccount(activity);
        GpSignIn.initGooglePlay();
        // idle runs the looper so that the sign-in result reaches the game as signSuccess.
        idle();
        assertEquals(1, Collections.frequency(NativeCalls.calls, "signSuccess()"));

        // Once signed in, a further initGooglePlay with no account still reports success and
        // starts no sign-in screen.
        shadowOf(AccountManager.get(activity)).removeAllAccounts();
        GpSignIn.initGooglePlay();
        idle();
        assertEquals(2, Collections.frequency(NativeCalls.calls, "signSuccess()"));
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void leaderboardKeepsTheBestScoreAndOpensOnlySignedIn() {
        AppActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        // Removes the sign-in request made at launch from the queue, so the next check sees only
        // what showLeaderboard starts.
        shadow.getNextStartedActivityForResult();
        String leaderboard = activity.getString(R.string.leaderboard_scorelist);
        GpLeaderboard.showLeaderboard();
        idle();
        assertNull(shadow.getNextStartedActivityForResult());

        addGoogleAccount(activity);
        GpSignIn.initGooglePlay();
        idle();
        // A lower score saved after a higher one leaves 120 stored under the leaderboard id in the
        // games_leaderboards preferences.
        GpLeaderboard.saveScore(120);
        GpLeaderboard.saveScore(80);
        assertEquals(120, activity.getSharedPreferences("games_leaderboards", 0).getLong(leaderboard, 0));
        GpLeaderboard.showLeaderboard();
        idle();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Once signed in, showLeaderboard starts the leaderboard screen with RC_LEADERBOARD_UI and
        // the id from the string resource.
        assertEquals(GpLeaderboard.RC_LEADERBOARD_UI, started.requestCode);
        assertEquals(leaderboard, started.intent.getStringExtra("leaderboardId"));
    }
}
