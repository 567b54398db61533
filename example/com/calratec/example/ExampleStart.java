package com.calratec.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calratec.sdk.base.WfApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): Robolectric plays Android, starting the application WfApp and the game's
 * activity, as a device would when the game is launched.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {
    @Test
    public void start() {
        System.out.println("application " + ((WfApp) RuntimeEnvironment.getApplication()).getClass().getName() + " started");
        Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
