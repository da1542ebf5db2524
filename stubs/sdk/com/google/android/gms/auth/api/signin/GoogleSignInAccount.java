/*
 * Stand-in for Google Sign-In, a sign-in service that is not rebuilt here: a signed-in account and
 * the scopes that it has granted.
 */
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public class GoogleSignInAccount {
    final Set<String> grantedScopes;

    GoogleSignInAccount(Set<String> grantedScopes) {
        this.grantedScopes = grantedScopes;
    }
}
