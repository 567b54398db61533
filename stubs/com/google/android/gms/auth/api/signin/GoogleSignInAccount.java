package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Stand-in for Google Sign-In's account (sign-in service; see README): the account the host chose
 * in its account picker, with the scopes granted to it. D2() is getEmail.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final String email;
    final Set<Scope> grantedScopes;

    GoogleSignInAccount(String id, String displayName, String email, Set<Scope> grantedScopes) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.grantedScopes = grantedScopes;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String D2() {
        return email;
    }
}
