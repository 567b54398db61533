/*
 * Builds interscroller ads: a factory maps an ad type string to a video or HTML ad unit, and
 * static helpers build the overlay views from placement settings, sized in dp. The overlays are a
 * top label bar, a bottom banner with an optional tap-to-learn strip, and a thin progress bar.
 * Each ad class reads reveal, sticky, holdPeriod and maxAcceleration from its ad data in the
 * constructor. On attach it adds the overlays and registers a viewability listener that locks
 * scrolling once enough of the ad is visible and schedules a scroll check. expand and collapse
 * shift the content and overlays by 28 dp and toggle their visibility, so they need the containers
 * that attach (video) or load (HTML) creates, and for the HTML ad load must run before attach.
 */
package ads.interscroller;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brandio.ads.R;
import com.brandio.ads.ads.components.CustomVideoView;
import com.brandio.ads.ads.components.SafeWebView;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.core.AdConfig;
import ads.core.AdsController;
import ads.view.AdView;
import ads.view.InterscrollerAdListener;
import ads.view.VideoAdView;
import ads.preload.VideoPreloader;
import ads.errors.AdException;
import ads.errors.AdRenderException;
import ads.scroll.AppInitializer;
import ads.scroll.ScrollUtils;

public class InterscrollerAds {
    /**
     * Matches the type string exactly and case-sensitively: "videoVast" gives a video ad tagged
     * "video", while "mraidTag", "jsTag" and "html" all give an HTML ad tagged "html". Any other
     * string returns null, so callers must check the result, and a null type makes the string
     * switch throw NullPointerException. The tag set here is what createBottomOverlay later
     * compares against "video".
     */
    static AdUnit createAd(String type, String placementId, JSONObject adData, JSONObject extras) {
        AdUnit ad;
        switch (type) {
            case "videoVast": {
                ad = new VideoInterscrollerAd(placementId, adData, extras);
                ad.setType("video");
                break;
            }
            case "mraidTag":
            case "jsTag":
            case "html":
                ad = new HtmlInterscrollerAd(placementId, adData, extras);
                ad.setType("html");
                break;
            default:
                ad = null;
        }
        return ad;
    }

    /**
     * Converts density-independent pixels to pixels with the display metrics of the controller's
     * context, truncating the float result; for example, at density 2.0, 28 dp becomes 56 px and 5
     * dp becomes 10 px.
     */
    private static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AdsController.getInstance().getContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns a full-width, wrap-content layout pinned to the parent's bottom that holds a 28 dp
     * banner label, plus, only for adType "video", a 125 dp strip above the banner. Text and
     * colors come from the placement config, and if looking it up throws AdException the
     * hard-coded values below are used instead.
     */
    private static RelativeLayout createBottomOverlay(String placementId, String adType) {
        Context context =  AdsController.getInstance().getContext().getApplicationContext();
        int textColor;
        int color;
        String interscrollerText;
        try {
            AdConfig placement = (AdConfig) AdsController.getInstance().getPlacement2(placementId);
            textColor = placement.getScrollTextColor();
            color = placement.getScrollBgColor();
            interscrollerText = placement.getScrollText();
        } catch (AdException e) {
            e.printStackTrace();

            // -1 as an ARGB int is 0xFFFFFFFF, opaque white, so the fallback text is white on the
            // default background color.
            textColor = -1;
            color = AdConfig.DEFAULT_COLOR;
            interscrollerText = "Scroll to continue with content";
        }

        RelativeLayout overlay = new RelativeLayout(context);
        overlay.setBackgroundColor(Color.TRANSPARENT);

        overlay.setGravity(Gravity.BOTTOM);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        overlayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        overlay.setLayoutParams(overlayParams);

        TextView bannerTextView = new TextView(context);
        // A generated id is needed because the tap-to-learn strip is positioned with an ABOVE rule
        // that refers to this view by id.
        bannerTextView.setId(View.generateViewId());
        bannerTextView.setText(interscrollerText);
        bannerTextView.setTextSize(14f);
        bannerTextView.setTypeface(null, Typeface.BOLD);

        bannerTextView.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));

        bannerTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        bannerTextView.setTextColor(textColor);
        bannerTextView.setBackgroundColor(color);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dpToPx(28)
        );
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerTextView.setLayoutParams(titleParams);
        // The banner is added first, so it is child 0 of the overlay; both attach methods rely on
        // this when they read getChildAt(0) as the banner TextView.
        overlay.addView(bannerTextView);

        if (adType.equals("video")) {
            LinearLayout tapToLearn = new LinearLayout(context);
            tapToLearn.setId(R.string.tapToLearnMoreLayout);
            tapToLearn.setOrientation(LinearLayout.HORIZONTAL);
            tapToLearn.setGravity(Gravity.CENTER_HORIZONTAL);
            tapToLearn.setBackground(AdsController.getInstance().getContext().getResources().getDrawable(R.drawable.gray_gradient));
            // Left and right padding are raw pixels while the 60 dp top padding is converted,
            // pushing the icon and text toward the bottom of the 125 dp gradient strip.
            tapToLearn.setPadding(5, dpToPx(60), 5, 0);
            RelativeLayout.LayoutParams tapToLearnParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(125)
            );

            tapToLearnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tapToLearnParams.addRule(RelativeLayout.ABOVE, bannerTextView.getId());

            tapToLearn.setLayoutParams(tapToLearnParams);

            ImageView tapImage = new ImageView(context);
            tapImage.setImageResource(R.drawable.ic_tap);
            tapImage.setBackgroundColor(Color.TRANSPARENT);

            TextView tapText = new TextView(context);
            tapText.setText("Tap to Learn More");
            tapText.setTextSize(15f);
            tapText.setTypeface(null, Typeface.BOLD);

            tapText.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));

            tapText.setGravity(Gravity.START);
            tapText.setTextColor(Color.WHITE);
            tapText.setBackgroundColor(Color.TRANSPARENT);

            LinearLayout innerTapToLearn = new LinearLayout(context);
            // Half alpha on the inner row dims both the tap icon and its text together, leaving
            // the gradient behind them fully opaque.
            innerTapToLearn.setAlpha(.5f);

            innerTapToLearn.addView(tapImage);
            innerTapToLearn.addView(tapText);
            tapToLearn.addView(innerTapToLearn);
            overlay.addView(tapToLearn);

        }

        return overlay;
    }


    /**
     * Builds the 28 dp tall bar placed at the top of a FrameLayout parent. When reveal is true the
     * placement supplies reveal text instead of the plain sponsored label, and the AdException
     * fallback mirrors that choice with its own two strings.
     */
    private static RelativeLayout createTopOverlay(String placementId, boolean reveal) {
        Context context =  AdsController.getInstance().getContext().getApplicationContext();

        int textColor;
        int color;
        String sponsoredText;
        try {
            AdConfig placement = (AdConfig) AdsController.getInstance().getPlacement2(placementId);
            textColor = placement.getSponsoredTextColor();
            color = placement.getSponsoredBgColor();
            sponsoredText = placement.getSponsoredText(reveal);
        } catch (AdException e) {
            e.printStackTrace();

            textColor = -1;
            color = AdConfig.DEFAULT_COLOR;
            sponsoredText = reveal ? "Scroll to continue with content" : "Sponsored";
        }

        RelativeLayout overlay = new RelativeLayout(context);
        overlay.setBackgroundColor(Color.TRANSPARENT);
        overlay.setPadding(0, 0 ,0, 0);
        // FrameLayout params with TOP gravity only take effect when the parent is a FrameLayout;
        // in other parents the container converts or ignores them.
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                dpToPx(28)
        );
        overlayParams.gravity = Gravity.TOP;
        overlay.setLayoutParams(overlayParams);

        TextView bannerTextView = new TextView(context);

        bannerTextView.setText(sponsoredText);
        bannerTextView.setTextSize(14f);
        bannerTextView.setTypeface(null, Typeface.BOLD);
        bannerTextView.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        bannerTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        bannerTextView.setTextColor(textColor);
        bannerTextView.setBackgroundColor(color);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerTextView.setLayoutParams(titleParams);

        // The label sits inside a horizontal LinearLayout inside the RelativeLayout, so the
        // label's RelativeLayout rules are replaced by LinearLayout params when it is added.
        LinearLayout innerTopContainer = new LinearLayout(context);
        innerTopContainer.setOrientation(LinearLayout.HORIZONTAL);
        innerTopContainer.setBackgroundColor(Color.TRANSPARENT);
        innerTopContainer.setPadding(0, 0,0, 0);

        RelativeLayout.LayoutParams topContainerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        topContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        innerTopContainer.setLayoutParams(topContainerParams);
        innerTopContainer.addView(bannerTextView);
        overlay.addView(innerTopContainer);

        return overlay;
    }

    /**
     * Returns a new horizontal bar that is 4 dp high, bottom-aligned for FrameLayout parents,
     * tinted white, at progress 0 and GONE. Callers must attach it to a parent and make it visible
     * themselves.
     */
    static public ProgressBar createProgressBar() {
        Context context = AdsController.getInstance().getContext().getApplicationContext();
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgress(0);
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
        FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        pbParams.gravity = Gravity.BOTTOM;
        pbParams.height = InterscrollerAds.dpToPx(4);
        progressBar.setLayoutParams(pbParams);
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    /**
     * Video interscroller: a video ad view with top and bottom overlays, a 28 dp offset for the
     * video, and a viewability timer that pauses or resumes playback and locks scrolling as the ad
     * scrolls through the screen.
     */
    static public class VideoInterscrollerAd extends VideoAdView implements InterscrollerAdListener {
        private boolean sticky;
        private boolean reveal;
        private int holdPeriod;
        private ProgressBar progressBar;
        private int maxAcceleration;

        public TextView getBannerText() {
            return bannerText;
        }

        /**
         * Set in attach from the bottom overlay's first child, so getBannerText, expand and
         * collapse fail with a null reference if called before attach.
         */
        private TextView bannerText;

        private RelativeLayout topContainer;

        private RelativeLayout bottomContainer;


        /**
         * Created once per ad; attach registers the listener and binds the timer to the ad's view.
         */
        private ScrollUtils viewabilityTimer = new ScrollUtils(5);
        public boolean expanded;

        @Override
        public boolean isRevealed() {
            return reveal;
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        /**
         * Shows the banner, then animates the video view, the bottom overlay and the top overlay
         * up by 28 dp together. The top overlay is set to GONE only when its own animation ends.
         * Each call adds another 28 dp because translationYBy is relative, so repeated calls keep
         * moving the views.
         */
        @Override
        public void expand() {

            this.getBannerText().setVisibility(View.VISIBLE);
            Runnable runnable = () -> {
                hideTopContainer();
            };

            adContainer.S().animate().translationYBy(-AdUnit.dpToPx(28)).start();
            this.getBottomContainer().animate().translationYBy(-AdUnit.dpToPx(28)).start();
            this.getTopContainer().animate().translationYBy(-AdUnit.dpToPx(28)).withEndAction(runnable).start();
        }

        /**
         * Does nothing until the ad is ready. It sets an absolute 14 dp offset on the view from
         * adContainer.S(), hides the banner and shows the top overlay again; the bottom overlay
         * keeps the translation that expand left on it.
         */
        @Override
        public void collapse() {
            if (!isReady()) {
                return;
            }

            adContainer.S().setTranslationY(AdUnit.dpToPx(14));

            this.getBannerText().setVisibility(View.GONE);
            this.getTopContainer().setVisibility(View.VISIBLE);
        }

        private void hideTopContainer() {
            this.getTopContainer().setVisibility(View.GONE);
        }

        @Override
        public RelativeLayout getTopContainer() {
            return topContainer;
        }

        @Override
        public RelativeLayout getBottomContainer() {
            return bottomContainer;
        }

        @Override
        public int getHoldPeriod() {
            return holdPeriod;
        }

        @Override
        public int getMaxAcceleration() {
            return maxAcceleration;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public void setSticky(boolean sticky) {
            this.sticky = sticky;
        }

        @Override
        public boolean isSticky() {
            return sticky;
        }

        @Override
        public ScrollUtils getViewabilityTimer() {
            return viewabilityTimer;
        }

        /**
         * Missing keys fall back to reveal=false, sticky=false, holdPeriod=0 and
         * maxAcceleration=0, and a zero holdPeriod makes attach build the top overlay without
         * reveal text.
         */
        public VideoInterscrollerAd(String placementId, JSONObject adData, JSONObject extras) {
            super(placementId, adData, extras);
            reveal = adData.optBoolean("reveal", false);
            sticky = adData.optBoolean("sticky", false);
            holdPeriod = adData.optInt("holdPeriod", 0);
            maxAcceleration = adData.optInt("maxAcceleration", 0);
        }

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        @Override
        protected void configureAd() {
            // Only defaultMute comes from the ad data, defaulting to true; the other options are
            // set to fixed values for every video interscroller.
            adContainer.d("defaultMute", data.optBoolean("defaultMute", true));
            adContainer.d("soundControl", true);
            adContainer.d("interscrollerStyle", true);
            adContainer.d("showTimer", false);
            adContainer.d("continuous", true);
            adContainer.d("viewabilityChange", true);
        }
        /**
         * Fails at once when canPlay is false; otherwise it stores a weak reference to the
         * controller context and calls prepare before setting the video source.
         */
        @Override
        public void load() {
            if (!canPlay()) {
                onLoadFailed();
                return;
            }
            contextRef = new WeakReference<>(AdsController.getInstance().getContext());

            prepare();

            // With the preloader, the source is set asynchronously in onLoaded using the preloaded
            // URI, and a preload error reports a load failure. Without it, the URL is parsed and
            // set directly.
            if (usePreloader) {
                VideoPreloader preloader = new VideoPreloader(this.videoUrl);
                preloader.setCallback(new VideoPreloader.PreloadCallback() {

                    @Override
                    public void onLoaded() {
                        adContainer.t0(preloader.getUri(), muted);
                        Log.i("InterscrollerVideoAd", "Media file loaded successfully");
                        AdsController.getInstance().log("Media file loaded successfully", Log.DEBUG, "InterscrollerVideoAd");
                    }

                    @Override
                    public void onError() {
                        onLoadFailed();
                    }

                });
                preloader.start();
            } else {
                adContainer.t0(Uri.parse(this.videoUrl), muted);
            }
            // Runs right after either branch, so with the preloader, playback starts before
            // onLoaded has set the source.
            startPlayback();
        }

        @Override
        public void layoutAd(int viewHeight) {

        }

        /**
         * Creates the bar on first call and adds it to the container from adContainer.T(); later
         * calls return the same bar without re-adding it. The cast requires the params held after
         * addView to be RelativeLayout params, and the ALIGN_PARENT_BOTTOM rule then pins the bar
         * to the container's bottom edge.
         */
        @Override
        public ProgressBar getProgressBar() {
            if (progressBar == null) {
                progressBar = InterscrollerAds.createProgressBar();
                adContainer.T().addView(progressBar);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            return progressBar;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        /**
         * Needs the view with id dioVideoView inside the container from adContainer.T(), and that
         * view must hold RelativeLayout params, or the cast or the null view throws. It gives the
         * video a 28 dp top margin plus a 14 dp downward shift, leaving room for the 28 dp top
         * overlay.
         */
        @Override
        public void attach(Context context) throws AdRenderException {
            contextRef = new WeakReference<>(context);

            CustomVideoView videoView = (CustomVideoView) adContainer.T().findViewById(R.string.dioVideoView);
            RelativeLayout.LayoutParams vLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            vLayoutParams.topMargin = AdUnit.dpToPx(28);
            videoView.setTranslationY(AdUnit.dpToPx(28) / 2);


            autoPlay = true;

            // A position above 50 counts as in view. When in view, and also at or above the
            // impression tracking percent, a non-sticky, live ad locks scrolling and schedules a
            // check 2000 ms later. For example, with a tracking percent of 60, position 55 is in
            // view but does not lock, while 70 locks.
            viewabilityTimer.addListener((position, boundary) -> {
                boolean inView = position > 50;
                adContainer.G0(inView);
                if (inView) {
                    if (!this.destroyed && !sticky && position >= AdsController.getInstance().getImpTrackingPercent()) {
                        lockScroll();
                        scheduleScrollCheck(viewabilityTimer, 2000);
                    }
                    if (!adContainer.c0() && viewabilityTimer.getPosition() > 50) {
                        adContainer.B0();
                    }
                } else {
                    if (adContainer.c0()) {
                        adContainer.s0();
                    }
                }
            });

            viewabilityTimer.attach(adContainer.T());

            // The bottom overlay is added as the last child so it draws above the video. It starts
            // 28 dp below its place and is raised above its siblings with translationZ 10, so it
            // stays out of sight until expand moves it up.
            this.bottomContainer = InterscrollerAds.createBottomOverlay(this.getPlacement(), this.getAdType());
            adContainer.T().addView(bottomContainer, adContainer.T().getChildCount());
            this.bannerText = (TextView) bottomContainer.getChildAt(0);

            // A non-sticky ad collapses the banner to zero height; a sticky one keeps its space
            // but stays invisible until expand shows it.
            if (!sticky) {
                this.bannerText.setHeight(0);
            } else {
                this.bannerText.setVisibility(View.INVISIBLE);
            }

            bottomContainer.setTranslationY(AdUnit.dpToPx(28));
            bottomContainer.setTranslationZ(10);
            setExpanded(true);

            // Reveal text is used only when the ad is sticky and holdPeriod is positive; for
            // example, sticky with holdPeriod 0 shows the plain label.
            this.topContainer = InterscrollerAds.createTopOverlay(getPlacement(), sticky && holdPeriod > 0);
            adContainer.T().addView(this.topContainer, adContainer.T().getChildCount());

            adContainer.T().setBackgroundColor(Color.BLACK);

            // The tap-to-learn strip exists only for the "video" ad type; clicks on it go through
            // handleClick with the ad's click URL.
            LinearLayout tapToLearn = bottomContainer.findViewById(R.string.tapToLearnMoreLayout);

            if (tapToLearn != null) {
                tapToLearn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleClick(clickUrl);
                    }
                });
            }

            setupControls();
        }
    }

    /**
     * HTML interscroller: a web view ad with the same overlays and scroll locking as the video ad.
     * It also scales the web view to the screen, ignores navigation while the user is dragging,
     * and destroys the web view on the main thread.
     */
    static public class HtmlInterscrollerAd extends AdView implements InterscrollerAdListener {
        private boolean scaleWebviewToAd;
        private boolean reveal;

        private TextView bannerText;

        private int maxAcceleration;

        @Override
        public boolean isRevealed() {
            return reveal;
        }

        private ProgressBar progressBar;

        private RelativeLayout topContainer;

        private RelativeLayout bottomContainer;

        private ScrollUtils viewabilityTimer = new ScrollUtils(5);

        public boolean expanded;

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        private boolean sticky;

        private int holdPeriod;

        @Override
        public boolean isSticky() {
            return sticky;
        }

        @Override
        public void setSticky(boolean sticky) {
            this.sticky = sticky;
        }

        @Override
        public ScrollUtils getViewabilityTimer() {
            return viewabilityTimer;
        }

        @Override
        public int getHoldPeriod() {
            return holdPeriod;
        }

        /**
         * Same defaults as the video ad, plus scaleWebviewToAd defaulting to true, which selects
         * the scaling path in layoutAd and collapse.
         */
        public HtmlInterscrollerAd(String placementId, JSONObject adData, JSONObject extras) {
            super(placementId, adData, extras);
            reveal = adData.optBoolean("reveal", false);
            sticky = adData.optBoolean("sticky", false);
            holdPeriod = adData.optInt("holdPeriod", 0);
            maxAcceleration = adData.optInt("maxAcceleration", 0);
            scaleWebviewToAd = adData.optBoolean("scaleWebviewToAd", true);
        }

        @Override
        public boolean isSupported(Context context) {
            return SafeWebView.a(context);
        }

        @Override
        public void useCustomClose(boolean adClose) {
        }

        @Override
        public int getMaxAcceleration() {
            return maxAcceleration;
        }

        /**
         * Adds the top overlay and then the bottom overlay after the parent load, each at the end
         * of adLayout so both draw above the web view; attach reads bottomContainer, so this must
         * run first.
         */
        @Override
        public void load() {
            super.load();

            this.topContainer = InterscrollerAds.createTopOverlay(this.getPlacement(), sticky && holdPeriod > 0);
            this.adLayout.addView(topContainer, adLayout.getChildCount());
            this.bottomContainer = InterscrollerAds.createBottomOverlay(this.getPlacement(), this.getAdType());
            this.adLayout.addView(bottomContainer, adLayout.getChildCount());
        }

        @Override
        public void onAttached() {

        }

        /**
         * Hides the ad, records the "fallback" state and notifies every registered callback in
         * list order.
         */
        @Override
        public void showFallback() {
            setHidden(true);
            setState("fallback");
            for (AdCallback i : callbacks) {
                i.onFallback();
            }
        }

        /**
         * Without scaling, only the 28 dp top margin is set. With scaling, the screen-to-view
         * height ratio picks the layout: below 0.6666 the web view fills the width at screen
         * height divided by 0.6666, otherwise it fills the height below the 28 dp bar with width
         * at 0.6666 of that height.
         */
        @Override
        public void layoutAd(int viewHeight) {
            if (!scaleWebviewToAd) {
                FrameLayout.LayoutParams webViewParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                webViewParams.topMargin = AdUnit.dpToPx(28);
                return;
            }

            FrameLayout.LayoutParams webViewParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
            double ratio = .6666;

            double screenHeight = AdsController.getInstance().deviceMonitor.getScreenHeight();

            // Example at density 2.0 and a screen height of 1920: a view height of 3000 gives
            // 0.64, so the height becomes 2880. A view height of 2000 gives 0.96, so the height
            // becomes 1944 and the width becomes 1295.
            double lHeight = screenHeight / viewHeight;
            if (lHeight < ratio) {
                int desiredHeight = (int) (screenHeight / ratio);
                webViewParams.height = desiredHeight;

                webViewParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                webViewParams.topMargin = AdUnit.dpToPx(14);
                webViewParams.gravity = Gravity.CENTER_VERTICAL;
            } else {
                webViewParams.height = viewHeight - AdUnit.dpToPx(28);
                webViewParams.width = (int) (webViewParams.height * ratio);
                webViewParams.topMargin = AdUnit.dpToPx(28);
                webViewParams.gravity = Gravity.CENTER_HORIZONTAL;
            }
        }

        /**
         * Builds the views and defers scroll-boundary and viewability setup to the callback passed
         * to adContainer.F, which skips all of it if the ad was destroyed by then. It then
         * stretches adLayout to match its parent, hides the banner, starts the bottom overlay 28
         * dp down and applies the placement background color.
         */
        @Override
        public void attach(Context context) {
            contextRef = new WeakReference<>(context);
            initViews();

            this.adContainer.F(() -> {
                if (!this.destroyed) {
                    setScrollBoundary(AppInitializer.getInstance().createBoundary(webView, bottomContainer, progressBar));
                    // Every position update records viewability and sends a viewabilityPosition
                    // event with position and boundary. At or above the impression tracking
                    // percent, a non-sticky, live ad locks scrolling and schedules a check after
                    // 1000 ms.
                    this.viewabilityTimer.addListener((position, boundary) -> {
                        updateViewability(position);

                        trackEvent("viewabilityPosition", new JSONArray().put(position).put(boundary));
                        if (position >= AdsController.getInstance().getImpTrackingPercent()) {
                            if (!sticky && !this.destroyed) {
                                lockScroll();
                                scheduleScrollCheck(viewabilityTimer, 1000);
                            }
                        }
                    });

                    viewabilityTimer.attach(this.getView());
                }
            });

            RelativeLayout.LayoutParams windParams = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
            windParams.setMargins(0, 0,0, 0);

            windParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            windParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

            this.bannerText = (TextView) bottomContainer.getChildAt(0);

            // Unlike the video ad, a non-sticky banner is GONE rather than zero height; a sticky
            // one stays INVISIBLE until expand shows it.
            if (!sticky) {
                this.bannerText.setVisibility(View.GONE);
            } else {
                this.bannerText.setVisibility(View.INVISIBLE);
            }

            bottomContainer.setTranslationY(AdUnit.dpToPx(28));
            setExpanded(true);


            // Only sticky ads create the progress bar here; getProgressBar creates one on demand
            // for the rest.
            if (sticky) {
                this.progressBar = InterscrollerAds.createProgressBar();
            }

            try {
                int initialColor = ((AdConfig) AdsController.getInstance().getPlacement2(this.placementName)).getBackgroundColor();
                adLayout.setBackgroundColor(initialColor);
            } catch (AdException e) {
                e.printStackTrace();
            }

            // The listener always returns false, so the web view still handles every event. A move
            // or cancel marks a drag in progress, and a down or up clears it, which onNavigate
            // reads to ignore navigation caused by dragging.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            userTouched = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_CANCEL:
                            userTouched = true;
                            break;
                    }

                    return false;
                }
            });
        }

        @Override
        public RelativeLayout getTopContainer() {
            return topContainer;
        }

        @Override
        public RelativeLayout getBottomContainer() {
            return bottomContainer;
        }

        @Override
        public View getView() {
            return this.adContainer.z();
        }

        /**
         * Reuses the one bar but detaches it from any current parent before adding it to adLayout,
         * so repeated calls move it to the end instead of throwing because the view already has a
         * parent.
         */
        @Override
        public ProgressBar getProgressBar() {
            if (this.progressBar == null) {
                this.progressBar = InterscrollerAds.createProgressBar();
            }

            ViewGroup parentView = (ViewGroup) progressBar.getParent();

            if (parentView != null) {
                parentView.removeView(progressBar);
            }

            adLayout.addView(progressBar);
            return progressBar;
        }

        /**
         * A negative initial scale leaves the web view's own default scaling in place; zero or
         * more is applied.
         */
        @Override
        protected void applyInitialScale() {
            int scale = getInitialScale();

            if (scale >= 0) {
                webView.setInitialScale(scale);
            }
        }

        public TextView getBannerText() {
            return this.bannerText;
        }

        /**
         * Navigation is dropped while a drag is in progress. Otherwise the parent handles it and
         * then the close listener, if any, is notified.
         */
        @Override
        public void onNavigate(Uri url) {
            if (userTouched) {
                return;
            }

            super.onNavigate(url);

            if (closeListener != null) {
                closeListener.onClose();
            }
        }

        /**
         * Animates the web view and both overlays up by 28 dp and hides the top overlay when its
         * animation ends. As in the video ad, the shift is relative, so each call adds another 28
         * dp.
         */
        @Override
        public void expand() {
            this.getBannerText().setVisibility(View.VISIBLE);
            Runnable runnable = () -> {
                this.getTopContainer().setVisibility(View.GONE);
            };
            webView.animate().translationYBy(-AdUnit.dpToPx(28)).start();
            this.getBottomContainer().animate().translationYBy(-AdUnit.dpToPx(28)).start();
            this.getTopContainer().animate().translationYBy(-AdUnit.dpToPx(28)).withEndAction(runnable).start();
        }

        /**
         * Does nothing until the ad is ready. Without scaling, the web view sits just below the 28
         * dp bar; with scaling, it is centred in the space left below the bar. It then shows the
         * top overlay and hides both the banner and the bottom overlay.
         */
        @Override
        public void collapse() {
            if (!isReady()) {
                return;
            }

            if (!scaleWebviewToAd) {
                webView.setY(AdUnit.dpToPx(28));
            } else {
                // Example at density 2.0: a layout 2000 high holding a web view 1800 high leaves
                // (2000 - 1800 - 56) / 2 = 72, so the web view's top is at 128.
                int y = (adLayout.getHeight() - webView.getHeight() - AdUnit.dpToPx(28)) / 2;
                webView.setY(AdUnit.dpToPx(28) + y);
            }

            this.getBannerText().setVisibility(View.GONE);
            this.getTopContainer().setVisibility(View.VISIBLE);
            this.getBottomContainer().setVisibility(View.GONE);

        }

        /**
         * After the parent cleanup, collapses the ad view to zero height and stops the viewability
         * timer. The timer stop runs only when the view and its layout params exist.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();

            if (getView() != null && getView().getLayoutParams() != null) {
                getView().getLayoutParams().height = 0;
                getView().requestLayout();

                if (this.viewabilityTimer != null) {
                    this.viewabilityTimer.stop();
                }
            }

            if (webView != null) {
                // Ensure WebView destruction happens on the main thread
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    try {
                        webView.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            webView.destroy();
                        }
                    });
                }
            }
        }
    }
}
