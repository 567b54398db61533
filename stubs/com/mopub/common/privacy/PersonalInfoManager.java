package com.mopub.common.privacy;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MoPub ad SDK's personal information (consent) manager (ad service, see README).
 * The stand-in treats every user as one GDPR applies to: the consent is unknown until granted or
 * revoked, and while it is unknown the consent dialog should be shown. The dialog loads (answered
 * on the main looper) and shows (the screen is the host's, whose answer comes as grantConsent or
 * revokeConsent); each consent change reaches the subscribed listeners on the main looper.
 */
public class PersonalInfoManager {
    private final List<ConsentStatusChangeListener> listeners = new ArrayList<>();
    private final ConsentData consentData = new ConsentData();
    private ConsentStatus status = ConsentStatus.UNKNOWN;
    private boolean dialogLoaded;

    public Boolean gdprApplies() {
        return Boolean.TRUE;
    }

    public synchronized boolean shouldShowConsentDialog() {
        return status == ConsentStatus.UNKNOWN;
    }

    public synchronized boolean canCollectPersonalInformation() {
        return status == ConsentStatus.EXPLICIT_YES;
    }

    public ConsentData getConsentData() {
        return consentData;
    }

    public void grantConsent() {
        changeStatus(ConsentStatus.EXPLICIT_YES);
    }

    public void revokeConsent() {
        changeStatus(ConsentStatus.EXPLICIT_NO);
    }

    public synchronized void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void loadConsentDialog(final ConsentDialogListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                dialogLoaded = true;
            }
            if (listener != null) {
                listener.onConsentDialogLoaded();
            }
        });
    }

    /** Shows the loaded dialog; false when none is loaded. */
    public synchronized boolean showConsentDialog() {
        if (!dialogLoaded) {
            return false;
        }
        dialogLoaded = false;
        System.out.println("MoPub consent dialog shown");
        return true;
    }

    private void changeStatus(final ConsentStatus newStatus) {
        final ConsentStatus oldStatus;
        final List<ConsentStatusChangeListener> targets;
        synchronized (this) {
            oldStatus = status;
            if (oldStatus == newStatus) {
                return;
            }
            status = newStatus;
            targets = new ArrayList<>(listeners);
        }
        final boolean canCollect = newStatus == ConsentStatus.EXPLICIT_YES;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConsentStatusChangeListener listener : targets) {
                listener.onConsentStateChange(oldStatus, newStatus, canCollect);
            }
        });
    }
}
