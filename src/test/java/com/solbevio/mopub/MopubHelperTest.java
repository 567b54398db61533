/*
 * Tests MopubHelper's static API under Robolectric with a real activity, switching connectivity on
 * and off through the shadow ConnectivityManager so that loads succeed or fail. start() must run
 * first in each test: it hands over the activity, subscribes object Ads to every
 * MopubSubscribeType and idles the main looper so the first loads finish. Assertions read the
 * UnitySendMessage lines printed to the captured output, in order. They also check helper state
 * such as readiness flags, the banner view and the retry interval.
 */
package com.solbevio.mopub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** MopubHelper driven as the Unity game drives it; Unity's side is what UnitySendMessage prints. */
@RunWith(RobolectricTestRunner.class)
public class MopubHelperTest {
    /**
     * All printed output lands here; unity() empties it, so each assertion sees only lines written
     * since the previous read.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    private Activity activity;
    private ConnectivityManager cm;
    private NetworkInfo network;

    @Before
    public void setUp() {
        stdout = System.out;
        System.setOut(new PrintStream(out, true));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network active at startup is kept so that online(true) can bring it back after
        // online(false) cleared it.
        network = cm.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    /** Unity's start: hand in the activity, subscribe object "Ads" to every event (method = event name), run the looper. */
    private void start() {
        MopubHelper.setMainActivity(activity);
        for (MopubSubscribeType type : MopubSubscribeType.values()) {
            // The method name is the constant's name without its SUBSCRIBETYPE_ prefix, which is
            // why assertions expect lines such as Ads onInterstitialLoaded 0.
            MopubHelper.MopubHelperSubscribeUnityCallBackFunctions(type.getValue(), "Ads", type.name().substring("SUBSCRIBETYPE_".length()));
        }
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleFor(int seconds) {
        // Moves the main looper's clock forward by whole seconds, running any delayed retries that
        // fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The lines Unity received since the last call. */
    private String unity() {
        String s = out.toString();
        out.reset();
        return s;
    }

    private void online(boolean on) {
        // A null active network reports the device as offline; passing true restores the network
        // saved in setUp.
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    private static void assertInOrder(String text, String... lines) {
        int at = -1;
        for (String line : lines) {
            // Each entry must be a whole UnitySendMessage line for object Ads, found after the
            // previous match, so the lines must appear in the given order; other text between them
            // is allowed.
            int next = text.indexOf("UnitySendMessage Ads " + line + "\n", at + 1);
            assertTrue(line + " in order in:\n" + text, next > at);
            at = next;
        }
    }

    @Test
    public void interstitialLoadsShowsAndReloadsAfterDismiss() {
        start();
        assertInOrder(unity(), "onInterstitialLoaded 0");
        assertEquals(1, MopubHelper.IsReadyInterstitial(0));
        MopubHelper.ShowInterstitial(0);
        idle();
        // Here, showing fires shown and then dismissed during one idle, and the dismissal leads to
        // a new load.
        assertInOrder(unity(), "onInterstitialShown 0", "onInterstitialDismissed 0", "onInterstitialLoaded 0");
        assertEquals(1, MopubHelper.IsReadyInterstitial(0));
    }

    @Test
    public void rewardedAdRewardsAndReloadsAfterClose() {
        start();
        assertInOrder(unity(), "onRewardedAdLoadSuccess 0");
        assertEquals(1, MopubHelper.HasRewardedAd(0));
        MopubHelper.ShowRewardedAd(0);
        idle();
        assertInOrder(unity(), "onRewardedAdStarted 0", "onRewardedAdCompleted 0", "onRewardedAdClosed 0", "onRewardedAdLoadSuccess 0");
    }

    @Test
    public void bannerLoadsAtTheBottomAndHidesAndShows() {
        start();
        // The banner messages carry an empty parameter, so only the trailing space is matched.
        assertInOrder(unity(), "onMopubCheckGDPR 0", "onBannerLoaded ");
        View banner = MopubHelper.mBanneadview;
        assertEquals(MopubHelper.GetBannerHeightPx(), banner.getLayoutParams().height);
        assertTrue(MopubHelper.GetBannerHeightPx() > 0);
        MopubHelper.HideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        MopubHelper.ShowBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void analyticsEventCarriesItsPropertiesAndTheSuperProperties() throws Exception {
        start();
        MopubHelper.TGASetSuperProperties("{\"level\":3}");
        MopubHelper.TGAEvent("win", "{\"score\":10}");
        MopubHelper.TGAEvent("start", null);
        MopubHelper.TGAUserSet("{\"coins\":5}");
        MopubHelper.TGAUserSetOnce("{\"first\":1}");
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ThinkingAnalytics")) {
            log.append(item.msg).append('\n');
        }
        String s = log.toString();
        // (?s) lets .* span lines, while [^\n]* keeps event and properties on one log line. The
        // super property level 3 appears merged ahead of the event's own score 10.
        assertTrue(s, s.matches("(?s).*\"event\":\"win\"[^\n]*\"properties\":\\{\"level\":3,\"score\":10}.*"));
        assertTrue(s, s.contains("\"event\":\"start\""));
        assertTrue(s, s.contains("user_set  {\"coins\":5}"));
        assertTrue(s, s.contains("\"first\":1"));
    }

    @Test
    public void utilities() {
        start();
        assertEquals(activity.getFilesDir().toString(), MopubHelper.GetInternalPath());
        MopubHelper.OpenUrl("https://example.com/game");
        assertEquals(Uri.parse("https://example.com/game"), shadowOf(activity).getNextStartedActivity().getData());
        MopubHelper.Haptic();
        MopubHelper.SetGDPR(1);
        MySdkToolListener listener = new MySdkToolListener() {};
        MopubHelper.SetSdkToolListener(listener);
        // assertSame shows that the same listener object is stored in the public field.
        assertSame(listener, MopubHelper.SdkToolListener);
        // The lifecycle and back-press calls are only checked not to throw.
        MopubHelper.MopubOnPause();
        MopubHelper.MopubOnResume();
        MopubHelper.MopubOnBackPressed();
    }

    @Test
    public void indexLookupsFindTheConfiguredAdUnit() {
        // The configured ids are the plug-in's hidden strings, all "" here.
        assertEquals(0, MopubHelper.CheckInterstitialIndex(""));
        // An id that matches nothing gives -1; the String variants return the same numbers as
        // text.
        assertEquals(-1, MopubHelper.CheckInterstitialIndex("other"));
        assertEquals(0, MopubHelper.CheckRewardedAdsIndex(""));
        assertEquals("-1", MopubHelper.CheckRewardedAdsIndexString("other"));
        assertEquals("0", MopubHelper.CheckInterstitialIndexString(""));
    }

    @Test
    public void failedLoadRetriesWithDoublingDelayUntilItLoads() {
        online(false);
        start();
        assertInOrder(unity(), "onInterstitialFailed 0", "onRewardedAdLoadFailure 0", "onBannerFailed ");
        // Each offline retry doubles the interval, from 2 up to 64 seconds, after which it falls
        // back to 2. Idling exactly that many seconds runs the next retry.
        for (int delay : new int[] {2, 4, 8, 16, 32, 64, 2}) {
            assertEquals(delay, MopubHelper.interstitialLoadIntervalSec);
            idleFor(delay);
        }
        online(true);
        // The loop's last retry failed and set the interval to 4, so idling 4 seconds online runs
        // a retry that loads. The output still holds the loop's failures, which is why a failure
        // comes before the load; success resets the interval to 0.
        idleFor(4);
        assertInOrder(unity(), "onInterstitialFailed 0", "onInterstitialLoaded 0");
        assertEquals(0, MopubHelper.interstitialLoadIntervalSec);
        assertEquals(1, MopubHelper.IsReadyInterstitial(0));
    }

    @Test
    public void noRewardWithoutALoadedAd() {
        online(false);
        start();
        // Offline, the rewarded ad never loaded, so showing it reports a load failure with no
        // start or completion.
        assertEquals(0, MopubHelper.HasRewardedAd(0));
        MopubHelper.ShowRewardedAd(0);
        idle();
        String s = unity();
        assertInOrder(s, "onRewardedAdLoadFailure 0");
        assertFalse(s, s.contains("onRewardedAdStarted") || s.contains("onRewardedAdCompleted"));
        online(true);
        idleFor(2);
        MopubHelper.ShowRewardedAd(0);
        idle();
        // Once a load has succeeded, showing reaches completion.
        assertInOrder(unity(), "onRewardedAdLoadSuccess 0", "onRewardedAdCompleted 0");
    }
}
