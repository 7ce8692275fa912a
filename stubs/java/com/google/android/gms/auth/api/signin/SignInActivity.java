// Stand-in for Google's sign-in screen (play-services-auth's SignInHubActivity), which GoogleSignInClient's
// sign-in Intent opens. Google sign-in can't be had here: the screen offers one local account. "Sign in" keeps
// it (see GoogleSignIn.getLastSignedInAccount) and returns RESULT_OK with its name; Cancel or Back returns
// RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SignInActivity extends Activity {
    public static final String LOCAL_ACCOUNT = "local.user@localhost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle("Google sign-in")
                .setMessage("Sign in as " + LOCAL_ACCOUNT + "?")
                .setPositiveButton("Sign in", (dialog, which) -> {
                    getSharedPreferences(GoogleSignIn.PREFERENCES, Context.MODE_PRIVATE).edit()
                            .putString(AccountManager.KEY_ACCOUNT_NAME, LOCAL_ACCOUNT).commit();
                    setResult(RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, LOCAL_ACCOUNT));
                    finish();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    setResult(RESULT_CANCELED);
                    finish();
                })
                .show();
    }
}
