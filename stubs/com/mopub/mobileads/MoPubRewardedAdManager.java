package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;
import com.mopub.network.ImpressionsEmitter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MoPub ad SDK's rewarded ad manager (ad service, see README). Per ad unit id: a
 * load answers load success on the main looper; show answers started (with an impression), then
 * completed (a reward with the empty label and amount 0) and closed, as when the user watches the
 * ad to its end and closes it (the host's part); showing an ad that is not loaded answers a show
 * error. Non-stock members: isCanFetch is true only while the ad unit is neither loading, loaded
 * nor showing; resetPlayStatus clears every show that is still on.
 */
public class MoPubRewardedAdManager {
    private static final int LOADING = 1;
    private static final int LOADED = 2;
    private static final int SHOWING = 3;

    private static final Map<String, Integer> states = new HashMap<>();
    private static MoPubRewardedAdListener listener;

    public static synchronized boolean isCanFetch(String adUnitId) {
        return !states.containsKey(adUnitId);
    }

    public static synchronized void resetPlayStatus() {
        states.values().removeIf(state -> state == SHOWING);
    }

    static synchronized void setListener(MoPubRewardedAdListener newListener) {
        listener = newListener;
    }

    static synchronized boolean isLoaded(String adUnitId) {
        Integer state = states.get(adUnitId);
        return state != null && state == LOADED;
    }

    static synchronized void load(final String adUnitId) {
        Integer state = states.get(adUnitId);
        if (state != null && (state == LOADING || state == SHOWING)) {
            return;
        }
        states.put(adUnitId, LOADING);
        post(() -> {
            synchronized (MoPubRewardedAdManager.class) {
                if (!Integer.valueOf(LOADING).equals(states.get(adUnitId))) {
                    return;
                }
                states.put(adUnitId, LOADED);
            }
            MoPubRewardedAdListener current = currentListener();
            if (current != null) {
                current.onRewardedAdLoadSuccess(adUnitId);
            }
        });
    }

    static synchronized void show(final String adUnitId) {
        if (!isLoaded(adUnitId)) {
            post(() -> {
                MoPubRewardedAdListener current = currentListener();
                if (current != null) {
                    current.onRewardedAdShowError(adUnitId, MoPubErrorCode.AD_NOT_LOADED);
                }
            });
            return;
        }
        states.put(adUnitId, SHOWING);
        post(() -> {
            ImpressionsEmitter.send(adUnitId, "Rewarded Video");
            MoPubRewardedAdListener current = currentListener();
            if (current != null) {
                current.onRewardedAdStarted(adUnitId);
            }
            post(() -> {
                synchronized (MoPubRewardedAdManager.class) {
                    if (Integer.valueOf(SHOWING).equals(states.get(adUnitId))) {
                        states.remove(adUnitId);
                    }
                }
                MoPubRewardedAdListener last = currentListener();
                if (last != null) {
                    last.onRewardedAdCompleted(Collections.singleton(adUnitId), new MoPubReward(true, "", 0));
                    last.onRewardedAdClosed(adUnitId);
                }
            });
        });
    }

    private static synchronized MoPubRewardedAdListener currentListener() {
        return listener;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
