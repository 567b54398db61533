package com.tencent.mmkv;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement for Tencent MMKV (its real library is Android-native only; see README): a
 * persistent key-value store per id, kept in files/mmkv/&lt;id&gt;.json under the app's files folder
 * and written on each change. Values keep their types (int, long, float, double, boolean, String).
 * The shrunk names t/v/u/s/x/r are the typed encode calls; y is initialize.
 */
public class MMKV {
    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** initialize: sets the root folder (files/mmkv) and returns its path; the log level is not used. */
    public static synchronized String y(Context context, MMKVLogLevel level) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV mmkvWithID(String id) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // one instance per file: a new application (its own files folder) gets its own stores
        File file = new File(rootDir, id.replace(File.separatorChar, '_') + ".json");
        MMKV kv = instances.get(file.getPath());
        if (kv == null) {
            kv = new MMKV(file);
            instances.put(file.getPath(), kv);
        }
        return kv;
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, value);
    }

    public boolean t(String key, int value) {
        return encode(key, value);
    }

    public boolean v(String key, String value) {
        return encode(key, value);
    }

    public boolean u(String key, long value) {
        return encode(key, value);
    }

    public boolean s(String key, float value) {
        return encode(key, value);
    }

    public boolean x(String key, boolean value) {
        return encode(key, value);
    }

    public boolean r(String key, double value) {
        return encode(key, value);
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return save();
    }

    /** One JSON object: key to [type letter, value as text]. */
    private boolean save() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                JSONArray pair = new JSONArray();
                pair.put(typeOf(entry.getValue()));
                pair.put(String.valueOf(entry.getValue()));
                json.put(entry.getKey(), pair);
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            return tmp.renameTo(file);
        } catch (Exception e) {
            return false;
        }
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray pair = json.getJSONArray(key);
                String text = pair.getString(1);
                switch (pair.getString(0)) {
                    case "i": values.put(key, Integer.valueOf(text)); break;
                    case "l": values.put(key, Long.valueOf(text)); break;
                    case "f": values.put(key, Float.valueOf(text)); break;
                    case "d": values.put(key, Double.valueOf(text)); break;
                    case "b": values.put(key, Boolean.valueOf(text)); break;
                    default: values.put(key, text); break;
                }
            }
        } catch (Exception e) {
            System.out.println("MMKV could not read " + file + ": " + e);
        }
    }

    private static String typeOf(Object value) {
        if (value instanceof Integer) return "i";
        if (value instanceof Long) return "l";
        if (value instanceof Float) return "f";
        if (value instanceof Double) return "d";
        if (value instanceof Boolean) return "b";
        return "s";
    }
}
