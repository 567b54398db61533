/*
 * Converts one player's leaderboard entry into a JSON object with score, name and rank and reports
 * it as code 1; code 0 is sent only if something throws.
 */
package playgame;

import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerScoreSuccessListener implements OnSuccessListener {

    public final PlayGameManager manager;

    public final String callerId;

    public PlayerScoreSuccessListener(PlayGameManager manager, String caller) {
        this.manager = manager;
        this.callerId = caller;
    }

    @Override
    public void onSuccess(Object data) {
        AnnotatedData<LeaderboardScore> _score =
                (AnnotatedData<LeaderboardScore>) data;
        try {
            // A missing entry still counts as success: code 1 with empty scores, unlike the code 0
            // of a failure or cancel.
            if(_score == null || _score.get() == null){
                manager.callGetScoresCallback(1, "");
                return;
            }
            JSONObject object = new JSONObject();
            long rank = _score.get().getRank();
            long score = _score.get().getRawScore();
            String name = _score.get().getScoreHolderDisplayName();
            // A JSON error is only printed; the object, possibly incomplete, is still sent with
            // code 1.
            try {
                object.put("score", score);
                object.put("name", name);
                object.put("rank", rank);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("mjsdk_PlayGame", "getPlayerScore onSuccess:"+callerId);
            manager.callGetScoresCallback(1, object.toString());
        } catch (Exception e) {
            manager.callGetScoresCallback(0, "");
        }
    }
}
