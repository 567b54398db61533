package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calratec.sdk.test.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Rewarded video (JOBS 4) as the game drives it over the MoPub stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {

    @Test
    public void gameWatchesARewardedVideoToItsEnd() throws Exception {
        GameHost host = new GameHost().init();
        a ads = a.getInstance();
        ads.iRVSG(new String[]{"r1"});
        AdWait.until(ads::iCSRVSG);
        int from = host.calls.size();
        ads.shRVSG();
        GameHost.idle();
        assertEquals(Arrays.asList("onShowAdListener[]", "onStartAudioListener[]", "onFinishRewardListener[r1]",
                "onFinishAudioListener[]", "onHideAdListener[]"), host.calls.subList(from, host.calls.size()));
        // watched: not offered again until loaded again
        assertFalse(ads.iCSRVSG());
    }

    @Test
    public void aVideoThatCannotBeShownEarnsNoReward() throws Exception {
        GameHost host = new GameHost().init();
        // set up in group mode first, then with placements, two of which share one ad unit
        a.getInstance().iRVSG(new String[]{"r9"});
        a.getInstance().iRVWP(new String[]{"menu", "shop"}, new String[]{"v1", "v1"}, 2);
        AdWait.until(() -> a.rICSRVWP("menu") && a.rICSRVWP("shop"));
        // the native side shows both at once: MoPub plays v1 once and answers the second show with an error
        a.rSRVWP("menu");
        a.rSRVWP("shop");
        GameHost.idle();
        assertEquals(Collections.singletonList("onFinishRewardListener[v1]"), host.calls("onFinishRewardListener"));
        assertEquals(Collections.singletonList("onNotFinishRewardListener[v1]"), host.calls("onNotFinishRewardListener"));
        assertEquals(2, host.calls("onHideAdListener").size());
    }
}
