package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the MoPub ad SDK's entry class (ad service, see README). Initialising keeps the
 * configuration, makes the personal information manager and answers initialization finished on
 * the main looper. setThreadAd holds the adapter class names the SDK adds.
 */
public class MoPub {
    public static final Set<String> setThreadAd = new LinkedHashSet<>();

    private static PersonalInfoManager personalInfoManager;

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        System.out.println("MoPub initializeSdk " + configuration.adUnitId + " networks " + configuration.networks.keySet()
                + " log " + configuration.logLevel + " thread ads " + setThreadAd);
        synchronized (MoPub.class) {
            if (personalInfoManager == null) {
                personalInfoManager = new PersonalInfoManager();
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationFinished();
            }
        });
    }

    /** The personal information manager, or null before initializeSdk. */
    public static synchronized PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    public static boolean canCollectPersonalInformation() {
        PersonalInfoManager manager = getPersonalInformationManager();
        return manager != null && manager.canCollectPersonalInformation();
    }
}
