package com.google.firebase.storage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Storage's StorageMetadata (local replacement of Firebase, see README):
 * the custom metadata of a stored file; w(key) is getCustomMetadata (null when absent). z.b is its
 * Builder: i(key, value) setCustomMetadata, a() build.
 */
public class z {
    final Map<String, String> custom;

    z(Map<String, String> custom) {
        this.custom = custom;
    }

    public String w(String key) {
        return custom.get(key);
    }

    public static class b {
        private final Map<String, String> custom = new LinkedHashMap<>();

        public b() {
        }

        public b i(String key, String value) {
            custom.put(key, value);
            return this;
        }

        public z a() {
            return new z(new LinkedHashMap<>(custom));
        }
    }
}
