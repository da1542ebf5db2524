/*
 * Stand-in for Google Play Games (see Games): it keeps the best score of each leaderboard on the
 * device; without a signed-in account, it keeps nothing and the leaderboard intent's task fails.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    private final SharedPreferences scores;
    private final GoogleSignInAccount account;

    LeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        this.scores = activity.getSharedPreferences("games_leaderboards", Context.MODE_PRIVATE);
        this.account = account;
    }

    public void submitScore(String leaderboardId, long score) {
        if (account != null && score > scores.getLong(leaderboardId, Long.MIN_VALUE)) {
            scores.edit().putLong(leaderboardId, score).apply();
        }
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        if (account == null) {
            return Tasks.forException(new IllegalStateException("Not signed in"));
        }
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId));
    }
}
