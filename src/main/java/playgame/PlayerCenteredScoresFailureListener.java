/*
 * Logs the failure message of a player-centered scores request and reports it to the game as code
 * 0 with empty scores, the same result a cancel produces.
 */
package playgame;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class PlayerCenteredScoresFailureListener implements OnFailureListener {

    public final PlayGameManager manager;

    public PlayerCenteredScoresFailureListener(PlayGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.d("mjsdk_PlayGame", "getPlayerCenteredScores failed:"+e.getMessage());
        manager.callGetScoresCallback(0, "");
    }
}
