/*
 * Stand-in for Google Sign-In, which no registry here serves, under the short name that the app
 * calls. Silent sign-in succeeds with the device's Google account (AccountManager, type
 * "com.google"), which is then the last signed-in account; without one it fails.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.d.i;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class a_2 {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    /** The last signed-in account, or null. */
    public static GoogleSignInAccount a(Context context) {
        return prefs(context).getString("account", null) == null ? null
                : new GoogleSignInAccount(prefs(context).getStringSet("scopes", Collections.emptySet()));
    }

    /** Whether the account has granted the scopes. */
    public static boolean a(GoogleSignInAccount account, String[] scopes) {
        return account != null && account.grantedScopes.containsAll(Arrays.asList(scopes));
    }

    /** The sign-in client for the options. */
    public static Client a(Activity activity, GoogleSignInOptions options) {
        return new Client(activity, options);
    }

    public static class Client {
        private final Activity activity;
        private final GoogleSignInOptions options;

        Client(Activity activity, GoogleSignInOptions options) {
            this.activity = activity;
            this.options = options;
        }

        /** Signs in silently. */
        public i<GoogleSignInAccount> b() {
            Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
            if (accounts.length == 0) {
                return new i<>(null, new IllegalStateException("Sign-in required: no Google account on the device"));
            }
            prefs(activity).edit().putString("account", accounts[0].name)
                    .putStringSet("scopes", new HashSet<>(Arrays.asList(options.b()))).apply();
            return new i<>(a_2.a(activity), null);
        }

        /** The Intent of the sign-in screen. */
        public Intent a() {
            return new Intent("com.google.android.gms.auth.SIGN_IN").putExtra("scopes", options.b());
        }
    }
}
