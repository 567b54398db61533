package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's Graph response under its shrunk name (social service, see
 * README): g is the error (null on success), h the answer's JSON.
 */
public class j extends GraphResponse {
    private final FacebookException error;
    private final JSONObject json;

    public j(FacebookException error, JSONObject json) {
        this.error = error;
        this.json = json;
    }

    public FacebookException g() {
        return error;
    }

    public JSONObject h() {
        return json;
    }
}
