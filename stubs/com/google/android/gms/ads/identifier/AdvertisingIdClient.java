/*
 * Unlike Play services, which queries the device and throws on the main thread, this stub stores
 * one random id in a file, never limits tracking and checks no thread.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Stand-in for Play services' advertising id (the on-device Play services app; see README): a
 * random id made once per install and kept in the app's files folder (google_advertising_id),
 * limit-ad-tracking off.
 */
public class AdvertisingIdClient {
    private static final Object LOCK = new Object();

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        File file = new File(context.getApplicationContext().getFilesDir(), "google_advertising_id");
        synchronized (LOCK) {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            }
            String id = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            return new Info(id, false);
        }
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        private Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
