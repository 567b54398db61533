/*
 * This stub only writes sign-ins to a local file and never checks a token with its provider,
 * unlike Firebase Auth, which verifies the credential and keeps the account on its servers.
 */
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.LocalStore;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Stand-in for Firebase Auth (local replacement of Firebase, see README). Users are kept in
 * <files>/firebase/<app>/auth.json: the current user (null until a sign-in, kept across runs), and
 * one anonymous uid per install. g() signInAnonymously signs in that anonymous uid; h(credential)
 * signInWithCredential signs in a uid derived from the provider and its token (an empty token
 * fails). d() is getCurrentUser; i() is useAppLanguage, which changes nothing here.
 */
public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> instances = new WeakHashMap<>();
    private final File file;

    private FirebaseAuth(FirebaseApp app) {
        file = new File(LocalStore.dir(app), "auth.json");
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app);
        if (auth == null) {
            auth = new FirebaseAuth(app);
            instances.put(app, auth);
        }
        return auth;
    }

    public void i() {
    }

    public synchronized FirebaseUser d() {
        try {
            JSONObject state = LocalStore.read(file);
            String uid = state.optString("currentUid", "");
            return uid.isEmpty() ? null : new FirebaseUser(uid, state.optString("currentProvider"));
        } catch (Exception e) {
            Log.e("FirebaseAuth", "cannot read " + file, e);
            return null;
        }
    }

    public synchronized Task<AuthResult> g() {
        try {
            JSONObject state = LocalStore.read(file);
            String uid = state.optString("anonymousUid", "");
            if (uid.isEmpty()) {
                uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
                state.put("anonymousUid", uid);
            }
            return signIn(state, uid, "anonymous");
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    public synchronized Task<AuthResult> h(AuthCredential credential) {
        if (credential == null || credential.token == null || credential.token.isEmpty()) {
            return Task.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
        }
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            // The uid is the first 14 bytes of this hash as 28 hex characters, so a new token for
            // the same account gives a new uid, unlike Firebase, where the uid stays with the
            // account.
            byte[] hash = sha.digest((credential.provider + ":" + credential.token).getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 14; i++) {
                uid.append(String.format("%02x", hash[i]));
            }
            return signIn(LocalStore.read(file), uid.toString(), credential.provider);
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    private Task<AuthResult> signIn(JSONObject state, String uid, String provider) throws Exception {
        state.put("currentUid", uid);
        state.put("currentProvider", provider);
        LocalStore.write(file, state);
        Log.i("FirebaseAuth", "signed in " + uid + " (" + provider + ")");
        return Task.forResult(new AuthResult(new FirebaseUser(uid, provider)));
    }
}
