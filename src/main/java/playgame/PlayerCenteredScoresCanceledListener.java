/*
 * Reports a cancelled player-centered scores request to the game as code 0 with empty scores
 * through the manager's callback.
 */
package playgame;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

public class PlayerCenteredScoresCanceledListener  implements OnCanceledListener {

    public final PlayGameManager manager;

    public PlayerCenteredScoresCanceledListener(PlayGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCanceled() {
        Log.d("mjsdk_PlayGame", "getPlayerCenteredScores onCanceled:");
        manager.callGetScoresCallback(0, "");
    }

}
