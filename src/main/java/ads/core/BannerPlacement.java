/*
 * Placement built for BANNER entries; createView wraps this placement and the given id in a
 * BannerAdView and returns its container.
 */
package ads.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import app.ads.banner.BannerAdView;

public class BannerPlacement extends AdConfig2 {
    public BannerPlacement(String placementId) {
        super(placementId);
    }

    @Nullable
    public View createView(Context context, String id) {
        return new BannerAdView(context, this, id).getContainer();
    }
}
