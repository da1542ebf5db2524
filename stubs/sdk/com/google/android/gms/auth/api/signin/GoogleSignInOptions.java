/*
 * Stand-in for Google Sign-In, a sign-in service that is not rebuilt here: what a sign-in asks for.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The games sign-in options. */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions("games_lite");

    private final String[] scopes;

    private GoogleSignInOptions(String... scopes) {
        this.scopes = scopes;
    }

    /** The scopes asked for. */
    public String[] getScopeArray() {
        return scopes.clone();
    }
}
