package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mopub.network.ImpressionsEmitter;

/**
 * Stand-in for the MoPub ad SDK's banner view (ad service, see README). A load answers loaded on
 * the main looper (with an impression), or failed (MISSING_AD_UNIT_ID) when the ad unit id is
 * empty; a click on the view (performClick) while an ad is loaded reaches the listener as a banner
 * click. destroy ends the banner: no more answers.
 */
public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId;
    private BannerAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                }
                return;
            }
            loaded = true;
            ImpressionsEmitter.send(adUnitId, "Banner");
            if (listener != null) {
                listener.onBannerLoaded(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (loaded && !destroyed && listener != null) {
            listener.onBannerClicked(this);
            return true;
        }
        return handled;
    }
}
