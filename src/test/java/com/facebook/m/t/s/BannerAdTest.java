/*
 * Holds two banner tests on a started GameHost. The first loads a banner with iB and waits for
 * onBannerShowListener. It then finds the MoPubView in the decor view and checks visibility after
 * shB and hdB, one click callback, and detachment after rvB. The second passes an empty string to
 * iBJS and waits for onBannerFailedListener.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.calratec.sdk.test.GameHost;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banners (JOBS 5) as the game drives them over the MoPub stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void gameShowsHidesClicksAndRemovesABanner() throws Exception {
        GameHost host = new GameHost().init();
        a ads = a.getInstance();
        ads.iB(new String[]{"b1"}, 1, 0);
        // The load result reaches the game through the ad threads, so the clock is stepped until
        // the callback is recorded.
        AdWait.until(() -> !host.calls("onBannerShowListener").isEmpty());
        assertTrue(ads.iSFB());
        View banner = find(host.activity.getWindow().getDecorView());
        // A loaded banner starts hidden, and its layout height is the pixel height that gBHPx
        // reports, which must be positive.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(banner.getLayoutParams().height, ads.gBHPx());
        assertTrue(ads.gBHPx() > 0);

        ads.shB();
        GameHost.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        GameHost.idle();
        assertEquals(1, host.calls("onBannerClickListener").size());
        ads.hdB();
        GameHost.idle();
        assertEquals(View.GONE, banner.getVisibility());

        // After rvB, iSFB turns false and the view has no parent left.
        ads.rvB();
        GameHost.idle();
        assertFalse(ads.iSFB());
        assertNull(banner.getParent());
    }

    @Test
    public void aBannerThatFailsToLoadTellsTheGame() throws Exception {
        GameHost host = new GameHost().init();
        a.getInstance().iBJS("", 0, 1);
        AdWait.until(() -> !host.calls("onBannerFailedListener").isEmpty());
        assertFalse(a.getInstance().iSFB());
    }

    /**
     * Searches depth first and returns the first MoPubView found, or null when the tree holds
     * none.
     */
    private static MoPubView find(View view) {
        if (view instanceof MoPubView) {
            return (MoPubView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MoPubView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
