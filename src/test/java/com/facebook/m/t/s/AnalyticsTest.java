/*
 * Drives analytics calls through e_2 and h_2 and checks what reached each analytics library.
 * ThinkingData track and user_add lines are read from ShadowLog, Facebook, Tenjin and native lines
 * from captured System.out, and Firebase events from its log tag. setUp replaces e_2.instance and
 * f_2.instance before init, starts ThinkingData through h_2.iTG and sets the two app ids. tearDown
 * restores System.out and MJSDK.isUseTG, which one test switches off.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.test.GameHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import local.server.GameServer;
import sdk.internal.core.util.AppLifecycle;

/** Analytics events (e_2) as the game and the native side send them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * The real stream is kept so tearDown can put it back.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        // Autoflush makes each printed line visible in the buffer before a test reads it.
        System.setOut(new PrintStream(printed, true));
        // a new process: no analytics library started yet
        e_2.instance = new e_2();
        f_2.instance = new f_2();
        new GameHost().init();
        // the native side starts ThinkingData and names its two app ids
        h_2.iTG("http://127.0.0.1:1/tg", "main", "second");
        e_2.setTgMAId("main");
        e_2.setTgRAId("second");
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
        MJSDK.isUseTG = true;
    }

    /** "event properties" of each event the ThinkingData instance of appId tracked. */
    private static List<String> tracked(String appId) throws Exception {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ThinkingAnalytics")) {
            // The trailing space keeps an id such as "main" from matching a longer id that starts
            // with it.
            if (item.msg.startsWith("track " + appId + " ")) {
                // The JSON event starts at the first '{' of the line. Its "event" and "properties"
                // are joined with a space, e.g. level_up {"level":3,"mode":"hard"}.
                JSONObject event = new JSONObject(item.msg.substring(item.msg.indexOf('{')));
                events.add(event.getString("event") + " " + event.getJSONObject("properties"));
            }
        }
        return events;
    }

    @Test
    public void eventReachesThinkingDataWithItsProperties() throws Exception {
        e_2.TGER("level_up", "{\"level\":3,\"mode\":\"hard\"}");
        // The tracked list is read only after the main looper has run, so work posted by TGER has
        // happened.
        GameHost.idle();
        assertEquals(Arrays.asList("level_up {\"level\":3,\"mode\":\"hard\"}"), tracked("main"));
    }

    @Test
    public void filteredEventsPassWhenListedOutsideChinaOrWhenTheNativeSideLetsAllPass() throws Exception {
        e_2 analytics = e_2.getInstance();
        // The fields are set directly so the test controls both filters without their sources.
        analytics.tgEventNames = Arrays.asList("win"); // as TGNtFtE lists them
        analytics.cachedEscFlag = 0; // as cFC answered no
        e_2.TGEwNN("win", "{\"stage\":1}");
        e_2.TGEwNN("lose", "{\"stage\":1}");
        GameHost.idle();
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("CN", c.getLC());
        e_2.TGEwNN("win", "{\"stage\":2}");
        GameHost.idle();
        analytics.cachedEscFlag = 1;
        e_2.TGEwNN("lose", "{\"stage\":3}");
        GameHost.idle();
        MJSDK.isUseTG = false;
        e_2.TGEwNN("lose", "{\"stage\":4}");
        GameHost.idle();
        // Trace: stage 1 "win" is listed and passes, while "lose" is not listed and is dropped.
        // Stage 2 "win" is dropped once c.getLC answers "CN". Stage 3 "lose" passes because
        // cachedEscFlag is 1. Stage 4 is dropped because isUseTG is false.
        assertEquals(Arrays.asList("win {\"stage\":1}", "lose {\"stage\":3}"), tracked("main"));
    }

    @Test
    public void storedEventsAndTotalsAreFlushedAndRemoved() throws Exception {
        // the native side keeps each day's ad events under the day's date
        c.setSPS("tg_days", "2024-05-01", "{\"a\":{\"shows\":3},\"b\":{\"clicks\":1}}");
        c.setSPS("tg_days", "2024-05-02", "{\"a\":{\"shows\":5}}");
        // The last argument is the key to keep. Each other stored day is sent and removed, so only
        // that key is left in the store.
        e_2.sRBEs("tg_days", "ad_day", "2024-05-02");
        e_2.aTaRP("tg_sums", "{\"coins\":2}");
        // The totals are summed per key: coins 2 + 1.5 = 3.5, and gems 1 from the second call
        // alone.
        e_2.aTaRP("tg_sums", "{\"coins\":1.5,\"gems\":1}");
        GameHost.idle();
        e_2.sdATaRp("tg_sums");
        GameHost.idle();

        String lines = printed.toString();
        // the past day goes to the native side stamped with its UTC midnight; today's stays stored
        assertTrue(lines, lines.contains("native e_2.TGAdEU(\"ad_day\", \"{\\\"shows\\\":3}\", 1714521600000, true)"));
        assertTrue(lines, lines.contains("native e_2.TGAdEU(\"ad_day\", \"{\\\"clicks\\\":1}\", 1714521600000, true)"));
        assertFalse(lines, lines.contains("shows\\\":5"));
        assertEquals("[2024-05-02]", AppLifecycle.getInstance().getAll("tg_days").keySet().toString());
        // the totals are added to the second app's user and the store is emptied
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ThinkingAnalytics");
        // sdATaRp is the last analytics call made, so the newest ThinkingAnalytics log item is the
        // one expected to hold the summed totals.
        String added = logs.get(logs.size() - 1).msg;
        assertTrue(added, added.startsWith("user_add second "));
        JSONObject user = new JSONObject(added.substring(added.indexOf('{')));
        assertEquals(3.5, user.getDouble("coins"), 0.0);
        assertEquals(1.0, user.getDouble("gems"), 0.0);
        assertTrue(AppLifecycle.getInstance().getAll("tg_sums").isEmpty());
    }

    @Test
    public void stampedEventsWaitForTheAdvertisingIdAndTheNetTime() throws Exception {
        GameServer server = GameServer.start(0);
        try {
            e_2.TGAdER("ad_show", "{\"unit\":\"banner\"}");
            // The 4100 ms pass the 2000 and 4000 ms marks, so two retries have run and the event
            // still has not been tracked.
            GameHost.advance(4100); // re-queued every 2 s meanwhile
            assertTrue(tracked("second").isEmpty());
            // The advertising id and the time lookup are both supplied here, and the server
            // answers both URLs with its /time route.
            h_2.iOSK();
            h_2.fhRNUT(server.url() + "/time", server.url() + "/time");
            // Each round sleeps 50 ms of real time for background work and moves the clock 2 s so
            // a re-queued attempt falls due. That gives at most 100 rounds, about 5 s of real
            // time.
            for (int i = 0; i < 100 && tracked("second").isEmpty(); i++) {
                Thread.sleep(50);
                GameHost.advance(2000);
            }
            assertEquals(1, tracked("second").size());
            String event = tracked("second").get(0);
            assertTrue(event, event.startsWith("ad_show "));
            JSONObject properties = new JSONObject(event.substring(event.indexOf('{')));
            assertEquals("banner", properties.getString("unit"));
            assertEquals("android", properties.getString("platform"));
            // java.util.Base64's encoder gives the same text as Base64Helper.encode: standard
            // alphabet and no line breaks, over UTF-8 bytes.
            assertEquals(Base64.getEncoder().encodeToString(c.getgAID().getBytes("UTF-8")), properties.getString("idfa"));
            // ts is in seconds, so the current millis are divided by 1000, and 30 s of slack
            // allows for the polling above.
            assertTrue(Math.abs(properties.getLong("ts") - System.currentTimeMillis() / 1000) < 30);
            // The stamped event goes to the second app id only.
            assertTrue(tracked("main").isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void eventsReachFacebookAtOnceAndFirebaseAndTenjinOnceTheyAreUp() {
        e_2.fEWB("fb_level", "{\"level\":\"4\"}");
        e_2.fiE("level_end", "{\"level\":\"4\"}");
        e_2.tjEWV("tj_level", 4);
        // One idle lets the Facebook call through at once. The Firebase and Tenjin calls must
        // still be absent afterwards.
        GameHost.idle();
        assertTrue(printed.toString().contains("AppEventsLogger logEvent fb_level Bundle[{level=4}]"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().noneMatch(l -> l.msg.contains("level_end")));
        assertFalse(printed.toString().contains("tj_level"));
        // 8000 ms is comfortably past the 5 s start, so both queued events are delivered within
        // this advance.
        GameHost.advance(8000); // Firebase and Tenjin start 5 s into the SDK's init
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.equals("event level_end Bundle[{level=4}]")));
        assertTrue(printed.toString().contains("Tenjin event tj_level value=4"));
    }
}
