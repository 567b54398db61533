/*
 * Drives PurchaseManager the way a game would and checks what comes back. Each test queries prices
 * or starts purchase flows, choosing their outcome with BillingClient.payNextFlow. It then asserts
 * on the callback strings GameHost records and on the lines the native side prints to standard
 * output. setUp must keep its order: capture output, start a GameServer on a free port and publish
 * its URL, init the host, register six products, then call PurchaseManager.ii and idle, so that
 * getInstance returns a manager that can answer queries. Most answers are posted to the main
 * looper, so every entry call is followed by GameHost.idle or await before asserting.
 */
package com.facebook.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.calratec.sdk.test.GameHost;
import com.facebook.m.t.s.c;
import com.facebook.m.t.s.h_2;

import local.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Purchases as the game drives them: PurchaseManager's entry methods after the SDK's init, over the
 * billing stand-in (unpaid unless the test pays the next flow), checking the Unity callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    /**
     * Gets every byte printed during a test. The writing side and printed() both lock on it,
     * because output can arrive from threads other than the main one.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    private GameServer server;
    private GameHost host;
    private PurchaseManager pm;

    @Before
    public void setUp() throws Exception {
        // The real stream is kept so the tee below can still echo to the console, and so tearDown
        // can put it back; otherwise later test classes would print into this buffer.
        stdout = System.out;
        // Tee stream: each byte goes to the buffer under its lock and also to the original stream,
        // and autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                synchronized (out) {
                    out.write(b);
                }
                stdout.write(b);
            }
        }, true));
        // Port 0 lets the system pick a free port; url() reports the actual address, which is set
        // as the sdk.server.url property before the host is initialised.
        server = GameServer.start(0);
        System.setProperty("sdk.server.url", server.url());
        host = new GameHost().init();
        // Prices are in micros: 990_000 becomes 0.99, reported to the game as $0.99 for USD. The
        // second argument is the product type, inapp or subs.
        BillingClient.putProduct("coins100", "inapp", 990_000L, "USD");
        BillingClient.putProduct("gem_pack", "inapp", 1_990_000L, "EUR");
        BillingClient.putProduct("noads", "inapp", 2_990_000L, "USD");
        BillingClient.putProduct("vip_month", "subs", 4_990_000L, "USD");
        BillingClient.putProduct("vip_year", "subs", 39_990_000L, "USD");
        BillingClient.putProduct("club_week", "subs", 1_490_000L, "USD");
        // Runs once the products are registered; the idle then drains what it posted, before
        // getInstance is read.
        PurchaseManager.ii("");
        GameHost.idle();
        pm = PurchaseManager.getInstance();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
        // Each test starts a fresh server, so this one is stopped rather than left listening.
        server.stop();
    }

    private String printed() {
        synchronized (out) {
            return out.toString();
        }
    }

    /** Idles the main looper until the condition holds (work on other threads posts back to it). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times with 50 ms sleeps, about ten seconds, idling the looper between
        // checks. The final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            GameHost.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The recorded calls of both purchase callbacks for one product. */
    private List<String> purchases(String productId) {
        // ID callbacks are gathered before order callbacks, so when both fired, index 0 is the ID
        // callback and index 1 the order callback.
        List<String> found = new ArrayList<>();
        for (String call : host.calls("onPurchaseIDListener")) {
            // The product id comes first in an ID callback; matching it together with the trailing
            // comma keeps ids that only share a prefix out.
            if (call.startsWith("onPurchaseIDListener[" + productId + ",")) {
                found.add(call);
            }
        }
        for (String call : host.calls("onPurchaseOrderIDListener")) {
            // In an order callback the product is the fourth field, between comma-space
            // separators, so it is found by containment.
            if (call.contains(", " + productId + ", ")) {
                found.add(call);
            }
        }
        return found;
    }

    @Test
    public void pricesOfInAppProductsAndSubscriptionsReachTheGame() {
        // In-app ids with their count come first, then subscription ids with theirs; both kinds
        // answer through the same price listener, in-app first.
        pm.gAPIN(new String[]{"coins100"}, 1, new String[]{"vip_month"}, 1);
        GameHost.idle();
        assertEquals(Arrays.asList("onGetProductPriceListener[coins100, USD, $0.99, true]",
                "onGetProductPriceListener[vip_month, USD, $4.99, true]"), host.calls("onGetProductPriceListener"));
    }

    @Test
    public void paidPurchaseReachesTheGameWithItsOrderAndPrice() {
        // The order callback's USD and 0.99 below match what this price query returned for
        // coins100.
        pm.gAPI(new String[]{"coins100"}, 1);
        GameHost.idle();
        // Must come before MJpae; without it the flow ends unpaid, as the cancellation test shows.
        BillingClient.payNextFlow("coins100");
        pm.MJpae("coins100", 1);
        GameHost.idle();
        List<String> calls = purchases("coins100");
        assertEquals(2, calls.size());
        assertTrue(calls.get(0), calls.get(0).matches("onPurchaseIDListener\\[coins100, true, .*, false\\]"));
        // orderId, success, currency, productID, price, receipt (the purchase JSON), already purchased
        assertTrue(calls.get(1), calls.get(1).matches(
                "onPurchaseOrderIDListener\\[GPA\\.[-0-9]+, true, USD, coins100, 0\\.99, \\{.*\"productId\":\"coins100\".*\\}, false\\]"));
        // The native pcE line carries the price in units and the currency, and appears only for a
        // paid purchase.
        assertTrue(printed().contains("native PurchaseManager.pcE(\"coins100\", 0.99, \"USD\")"));
    }

    @Test
    public void cancelledPurchaseReachesTheGameAsFailed() {
        pm.gAPI(new String[]{"coins100"}, 1);
        GameHost.idle();
        // Cleared so that purchases() sees only callbacks from the unpaid flow, not the price
        // answer.
        host.calls.clear();
        pm.MJpae("coins100", 1);
        GameHost.idle();
        // Unpaid, every store field is INVALID and the price is 0.0, while the product id is still
        // reported.
        assertEquals(Arrays.asList("onPurchaseIDListener[coins100, false, INVALID, INVALID, INVALID, false]",
                "onPurchaseOrderIDListener[INVALID, false, INVALID, coins100, 0.0, INVALID, false]"), purchases("coins100"));
        assertFalse(printed().contains("PurchaseManager.pcE(\"coins100\""));
        // the failed flow ended the one in progress: the next query is answered
        pm.gAPI(new String[]{"coins100"}, 1);
        GameHost.idle();
        // Exactly one price answer shows that the query was not refused.
        assertEquals(1, host.calls("onGetProductPriceListener").size());
    }

    @Test
    public void ownedSubscriptionIsRestoredAndAMissingOneFails() {
        // After dcNCP with these two ids and a count of 2, ncmCPI reports true for vip_month.
        pm.dcNCP(new String[]{"vip_month", "vip_year"}, 2);
        assertTrue(PurchaseManager.ncmCPI("vip_month"));
        // An empty in-app array with count 0 queries only the two subscriptions.
        pm.gAPIN(new String[0], 0, new String[]{"vip_month", "vip_year"}, 2);
        GameHost.idle();
        BillingClient.payNextFlow("vip_month");
        pm.MJpae("vip_month", 2);
        GameHost.idle();
        host.calls.clear();

        // a later price query (as after a restart) restores what the store says is owned
        pm.gAPIN(new String[0], 0, new String[]{"vip_month", "vip_year"}, 2);
        GameHost.idle();
        List<String> month = purchases("vip_month");
        // Both callbacks fire for the owned subscription, and their last field is true, where a
        // fresh purchase gives false.
        assertEquals(2, month.size());
        assertTrue(month.get(0), month.get(0).matches("onPurchaseIDListener\\[vip_month, true, .*, true\\]"));
        assertTrue(month.get(1), month.get(1).matches("onPurchaseOrderIDListener\\[GPA\\.[-0-9]+, true, .*, vip_month, .*, true\\]"));
        // vip_year was never paid: its ID callback fails but still carries true in the last field.
        pm.gAPIN(new String[0], 0, new String[]{"vip_year"}, 1);
        GameHost.idle();
        assertTrue(host.calls("onPurchaseIDListener").contains(
                "onPurchaseIDListener[vip_year, false, INVALID, INVALID, INVALID, true]"));
        // the native side's stored purchase map, read back through PurchaseManager
        assertTrue(PurchaseManager.iSPE("iap_orders"));
        // Once an order id and product are stored under iap_orders, iSPE turns false; iDPAC then
        // passes that pair to the native side, printed as aDTDPAC.
        c.setSPS("iap_orders", "GPA.7", "vip_month");
        assertFalse(PurchaseManager.iSPE("iap_orders"));
        PurchaseManager.iDPAC("iap_orders");
        GameHost.idle();
        assertTrue(printed().contains("native PurchaseManager.aDTDPAC(\"GPA.7\", \"vip_month\")"));
    }

    @Test
    public void subscriptionsAndOneTimeProductsAreKeptAndConsumablesConsumed() {
        String[] inApp = {"coins100", "noads"};
        // The price query runs first; calls and printed output are then cleared so that only the
        // purchase flows below are counted.
        pm.gAPIN(inApp, 2, new String[]{"club_week"}, 1);
        GameHost.idle();
        host.calls.clear();
        synchronized (out) {
            out.reset();
        }
        String[] ids = {"coins100", "noads", "club_week"};
        int[] sources = {1, 0, 2}; // consumable, one-time, subscription
        // Products are paid and bought one at a time, idling in between, so each flow ends before
        // the next starts; a purchase while something is in progress fails at once, as the
        // refused-query test shows.
        for (int i = 0; i < ids.length; i++) {
            BillingClient.payNextFlow(ids[i]);
            pm.MJpae(ids[i], sources[i]);
            GameHost.idle();
            assertTrue(ids[i], purchases(ids[i]).get(0).matches("onPurchaseIDListener\\[" + ids[i] + ", true, .*, false\\]"));
        }
        // only the subscription is reported as one (with its price) to the native side
        assertTrue(printed().contains("native PurchaseManager.sFSE(\"USD\", 1.49)"));
        // split leaves one more piece than there are matches, so length minus one counts the sFSE
        // lines: exactly one, for club_week at 1.49.
        assertEquals(1, printed().split("PurchaseManager.sFSE").length - 1);
        // a later query restores the kept ones as already purchased; the consumed one is gone
        host.calls.clear();
        pm.gAPIN(inApp, 2, new String[]{"club_week"}, 1);
        GameHost.idle();
        // noads (source 0) and club_week (source 2) return with true in the last field, while
        // coins100 (source 1) gives no purchase callback.
        assertTrue(purchases("noads").get(0).matches("onPurchaseIDListener\\[noads, true, .*, true\\]"));
        assertTrue(purchases("club_week").get(0).matches("onPurchaseIDListener\\[club_week, true, .*, true\\]"));
        assertTrue(purchases("coins100").isEmpty());
    }

    @Test
    public void priceInMicrosReachesTheGameInUnits() {
        pm.gAPI(new String[]{"gem_pack"}, 1);
        GameHost.idle();
        // 1_990_000 micros becomes 1.99, shown with the euro sign for EUR.
        assertEquals(Arrays.asList("onGetProductPriceListener[gem_pack, EUR, \u20ac1.99, true]"), host.calls("onGetProductPriceListener"));
        // a result the native side reports takes its price and currency from the price query
        PurchaseManager.pCb("gem_pack", true, "{}", "c2ln", "GPA.9", false);
        GameHost.idle();
        // Index 1 is the order callback. Its EUR and 1.99 come from the earlier price answer,
        // since the JSON passed to pCb is empty.
        assertEquals("onPurchaseOrderIDListener[GPA.9, true, EUR, gem_pack, 1.99, {}, false]", purchases("gem_pack").get(1));
        assertTrue(printed().contains("native PurchaseManager.pcE(\"gem_pack\", 1.99, \"EUR\")"));
    }

    @Test
    public void aQueryIsRefusedWhileOneIsInProgressButNotAfterAFailedOne() {
        pm.gAPI(new String[]{"nothing"}, 1);  // not in the store: the query fails
        pm.gAPI(new String[]{"coins100"}, 1); // refused, the first is in progress
        pm.MJpae("coins100", 1);               // a purchase too fails at once
        GameHost.idle();
        // Only one price answer arrives: the failed query for the unknown id, with every field
        // INVALID. The refused coins100 query gives none.
        assertEquals(Arrays.asList("onGetProductPriceListener[INVALID, INVALID, INVALID, false]"), host.calls("onGetProductPriceListener"));
        assertTrue(purchases("coins100").get(0).startsWith("onPurchaseIDListener[coins100, false,"));
        // The purchase that failed at once never launched a billing flow.
        assertFalse(printed().contains("launchBillingFlow"));
        host.calls.clear();
        // With the failed query over, the same request is answered normally.
        pm.gAPI(new String[]{"coins100"}, 1);
        GameHost.idle();
        assertEquals(Arrays.asList("onGetProductPriceListener[coins100, USD, $0.99, true]"), host.calls("onGetProductPriceListener"));
    }

    @Test
    public void verificationRequestGoesToTheServerAndItsAnswerToTheNativeSide() throws Exception {
        h_2.iOSK();
        await(() -> c.getInstance().getAIdC() != null);
        pm.gAPI(new String[]{"coins100"}, 1);
        GameHost.idle();
        PurchaseManager.sTTj("{\"orderId\":\"GPA.1\",\"productId\":\"coins100\"}", "c2ln", 1, 0);
        // The server call runs off the main thread, so await keeps idling until the native oPSR
        // line appears; the answer printed begins with verified false.
        await(() -> printed().contains("native PurchaseManager.oPSR("));
        assertTrue(server.requests().contains("POST /purchase/verify"));
        assertTrue(printed().contains("native PurchaseManager.oPSR(\"{\\\"verified\\\":false"));
    }

    @Test
    public void heartbeatStartsOnceTheSdkIsReady() throws Exception {
        // No entry call is needed: setUp's init alone leads to nIPT and then pThR being printed,
        // each within await's limit.
        await(() -> printed().contains("native PurchaseManager.nIPT()"));
        await(() -> printed().contains("native PurchaseManager.pThR()"));
    }
}
