/*
 * Follows the same path as FacebookLoginCallback but logs nothing on error. A non-null result.a()
 * stores its q() value as facebookUserId, then notifies success and calls refreshFacebookMe. A
 * null a(), an error or a cancel notify failure.
 */
package ad.manager.tasks;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.c;

import com.facebook.m.t.s.h_2;

/**
 * Facebook login result callback.
 */
public class FacebookLoginResultCallback implements FacebookCallback {
    public final h_2 owner;

    public FacebookLoginResultCallback(h_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        c result = (c) o;
        if (result.a() != null) {
            owner.facebookUserId = result.a().q();
            owner.notifyFacebookLoginSuccess();
            owner.refreshFacebookMe();
        } else {
            owner.notifyFacebookLoginFailed();
        }
    }

    @Override
    public void onError(FacebookException e) {
        owner.notifyFacebookLoginFailed();
    }

    @Override
    public void onCancel() {
        owner.notifyFacebookLoginFailed();
    }
}
