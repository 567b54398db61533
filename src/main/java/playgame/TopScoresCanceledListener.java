/*
 * Reports a cancelled top-scores request as code 0 with empty scores through the manager's
 * callback, so the game still gets an answer.
 */
package playgame;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

public class TopScoresCanceledListener  implements OnCanceledListener {

    public final PlayGameManager manager;

    public TopScoresCanceledListener(PlayGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCanceled() {
        Log.d("mjsdk_PlayGame", "getTopScores onCanceled:");
        manager.callGetScoresCallback(0, "");
    }

}
