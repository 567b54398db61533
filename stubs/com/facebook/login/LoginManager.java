package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login manager (sign-in service, see README). Login starts the
 * host's Facebook login screen: startActivityForResult(Intent "com.facebook.LOGIN" with extras
 * "permissions" (String list) and "publish" (boolean), request code 64206). The host's answer comes
 * back through the CallbackManager's onActivityResult: RESULT_OK with the extras "user_id",
 * "token" and optionally "name" signs that user in (the current AccessToken) and reaches
 * onSuccess; an "error" extra (its message) reaches onError; RESULT_CANCELED reaches onCancel.
 * Logout clears the current AccessToken.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;

    private static LoginManager instance;

    public static synchronized LoginManager e() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Logs in asking for read permissions. */
    public void k(Activity activity, Collection<String> permissions) {
        start(activity, permissions, false);
    }

    /** Logs in asking for publish permissions. */
    public void j(Activity activity, Collection<String> permissions) {
        start(activity, permissions, true);
    }

    /** Registers the callback that gets the login answer. */
    public void p(com.facebook.c callbackManager, final FacebookCallback<c> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> answer(resultCode, data, callback));
    }

    /** Logs out. */
    public void l() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void start(Activity activity, Collection<String> permissions, boolean publish) {
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        intent.putExtra("publish", publish);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private void answer(int resultCode, Intent data, FacebookCallback<c> callback) {
        if (data != null && data.hasExtra("error")) {
            callback.onError(new FacebookException(data.getStringExtra("error")));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra("user_id") != null && data.getStringExtra("token") != null) {
            String name = data.getStringExtra("name");
            AccessToken token = new AccessToken(data.getStringExtra("token"), data.getStringExtra("user_id"),
                    name != null ? name : "");
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new c(token));
        } else {
            callback.onError(new FacebookException("login answer without user id and token"));
        }
    }
}
