/*
 * Logs why a single-player score request failed and reports code 0 with empty scores, so the game
 * gets a result on failure as well as on success.
 */
package playgame;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class PlayerScoreFailureListener implements OnFailureListener {

    public final PlayGameManager manager;

    public PlayerScoreFailureListener(PlayGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.d("mjsdk_PlayGame", "getPlayerScore failed:"+e.getMessage());
        manager.callGetScoresCallback(0, "");
    }
}
