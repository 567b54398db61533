/*
 * Reports a Facebook login outcome to h_2. If result.a() is non-null, its q() value is stored as
 * facebookUserId, then success is notified and refreshFacebookMe is called. A null a(), an error
 * or a cancel all notify failure. Only the error path logs a message.
 */
package ad.manager.tasks;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.c;

import com.facebook.m.t.s.h_2;

/**
 * Facebook login callback.
 */
public class FacebookLoginCallback implements FacebookCallback {
    public final h_2 owner;

    public FacebookLoginCallback(h_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        c result = (c) o;
        if (result.a() != null) {
            // The id is stored before notifying, so code run from notifyFacebookLoginSuccess or
            // refreshFacebookMe can already read it.
            owner.facebookUserId = result.a().q();
            owner.notifyFacebookLoginSuccess();
            owner.refreshFacebookMe();
        } else {
            owner.notifyFacebookLoginFailed();
        }
    }

    @Override
    public void onError(FacebookException e) {
        LogUtil.logError("loginFacebook exception: " + e.getMessage());
        owner.notifyFacebookLoginFailed();
    }

    @Override
    public void onCancel() {
        owner.notifyFacebookLoginFailed();
    }
}
