/*
 * Loads an in-feed ad unit by id from the request config and places its view, centred, inside a
 * ViewGroup the caller supplies. attachTo fetches the unit and passes it through loadAd, which
 * renders it and captures its view. attachTo then sizes that view from the placement settings and
 * moves it into the container. createLayout offers a full-width, wrap-height RelativeLayout to use
 * as that container. The attached flag makes attachTo take effect once per instance; calls after a
 * successful attach return at once.
 */
package app.ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ads.core.AdConfig2;
import ads.core.AdPlacementSettings;
import ads.core.AdsController;
import ads.exceptions.AdException;
import ads.exceptions.AdRenderException;
import ads.exceptions.PlayerNotDefinedException;
import ads.interscroller.AdUnit;
import ads.units.InfeedAdUnit;
import ads.units.VideoAdUnit;

public class InfeedAdView {

    private Context context;
    private String adUnitId;
    private AdConfig2 adRequest;
    private View adView;
    private AdUnit adUnit;
    /**
     * Set only after the view has been added to a container and never reset in this class, so an
     * instance binds to one container.
     */
    private boolean attached;

    public InfeedAdView(Context context, AdConfig2 adRequest, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.attached = false;
    }

    /**
     * Null input is a no-op, and anything other than an InfeedAdUnit throws. Rendering happens
     * only if the unit is not rendered yet, and render or player errors are logged rather than
     * rethrown.
     */
    private void loadAd(AdUnit loaded) throws AdException {
        if (loaded == null) {
            return;
        }

        if (!(loaded instanceof InfeedAdUnit)) {
            throw new AdException("trying to load a non-infeed ad as infeed");
        }
        adUnit = loaded;
        try {
            if (!adUnit.isRendered()){
                adUnit.render(this.context);
            }
            adView = ((InfeedAdUnit) adUnit).getView();
        } catch (AdRenderException e) {
            Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage());
        } catch (PlayerNotDefinedException e) {
            Log.e(this.getClass().getSimpleName(), "Player is not defined");
        }
    }

    public static RelativeLayout createLayout(@NonNull Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout container = new RelativeLayout(context);
        container.setLayoutParams(layoutParams);
        return container;
    }

    public void attachTo(ViewGroup container) {
        if (this.attached) {
            return;
        }

        try {
            loadAd(this.adRequest.getAdRequest(adUnitId).getAdProvider().getAd());
        } catch (AdException e) {
            // A failed fetch is only logged. If no unit has been loaded, the check below ends the
            // call with attached still false, so a later call can retry.
            Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage());
        }

        if (adUnit == null) {
            return;
        }

        RelativeLayout.LayoutParams adLayoutParams;
        int width, height;


        // Both casts require the config given to the constructor to be an AdPlacementSettings;
        // otherwise a ClassCastException is thrown here.
        boolean fillScreen = ((AdPlacementSettings) this.adRequest).isFullWidth();
        boolean matchVideoRatio = ((AdPlacementSettings) this.adRequest).isKeepAspectRatio();

        // Full-width mode takes the screen width and derives the height from it. With
        // keep-aspect-ratio on and a 640x360 video unit, a 1080-pixel width gives 1080 * 0.5625 =
        // 607 pixels; otherwise the fixed ratio gives about 900. Without full width, 300 by 250 go
        // through AdUnit.dpToPx.
        if (fillScreen) {
            width = AdsController.getInstance().deviceMonitor.getScreenWidth();
            // falls back to the 300x250 aspect ratio
            height = (int) (width * (matchVideoRatio && this.adUnit instanceof VideoAdUnit ?
                                        ((float)this.adUnit.getHeight() / this.adUnit.getWidth()) : 0.83333333f));
        } else {
            width = AdUnit.dpToPx(300);
            height = AdUnit.dpToPx(250);
        }

        adLayoutParams = new RelativeLayout.LayoutParams(width, height);
        adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.setLayoutParams(adLayoutParams);

        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The container's own params are replaced with full width and wrap-content height, centred
        // in its parent.
        container.setLayoutParams(containerLayoutParams);

        ViewGroup oldParent = (ViewGroup) adView.getParent();
        if (oldParent != null) {
            oldParent.removeView(adView);
        }

        container.addView(adView);
        // Set only after the view is added, so every early return above leaves the instance free
        // to try again.
        this.attached = true;
    }

}
