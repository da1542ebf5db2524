/*
 * Stand-in for Google Sign-In, which no registry here serves: a signed-in account and the scopes
 * that it has granted.
 */
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public class GoogleSignInAccount {
    final Set<String> grantedScopes;

    GoogleSignInAccount(Set<String> grantedScopes) {
        this.grantedScopes = grantedScopes;
    }
}
