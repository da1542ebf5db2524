package org.cocos2dx.cpp.googleplay;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.d.d_2;
import com.google.android.gms.d.i;

import org.cocos2dx.cpp.AppActivity;

public class GpSignIn {
    /**
     * Request code for the sign-in UI result. It must differ from RC_LEADERBOARD_UI (9004).
     */
    private static int RC_SIGN_IN = 9001;
    public static void initGooglePlay(){
        Log.i("versperchen","startSignIn");
        signInSilently();
    }

    private static boolean isSignedIn() {
        return a_2.a(AppActivity.me) != null;
    }

    private static void signInSilently() {
        if(isSignedIn()){
            signSuccess();
            Log.i("versperchen","signInSilently Success ");
        }else{
            GoogleSignInOptions signInOption = GoogleSignInOptions.b;
            // When this check is true, nothing further runs: neither signSuccess nor the sign-in
            // UI.
            if (!a_2.a(a_2.a(AppActivity.me), signInOption.b())) {
                a_2.a(AppActivity.me, signInOption).b().a(AppActivity.me, new d_2<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(i<GoogleSignInAccount> task) {
                        if (task.e()) {
                            signSuccess();
                            Log.i("versperchen","signInSilently Success ");
                        }else {
                            // Player will need to sign-in explicitly using via UI
                            Log.i("versperchen","signInSilently Error :"+ task.a());
                            // Falls back to the interactive flow only after the silent attempt has
                            // failed.
                            startSignInIntent();
                        }
                    }
                });
            }
        }
    }

    private static void startSignInIntent() {
        Intent intent = a_2.a(AppActivity.me,
                GoogleSignInOptions.b).a();
        AppActivity.me.startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * Implemented in native code and called on every success path.
     */
    public static native void signSuccess();
}
