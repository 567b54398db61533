/*
 * Wraps one HTML-tag ad, fetched by unit id from the request config, in a centred RelativeLayout
 * that callers get through getContainer. getContainer builds the layout on first use via
 * loadBanner. loadBanner fetches the unit, has loadAd render it and capture its view, then sizes
 * the view from the unit's dp dimensions and moves it into a new wrap-content container. loadAd
 * must run before the sizing, since it sets the adUnit and adView fields that loadBanner reads.
 */
package app.ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import ads.core.AdConfig2;
import ads.exceptions.AdException;
import ads.interscroller.AdUnit;
import ads.interscroller.HtmlTagAdUnit;

public class MediumRectangleAdView {

    private Context context;
    private String adUnitId;
    private AdConfig2 adRequest;
    private RelativeLayout container;
    private View adView;
    private AdUnit adUnit;

    public MediumRectangleAdView(Context context, AdConfig2 request, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = request;
    }

    /**
     * A null unit does nothing. A unit that is not an HtmlTagAdUnit throws, and loadBanner catches
     * that so no container is made. Render errors are only logged and can leave adView null, which
     * also stops the container from being built.
     */
    private void loadAd(AdUnit unit) throws AdException {
        if (unit != null) {
            if (!(unit instanceof HtmlTagAdUnit)) {
                throw new AdException("Cannot load ad, current ad unit is not a MediumRectangle");
            } else {
                this.adUnit = unit;
                try {
                    if (!this.adUnit.isRendered()) {
                        this.adUnit.render(this.context);
                    }
                    this.adView = ((HtmlTagAdUnit) this.adUnit).getView();
                } catch (Exception e) {
                    Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage());
                }
            }
        }
    }

    public void loadBanner() {

        try {
            loadAd(this.adRequest.getAdRequest(adUnitId).getAdProvider().getAd());
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here leaves container null, so the next getContainer call retries the
            // load.
            return;
        }

        // Both must be present; otherwise container stays null, getContainer returns null, and the
        // next call retries.
        if (adUnit != null && adView != null) {
            int width = AdUnit.dpToPx(adUnit.getWidth());
            int height = AdUnit.dpToPx(adUnit.getHeight());

            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(width, height);
            adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setLayoutParams(adLayoutParams);

            container = new RelativeLayout(context);
            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.setLayoutParams(containerLayoutParams);
            // The view is removed from any earlier parent first, since a view can belong to only
            // one parent.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }

    }

    @Nullable
    public View getContainer() {
        // Loading runs only while no container exists, so after a failure each call tries again.
        if (container == null) {
            loadBanner();
        }
        return container;
    }

}
