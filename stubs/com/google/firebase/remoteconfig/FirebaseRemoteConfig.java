package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.LocalStore;

import org.json.JSONObject;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Firebase Remote Config (local replacement of Firebase, see README). The "server" is
 * the file <files>/firebase_remote_config.json of the app's files folder, a JSON object of
 * parameter name to value, which a run or test writes; no file means no parameters. c()
 * fetchAndActivate reads it (at most once per minimum fetch interval) and activates its values,
 * answering whether they changed; g(key) getLong and h(key) getString read the active values, with
 * the defaults 0 and "" for the rest; d() getAll; s(settings) setConfigSettingsAsync.
 */
public class FirebaseRemoteConfig {
    private static final Map<FirebaseApp, FirebaseRemoteConfig> instances = new WeakHashMap<>();
    private final File source;
    private Map<String, String> active = new LinkedHashMap<>();
    private long intervalSeconds = 12 * 3600L;
    private long lastFetch = -1;

    private FirebaseRemoteConfig(FirebaseApp app) {
        source = new File(app.context.getFilesDir(), "firebase_remote_config.json");
    }

    public static synchronized FirebaseRemoteConfig e() {
        FirebaseApp app = FirebaseApp.getInstance();
        FirebaseRemoteConfig config = instances.get(app);
        if (config == null) {
            config = new FirebaseRemoteConfig(app);
            instances.put(app, config);
        }
        return config;
    }

    public synchronized Task<Void> s(FirebaseRemoteConfigSettings settings) {
        intervalSeconds = settings.minimumFetchIntervalInSeconds;
        return Task.forResult(null);
    }

    public synchronized Task<Boolean> c() {
        long now = System.currentTimeMillis();
        if (lastFetch >= 0 && now - lastFetch < intervalSeconds * 1000L) {
            return Task.forResult(false);
        }
        try {
            JSONObject json = LocalStore.read(source);
            Map<String, String> fetched = new LinkedHashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, String.valueOf(json.get(key)));
            }
            lastFetch = now;
            boolean changed = !fetched.equals(active);
            active = fetched;
            return Task.forResult(changed);
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    public synchronized long g(String key) {
        String value = active.get(key);
        try {
            return value != null ? Long.parseLong(value.trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized String h(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> d() {
        Map<String, FirebaseRemoteConfigValue> all = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : active.entrySet()) {
            all.put(e.getKey(), new FirebaseRemoteConfigValue(e.getValue()));
        }
        return Collections.unmodifiableMap(all);
    }
}
