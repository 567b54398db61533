package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realtime Database's query (local replacement of Firebase, see README): children of
 * a location, ordered by key or by value (orderByValue: null, false, true, numbers, strings, then
 * objects; ties by key), limitToLast keeping the last n. A single-value listener reads the stored
 * tree and is called on the main looper; an empty result is the value null.
 */
public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final boolean byValue;
    private final int last;

    Query(FirebaseDatabase db, List<String> path, boolean byValue, int last) {
        this.db = db;
        this.path = path;
        this.byValue = byValue;
        this.last = last;
    }

    public Query orderByValue() {
        return new Query(db, path, true, last);
    }

    public Query limitToLast(int limit) {
        return new Query(db, path, byValue, limit);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object value;
            try {
                value = select(db.get(path));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(String.valueOf(e)));
                return;
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }

    @SuppressWarnings("unchecked")
    private Object select(Object value) {
        if (!byValue && last <= 0) {
            return value;
        }
        if (!(value instanceof Map)) {
            return null;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
        Collections.sort(children, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                int c = byValue ? compareValues(a.getValue(), b.getValue()) : 0;
                return c != 0 ? c : compareKeys(a.getKey(), b.getKey());
            }
        });
        if (last > 0 && children.size() > last) {
            children = children.subList(children.size() - last, children.size());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) {
            out.put(e.getKey(), e.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        }
        if (v instanceof Number) {
            return 3;
        }
        return v instanceof String ? 4 : 5;
    }

    private static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) {
            return c;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    /** Keys that are 32-bit integers come first, by number; then the others as strings. */
    private static int compareKeys(String a, String b) {
        Integer x = asInt(a);
        Integer y = asInt(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
