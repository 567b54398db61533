package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calratec.sdk.test.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Google sign-in and sign-out, played as the game plays them. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    private GameHost host;
    private final h_2 sdk = h_2.getInstance();

    /** Starts the SDK as the game does, with nobody signed in to Google. */
    private void start() {
        host = new GameHost().init();
        sdk.MJLtGg();
        GameHost.idle();
    }

    /** Answers the account picker the SDK started, through the activity's result as the game forwards it. */
    private void answer(int result, Intent data) {
        IntentForResult picker = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", picker.intent.getAction());
        sdk.oMJAR(picker.requestCode, result, data);
        sdk.oGCAR(picker.requestCode, result, data);
        GameHost.idle();
    }

    private static Intent account(String id, String name) {
        return new Intent().putExtra("id", id).putExtra("displayName", name).putExtra("email", id + "@example.org");
    }

    @Test
    public void signInGivesTheGameTheAccountAndSignOutForgetsIt() {
        start();
        sdk.MJLgGg();
        answer(Activity.RESULT_OK, account("g1", "Ann"));
        assertEquals(1, host.calls("onGoogleLoginSuccessListener").size());
        assertEquals("g1", sdk.gGgUId());
        assertEquals("Ann", sdk.gGgUNa());
        assertEquals(1, sdk.iGgAlL());

        sdk.MJLtGg();
        GameHost.idle();
        assertEquals(0, sdk.iGgAlL());
        assertEquals("", sdk.gGgUId());
        assertEquals("", sdk.gGgUNa());
    }

    @Test
    public void cancelledSignInFailsAndASignedInAccountIsKnownAtOnce() {
        start();
        sdk.MJLgGg();
        answer(Activity.RESULT_CANCELED, null);
        assertEquals(1, host.calls("onGoogleLoginFailedListener").size());
        assertEquals(0, sdk.iGgAlL());
        assertEquals("", sdk.gGgUId());

        sdk.MJLgGg();
        answer(Activity.RESULT_OK, account("g2", "Bob"));
        // signed in: a second login starts no picker and succeeds at once
        sdk.MJLgGg();
        GameHost.idle();
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
        assertEquals(2, host.calls("onGoogleLoginSuccessListener").size());
        // a new launch finds the account silently
        h_2.googleUserId = "";
        h_2.googleUserName = "";
        assertEquals(1, sdk.iGgAlL());
        assertEquals("g2", sdk.gGgUId());
        assertEquals("Bob", sdk.gGgUNa());
    }
}
