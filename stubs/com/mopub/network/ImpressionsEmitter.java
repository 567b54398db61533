package com.mopub.network;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MoPub ad SDK's impression emitter (ad service, see README). The stand-in's ads
 * send an impression when they appear; it is kept in AdLoader.getMapAdPrice and reaches the
 * listeners on the calling (main) thread.
 */
public class ImpressionsEmitter {
    public interface ImpressionListener {
        void onImpression(String adUnitId, ImpressionData impressionData);
    }

    private static final List<ImpressionListener> listeners = new ArrayList<>();

    public static synchronized void addListener(ImpressionListener listener) {
        listeners.add(listener);
    }

    /** Records an ad's impression and passes it to the listeners. */
    public static void send(String adUnitId, String adUnitFormat) {
        ImpressionData data = new ImpressionData(adUnitId, adUnitFormat);
        List<ImpressionListener> targets;
        synchronized (ImpressionsEmitter.class) {
            AdLoader.getMapAdPrice().put(adUnitId, data);
            targets = new ArrayList<>(listeners);
        }
        for (ImpressionListener listener : targets) {
            listener.onImpression(adUnitId, data);
        }
    }
}
