package cn.thinkingdata.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement for the ThinkingData analytics SDK (see README). No version of its Android package is served by the
 * registry this project reaches, so this class does its local work: one instance per app id, each keeping in
 * memory the events it would send (with its super properties merged in), its user properties and its super
 * properties, and writing one log line (tag "ThinkingAnalytics") for each; the distinct id is a random id kept in
 * the app's preferences (or the one set by identify), so it stays the same across runs. Nothing is sent.
 */
public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingAnalytics";
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();
    private final String appId;
    private final SharedPreferences prefs;
    private final List<JSONObject> events = new ArrayList<>();
    private JSONObject userProperties = new JSONObject();
    private JSONObject superProperties = new JSONObject();

    public enum AutoTrackEventType {
    }

    private ThinkingAnalyticsSDK(Context context, String appId, String serverUrl) {
        this.appId = appId;
        this.prefs = context.getApplicationContext().getSharedPreferences("ThinkingAnalytics_" + appId, Context.MODE_PRIVATE);
        if (prefs.getString("distinct_id", null) == null) {
            prefs.edit().putString("distinct_id", UUID.randomUUID().toString()).apply();
        }
        Log.d(TAG, "init " + appId + " " + serverUrl);
    }

    /** The instance made for this app id, making it on the first call. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        ThinkingAnalyticsSDK sdk = instances.get(appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(context, appId, serverUrl);
            instances.put(appId, sdk);
        }
        return sdk;
    }

    /** The instance made earlier for this app id with a server URL, or null when there is none. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        return instances.get(appId);
    }

    public void track(String eventName, JSONObject properties) {
        track(eventName, properties, new Date());
    }

    public synchronized void track(String eventName, JSONObject properties, Date time) {
        try {
            JSONObject merged = new JSONObject(superProperties.toString());
            copy(properties, merged);
            JSONObject event = new JSONObject().put("event", eventName).put("time", time.getTime()).put("properties", merged);
            events.add(event);
            Log.d(TAG, "track " + appId + " " + event);
        } catch (JSONException e) {
            Log.e(TAG, "track " + eventName, e);
        }
    }

    public synchronized void user_set(JSONObject properties) {
        copy(properties, userProperties);
        Log.d(TAG, "user_set " + appId + " " + userProperties);
    }

    public synchronized void user_setOnce(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!userProperties.has(key)) {
                    userProperties.put(key, properties.get(key));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "user_setOnce", e);
        }
        Log.d(TAG, "user_setOnce " + appId + " " + userProperties);
    }

    public synchronized void user_add(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                userProperties.put(key, userProperties.optDouble(key, 0) + properties.getDouble(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "user_add", e);
        }
        Log.d(TAG, "user_add " + appId + " " + userProperties);
    }

    public synchronized void user_delete() {
        userProperties = new JSONObject();
        Log.d(TAG, "user_delete " + appId);
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
        Log.d(TAG, "setSuperProperties " + appId + " " + superProperties);
    }

    public synchronized void clearSuperProperties() {
        superProperties = new JSONObject();
        Log.d(TAG, "clearSuperProperties " + appId);
    }

    public void identify(String distinctId) {
        prefs.edit().putString("distinct_id", distinctId).apply();
        Log.d(TAG, "identify " + appId + " " + distinctId);
    }

    public String getDistinctId() {
        return prefs.getString("distinct_id", null);
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        Log.d(TAG, "enableAutoTrack " + appId + " " + eventTypes);
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "copy", e);
        }
    }
}
