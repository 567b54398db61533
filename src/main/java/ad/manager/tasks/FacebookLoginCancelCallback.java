package ad.manager.tasks;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.c;

import com.facebook.network.h_2;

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
        // The result is cast but unused; any success goes to OooOO0().
        c result = (c) o;
        owner.OooOO0();
    }

    @Override
    public void onError(FacebookException e) {
        // Error and cancel share OooO().
        owner.OooO();
    }

    @Override
    public void onCancel() {
        owner.OooO();
    }
}
