/* Stand-in for Google Sign-In (see GoogleSignIn): the sign-in client of some options. */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashSet;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** Signs in silently. */
    public Task<GoogleSignInAccount> silentSignIn() {
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        if (accounts.length == 0) {
            // Fails with an IllegalStateException, where the real client fails with an
            // ApiException whose status is sign-in required.
            return Tasks.forException(new IllegalStateException("Sign-in required: no Google account on the device"));
        }
        GoogleSignIn.prefs(activity).edit().putString("account", accounts[0].name)
                .putStringSet("scopes", new HashSet<>(Arrays.asList(options.getScopeArray()))).apply();
        return Tasks.forResult(GoogleSignIn.getLastSignedInAccount(activity));
    }

    /** The Intent of the sign-in screen. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.SIGN_IN").putExtra("scopes", options.getScopeArray());
    }
}
