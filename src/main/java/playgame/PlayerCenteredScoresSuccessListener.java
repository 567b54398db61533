/*
 * Turns a loaded page of player-centered leaderboard scores into a JSON array of score, name and
 * rank objects and hands it to the manager as code 1, or code 0 if anything throws.
 */
package playgame;

import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerCenteredScoresSuccessListener implements OnSuccessListener {

    public final PlayGameManager manager;

    /**
     * Used only in the success log line, to tell which request produced this result.
     */
    public final String callerId;

    public PlayerCenteredScoresSuccessListener(PlayGameManager manager, String caller) {
        this.manager = manager;
        this.callerId = caller;
    }

    @Override
    public void onSuccess(Object data) {
        // The listener is raw-typed, so data must be the result of a leaderboard scores task.
        AnnotatedData<LeaderboardsClient.LeaderboardScores> _scores =
                (AnnotatedData<LeaderboardsClient.LeaderboardScores>) data;
        try {
            JSONArray array = new JSONArray();
            // count is read once; an empty page gives [] with code 1, and a JSON error on one
            // entry leaves out only that entry.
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
            Log.d("mjsdk_PlayGame", "getPlayerCenteredScores onSuccess:"+callerId);
            manager.callGetScoresCallback(1, array.toString());

            // Released only after the string has been built and sent, since every loop step reads
            // from the buffer.
            _scores.get().release();
        } catch (Exception e) {
            manager.callGetScoresCallback(0, "");
        }
    }
}
