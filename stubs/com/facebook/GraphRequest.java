package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's Graph request (social service, see README). It answers from the
 * signed-in user on the main looper: "/me" gives {"id","name"} of the token's user, and
 * "/{that id}/friends" gives {"data":[{"id","name"},...]} of the friends the stand-in holds (none
 * unless a run or test adds some with addFriend). Any other path, or no token, answers an error.
 */
public class GraphRequest {
    /** The response callback under its shrunk name. */
    public interface e_2 {
        void a(j response);
    }

    /** The response callback under its real name. */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private static final Map<String, String> friends = new LinkedHashMap<>();

    private final AccessToken accessToken;
    private final String graphPath;
    private final e_2 callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, e_2 callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /** Adds a friend of the signed-in user; only runs and tests call this. */
    public static synchronized void addFriend(String id, String name) {
        friends.put(id, name);
    }

    /** Runs the request; the answer comes on the main looper. */
    public void i() {
        final j response = answer();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.a(response);
            }
        });
    }

    private j answer() {
        if (accessToken == null) {
            return new j(new FacebookException("no access token"), null);
        }
        try {
            JSONObject json = new JSONObject();
            if ("/me".equals(graphPath)) {
                json.put("id", accessToken.q());
                json.put("name", accessToken.userName());
            } else if (("/" + accessToken.q() + "/friends").equals(graphPath)) {
                JSONArray data = new JSONArray();
                synchronized (GraphRequest.class) {
                    for (Map.Entry<String, String> friend : friends.entrySet()) {
                        data.put(new JSONObject().put("id", friend.getKey()).put("name", friend.getValue()));
                    }
                }
                json.put("data", data);
            } else {
                return new j(new FacebookException("unknown path " + graphPath), null);
            }
            return new j(null, json);
        } catch (JSONException e) {
            return new j(new FacebookException(e.getMessage()), null);
        }
    }
}
