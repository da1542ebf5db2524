/*
 * Stand-in for Google Play Games, which no registry here serves, under the short name that the app
 * calls: the leaderboards client. It keeps the best score of each leaderboard on the device;
 * without a signed-in account, it keeps nothing and the leaderboard intent's task fails.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.d.i;

public class d_2 {
    /** The leaderboards client of the account. */
    public static Leaderboards a(Activity activity, GoogleSignInAccount account) {
        return new Leaderboards(activity, account);
    }

    public static class Leaderboards {
        private final SharedPreferences scores;
        private final GoogleSignInAccount account;

        Leaderboards(Activity activity, GoogleSignInAccount account) {
            this.scores = activity.getSharedPreferences("games_leaderboards", Context.MODE_PRIVATE);
            this.account = account;
        }

        public void submitScore(String leaderboardId, long score) {
            if (account != null && score > scores.getLong(leaderboardId, Long.MIN_VALUE)) {
                scores.edit().putLong(leaderboardId, score).apply();
            }
        }

        public i<Intent> getLeaderboardIntent(String leaderboardId) {
            if (account == null) {
                return new i<>(null, new IllegalStateException("Not signed in"));
            }
            return new i<>(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                    .putExtra("leaderboardId", leaderboardId), null);
        }
    }
}
