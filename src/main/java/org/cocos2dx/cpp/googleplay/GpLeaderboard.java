/*
 * Submits scores to one Play Games leaderboard and opens it, using the leaderboard id from the
 * leaderboard_scorelist string resource and the last signed-in Google account on AppActivity.me.
 * saveScore sends the score without attaching any listener. showLeaderboard fetches the
 * leaderboard screen's intent asynchronously and launches it from the success callback.
 */
package org.cocos2dx.cpp.googleplay;

import android.content.Intent;
import android.util.Log;

import com.dicemerge.puzzlemaster.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import org.cocos2dx.cpp.AppActivity;

public class GpLeaderboard {
    /**
     * This request code for startActivityForResult is distinct from the 9001 that GpSignIn uses.
     */
    public static final int RC_LEADERBOARD_UI = 9004;

    /**
     * A prior sign-in is needed, because the account is GoogleSignIn's cached last account rather
     * than the result of a fresh sign-in.
     */
    public static void saveScore(int score) {
        Log.i("versperchen","saveScore score = " + score);
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(AppActivity.me);
        Games.getLeaderboardsClient(AppActivity.me, signedInAccount)
                .submitScore(AppActivity.me.getResources().getString(R.string.leaderboard_scorelist),score);
    }

    public static void showLeaderboard() {
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(AppActivity.me);
        // Cancel and failure only write to the log. The leaderboard screen appears only from the
        // success callback, started for a result under RC_LEADERBOARD_UI.
        Games.getLeaderboardsClient(AppActivity.me, signedInAccount)
                .getLeaderboardIntent(AppActivity.me.getResources().getString(R.string.leaderboard_scorelist))
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Log.i("versperchen","ShowLeaderboard Cancel");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i("versperchen","ShowLeaderboard Error :" + e);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        Log.i("versperchen","ShowLeaderboard Success");
                        AppActivity.me.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }
}
