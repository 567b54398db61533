/*
 * Reports a publish result to h_2. Success calls notifyFacebookPublishSuccess without reading the
 * result, while an error or a cancel calls notifyFacebookPermissionFailed.
 */
package ad.manager.tasks;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.c;

import com.facebook.m.t.s.h_2;

/**
 * Facebook login callback.
 */
public class FacebookLoginCancelCallback implements FacebookCallback {
    public final h_2 owner;

    public FacebookLoginCancelCallback(h_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast throws ClassCastException if the result is not of type c.
        c result = (c) o;
        owner.notifyFacebookPublishSuccess();
    }

    @Override
    public void onError(FacebookException e) {
        owner.notifyFacebookPermissionFailed();
    }

    @Override
    public void onCancel() {
        owner.notifyFacebookPermissionFailed();
    }
}
