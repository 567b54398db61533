/*
 * Checks Play Games sign-in, scores, achievements and their screens under Robolectric by driving
 * the h_2 instance as the game would. Each test launches through GameHost and expects a sign-in
 * screen queued on the activity. It sends that screen's result back through answer, then checks
 * the manager's connected state, the player id and the lines logged under the tag PlayGames.
 */
package playgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calratec.sdk.test.GameHost;
import com.facebook.m.t.s.c;
import com.facebook.m.t.s.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Play Games sign-in, scores and achievements, played as the game plays them. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    private GameHost host;
    /**
     * This one object serves every launch within a test; launch replaces only the host and clears
     * the manager field.
     */
    private final h_2 sdk = h_2.getInstance();

    /** A launch of the game: a new manager; signed out first unless the last launch's player stays. */
    private void launch(boolean signedIn) {
        // Cleared before init, so the later getInstance checks see this launch's manager rather
        // than one left connected by an earlier launch.
        PlayGameManager.instance = null;
        host = new GameHost();
        // launch(true) skips this, which is how the second test keeps the earlier player across
        // the relaunch.
        if (!signedIn) {
            sdk.MJLtGg();
        }
        host.init();
    }

    /** The screen the SDK started, checked by action and request code. */
    private IntentForResult screen(String action, int requestCode) {
        // Each call takes one intent off the activity's queue, so a screen can be checked only
        // once; an empty queue gives null and the next line then fails.
        IntentForResult started = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** The activity's result, forwarded as the game's activity does. */
    private void answer(IntentForResult screen, int result, Intent data) {
        // Every result reaches both hooks, in this order, before the host idles.
        sdk.oMJAR(screen.requestCode, result, data);
        sdk.oGCAR(screen.requestCode, result, data);
        GameHost.idle();
    }

    private IntentForResult signInScreen() {
        return screen("com.google.android.gms.auth.GOOGLE_SIGN_IN", 9001);
    }

    /**
     * Only messages logged under PlayGames, in log order; both tests depend on them being the
     * whole record of played calls.
     */
    private static List<String> played() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayGames")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void signInSubmitsScoresUnlocksAchievementsAndShowsTheScreens() {
        launch(false);
        sdk.gcahLP();
        // The id extra p1 comes back as the player id gc_p1, which is also stored under
        // gamecenterid.
        answer(signInScreen(), Activity.RESULT_OK, new Intent().putExtra("id", "p1").putExtra("displayName", "Ann"));
        assertTrue(PlayGameManager.getInstance().connected);
        assertEquals("gc_p1", PlayGameManager.getInstance().playerId);
        assertEquals("gc_p1", c.getSPS(sdk.gUILFN(), "gamecenterid"));

        sdk.sbScTC(1200, "board");
        sdk.rtAm("first");
        sdk.rtAmI("steps", 3);
        GameHost.idle();
        List<String> played = played();
        // Size is checked as well as content because containsAll ignores extra lines and order;
        // the list text serves as the failure message.
        assertEquals(played.toString(), 3, played.size());
        assertTrue(played.toString(), played.containsAll(Arrays.asList("submitScore board 1200 player p1",
                "unlock first player p1", "increment steps by 3 to 3 player p1")));
        sdk.shLb("board");
        GameHost.idle();
        // Leaderboards and achievements both arrive with request code 5001, taken off the queue in
        // call order.
        screen("com.google.android.gms.games.SHOW_LEADERBOARDS", 5001);
        sdk.shAm();
        GameHost.idle();
        screen("com.google.android.gms.games.SHOW_ACHIEVEMENTS", 5001);
        assertTrue(h_2.iGPSt());
    }

    @Test
    public void signedOutCallsAskForSignInAndAResumeSignsInSilently() {
        launch(false);
        sdk.sbScTC(5, "board");
        sdk.rtAm("first");
        sdk.shLb("board");
        sdk.shAm();
        GameHost.idle();
        // Nothing reaches the log while signed out.
        assertTrue(played().isEmpty());
        // The signed-out calls must have queued sign-in screens: this one is taken and dropped,
        // and the next is answered with a cancel.
        signInScreen();
        answer(signInScreen(), Activity.RESULT_CANCELED, null);
        // A resume after a cancel still leaves the manager disconnected.
        sdk.oGCRs();
        GameHost.idle();
        assertFalse(PlayGameManager.getInstance().connected);

        sdk.gcahLP();
        answer(signInScreen(), Activity.RESULT_OK, new Intent().putExtra("id", "p1"));
        launch(true);
        sdk.oGCRs();
        GameHost.idle();
        assertTrue(PlayGameManager.getInstance().connected);
        // Null proves the relaunch with a kept player connected on resume without starting any
        // screen.
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
    }
}
