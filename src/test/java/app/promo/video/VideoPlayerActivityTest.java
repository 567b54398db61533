/*
 * Checks the local video path end to end under Robolectric. A missing asset leaves iScLV false,
 * and swLV then starts nothing. An asset whose media info is registered loads, and swLV starts
 * VideoPlayerActivity. Firing the surface callbacks starts the player that gPr returns. The close
 * button then finishes the screen, stops that player and records one onLocalVideoCloseListener
 * call on the host. Both cases run in order on the same h_2 instance, so the second load follows
 * the failed first one.
 */
package app.promo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.calratec.sdk.R;
import com.calratec.sdk.test.GameHost;
import com.facebook.m.t.s.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void localVideoPlaysOnItsScreenAndClosingItReachesTheGame() throws Exception {
        GameHost host = new GameHost().init();
        h_2 sdk = h_2.getInstance();

        // a missing asset leaves nothing to show
        sdk.itLlV("missing.mp4", 64, 36);
        // The outcome of itLlV is only read after the main looper has been idled, so any work it
        // posts has run by then.
        GameHost.idle();
        assertFalse(sdk.iScLV());
        sdk.swLV();
        assertNull(shadowOf(host.activity).getNextStartedActivity());

        // Robolectric's player is told what the asset at its place in the package holds: one second
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        AssetFileDescriptor asset = host.activity.getAssets().openFd("video.mp4");
        // MediaInfo(1000, 0) is a duration of 1000 ms and no preparation delay, so the player is
        // prepared as soon as it is asked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(asset.getFileDescriptor(), asset.getStartOffset(),
                asset.getLength()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        sdk.itLlV("video.mp4", 64, 36);
        GameHost.idle();
        assertTrue(sdk.iScLV());

        sdk.swLV();
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // On a screen opened through swLV, validateBtn must stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.validateBtn).getVisibility());
        // the surface comes up: playback starts
        SurfaceView surface = screen.findViewById(R.id.videosurface);
        // Robolectric does not create a surface by itself, so every registered callback is invoked
        // by hand, and playback is only expected after surfaceCreated.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertTrue(sdk.gPr().isPlaying());

        screen.findViewById(R.id.closeBtn).performClick();
        GameHost.idle();
        assertTrue(screen.isFinishing());
        assertFalse(sdk.gPr().isPlaying());
        // A single recorded call with no arguments prints as a one-element list, "name[]" inside
        // brackets.
        assertEquals("[onLocalVideoCloseListener[]]", host.calls("onLocalVideoCloseListener").toString());
    }
}
