package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager (sign-in and social service, see README). Login
 * and the dialogs register here under their request code; the host's answer to their screen comes
 * back through onActivityResult and goes to the one registered for its request code.
 */
public class c {
    /** The factory. */
    public static class a {
        public static c a() {
            return new c();
        }
    }

    /** What a login or dialog does with the host's answer. */
    public interface Callback {
        void onResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    /** Registers the callback for a request code, replacing an earlier one. */
    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    /** Passes the answer on; false when nothing is registered for the request code. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onResult(resultCode, data);
        return true;
    }
}
