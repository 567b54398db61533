package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calratec.sdk.test.GameHost;
import com.mopub.common.MoPub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Consent (JOBS 6): the SDK's own consent dialog flow over the MoPub stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void gameShowsTheConsentDialogAndTheAnswerIsHandedOn() throws Exception {
        GameHost host = new GameHost().init();
        // the first ad init starts MoPub, which asks for consent
        a.getInstance().iRVSG(new String[]{"r1"});
        AdWait.until(() -> !host.calls("onShowGDPRDialogListener").isEmpty());
        h_2.getInstance().sGRRlt(1);
        GameHost.idle();
        assertTrue(MoPub.canCollectPersonalInformation());
        // the game's settings open the dialog again, and the player says no
        a.getInstance().swOGRDg(Boolean.TRUE);
        h_2.getInstance().sGRRlt(0);
        GameHost.idle();
        assertFalse(MoPub.canCollectPersonalInformation());
        assertEquals(Arrays.asList("onShowGDPRDialogListener[1, , ]", "onShowGDPRDialogListener[0, , ]",
                "onShowGDPRDialogListener[1, , ]", "onShowGDPRDialogListener[0, , ]"), host.calls("onShowGDPRDialogListener"));
    }
}
