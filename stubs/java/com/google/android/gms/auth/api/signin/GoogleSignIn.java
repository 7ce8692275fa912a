// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In, play-services-auth).
// Google sign-in can't be had here: SignInActivity signs in one local account and keeps it in SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String PREFERENCES = "google_sign_in_standin";

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(AccountManager.KEY_ACCOUNT_NAME, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // The options are ignored. The library builds its sign-in request from them.
        return new GoogleSignInClient(context);
    }

    /** The sign-in screen's result carries the account name when the user signed in, and nothing when cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        return Tasks.forResult(new GoogleSignInAccount(email));
    }
}
