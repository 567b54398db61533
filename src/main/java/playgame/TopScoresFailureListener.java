/*
 * Logs the failure message of a top-scores request, then reports code 0 with empty scores,
 * matching what the cancel listener sends.
 */
package playgame;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class TopScoresFailureListener implements OnFailureListener {
    public final PlayGameManager manager;

    public TopScoresFailureListener(PlayGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.d("mjsdk_PlayGame", "getTopScores failed:"+e.getMessage());
        manager.callGetScoresCallback(0, "");
    }
}
