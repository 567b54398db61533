/*
 * Builds full-width headline ads: a cover layout filled from ad options and HeadlinePlacement
 * colours, into whose reserved area an HTML web view or a video player is placed.
 * createHeadlineLayout sets the titles, advertiser labels, two styled buttons, a swipe-off line
 * colour and a two-layer background, and falls back to the bare layout when the placement lookup
 * fails. createAd picks HeadlineHtmlAd or HeadlineVastAd by creative type. Both units return the
 * cover from getView, wire its two click targets to the click URL, and count an impression from a
 * scroll tracker. HeadlineVastAd also sizes the cover from the video's dimensions when
 * startPlayback has read them, otherwise from the ad's size. When the video completes, it either
 * slides the cover away and releases it or starts playback again.
 */
package ads.interscroller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brandio.ads.R;
import com.brandio.ads.ads.components.Container;
import com.brandio.ads.containers.HeadlineCoverLayout;
import com.safedk.android.internal.partials.DisplayioVideoBridge;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import adviews.AdView;
import adviews.InfeedAdUnit;
import adviews.VideoAdView;
import ads.core.AdsController;
import ads.core.HeadlinePlacement;
import exceptions.AdException;
import exceptions.AdRenderException;
import exceptions.PlayerNotDefinedException;
import media.VideoPreloader;
import tracking.AppInitializer;
import tracking.ScrollUtils;

public class HeadlineAdFactory {

    /**
     * A 60 dp bar height added below the video area when HeadlineVastAd sizes its cover. It is
     * public, static and mutable, so a change affects every later render.
     */
    public static int barHeightDp = 60;

    /**
     * Text defaults when the options omit them: title "Sponsored", advertiser "" (which hides the
     * advertiser labels) and button "Learn More". If the placement lookup fails, the layout is
     * returned with only the mode flags and layout params set, and no texts or colours applied.
     */
    private static HeadlineCoverLayout createHeadlineLayout(String placementName, JSONObject options) {
        final HeadlineCoverLayout coverLayout = (HeadlineCoverLayout) LayoutInflater.from(AdsController.getInstance().getContext()).inflate(R.layout.headline_ad_layout, null);
        coverLayout.a();

        final String headlineCustomText = options.optString("customTitle", "Sponsored");
        final String advertiserName = options.optString("advertiserName", "");
        final String buttonText = options.optString("buttonCustomText", "Learn More");
        boolean showAdvertiser = options.optBoolean("showAdvertiser", true);
        coverLayout.setHeadlineMode(options.optBoolean("headlineMode", true));
        coverLayout.setAllowSwipeOff(options.optBoolean("allowSwipeOff", true));

        coverLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        HeadlinePlacement placement;

        try {
            placement = (HeadlinePlacement) AdsController.getInstance().getPlacement2(placementName);
        } catch (AdException e) {
            e.printStackTrace();
            return coverLayout;
        }

        // Each placement colour getter returns an Integer; null means the colour from the inflated
        // layout is kept.
        if (placement.getInfeedTitleColor() != null) {
            ((TextView) coverLayout.findViewById(R.id.title_infeed_text)).setTextColor(placement.getInfeedTitleColor());
        }

        ((TextView) coverLayout.findViewById(R.id.title_infeed_text)).setText(headlineCustomText);

        if (placement.getHeadlineTitleColor() != null) {
            ((TextView) coverLayout.findViewById(R.id.title_headline_text)).setTextColor(placement.getHeadlineTitleColor());
        }

        ((TextView) coverLayout.findViewById(R.id.title_headline_text)).setText(headlineCustomText);

        // Advertiser labels are filled only when showAdvertiser is true and the name is non-empty.
        // The infeed label is made VISIBLE explicitly, while the headline label only gets its text
        // and colour.
        if (showAdvertiser && !advertiserName.isEmpty()) {
            TextView advertiserToBackLabel = ((TextView) coverLayout.findViewById(R.id.advertiser_infeed_text));
            advertiserToBackLabel.setText(advertiserName);
            advertiserToBackLabel.setVisibility(View.VISIBLE);

            if (placement.getInfeedAdvertiserColor() != null) {
                advertiserToBackLabel.setTextColor(placement.getInfeedAdvertiserColor());
            }

            TextView advertiserLabel = ((TextView) coverLayout.findViewById(R.id.advertiser_headline_text));
            advertiserLabel.setText(advertiserName);

            if (placement.getHeadlineAdvertiserColor() != null) {
                advertiserLabel.setTextColor(placement.getHeadlineAdvertiserColor());
            }
        }
        TextView buttonToBack = ((TextView) coverLayout.findViewById(R.id.button_infeed_text));

        if (placement.getInfeedButtonTextColor() != null) {
            buttonToBack.setTextColor(placement.getInfeedButtonTextColor());
        }


        // Both buttons get a rounded rectangle with a 3 dp corner radius and a 2 dp stroke; the
        // fill defaults to transparent and the stroke to white when the placement gives no colour.
        GradientDrawable buttonToBackBg = new GradientDrawable();
        buttonToBackBg.setShape(GradientDrawable.RECTANGLE);
        buttonToBackBg.setCornerRadius(AdUnit.dpToPx(3));

        if (placement.getInfeedButtonBackgroundColor() != null) {
            buttonToBackBg.setColor(placement.getInfeedButtonBackgroundColor());
        } else {
            buttonToBackBg.setColor(Color.TRANSPARENT);
        }
        if (placement.getInfeedButtonBorderColor() != null) {
            buttonToBackBg.setStroke(AdUnit.dpToPx(2), placement.getInfeedButtonBorderColor());
        } else {
            buttonToBackBg.setStroke(AdUnit.dpToPx(2), Color.WHITE);
        }

        buttonToBack.setBackgroundDrawable(buttonToBackBg);
        buttonToBack.setText(buttonText);

        TextView buttonFont = (TextView) coverLayout.findViewById(R.id.button_headline_text);

        if (placement.getHeadlineButtonTextColor() != null) {
            buttonFont.setTextColor(placement.getHeadlineButtonTextColor());
        }

        GradientDrawable buttonFontBg = new GradientDrawable();
        buttonFontBg.setShape(GradientDrawable.RECTANGLE);
        buttonFontBg.setCornerRadius(AdUnit.dpToPx(3));
        if (placement.getHeadlineButtonBackgroundColor() != null) {
            buttonFontBg.setColor(placement.getHeadlineButtonBackgroundColor());
        } else {
            buttonFontBg.setColor(Color.TRANSPARENT);
        }

        if (placement.getHeadlineButtonBorderColor() != null) {
            buttonFontBg.setStroke(AdUnit.dpToPx(2), placement.getHeadlineButtonBorderColor());
        } else {
            buttonFontBg.setStroke(AdUnit.dpToPx(2), Color.WHITE);
        }

        buttonFont.setBackgroundDrawable(buttonFontBg);
        buttonFont.setText(buttonText);

        if (placement.getSwipeOffLineColor() != null) {
            coverLayout.findViewById(R.id.swipe_off_line).setBackgroundColor(placement.getSwipeOffLineColor());
        }

        // The background transition is built only when at least one background colour is set, and
        // the missing side uses its HeadlinePlacement default. Layer 0 is the headline colour and
        // layer 1 the infeed colour; a TransitionDrawable first shows layer 0.
        Integer toFont = placement.getHeadlineBackgroundColor();
        Integer toBack = placement.getInfeedBackgroundColor();
        if (toFont != null || toBack != null) {
            Drawable[] layers = new Drawable[2];
            ColorDrawable drwableFont = new ColorDrawable(toFont != null ? toFont : HeadlinePlacement.DEFAULT_HEADLINE_BACKGROUND);
            ColorDrawable drwableBack = new ColorDrawable(toBack != null ? toBack : HeadlinePlacement.DEFAULT_INFEED_BACKGROUND);
            layers[0] = drwableFont;
            layers[1] = drwableBack;
            TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
            coverLayout.setBackgroundDrawable(transitionDrawable);
        }


        return coverLayout;
    }

    /**
     * Same type mapping as AdFactory.createAd, with null for unknown types; it declares
     * AdRenderException because the HeadlineVastAd constructor can throw it.
     */
    static AdUnit createAd(String type, String bid, JSONObject markup, JSONObject options) throws AdRenderException {
        AdUnit result = null;
        switch (type) {
            case "html":
            case "mraidTag":
            case "jsTag": {
                result = new HeadlineHtmlAd(bid, markup, options);
                result.setAdFormat("html");
                break;
            }
            case "videoVast": {
                result = new HeadlineVastAd(bid, markup, options);
                result.setAdFormat("video");
                break;
            }
        }

        return result;
    }


    public static class HeadlineHtmlAd extends AdView implements InfeedAdUnit {
        private ScrollUtils countdownTimer;
        private HeadlineCoverLayout coverLayout;

        /**
         * Read from the markup rather than the options, defaulting to 10; addProgressBar turns it
         * into a progress maximum in milliseconds (10 becomes 10000).
         */
        private final int headlineDurationSeconds;

        public HeadlineHtmlAd(String bid, JSONObject markup, JSONObject options) {
            super(bid, markup, options);
            headlineDurationSeconds = markup.optInt("headlineModeDuration", 10);
        }

        @Override
        public void render(final Context context) {
            contextRef = new WeakReference<Context>(context);
            initWebView();
            coverLayout = createHeadlineLayout(placementName, adOptions);

            ConstraintLayout contentLayout = (ConstraintLayout) coverLayout.findViewById(R.id.reserved_for_ad);

            // A View can have only one parent, so the container view is detached from any earlier
            // parent before being added at index 0 of the reserved area; adding it while still
            // attached would throw IllegalStateException.
            if (this.container.z().getParent() != null) {
                ((ViewGroup) this.container.z().getParent()).removeView(this.container.z());
            }
            contentLayout.addView(this.container.z(), 0);

            // Must run after initWebView and the container setup above, since addProgressBar reads
            // container.x() and adds the bar to container.z().
            addProgressBar(AdUnit.createProgressBar());

            this.container.F(new Container.c_2() {
                @Override
                public void a() {
                    if (!HeadlineHtmlAd.this.impressed) {
                        HeadlineHtmlAd.this.setViewabilitySession(AppInitializer.getInstance().createSession(HeadlineHtmlAd.this.webView, null));

                        HeadlineHtmlAd.this.countdownTimer = new ScrollUtils(20);
                        HeadlineHtmlAd.this.countdownTimer.setListener(new ScrollUtils.ScrollPositionListener() {
                            @Override
                            public void onPositionChanged(int position, ScrollUtils.ScrollBoundary boundary) {
                                HeadlineHtmlAd.this.updateViewability(position);
                                if (position >= AdsController.getInstance().getImpTrackingPercent() && !HeadlineHtmlAd.this.impressed) {
                                    HeadlineHtmlAd.this.trackImpression();
                                    HeadlineHtmlAd.this.releaseTrackerDelayed(HeadlineHtmlAd.this.countdownTimer, 1000);
                                }
                            }
                        });
                        // The tracker watches container.z() directly, because getView here returns
                        // the cover layout and can throw.
                        HeadlineHtmlAd.this.countdownTimer.start(HeadlineHtmlAd.this.container.z());
                    }
                }
            });

            webView.setBackgroundColor(0x00000000);

            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true for MOVE consumes drag events so the web view never receives
                    // them; every other action passes through.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                    return false;
                }
            });

            RelativeLayout.LayoutParams controlsLayoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            controlsLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            controlsLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            controlsLayoutParams.setMargins(0, 0, 0, 0);
        }

        @Override
        protected void applyInitialScale() {
            int scaleLimit = AdsController.getInstance().deviceInfo.getScreenHeight();
            int scale = (int) Math.round((new Double(scaleLimit).doubleValue() / new Double(getAdHeight()).doubleValue()) * 100);
            if (scale >= 0) webView.setInitialScale(scale);
        }

        @Override
        public View getView() throws PlayerNotDefinedException {
            // Throws when the container view or cover is missing, or when coverLayout.b() is true.
            // Each call installs fresh click listeners on the cover's b and c fields; an empty
            // click URL hides the button instead.
            if (this.container.z() == null || coverLayout == null || coverLayout.b())
                throw new PlayerNotDefinedException();
            if (!this.clickUrl.isEmpty()) {
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click URL opens first and the click is tracked after it.
                        openClickUrl(HeadlineHtmlAd.this.clickUrl);
                        trackClick();
                    }
                };
                coverLayout.b.setOnClickListener(onClickListener);
                coverLayout.c.setOnClickListener(onClickListener);
            } else {
                coverLayout.setHideButton(true);
            }

            return coverLayout;
        }

        @Override
        public void useCustomClose(boolean mode) {
        }

        @Override
        public void release() {
            // Beyond the superclass release this only stops the tracker; the view is neither
            // collapsed nor its web view destroyed here.
            super.release();
            if (countdownTimer != null) {
                countdownTimer.stop();
            }
        }

        public void addProgressBar(final ProgressBar progressBar) {
            // The bar is 6 dp tall and aligned to the bottom, left and right of container.x(). For
            // example, a 10 s headline duration gives a maximum of 10000.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, this.container.x().getId());
            params.addRule(RelativeLayout.ALIGN_LEFT, this.container.x().getId());
            params.addRule(RelativeLayout.ALIGN_RIGHT, this.container.x().getId());
            params.height = dpToPx(6);
            progressBar.setLayoutParams(params);
            progressBar.setMax(headlineDurationSeconds * 1000);
            this.container.z().addView(progressBar);
        }

        @Override
        public void failWithFallback() {
            setFailed(true);
            this.reportEvent("fallback");
            for (AdCallback callback : adCallbacks) {
                callback.onFallback();
            }
        }

        @Override
        public void onAdReady() {

        }
    }


    public static class HeadlineVastAd extends VideoAdView implements InfeedAdUnit {

        /**
         * Created in the constructor, so it already exists when render sets its listener and when
         * release stops it.
         */
        private final ScrollUtils progressTimer;
        private HeadlineCoverLayout coverLayout;

        /**
         * Both start at 0 and are set only by the metadata read in startPlayback; render falls
         * back to the ad's own size while either is 0.
         */
        private int videoWidth;
        private int videoHeight;

        public HeadlineVastAd(String bid, JSONObject markup, JSONObject options) throws AdRenderException {
            super(bid, markup, options);
            progressTimer = new ScrollUtils(50);
        }


        @Override
        public void render(final Context context) throws AdRenderException {
            contextRef = new WeakReference<Context>(context);
            coverLayout = createHeadlineLayout(placementName, adOptions);

            ConstraintLayout contentLayout = (ConstraintLayout) coverLayout.findViewById(R.id.reserved_for_ad);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();

            RelativeLayout.LayoutParams coverLayoutParams;
            int imageHeight;

            AdsController controller = AdsController.getInstance();
            // maxImageHeight is the screen width, and the video area is scaled to that width. For
            // example, a 300x250 ad on a 1080-wide screen gives 250/300*1080 = 900.
            int maxImageHeight = controller.deviceInfo.getScreenWidth();
            int availableScreenSpace = controller.deviceInfo.getScreenHeight();

            if(videoWidth == 0 || videoHeight == 0) {
                imageHeight = (int) (((float) getAdHeight()/getAdWidth()) * maxImageHeight);
            } else {
                imageHeight = (int) (((float) videoHeight/videoWidth) * maxImageHeight);
            }

            // Content taller than it is wide and taller than a third of the screen is capped. For
            // example, a 1080x1920 video on a 1080x2340 screen gives 1920, above both 1080 and
            // 780, so the ratio becomes "1080:780" and the cover 780 px plus the 60 dp bar.
            // Otherwise the cover is imageHeight plus the bar.
            if(imageHeight > maxImageHeight && imageHeight > (availableScreenSpace/3)) {
                params.dimensionRatio = maxImageHeight + ":" + (availableScreenSpace/3);
                coverLayoutParams = new RelativeLayout.LayoutParams(maxImageHeight, (availableScreenSpace/3) + dpToPx(barHeightDp));
                ConstraintLayout.LayoutParams headlineLogoParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 0 is ConstraintLayout's parent id, so in the capped case the player view wraps
                // its content and is centred horizontally in the reserved area.
                headlineLogoParams.startToStart = 0;
                headlineLogoParams.endToEnd = 0;
                player.T().setLayoutParams(headlineLogoParams);
            } else {
                params.dimensionRatio = maxImageHeight + ":" + imageHeight;
                coverLayoutParams = new RelativeLayout.LayoutParams(maxImageHeight, imageHeight + dpToPx(barHeightDp));
            }

            coverLayout.setLayoutParams(coverLayoutParams);

            // Index 0 puts the player first in drawing order, beneath the other children of the
            // reserved area.
            contentLayout.addView(this.player.T(), 0);

            this.player.z(createProgressBar());
            this.player.H0();
            // The flag passed to player.S() comes from the headlineMode ad option, defaulting to
            // true as in createHeadlineLayout.
            this.player.S().setZOrderMediaOverlay(adOptions.optBoolean("headlineMode", true));

            rendered = true;

            progressTimer.setListener(new ScrollUtils.ScrollPositionListener() {
                @Override
                public void onPositionChanged(int position, ScrollUtils.ScrollBoundary boundary) {
                    // Unlike VastAd, visibility here is only a position above 50, with no
                    // on-screen check; the impression and play conditions below match VastAd's.
                    HeadlineVastAd.this.player.G0(position > 50);

                    if (position > 50) {
                        if (position >= AdsController.getInstance().getImpTrackingPercent() && !HeadlineVastAd.this.impressed) {
                            HeadlineVastAd.this.trackImpression();
                            HeadlineVastAd.this.releaseTrackerDelayed(HeadlineVastAd.this.progressTimer, 2000);
                        }

                        if (!HeadlineVastAd.this.player.c0() && HeadlineVastAd.this.progressTimer.getVisiblePercent() > 50) {
                            HeadlineVastAd.this.player.B0();
                        }

                    } else if (HeadlineVastAd.this.player.c0()) {
                        HeadlineVastAd.this.player.s0();
                    }
                }
            });

            progressTimer.start(this.player.T());

            if (this.cacheMedia) {
                renderCachedMedia();
            } else {
                renderStreamedMedia();
            }
        }


        @Override
        protected void configureControls() {
            // Headline video defaults to sound on, shows progress and hides the timer regardless
            // of placement settings.
            player.d("defaultMute", adOptions.optBoolean("defaultMute", false));
            player.d("soundControl", true);
            player.d("showProgress", true);
            player.d("showTimer", false);
            player.d("continuous", true);
            player.d("viewabilityChange", true);


            player.u(new com.brandio.ads.ads.components.d_2.b_2() {
                @Override
                public void a() {
                    // On completion adListener is told first. If coverLayout.b() is true, the
                    // cover slides up by its own height over 500 ms, is removed from its parent
                    // when that ends, and release runs at once without waiting. Otherwise the view
                    // with id R.string.headlineProgressBar is hidden and the media player restarts
                    // with J set to Playing.
                    if (HeadlineVastAd.this.adListener != null) {
                        HeadlineVastAd.this.adListener.onAdCompleted(HeadlineVastAd.this);
                    }
                    Runnable end = new Runnable() {
                        @Override
                        public void run() {
                            if (HeadlineVastAd.this.coverLayout.getParent() != null) {
                                ((ViewGroup) HeadlineVastAd.this.coverLayout.getParent()).removeView(HeadlineVastAd.this.coverLayout);
                            }
                        }
                    };

                    if (HeadlineVastAd.this.coverLayout.b()) {
                        HeadlineVastAd.this.coverLayout.animate().withEndAction(end).y(HeadlineVastAd.this.coverLayout.getY() - HeadlineVastAd.this.coverLayout.getHeight()).setDuration(500).start();
                        HeadlineVastAd.this.release();
                    } else {
                        HeadlineVastAd.this.coverLayout.findViewById(R.string.headlineProgressBar).setVisibility(View.GONE);
                        DisplayioVideoBridge.MediaPlayerStart(HeadlineVastAd.this.player.P());
                        HeadlineVastAd.this.player.J = com.brandio.ads.ads.components.d_2.h_2.Playing;
                    }
                }
            });
        }

        @Override
        public View getView() throws PlayerNotDefinedException {
            // Same checks as the HTML unit's getView, but a click reports "click" through
            // player.J0 instead of trackClick.
            if (this.player == null || coverLayout == null || coverLayout.b())
                throw new PlayerNotDefinedException();
            if (!this.clickUrl.isEmpty()) {
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openClickUrl(HeadlineVastAd.this.clickUrl);
                        HeadlineVastAd.this.player.J0("click");
                    }
                };
                coverLayout.b.setOnClickListener(onClickListener);
                coverLayout.c.setOnClickListener(onClickListener);
            } else {
                coverLayout.setHideButton(true);
            }

            return coverLayout;
        }

        @Override
        public void release() {
            super.release();
            if (progressTimer != null) {
                progressTimer.stop();
            }
            player.S().H();
        }

        @Override
        public void startPlayback() {
            // Without valid media, only notifyLoadFailed runs. The player is built with the
            // controller's context rather than one passed to render.
            if (hasValidMedia()) {
                contextRef = new WeakReference<Context>(AdsController.getInstance().getContext());
                initPlayer();
                if (this.cacheMedia) {
                    // With caching, preloading runs asynchronously and notifyLoaded below is
                    // called right after start, before onLoaded or onFailed; a later failure calls
                    // notifyLoadFailed.
                    final VideoPreloader preloader = new VideoPreloader(this.mediaUrl);
                    preloader.setCallback(new VideoPreloader.PreloadCallback() {
                        @Override
                        public void onFailed() {
                            HeadlineVastAd.this.notifyLoadFailed();
                        }

                        @Override
                        public void onLoaded() {
                            HeadlineVastAd.this.mediaLoaded = true;
                            HeadlineVastAd.this.player.t0(preloader.getUri(), mediaParams);
                            Log.i("VastAd", "Media file loaded successfully");
                            AdsController.getInstance().log("Media file loaded successfully", 3, "VastAd");
                            // Reads the video's pixel size for render's sizing. A missing key
                            // yields null, which parseInt rejects; the catch then leaves both
                            // fields at their earlier values, 0 at first.
                            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                            try {
                                metaRetriever.setDataSource(preloader.getUri().toString());
                                String width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                String height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                videoWidth = Integer.parseInt(width);
                                videoHeight = Integer.parseInt(height);

                            } catch (Exception e) {
                                Log.i("VastAd", "Can't get metadata from video");
                                e.printStackTrace();
                            }
                            // A failure to release the retriever is rethrown as an unchecked
                            // RuntimeException from inside the preload callback.
                            try {
                                metaRetriever.release();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                    preloader.start();
                } else {
                    // Streamed media is handed to the player directly from the URL, with no
                    // metadata read, so render sizes the cover from the ad's dimensions.
                    player.t0(Uri.parse(mediaUrl), mediaParams);
                }

                notifyLoaded();
            } else {
                notifyLoadFailed();
            }
        }
    }
}
