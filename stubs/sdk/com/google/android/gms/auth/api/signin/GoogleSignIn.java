/*
 * Stand-in for Google Sign-In, a sign-in service that is not rebuilt here. Silent sign-in succeeds
 * with the device's Google account (AccountManager, type "com.google"), which is then the last
 * signed-in account; without one it fails.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;

public class GoogleSignIn {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    /** The last signed-in account, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return prefs(context).getString("account", null) == null ? null
                : new GoogleSignInAccount(prefs(context).getStringSet("scopes", Collections.emptySet()));
    }

    /** Whether the account has granted the scopes. */
    public static boolean hasPermissions(GoogleSignInAccount account, String[] scopes) {
        return account != null && account.grantedScopes.containsAll(Arrays.asList(scopes));
    }

    /** The sign-in client for the options. */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }
}
