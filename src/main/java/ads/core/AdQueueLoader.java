/*
 * Tries a queue of ad units one at a time until one loads, and reports the result to one listener.
 * start may run only once; it calls loadNext, which polls the next unit, sets a callback on it and
 * calls its load. An error or no fill from that unit moves on to the next queued unit, and a
 * successful load reports the current unit. Once no unit is left, the listener gets a failure
 * whose code depends on how the queue ran out.
 */
package ads.core;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.Queue;

import ads.error.AdError;
import ads.error.AdErrorCode;
import ads.error.AdException;
import ads.interscroller.AdUnit;
import ads.listener.AdProviderListener;

public class AdQueueLoader {
    /**
     * The caller's list is used as the queue itself, so each poll removes a unit from it.
     */
    private Queue<AdUnit> providers;
    private AdUnit currentProvider;
    private AdProviderListener listener;
    private boolean started = false;

    public AdQueueLoader(LinkedList<AdUnit> providers) {
        this.providers = providers;
    }

    private void loadNext() {
        currentProvider = providers.poll();
        // A null here only happens when start is called with an empty list, since the callbacks
        // check isEmpty before polling again.
        if (currentProvider == null) {
            if (listener != null)
                listener.onFailedToLoad(new AdError(AdErrorCode.ErrorMisc, "Error loading ad"));
            return;
        }
        currentProvider.setLoadCallback(new AdUnit.AdCallback() {
            @Override
            public void onError() {
                // With units [a, b], a failing and then b failing reports ErrorNoAds; if b has no
                // fill instead, ErrorNoFill is reported.
                if (providers.isEmpty()) {
                    if (listener != null) {
                        listener.onFailedToLoad(new AdError(AdErrorCode.ErrorNoAds, "No ads"));
                    }
                } else {
                    loadNext();
                }
            }

            @Override
            public void onNoFill() {
                if (providers.isEmpty()) {
                    if (listener != null) {
                        listener.onFailedToLoad(new AdError(AdErrorCode.ErrorNoFill, "No fill"));
                        AdsController.getInstance().log("No fill. ", 3, "AdProvider");
                    }
                } else {
                    loadNext();
                }
            }

            @Override
            public void onLoaded() {
                AdsController.getInstance().log("Ad loaded. ", 3, "AdProvider");
                if (listener != null)
                    listener.onLoaded(currentProvider);
            }
        });
        try {
            AdsController.getInstance().log("Loading ad.... ", 3, "AdProvider");
            currentProvider.load();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onFailedToLoad(new AdError(AdErrorCode.ErrorMisc, "Error loading ad"));
        }
    }

    public AdUnit getCurrentProvider() {
        return this.currentProvider;
    }

    public void start() throws AdException {
        // A second start both notifies the listener and throws, so the refusal shows up on either
        // path.
        if (started) {
            if (listener != null)
                listener.onFailedToLoad(new AdError(AdErrorCode.ErrorLoadingProviderMoreThanOnce,
                    "Loading an AdProvider more than once is not allowed"));
            throw new AdException("Loading an AdProvider more than once is not allowed");
        }
        started = true;
        loadNext();
    }

    public void setListener(@NonNull AdProviderListener listener) {
        this.listener = listener;
    }

}
