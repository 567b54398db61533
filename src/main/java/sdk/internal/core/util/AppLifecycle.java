package sdk.internal.core.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's key-value store over MMKV: one MMKV store per name, opened at SDK init. A value is kept
 * under its key plus a type suffix (|i int, |s String, |l long, |f float, |b boolean, |d double), as
 * the SharedPreferences migration in h_2.initSdk writes them; getAll gives the bare keys. Reads
 * before the stores are set up give the default and writes are dropped.
 */
public class AppLifecycle {
    private static final AppLifecycle instance = new AppLifecycle();
    private static final String SUFFIXES = "islfbd";

    public boolean initialized;
    public volatile boolean ready;
    /** The game is up and showing, so UI work (banners, ads) can start. */
    public volatile boolean foreground;
    public Context context;
    public final Map<String, MMKV> stores = new HashMap<>();

    public static AppLifecycle getInstance() {
        return instance;
    }

    public synchronized MMKV openStore(String name) {
        MMKV store = MMKV.mmkvWithID(name);
        stores.put(name, store);
        return store;
    }

    private synchronized MMKV store(String name) {
        MMKV store = stores.get(name);
        return store == null && ready ? openStore(name) : store;
    }

    public int getInt(String name, String key, int defaultValue) {
        MMKV store = store(name);
        return store == null ? defaultValue : store.decodeInt(key + "|i", defaultValue);
    }

    public long getLong(String name, String key, long defaultValue) {
        MMKV store = store(name);
        return store == null ? defaultValue : store.decodeLong(key + "|l", defaultValue);
    }

    public boolean getBoolean(String name, String key, boolean defaultValue) {
        MMKV store = store(name);
        return store == null ? defaultValue : store.decodeBool(key + "|b", defaultValue);
    }

    public String getString(String name, String key, String defaultValue) {
        MMKV store = store(name);
        return store == null ? defaultValue : store.decodeString(key + "|s", defaultValue);
    }

    public String getUserString(String name, String key, String defaultValue) {
        return getString(name, key, defaultValue);
    }

    public void putInt(String name, String key, int value) {
        MMKV store = store(name);
        if (store != null) {
            store.encode(key + "|i", value);
        }
    }

    public void putLong(String name, String key, long value) {
        MMKV store = store(name);
        if (store != null) {
            store.encode(key + "|l", value);
        }
    }

    public void putBoolean(String name, String key, boolean value) {
        MMKV store = store(name);
        if (store != null) {
            store.encode(key + "|b", value);
        }
    }

    public void putString(String name, String key, String value) {
        MMKV store = store(name);
        if (store != null) {
            store.encode(key + "|s", value);
        }
    }

    public void putUserString(String name, String key, String value) {
        putString(name, key, value);
    }

    /** Every value of the store by its bare key, typed by its suffix. */
    public Map<String, ?> getAll(String name) {
        HashMap<String, Object> all = new HashMap<>();
        MMKV store = store(name);
        if (store == null) {
            return all;
        }
        for (String key : store.allKeys()) {
            int bar = key.lastIndexOf('|');
            if (bar < 0 || bar != key.length() - 2) {
                continue;
            }
            String bare = key.substring(0, bar);
            switch (key.charAt(bar + 1)) {
                case 'i': all.put(bare, store.decodeInt(key, 0)); break;
                case 's': all.put(bare, store.decodeString(key, "")); break;
                case 'l': all.put(bare, store.decodeLong(key, 0L)); break;
                case 'f': all.put(bare, store.decodeFloat(key, 0f)); break;
                case 'b': all.put(bare, store.decodeBool(key, false)); break;
                case 'd': all.put(bare, store.decodeDouble(key, 0d)); break;
                default: break;
            }
        }
        return all;
    }

    public Map<String, ?> readMap(String name) {
        return getAll(name);
    }

    /** Removes the key, whatever the type it was kept with. */
    public void remove(String name, String key) {
        MMKV store = store(name);
        if (store != null) {
            for (char suffix : SUFFIXES.toCharArray()) {
                store.removeValueForKey(key + "|" + suffix);
            }
        }
    }

    /** Empties the store. */
    public void clearAll(String name) {
        MMKV store = store(name);
        if (store != null) {
            store.clearAll();
        }
    }

    public void clear(String name) {
        clearAll(name);
    }

    public void remove(String name) {
        clearAll(name);
    }
}
