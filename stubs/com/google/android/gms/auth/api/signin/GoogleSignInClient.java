package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In's client (sign-in service; see README). The sign-in intent goes to
 * the host's account picker (action com.google.android.gms.auth.GOOGLE_SIGN_IN, the asked scopes in
 * the String[] extra "scopes"); see GoogleSignIn for the answer. b() is getSignInIntent.
 */
public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        GoogleSignIn.pendingScopes = options.scopes;
        String[] names = new String[options.scopes.size()];
        int i = 0;
        for (Object scope : options.scopes) {
            names[i++] = scope.toString();
        }
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("scopes", names);
    }

    public Intent b() {
        return getSignInIntent();
    }

    /** Forgets the last signed-in account. */
    public Task<Void> signOut() {
        GoogleSignIn.lastAccount = null;
        return Task.forResult(null);
    }

    /** The last signed-in account when it holds this client's scopes, else SIGN_IN_REQUIRED. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.lastAccount;
        if (account != null && account.grantedScopes.containsAll(options.scopes)) {
            return Task.forResult(account);
        }
        return Task.forException(new ApiException(CommonStatusCodes.SIGN_IN_REQUIRED, "SIGN_IN_REQUIRED"));
    }
}
