package referrer;

import android.util.Log;

import config.AppUrlConfig;

/** Keeps the app URL config registered for referrer attribution. */
public class ReferrerRegistry {
    private static AppUrlConfig registered;

    public static void register(AppUrlConfig config) {
        registered = config;
        Log.d("ReferrerRegistry", "registered " + config);
    }
}
