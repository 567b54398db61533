package ad.manager.tasks;

import android.media.MediaPlayer;

import com.facebook.m.t.s.h_2;

/** Called when a media player is prepared for playback. */
public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final h_2 owner;

    public MediaPreparedListener(h_2 owner) {
        this.owner = owner;
    }

    /**
     * Called when the player is ready to play.
     *
     * @param mediaPlayer The player that is now prepared.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Hands true to h_2.OooO00o for this owner; the mediaPlayer argument is unused.
        h_2.setLocalVideoFlag(owner, true);
    }
}
