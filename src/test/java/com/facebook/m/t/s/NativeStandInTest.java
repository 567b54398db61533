/*
 * Checks that SDK init and a login-failure callback in Cocos call mode reach native methods, which
 * here show up only as printed "native ..." lines on standard output. Output is captured for the
 * whole run and restored in a finally block, so later tests print normally even when an assertion
 * fails.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertTrue;

import com.calratec.sdk.base.Config;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.test.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class NativeStandInTest {

    @Test
    public void initLoadsTheNativeSideAndCocosCallbacksReachIt() {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            GameHost host = new GameHost().init();
            MJSDK.callType = Config.CALLTYPE_CALLBYCOCOS2DX;
            h_2.getInstance().notifyGoogleLoginFailed();
            GameHost.idle();
            // In Cocos call mode the game host records no listener call; the failure is expected
            // only as a native line.
            assertTrue(host.calls.isEmpty());
        } finally {
            System.setOut(out);
        }
        String lines = seen.toString();
        assertTrue(lines, lines.contains("native h_2.a(<android.app.Activity>, \"1\", \"en\", \"1\", 0)"));
        assertTrue(lines, lines.contains("native CallBackInterfaceForCocos.nativeGoogleLoginFailed()"));
    }
}
