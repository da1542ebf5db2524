package org.cocos2dx.cpp.googleplay;

import android.content.Intent;
import android.util.Log;

import com.dicemerge.puzzlemaster.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.d.c_2;
import com.google.android.gms.d.e;
import com.google.android.gms.d.f;
import com.google.android.gms.games.d_2;

import org.cocos2dx.cpp.AppActivity;

public class GpLeaderboard {
    /**
     * Request code for this result in the activity's result handler. It must differ from
     * RC_SIGN_IN (9001).
     */
    public static final int RC_LEADERBOARD_UI = 9004;

    /**
     * Submits to the leaderboard named by the leaderboard_scorelist string resource.
     */
    public static void saveScore(int score) {
        Log.i("versperchen","saveScore score = " + score);
        GoogleSignInAccount signedInAccount = a_2.a(AppActivity.me);
        d_2.a(AppActivity.me, signedInAccount)
                .submitScore(AppActivity.me.getResources().getString(R.string.leaderboard_scorelist),score);
    }

    /**
     * Only the success listener opens the leaderboard UI. The cancel and failure listeners just
     * log.
     */
    public static void showLeaderboard() {
        GoogleSignInAccount signedInAccount = a_2.a(AppActivity.me);
        d_2.a(AppActivity.me, signedInAccount)
                .getLeaderboardIntent(AppActivity.me.getResources().getString(R.string.leaderboard_scorelist))
                .a(new c_2() {
                    @Override
                    public void a() {
                        Log.i("versperchen","ShowLeaderboard Cancel");
                    }
                })
                .a(new e() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i("versperchen","ShowLeaderboard Error :" + e);
                    }
                })
                .a(new f<Intent>() {
                    @Override
                    public void a(Intent intent) {
                        Log.i("versperchen","ShowLeaderboard Success");
                        AppActivity.me.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }
}
