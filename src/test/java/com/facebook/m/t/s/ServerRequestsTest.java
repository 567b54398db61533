/*
 * Each test starts a local GameServer on a free port, captures standard output where native calls
 * print, and waits by polling both the printed text and the main looper. A request goes out
 * through a static entry point, the test waits for the "native ..." line that carries the result,
 * pulls the JSON answer out of that line, and hands it to the matching callback so the game host
 * records it. Output is redirected before init, so lines printed during init are captured too.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.calratec.sdk.test.GameHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import local.server.GameServer;

/**
 * The game's server requests (leaderboards u, active-rank events ar, redeem rdm, net time, country
 * by IP) against the local server. The native side builds each request and hands the answer on to
 * the game's callback: the tests play that part.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {
    /**
     * Content type of every request body here; bodies are key=value pairs joined by &.
     */
    private static final String FORM = "application/x-www-form-urlencoded";
    /**
     * Kept so tearDown can put the real stream back after each test.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private GameServer server;
    private GameHost host;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; server.url() then reports it.
        server = GameServer.start(0);
        System.setOut(new PrintStream(printed, true));
        host = new GameHost().init();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; each round also idles the looper so
        // main-thread callbacks run. The assert after the loop fails the test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            GameHost.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first line the native side printed that starts so, waiting for it. */
    private String nativeLine(String start) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            GameHost.idle();
            // Rescans all captured output each round, so the earliest matching line wins, even one
            // printed before this call.
            for (String line : printed.toString().split("\n")) {
                if (line.startsWith(start)) {
                    return line;
                }
            }
            Thread.sleep(20);
        }
        // On timeout the message holds everything printed; fail throws, so the return below is
        // only there for the compiler.
        fail("no line " + start + " in\n" + printed);
        return null;
    }

    /** The server's JSON answer as the native side got it in the printed line. */
    private static String answer(String line) {
        // Takes the text from the first { that follows a quote to the last } before a quote and
        // turns \" back into ", e.g. oRsLB(true, 1, "{\"list\":[]}") gives {"list":[]}.
        return line.substring(line.indexOf("\"{") + 1, line.lastIndexOf("}\"") + 1).replace("\\\"", "\"");
    }

    @Test
    public void leaderboardRequestRoundTrip() throws Exception {
        u.getInstance().gMJGLBd(new String[]{"icon"}, 0);
        nativeLine("native u.ngMJLBB(\"com.calratec.sdk\", \"icon\", 0, 1, \"\")");
        u.stDPUl(server.url() + "/leaderboard/score", FORM, "board=global&user=ann&score=12");
        nativeLine("native u.oRsStDPU(true, \"board=global&user=ann&score=12\", ");
        // The rank answer must list the score posted just above, so both requests have to run in
        // this order.
        u.rqLB(1, server.url() + "/leaderboard/rank", FORM, "board=global");
        String board = answer(nativeLine("native u.oRsLB(true, 1, "));
        JSONObject first = new JSONObject(board).getJSONArray("list").getJSONObject(0);
        assertEquals("ann", first.getString("user"));
        assertEquals(12, first.getInt("score"));
        // The raw answer goes to the callback; the game host records it as the listener name
        // followed by its arguments.
        u.gLBCb(1, 1, board);
        GameHost.idle();
        assertEquals(Collections.singletonList("onGetGlobalLeaderBoardValues[1, " + board + "]"),
                host.calls("onGetGlobalLeaderBoardValues"));
    }

    @Test
    public void activeRankRequestRoundTrip() throws Exception {
        ar.getInstance().JAc("spring-key");
        nativeLine("native ar.nJAc(\"spring-key\")");
        ar.rstJAFS(server.url() + "/active/join", FORM, "active=spring&user=ann");
        // The join answer is read from the native line and passed on unchanged.
        String joined = answer(nativeLine("native ar.oRsJAFS(true, "));
        assertTrue(new JSONObject(joined).getBoolean("joined"));
        ar.jACCb(0, joined);
        GameHost.idle();
        assertEquals(Collections.singletonList("onJoinActiveCallback[0, " + joined + "]"), host.calls("onJoinActiveCallback"));
    }

    @Test
    public void redeemRoundTrip() throws Exception {
        // Registers the code and its reward text, which the answer below must carry.
        server.addRedeemCode("SPRING", "100 coins");
        rdm.getInstance().URdm("SPRING");
        nativeLine("native rdm.nURdm(\"SPRING\")");
        rdm.rstURdm(server.url() + "/redeem", FORM, "user=ann&code=SPRING");
        String result = answer(nativeLine("native rdm.oRsURdm(true, "));
        assertEquals("100 coins", new JSONObject(result).getString("reward"));
        rdm.uRdmCb(result);
        GameHost.idle();
        assertEquals(Collections.singletonList("onUseRedeemCallback[" + result + "]"), host.calls("onUseRedeemCallback"));
    }

    @Test
    public void netTimeAndCountryComeFromTheServer() throws Exception {
        // Loopback is the address these requests come from, so the lookup should answer DE.
        server.setCountry("127.0.0.1", "DE");
        // Starts from -1; the wait below expects 1 once the lookup has succeeded.
        h_2.setFhC(-1L);
        // Bounds widened by a second each way so rounding to whole seconds cannot fail the range
        // checks.
        long before = System.currentTimeMillis() / 1000 - 1;
        h_2.fhNUT(server.url() + "/time", server.url() + "/time");
        h_2.fhRNUT(server.url() + "/time", server.url() + "/time");
        h_2.fhCBIPFS(server.url() + "/country", 0);
        h_2.getInstance().rqImU(server.url() + "/ping");
        waitFor(() -> h_2.getNtUTS() != 0 && h_2.getRNtUTS() != 0 && h_2.getFhC() == 1L
                && server.requests().contains("GET /ping"));
        long after = System.currentTimeMillis() / 1000 + 1;
        assertTrue(h_2.getNtUTS() >= before && h_2.getNtUTS() <= after);
        assertTrue(h_2.getRNtUTS() >= before && h_2.getRNtUTS() <= after + 5);
        // the first sync goes to the native side
        String sync = nativeLine("native h_2.nFRNUT(");
        // Parses the first argument, the seconds value, between the opening parenthesis and the
        // first comma.
        long synced = Long.parseLong(sync.substring("native h_2.nFRNUT(".length(), sync.indexOf(',')));
        assertTrue(synced >= before && synced <= after);
        assertTrue(server.requests().contains("GET /country"));
    }

    @Test
    public void countryLookupTriesTheNextUrlAndGivesUpAfterTenFailures() throws Exception {
        server.setCountry("127.0.0.1", "DE");
        h_2.setFhC(-1L); // a new process
        // Starts the failure count at zero so the total below is exact.
        h_2.getInstance().retryFailures = 0;
        String missing = server.url() + "/missing";
        // A comma-separated list: /missing fails, so the next URL is tried, giving exactly the two
        // requests asserted.
        h_2.fhCBIPFS(missing + "," + server.url() + "/country", 0);
        waitFor(() -> h_2.getFhC() == 1L);
        assertEquals("[GET /missing, GET /country]", server.requests().toString());
        h_2.fhCBIPFS(missing, 0);
        // The first call already made one failing request, so this call adds nine more before the
        // count reaches ten and the result becomes 0.
        waitFor(() -> h_2.getFhC() == 0L);
        // the failures are counted across calls
        assertEquals(10, Collections.frequency(server.requests(), "GET /missing"));
    }

    @Test
    public void failedRequestsAnswerTheNativeSideWithFailure() throws Exception {
        // Empties the pool so the single connection counted below comes only from this test's
        // requests.
        u.getInstance().httpClient.connectionPool().evictAll();
        // answers other than 200: a missing field gives 400
        u.rqLB(2, server.url() + "/leaderboard/rank", FORM, "start=0");
        // A failure is reported as false with an empty answer.
        nativeLine("native u.oRsLB(false, 2, \"\")");
        rdm.rstURdm(server.url() + "/redeem", FORM, "code=SPRING");
        nativeLine("native rdm.oRsURdm(false, \"\")");
        // the failed answer's connection is given back and carries the next request
        u.stDPUl(server.url() + "/leaderboard/score", FORM, "board=global&user=ann&score=1");
        nativeLine("native u.oRsStDPU(true, ");
        // One pooled connection after three requests shows the failed answers' connection was
        // reused.
        assertEquals(1, u.getInstance().httpClient.connectionPool().connectionCount());
        // no server there: the request state comes back with the failure
        ar.rstCmRd("http://127.0.0.1:1/active/claim", FORM, "claim-1", "active=spring&user=ann", true);
        nativeLine("native ar.oRsCmRd(false, \"claim-1\", \"\", true)");
        // no network: a failure and no request
        int sent = server.requests().size();
        // Clearing the active network in the shadow makes the request fail before sending, which
        // the unchanged request count confirms.
        shadowOf((ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ar.rstAATFS(server.url() + "/active/rank", FORM, "active=spring&user=ann");
        nativeLine("native ar.oRsAATFS(false, \"no network\")");
        assertEquals(sent, server.requests().size());
    }
}
