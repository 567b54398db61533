package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.e_2;

/**
 * Stand-in for the Facebook SDK's dialog base (social service, see README). A dialog starts the
 * host's Facebook screen with startActivityForResult under its request code; the host's answer
 * comes back through the CallbackManager's onActivityResult: an "error" extra (its message) reaches
 * b, RESULT_OK reaches a, anything else (RESULT_CANCELED) reaches onCancel.
 */
public abstract class i<CONTENT, RESULT> {
    private final Activity activity;
    private final int requestCode;

    protected i(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Registers the callback that gets the answer. */
    public void g(com.facebook.c callbackManager, final e_2<RESULT> callback) {
        callbackManager.registerCallback(requestCode, (resultCode, data) -> {
            if (data != null && data.hasExtra("error")) {
                callback.b(new FacebookException(data.getStringExtra("error")));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.a(result());
            } else {
                callback.onCancel();
            }
        });
    }

    /** Starts the host's screen for the action with the content's extras. */
    protected void start(String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The success result handed to the callback. */
    protected abstract RESULT result();
}
