/*
 * Unlike Play services' options, which also carry id-token, server auth code and account settings,
 * these hold only a set of scopes, and each builder call just adds its scope.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Google Sign-In's options (sign-in service; see README): the set of scopes a sign-in
 * asks for. k = DEFAULT_SIGN_IN (id and profile), l = DEFAULT_GAMES_SIGN_IN (games). In the Builder
 * b/c/d are requestId/requestEmail/requestProfile, e adds a scope, a()/build() build.
 */
public class GoogleSignInOptions {
    static final Scope OPENID = new Scope("openid");
    static final Scope EMAIL = new Scope("email");
    static final Scope PROFILE = new Scope("profile");
    static final Scope GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");

    public static final GoogleSignInOptions k = new GoogleSignInOptions(set(OPENID, PROFILE));
    public static final GoogleSignInOptions l = new GoogleSignInOptions(set(GAMES_LITE));

    final Set<Scope> scopes;

    GoogleSignInOptions(Set<Scope> scopes) {
        this.scopes = scopes;
    }

    private static Set<Scope> set(Scope... scopes) {
        Set<Scope> s = new LinkedHashSet<>();
        for (Scope scope : scopes) {
            s.add(scope);
        }
        return s;
    }

    public Scope[] getScopeArray() {
        return scopes.toArray(new Scope[0]);
    }

    public Scope[] F2() {
        return getScopeArray();
    }

    public static final class Builder {
        private final Set<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            scopes = new LinkedHashSet<>(options.scopes);
        }

        /** requestId */
        public Builder b() {
            scopes.add(OPENID);
            return this;
        }

        /** requestEmail */
        public Builder c() {
            scopes.add(EMAIL);
            return this;
        }

        /** requestProfile */
        public Builder d() {
            scopes.add(PROFILE);
            return this;
        }

        /** requestScopes */
        public Builder e(Scope scope) {
            scopes.add(scope);
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(new LinkedHashSet<>(scopes));
        }

        public GoogleSignInOptions build() {
            return a();
        }
    }
}
