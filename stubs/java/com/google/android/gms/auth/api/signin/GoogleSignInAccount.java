// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In, play-services-auth).
// Google sign-in can't be had here; the account is the one local account of the stand-in sign-in screen.
package com.google.android.gms.auth.api.signin;

/**
 * getEmail always gives the address here; Play services gives null unless the options asked for
 * requestEmail().
 */
public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
