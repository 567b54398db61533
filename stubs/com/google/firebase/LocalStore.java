package com.google.firebase;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the local replacement of Firebase (see README; no Firebase counterpart): where the
 * replacement keeps its data, <files>/firebase/<app name>/ of the app's files folder, JSON files
 * read and written whole, per-install ids in <files>/firebase/install.json, and the conversion
 * between Java values (Map, List, Number, String, Boolean) and JSON.
 */
public final class LocalStore {
    private LocalStore() {
    }

    public static File dir(FirebaseApp app) {
        File dir = new File(new File(app.context.getFilesDir(), "firebase"), app.name);
        dir.mkdirs();
        return dir;
    }

    /** The JSON object in the file; an empty one when the file does not exist. */
    public static JSONObject read(File file) throws IOException, JSONException {
        if (!file.exists()) {
            return new JSONObject();
        }
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public static void write(File file, JSONObject json) throws IOException {
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        Files.write(tmp.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** A random id made once per install under the key, kept in <files>/firebase/install.json. */
    public static synchronized String installId(Context context, String key) {
        File file = new File(new File(context.getApplicationContext().getFilesDir(), "firebase"), "install.json");
        try {
            JSONObject ids = read(file);
            String id = ids.optString(key, "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
                ids.put(key, id);
                write(file, ids);
            }
            return id;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot keep " + key + " in " + file, e);
        }
    }

    /** Java value to JSON value: Map to object, List/array to array, null to JSONObject.NULL. */
    public static Object toJson(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getValue() != null) {
                    json.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                }
            }
            return json;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            JSONArray json = new JSONArray();
            if (value instanceof Collection) {
                for (Object o : (Collection<?>) value) {
                    json.put(toJson(o));
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    json.put(toJson(Array.get(value, i)));
                }
            }
            return json;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String) {
            return value;
        }
        throw new IllegalArgumentException("unsupported value type " + value.getClass().getName());
    }

    /** JSON value to Java value: object to Map, array to List, whole numbers to Long. */
    public static Object fromJson(Object json) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(o.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(fromJson(a.opt(i)));
            }
            return list;
        }
        if (json instanceof Integer || json instanceof Long || json instanceof Short || json instanceof Byte) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json;
    }
}
