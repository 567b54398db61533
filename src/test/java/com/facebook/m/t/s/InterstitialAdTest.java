package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calratec.sdk.test.GameHost;
import com.mopub.mobileads.MoPubInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Interstitials (JOBS 3) as the game drives them over the MoPub stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @Test
    public void gameShowsAnInterstitialBehindTheLoadingOverlay() throws Exception {
        GameHost host = new GameHost().init();
        a ads = a.getInstance();
        ads.iISG(new String[]{"u1,u2"});
        AdWait.until(() -> !host.calls("onFetchSuccessAdListener").isEmpty());
        ads.setSII(0);
        assertTrue(ads.iCSISG());
        ads.sLdVT("Please wait");

        assertEquals("interG0-0", ads.shISG());
        ViewGroup overlay = ads.loadingLayout;
        assertTrue(overlay.getChildAt(0) instanceof lv);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("Please wait", ((TextView) overlay.getChildAt(2)).getText().toString());
        ads.sLdVT("Almost there");
        assertEquals("Almost there", ((TextView) overlay.getChildAt(2)).getText().toString());
        GameHost.idle();
        assertEquals(1, host.calls("onShowAdListener").size());
        assertEquals(1, host.calls("onHideAdListener").size());
        // the overlay goes half a second after the ad
        AdWait.settle(900);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void anInterstitialIsReadyOnlyWhenLoadedAndTheGapSinceTheLastShowHasPassed() throws Exception {
        GameHost host = new GameHost().init();
        a ads = a.getInstance();
        // set up in group mode first, then with placements: the placements replace the groups
        ads.iISG(new String[]{"g1"});
        ads.iIWP(new String[]{"p1"}, new String[]{"i1"}, 1);
        AdWait.until(() -> a.rICSIWPI("p1", 0));
        // the init counts as the last show, so the default minute has not passed yet
        assertFalse(ads.iCSIGI(60));
        assertFalse(a.rICSIWPI("p2", 0));
        int shows = host.calls("onShowAdListener").size();
        a.rShIWPI("p1", 60);
        GameHost.idle();
        assertEquals(shows, host.calls("onShowAdListener").size());

        // the SDK reads the real clock: date the last show back a minute rather than wait
        ads.interstitialLastShowAt -= 60_000;
        assertTrue(ads.iCSIGI(60));
        a.rShIWPI("p1", 60);
        GameHost.idle();
        assertEquals(shows + 1, host.calls("onShowAdListener").size());
        // shown: not ready until loaded again, and then the minute counts from this show
        assertFalse(a.rICSIWPI("p1", 0));
        AdWait.until(() -> a.rICSIWPI("p1", 0));
        assertFalse(a.rICSIWPI("p1", 60));
    }

    @Test
    public void aGroupFallsThroughToItsNextAdAndRetriesAFailedRoundAfter5_15_30And60Seconds() throws Exception {
        GameHost host = new GameHost().init();
        a ads = a.getInstance();
        // group 0: an ad unit that fails, then one that fills; group 1: one ad unit that fails
        ads.iISG(new String[]{",u3", ""});
        int failed = host.calls("onFetchFailedAdListener").size() + 2;
        AdWait.until(() -> ads.iCSISGI(0));
        AdWait.settle(200);
        assertEquals(failed, host.calls("onFetchFailedAdListener").size());
        ArrayList<MoPubInterstitial> lone = ads.interstitialGroups.get(1);
        // the SDK reads the real clock: move the start of the failed round back rather than wait
        for (int gap : new int[]{5000, 15000, 30000, 60000, 60000}) {
            ads.interstitialGroupShownAt.put(lone, System.currentTimeMillis() - gap + 3000);
            AdWait.settle(1600);
            assertEquals(failed, host.calls("onFetchFailedAdListener").size());
            ads.interstitialGroupShownAt.put(lone, System.currentTimeMillis() - gap);
            AdWait.settle(1600);
            assertEquals(++failed, host.calls("onFetchFailedAdListener").size());
        }
    }
}
