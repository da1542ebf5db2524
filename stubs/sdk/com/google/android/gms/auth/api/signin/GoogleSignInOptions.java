/*
 * Stand-in for Google Sign-In, which no registry here serves: what a sign-in asks for.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The games sign-in options. */
    public static final GoogleSignInOptions b = new GoogleSignInOptions("games_lite");

    private final String[] scopes;

    private GoogleSignInOptions(String... scopes) {
        this.scopes = scopes;
    }

    /** The scopes asked for. */
    public String[] b() {
        return scopes.clone();
    }
}
