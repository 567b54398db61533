package com.tenjin.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the Tenjin SDK's entry class under its shrunk name (Tenjin is not served; see
 * README): o0 is getInstance, C0 opt-in, W connect, i0 the deferred deep link request. Each call
 * logs one line; the deep link answer carries no link unless setDeferredDeeplink gave one.
 */
public class e_2 {
    private static e_2 instance;
    private static String deferredDeeplink;

    private final String apiKey;

    private e_2(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized e_2 o0(Context context, String apiKey) {
        if (instance == null) {
            instance = new e_2(apiKey);
        }
        return instance;
    }

    /** For runs and tests: the deferred deep link the next answers carry (null for none). */
    public static synchronized void setDeferredDeeplink(String url) {
        deferredDeeplink = url;
    }

    public void C0() {
        System.out.println("Tenjin optIn " + apiKey);
    }

    public void W() {
        System.out.println("Tenjin connect " + apiKey);
    }

    /** Answers on the main looper: (true, true, {deferred_deeplink_url}) when a link is held, else (false, false, {}). */
    public void i0(final a callback) {
        final Map<String, String> data = new HashMap<>();
        String url;
        synchronized (e_2.class) {
            url = deferredDeeplink;
        }
        if (url != null) {
            data.put("deferred_deeplink_url", url);
        }
        final boolean clicked = url != null;
        System.out.println("Tenjin getDeeplink " + data);
        new Handler(Looper.getMainLooper()).post(() -> callback.a(clicked, clicked, data));
    }
}
