/*
 * Applies the player-centered conversion to top scores: each loaded entry becomes a score, name
 * and rank JSON object in an array, sent as code 1, or code 0 if anything throws.
 */
package playgame;

import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopScoresSuccessListener implements OnSuccessListener {

    public final PlayGameManager manager;

    /**
     * Used only to label the success log line.
     */
    public final String callerId;

    public TopScoresSuccessListener(PlayGameManager manager, String caller) {
        this.manager = manager;
        this.callerId = caller;
    }

    @Override
    public void onSuccess(Object data) {
        // The listener is raw-typed, so data must come from a leaderboard scores task.
        AnnotatedData<LeaderboardsClient.LeaderboardScores> _scores =
                (AnnotatedData<LeaderboardsClient.LeaderboardScores>) data;
        try {
            JSONArray array = new JSONArray();
            // An empty page yields [] with code 1; an entry whose JSON fails to build is left out
            // while the rest are sent.
            for (int i = 0, count = _scores.get().getScores().getCount();i < count;i ++) {
                JSONObject object = new JSONObject();
                long rank = _scores.get().getScores().get(i).getRank();
                long score = _scores.get().getScores().get(i).getRawScore();
                String name = _scores.get().getScores().get(i).getScoreHolderDisplayName();
                try {
                    object.put("score", score);
                    object.put("name", name);
                    object.put("rank", rank);
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.d("mjsdk_PlayGame", "getTopScores onSuccess:"+callerId);
            manager.callGetScoresCallback(1, array.toString());
            // Released after the string is built and sent, since every loop step reads through the
            // buffer.
            _scores.get().release();
        } catch (Exception e) {
            manager.callGetScoresCallback(0, "");
        }
    }
}
