/*
 * Seeds the platform preferences file "userinfo_local" before init, then checks that init left the
 * values readable through c, emptied the platform file and set the marker key. The seeding has to
 * come before GameHost.init, because init is where the copy runs.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calratec.sdk.test.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.internal.core.util.AppLifecycle;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    @Test
    public void initMovesTheGamesPreferencesIntoTheStore() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("userinfo_local", Context.MODE_PRIVATE).edit()
                .putInt("level", 7).putString("name", "ann").commit();

        new GameHost().init();

        assertTrue(AppLifecycle.getInstance().ready);
        assertEquals(7, c.getSPI("userinfo_local", "level"));
        assertEquals("ann", c.getSPS("userinfo_local", "name"));
        // Empty afterwards: the values are moved, not kept in both places.
        assertTrue(app.getSharedPreferences("userinfo_local", Context.MODE_PRIVATE).getAll().isEmpty());
        // the migration marker keeps a second init from copying again
        assertEquals(1, c.getSPI("userinfo_local", "hsmgt"));
    }
}
