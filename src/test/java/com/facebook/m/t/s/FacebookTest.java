/*
 * Plays Facebook flows through h_2 as the game does. Each action starts a screen for result on the
 * host activity, and screen() takes it from Robolectric's queue and checks its action. answer()
 * feeds the result through both oMJAR and oGCAR and idles. user() builds the extras a login result
 * carries. Success and failure are judged by counting the host's recorded callbacks, and each test
 * calls start() first so it gets a fresh host.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calratec.sdk.test.GameHost;
import com.facebook.GraphRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.List;

/** Facebook login, share, invite, publish permission and friends, played as the game plays them. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private GameHost host;
    /**
     * JUnit makes a new test object for each test, but getInstance returns the same h_2, so state
     * carries over unless start() resets it.
     */
    private final h_2 sdk = h_2.getInstance();

    /** Starts the SDK as the game does, with nobody logged in to Facebook. */
    private void start() {
        host = new GameHost().init();
        sdk.MJLtFb();
    }

    /** The Facebook screen the SDK started; the host answers it through the activity's result. */
    private IntentForResult screen(String action) {
        // Robolectric removes the intent it returns, so each started screen is read once. It
        // returns null when nothing was started, which the second-login check relies on.
        IntentForResult started = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        return started;
    }

    /** The activity's result, forwarded as the game's activity does. */
    private void answer(IntentForResult screen, int result, Intent data) {
        // Both handlers get the same request code, result and data. Idling afterwards runs
        // whatever they post.
        sdk.oMJAR(screen.requestCode, result, data);
        sdk.oGCAR(screen.requestCode, result, data);
        GameHost.idle();
    }

    private static Intent user(String id, String name) {
        // For example, user("42", "Ann") carries user_id 42, token "token-42" and name Ann.
        return new Intent().putExtra("user_id", id).putExtra("token", "token-" + id).putExtra("name", name);
    }

    private void logIn(String id, String name) {
        sdk.MJLgFbWFd();
        answer(screen("com.facebook.LOGIN"), Activity.RESULT_OK, user(id, name));
    }

    @Test
    public void loginGivesTheGameTheUserAndLogoutForgetsIt() {
        start();
        sdk.MJLgFb();
        answer(screen("com.facebook.LOGIN"), Activity.RESULT_OK, user("42", "Ann"));
        assertEquals(1, host.calls("onFacebookLoginSuccessListener").size());
        assertEquals("42", sdk.gFbUId());
        assertEquals("Ann", sdk.gFbUNa());
        assertEquals(1, sdk.iFAlL());

        sdk.MJLtFb();
        assertEquals(0, sdk.iFAlL());
        assertEquals("", sdk.gFbUId());
        assertEquals("", sdk.gFbUNa());
    }

    @Test
    public void loginCancelAndErrorFailAndALoggedInUserComesBackOnTheNextLaunch() {
        start();
        sdk.MJLgFb();
        // A cancel is one failure, and RESULT_OK with an "error" extra is the second, which is why
        // two failures are expected below.
        answer(screen("com.facebook.LOGIN"), Activity.RESULT_CANCELED, null);
        sdk.MJLgFbWFd();
        IntentForResult withFriends = screen("com.facebook.LOGIN");
        // The login started by MJLgFbWFd must request the user_friends permission.
        assertTrue(withFriends.intent.getStringArrayListExtra("permissions").contains("user_friends"));
        answer(withFriends, Activity.RESULT_OK, new Intent().putExtra("error", "network"));
        assertEquals(2, host.calls("onFacebookLoginFailedListener").size());
        assertTrue(host.calls("onFacebookLoginSuccessListener").isEmpty());
        assertEquals(0, sdk.iFAlL());

        logIn("7", "Bob");
        // logged in: a second login starts no screen and sends nothing
        sdk.MJLgFb();
        // A null here proves that no login screen was started.
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());

        // a new launch: the token is still there, the SDK's cached user is not
        sdk.facebookUserId = "";
        sdk.facebookUserName = "";
        h_2.iFbAGN();
        // The cached id and name come back only after the clock moves 1000 ms past iFbAGN.
        GameHost.advance(1000);
        assertEquals("7", sdk.gFbUId());
        assertEquals("Bob", sdk.gFbUNa());
    }

    @Test
    public void shareInviteAndPublishPermissionReachTheGame() {
        start();
        sdk.MJSaFb("https://example.org/game", "My game", "Play it");
        IntentForResult share = screen("com.facebook.SHARE");
        // The shared link is passed to the share screen as its "url" extra.
        assertEquals("https://example.org/game", share.intent.getStringExtra("url"));
        answer(share, Activity.RESULT_OK, new Intent());
        sdk.MJIvFb("https://example.org/app", "");
        answer(screen("com.facebook.APP_INVITE"), Activity.RESULT_OK, new Intent());
        sdk.rqPshPs();
        IntentForResult publish = screen("com.facebook.LOGIN");
        // A login marked with the publish extra is the permission request that rqPshPs starts.
        assertTrue(publish.intent.getBooleanExtra("publish", false));
        answer(publish, Activity.RESULT_OK, user("42", "Ann"));
        assertEquals(1, host.calls("onFacebookShareSuccessListener").size());
        assertEquals(1, host.calls("onFacebookInviteSuccessListener").size());
        assertEquals(1, host.calls("onFacebookReqPublishPermissionSuccessListener").size());
    }

    @Test
    public void shareInviteAndPublishCancelOrErrorFail() {
        start();
        Intent error = new Intent().putExtra("error", "denied");
        // Two passes are made, one cancelled with no data and one RESULT_OK with an error extra.
        // Each pass fails share, invite and publish once, giving two failures each.
        for (Intent data : new Intent[]{null, error}) {
            int result = data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
            sdk.MJSaFb("https://example.org/game", "My game", "Play it");
            answer(screen("com.facebook.SHARE"), result, data);
            sdk.MJIvFb("https://example.org/app", "https://example.org/p.png");
            answer(screen("com.facebook.APP_INVITE"), result, data);
            sdk.rqPshPs();
            answer(screen("com.facebook.LOGIN"), result, data);
        }
        assertEquals(2, host.calls("onFacebookShareFailedListener").size());
        assertEquals(2, host.calls("onFacebookInviteFailedListener").size());
        assertEquals(2, host.calls("onFacebookReqPublishPermissionFailedListener").size());
        assertTrue(host.calls("onFacebookShareSuccessListener").isEmpty());
        assertTrue(host.calls("onFacebookInviteSuccessListener").isEmpty());
        assertTrue(host.calls("onFacebookReqPublishPermissionSuccessListener").isEmpty());
    }

    @Test
    public void friendsAndTheirPicturesReachTheGame() throws Exception {
        start();
        // The friend is registered before login, so the friends request returns it.
        GraphRequest.addFriend("8", "Cy");
        logIn("42", "Ann");
        sdk.gFBUGFd();
        sdk.gFbFdIg("8");
        GameHost.idle();
        List<String> friends = host.calls("onFacebookGetGameFriendsSuccessListener");
        assertEquals(1, friends.size());
        // The single argument sits between the first '[' and the final ']', so cutting there
        // leaves the JSON the game received.
        String json = friends.get(0).substring(friends.get(0).indexOf('[') + 1, friends.get(0).length() - 1);
        JSONObject friend = new JSONObject(json).getJSONArray("data").getJSONObject(0);
        assertEquals("8", friend.getString("id"));
        assertEquals("Cy", friend.getString("name"));
        // Each friend's picture is saved in the files folder as "fb_<id>.png"; its path is passed
        // to the game and the file must not be empty.
        File picture = new File(host.activity.getFilesDir(), "fb_8.png");
        assertEquals("[onFacebookGetFriendsImageSuccessListener[" + picture.getPath() + "]]",
                host.calls("onFacebookGetFriendsImageSuccessListener").toString());
        assertTrue(picture.length() > 0);
    }

    @Test
    public void friendsAndPicturesFailWhenLoggedOut() {
        start();
        // With nobody logged in, the friends call and the picture call each fail once.
        sdk.gFBUGFd();
        sdk.gFbFdIg("8");
        GameHost.idle();
        assertEquals(1, host.calls("onFacebookGetGameFriendsFailedListener").size());
        assertEquals(1, host.calls("onFacebookGetFriendsImageFailedListener").size());
    }
}
