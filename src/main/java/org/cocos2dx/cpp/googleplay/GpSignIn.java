/*
 * Signs the player into Google Play Games in up to three steps: the cached account first, then a
 * silent sign-in, then the interactive sign-in screen. When an account is obtained without the
 * screen, the native signSuccess method is called. The interactive screen's result goes back to
 * AppActivity.me under the request code RC_SIGN_IN.
 */
package org.cocos2dx.cpp.googleplay;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.cocos2dx.cpp.AppActivity;

public class GpSignIn {
    private static int RC_SIGN_IN = 9001;
    public static void initGooglePlay(){
        Log.i("versperchen","startSignIn");
        signInSilently();
    }

    /**
     * Any cached account counts here, whatever scopes it was granted.
     */
    private static boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(AppActivity.me) != null;
    }

    private static void signInSilently() {
        if(isSignedIn()){
            signSuccess();
            Log.i("versperchen","signInSilently Success ");
        }else{
            GoogleSignInOptions signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
            // Silent sign-in is tried only when the cached account lacks the scopes of
            // DEFAULT_GAMES_SIGN_IN.
            if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(AppActivity.me), signInOption.getScopeArray())) {
                // The listener is registered with AppActivity.me, which ties it to that activity's
                // lifecycle. Success calls signSuccess, and failure falls back to the sign-in
                // screen.
                GoogleSignIn.getClient(AppActivity.me, signInOption).silentSignIn().addOnCompleteListener(AppActivity.me, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            signSuccess();
                            Log.i("versperchen","signInSilently Success ");
                        }else {
                            // Player will need to sign-in explicitly using via UI
                            Log.i("versperchen","signInSilently Error :"+ task.getException());
                            startSignInIntent();
                        }
                    }
                });
            }
        }
    }

    private static void startSignInIntent() {
        Intent intent = GoogleSignIn.getClient(AppActivity.me,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent();
        AppActivity.me.startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * Implemented in native code. The native library must provide it before a sign-in succeeds, or
     * the call throws UnsatisfiedLinkError.
     */
    public static native void signSuccess();
}
