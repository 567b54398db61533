/*
 * Keeps one shared Google Play Games session for an activity: silent sign-in, the interactive
 * fallback, the achievement and leaderboard clients, and a cached player id. signInSilently2 runs
 * on the UI thread. It hands success to onConnected2, which builds the clients and sets connected,
 * and failure to onDisconnected2, which clears them. The Runnable and listener classes read
 * connected, activity and the clients from this object, and the score listeners report back
 * through callGetScoresCallback. Nothing in this class assigns activity or signInClient, so they
 * must be set before any sign-in call.
 */
package playgame;

import sdk.internal.core.util.AppLifecycle;
import app.core.util.thread.MainThreadPoster;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.h_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

public class PlayGameManager {
    public static PlayGameManager instance = null;
    public GoogleSignInClient signInClient;
    public AchievementsClient achievementsClient;
    public LeaderboardsClient leaderboardsClient;
    /**
     * Each method here that calls Play Games first checks this for null and skips its work when it
     * is missing.
     */
    public Activity activity = null;
    /**
     * Set true in onConnected2 just after the clients are built, and false in onDisconnected2 as
     * they are nulled; the runnables and showLeaderboards test it before touching a client.
     */
    public boolean connected = false;
    /**
     * Holds gc_ followed by the Play Games player id once a lookup fills it; onConnected2 starts a
     * lookup only while it is empty.
     */
    public String playerId = "";

    public static PlayGameManager getInstance() {
        if (instance == null) {
            instance = new PlayGameManager();
        }
        return instance;
    }

    private void retryUpdatePlayerId() {
        updatePlayerId();
    }

    /**
     * Logs the exception and returns its API status code, or 0 for other exceptions.
     */
    public final int getStatusCode(Exception e) {
        int statusCode = 0;
        // Only ApiException carries a Play services status, such as the SIGN_IN_REQUIRED that
        // SignInFailureListener checks for.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            statusCode = apiException.getStatusCode();
        }
        Log.e("mjsdk_PlayGame", "exception " + e.getMessage() + " status:" + statusCode);
        return statusCode;
    }

    public void startSignIn() {
        if (connected) return;
        if (activity != null) {
            activity.runOnUiThread(new SignInIntentRunnable(this));
        }
    }

    /**
     * Forwards a score result to the engine bridge picked by MJSDK.callType. The listener classes
     * pass code 1 with JSON text or empty scores on success, and code 0 with empty scores on
     * failure, cancel or a conversion error.
     */
    public final void callGetScoresCallback(final int code, final String scores) {
        // Taken before posting, so it records when the result arrived rather than when the posted
        // task runs; it is handed to e_2.tgFiTCBPE at the end.
        final long time = System.currentTimeMillis();
        MainThreadPoster.instance.postDelayed(() -> {
            // 2 goes to the Cocos entry, 3 to the Unity callback and 4 to the JS callback; any
            // other value only logs, and no engine gets the result.
            int type = MJSDK.callType;
            if (type == 2) {
                CallBackInterfaceForCocos.nativGetGameCenterScores(code, scores);
            } else if (type == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onGetGameCenterScoresListener(code, scores);
                } else {
                    LogUtil.logError("gamecenter unity MJSDK.callbackUnity == null");
                }
            } else if (type == 4) {
                if (MJSDK.callbackJS == null || MJSDK.mapCallbackJS == null) {
                    LogUtil.logError("gamecenter js MJSDK.callbackJS == null");
                } else {
                    String jsName = MJSDK.mapCallbackJS.get("onGetGameCenterScores");
                    if (jsName != null) {
                        // JS receives one string with four colons between code and scores, e.g.
                        // code 1 and [] give 1::::[].
                        String msg = code + "::::" + scores;
                        MJSDK.callbackJS.onGetGameCenterScores(jsName, msg);
                    } else {
                        LogUtil.logWarn("gamecenter js not regist onGetGameCenterScores");
                    }
                }
            } else {
                LogUtil.logError("gamecenter NO CALL TYPE");
            }

            e_2.tgFiTCBPE(time, "loadGameCenterScoresCallback");
        }, 0L);
    }

    /**
     * Creates the Play Games clients for the signed-in account and fetches the player id
     * if it is not known yet.
     */
    public final void onConnected2(GoogleSignInAccount googleSignInAccount) {
        Log.d("mjsdk_PlayGame", "onConnected(): connected to Google APIs");
        if(activity==null){
            return;
        }
        achievementsClient = Games.getAchievementsClient(activity,
                googleSignInAccount);
        leaderboardsClient = Games.getLeaderboardsClient(activity,
                googleSignInAccount);
        Games.b(activity, googleSignInAccount);
        PlayersClient playersClient = Games.getPlayersClient(activity, googleSignInAccount);

        connected = true;

        Task<Player> p = playersClient.getCurrentPlayer();
        p.addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(@NonNull Task<Player> task) {
                if (task.isSuccessful()) {
                    Player player = task.getResult();
                    String displayName = player.getDisplayName();
                } else {
                    Exception e = task.getException();
                    getStatusCode(e);
                }
            }
        });
        // fetchPlayerId's return value is dropped here; playerId changes only later, in the posted
        // save in its success listener.
        if(playerId.isEmpty()) {
            fetchPlayerId();
        }
    }


    /**
     * Returns at once the id stored for the current local user under gamecenterid, or empty. When
     * the last signed-in account holds every scope in the options, it also starts a current-player
     * lookup whose result is saved later. The returned value is therefore the one stored before
     * the call, never the one being looked up.
     */
    public final String fetchPlayerId() {
        try {
            if(activity==null){
                return "";
            }
            // The same localName is used to read here and to write in saveGameCenterPlayer, so
            // both touch one user's entry.
            final String localName = h_2.getInstance().gUILFN();
            String id = AppLifecycle.getInstance().getUserString(localName, "gamecenterid", "");
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.l).e(Games.e);
            // build the options
            GoogleSignInOptions options = builder.build();

            GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(activity);

            // Without a cached account, or with any scope missing, no lookup starts and only the
            // stored id comes back.
            boolean isAuthenticated = (lastAccount != null)
                    && GoogleSignIn.hasPermissions(lastAccount, options.getScopeArray());

            if (isAuthenticated) {

                PlayersClient client = Games.getPlayersClient(activity, lastAccount);
                Task<Player> p = client.getCurrentPlayer();
                final String _id = id;
                p.addOnSuccessListener(new OnSuccessListener<Player>() {

                    // The stored entry is always overwritten with gc_ plus the player id, while
                    // playerId is set only if nothing was stored at lookup time: stored empty and
                    // player id X gives playerId gc_X. The store happens before the JSON step, so
                    // a JSON error cannot undo it.
                    private void saveGameCenterPlayer(Player mCurrentPlayer, final String user_id, final String id){
                        AppLifecycle.getInstance().putUserString(user_id, "gamecenterid", "gc_" + mCurrentPlayer.getPlayerId());
                        if (id.isEmpty()) {
                            playerId = "gc_" + mCurrentPlayer.getPlayerId();
                        }
                        // pass the player details on as JSON
                        try{
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", mCurrentPlayer.getPlayerId());
                            jsonObject.put("displayname", mCurrentPlayer.getDisplayName());
                            jsonObject.put("name", mCurrentPlayer.getName());
                            e_2.sTaGCUP(jsonObject.toString());
                        }catch (Exception e){
                            // ignored
                        }
                    }

                    @Override
                    public void onSuccess(Player mCurrentPlayer) {
                        final Player _palyer = mCurrentPlayer;

                        MainThreadPoster.instance.postDelayed(()->{
                            saveGameCenterPlayer(_palyer, localName, _id);
                        }, 0);

                    }
                });
                p.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            return id;
        } catch (Exception e) {

        }
        return "";
    }

    public final void updatePlayerId(){
        // retry every second until initialized
        if(AppLifecycle.getInstance().initialized == true) {
            // Overwrites playerId with the stored id, which is empty when none was saved; the
            // lookup started by fetchPlayerId may then set it, when nothing was stored.
            playerId = fetchPlayerId();
        } else {
            MainThreadPoster.instance.postDelayed(()->{
                retryUpdatePlayerId();
            }, 1000);

        }
    }

    /**
     * Drops the Play Games clients after the silent sign-in failed.
     */
    public final void onDisconnected2() {
        Log.d("mjsdk_PlayGame", "onDisconnected()");

        // The clients are nulled together with clearing connected, so the connected checks in the
        // runnables and showLeaderboards keep them from being used; playerId and activity remain.
        achievementsClient = null;
        leaderboardsClient = null;
        connected = false;
    }

    /**
     * When connected, SignInSuccessListener opens the returned all-leaderboards intent and
     * SignInFailureListener starts sign-in on SIGN_IN_REQUIRED; otherwise startSignIn is tried,
     * which does nothing without an activity.
     */
    public void showLeaderboards() {

        if (activity != null && connected) {
            leaderboardsClient.getAllLeaderboardsIntent()
                    .addOnSuccessListener(new SignInSuccessListener(this))
                    .addOnFailureListener(new SignInFailureListener(this));
        } else {
            startSignIn();
        }
    }

    /**
     * Silent sign-in is tried only when Play services reports SUCCESS; otherwise neither
     * onConnected2 nor onDisconnected2 runs and state stays unchanged. Exceptions are printed and
     * dropped.
     */
    public final void signInSilently2() {
        Log.d("mjsdk_PlayGame", "signInSilently()");
        if(activity != null){
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    try{
                        // silent sign-in is only attempted when Google Play services is available
                        int available = GoogleApiAvailability.getInstance()
                                .isGooglePlayServicesAvailable(PlayGameManager.this.activity);

                        if (available == ConnectionResult.SUCCESS){
                            signInClient.silentSignIn()
                                    .addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                                        @Override
                                        public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                                            if (task.isSuccessful()) {
                                                Log.d("mjsdk_PlayGame", "signInSilently(): success");
                                                onConnected2(task.getResult());
                                            } else {
                                                Log.d("mjsdk_PlayGame", "signInSilently(): failure",
                                                        task.getException());
                                                onDisconnected2();
                                            }
                                        }
                                    });
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
