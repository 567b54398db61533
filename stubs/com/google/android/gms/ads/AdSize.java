package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for Google Mobile Ads' AdSize (Google Play services; see README): the anchored adaptive banner size for
 * a width in dp. Its height follows the documented bounds: the 320x50 banner's ratio, never less than 50 dp and
 * never more than 90 dp or 15% of the screen's height. `a`/`b` are the shrunk names the SDK's own code uses.
 */
public class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = (int) (metrics.heightPixels / metrics.density);
        int height = Math.round(width * 50 / 320f);
        height = Math.min(height, Math.min(90, screenHeightDp * 15 / 100));
        return new AdSize(Math.max(50, height));
    }

    public static AdSize a(Context context, int width) {
        return getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
    }

    /** The height in dp. */
    public int getHeight() {
        return height;
    }

    public int b() {
        return getHeight();
    }
}
