package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Google Sign-In's entry class (sign-in service; see README). The account picker is
 * the host's: it answers the sign-in intent with a result intent whose String extras "id",
 * "displayName" and "email" name the chosen account, and d(Intent) (getSignedInAccountFromIntent)
 * turns that into the account, granted the scopes the last sign-in intent asked for. An intent
 * without "id" (or none) fails with ApiException 12501 (sign-in cancelled). The last signed-in
 * account (c = getLastSignedInAccount) is kept in memory: null until a sign-in and after sign-out.
 * a = getClient, e = hasPermissions.
 */
public class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;
    static volatile GoogleSignInAccount lastAccount;
    static volatile Set<Scope> pendingScopes = GoogleSignInOptions.k.scopes;

    public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static GoogleSignInAccount c(Context context) {
        return getLastSignedInAccount(context);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.grantedScopes.containsAll(Arrays.asList(scopes));
    }

    public static boolean e(GoogleSignInAccount account, Scope... scopes) {
        return hasPermissions(account, scopes);
    }

    public static Task<GoogleSignInAccount> d(Intent data) {
        String id = data != null ? data.getStringExtra("id") : null;
        if (id == null || id.isEmpty()) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        Set<Scope> scopes = new LinkedHashSet<>(pendingScopes);
        GoogleSignInAccount previous = lastAccount;
        if (previous != null && id.equals(previous.getId())) {
            scopes.addAll(previous.grantedScopes);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra("displayName"),
                data.getStringExtra("email"), scopes);
        lastAccount = account;
        return Task.forResult(account);
    }
}
