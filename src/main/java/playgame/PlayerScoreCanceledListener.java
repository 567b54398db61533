/*
 * Reports a cancelled single-player score request as code 0 with empty scores through the
 * manager's callback, after logging the cancel.
 */
package playgame;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

public class PlayerScoreCanceledListener  implements OnCanceledListener {

    public final PlayGameManager manager;

    public PlayerScoreCanceledListener(PlayGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCanceled() {
        Log.d("mjsdk_PlayGame", "getPlayerScore onCanceled:");
        manager.callGetScoresCallback(0, "");
    }

}
