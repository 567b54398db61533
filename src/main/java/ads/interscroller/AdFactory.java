/*
 * Maps an ad's creative type to an in-feed ad unit and defines the two unit types it can build.
 * HtmlAd shows markup in a web view: once its container callback runs, it starts a scroll tracker
 * that records viewability and counts one impression when the scroll position reaches the
 * controller's threshold. VastAd plays video: a scroll tracker decides whether the player is
 * visible, counts the impression and starts or stops playback, with placement settings deciding
 * headline mode and whether a timer shows. Both units ignore or collapse themselves on release:
 * HtmlAd shrinks its view and destroys the web view on the main thread, and VastAd animates its
 * height to zero.
 */
package ads.interscroller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brandio.ads.ads.components.Container;
import com.safedk.android.internal.partials.DisplayioVideoBridge;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import adviews.AdView;
import adviews.InfeedAdUnit;
import adviews.VideoAdView;
import ads.core.AdsController;
import ads.core.AdPlacementSettings;
import exceptions.AdException;
import exceptions.AdRenderException;
import exceptions.PlayerNotDefinedException;
import tracking.AppInitializer;
import tracking.ScrollUtils;

public class AdFactory {

    /**
     * Returns null for any type other than the four listed, so callers must check the result;
     * "html", "mraidTag" and "jsTag" all become an HtmlAd tagged "html". The match is
     * case-sensitive, and a null type throws NullPointerException from the String switch.
     */
    static AdUnit createAd(String type, String bid, JSONObject markup, JSONObject options) {
        AdUnit result = null;
        switch (type) {
            case "html":
            case "mraidTag":
            case "jsTag": {
                result = new HtmlAd(bid, markup, options);
                result.setAdFormat("html");
                break;
            }
            case "videoVast": {
                result = new VastAd(bid, markup, options);
                result.setAdFormat("video");
                break;
            }
        }

        return result;
    }


    public static class HtmlAd extends AdView implements InfeedAdUnit {

        /**
         * Created only inside the container callback in render, so it stays null until that runs;
         * release checks for null before stopping it.
         */
        ScrollUtils countdownTimer;

        public HtmlAd(String bid, JSONObject markup, JSONObject options) {
            super(bid, markup, options);
        }

        @Override
        public void render(final Context context) {
            // Holds the context weakly, so this ad unit does not keep the context from being
            // garbage-collected.
            contextRef = new WeakReference<Context>(context);
            initWebView();
            this.container.F(new Container.c_2() {
                @Override
                public void a() {
                    // Tracking is set up only while no impression has been counted; once impressed
                    // is set, later runs of this callback do nothing.
                    if (!HtmlAd.this.impressed) {
                        HtmlAd.this.setViewabilitySession(AppInitializer.getInstance().createSession(HtmlAd.this.webView, null));

                        HtmlAd.this.countdownTimer = new ScrollUtils(20);
                        HtmlAd.this.countdownTimer.setListener(new ScrollUtils.ScrollPositionListener() {
                            @Override
                            public void onPositionChanged(int position, ScrollUtils.ScrollBoundary boundary) {
                                HtmlAd.this.updateViewability(position);
                                // The impression fires the first time the position reaches the
                                // controller's threshold, for example threshold 50 with positions
                                // 40, 49, 50 fires at 50. The impressed check stops further calls
                                // once the flag is set.
                                if (position >= AdsController.getInstance().getImpTrackingPercent() && !HtmlAd.this.impressed) {
                                    HtmlAd.this.trackImpression();
                                    // After the impression the tracker is passed to
                                    // releaseTrackerDelayed with 1000; VastAd passes 2000 for its
                                    // own tracker.
                                    HtmlAd.this.releaseTrackerDelayed(HtmlAd.this.countdownTimer, 1000);
                                }
                            }
                        });
                        HtmlAd.this.countdownTimer.start(HtmlAd.this.getView());
                    }
                }
            });

            // 0x00000000 is fully transparent ARGB, so whatever lies behind the web view shows
            // through transparent parts of the creative.
            webView.setBackgroundColor(0x00000000);
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Records whether the user is dragging: MOVE and CANCEL set scrolling, DOWN
                    // and UP clear it. onUrlOpened reads this flag. Returning false leaves every
                    // event for the web view to handle.
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_MOVE: {
                            scrolling = true;
                            break;
                        }
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP: {
                            scrolling = false;
                            break;
                        }
                    }

                    return false;
                }
            });

            // The cast assumes contentView sits in a RelativeLayout and throws ClassCastException
            // otherwise. The content fills its parent with no margins.
            RelativeLayout.LayoutParams controlsLayoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            controlsLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            controlsLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            controlsLayoutParams.setMargins(0, 0, 0, 0);
        }

        @Override
        protected void applyInitialScale() {
            int scaleLimit = AdsController.getInstance().deviceInfo.getScreenHeight();

            // Scale is screen height over ad height as a rounded percentage, for example 1920 /
            // 480 * 100 = 400. With an ad height of 0 the quotient is Infinity, Math.round gives
            // Long.MAX_VALUE, and the int cast turns that into -1, which the check skips.
            int scale = (int) Math.round((new Double(scaleLimit).doubleValue() / new Double(getAdHeight()).doubleValue()) * 100);
            if (scale >= 0) webView.setInitialScale(scale);
        }

        @Override
        public View getView() {
            return container.z();
        }

        @Override
        public void useCustomClose(boolean mode) {
        }

        @Override
        public void release() {
            super.release();
            // Collapses the view to zero height in place. The tracker is stopped only when the
            // view and its layout params both exist.
            if(getView() != null && getView().getLayoutParams() != null) {
                getView().getLayoutParams().height = 0;
                getView().requestLayout();

                if (countdownTimer != null) {
                    countdownTimer.stop();
                }
            }

            if(webView != null) {
                // WebView must be used on the main thread, so destroy runs directly when already
                // there and is posted to the main looper otherwise. Only the direct call catches
                // exceptions.
                if(Looper.myLooper() == Looper.getMainLooper()) {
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

        @Override
        public void onUrlOpened(Uri url) {
            // While a drag is in progress, URL opens are dropped entirely: neither the superclass
            // nor the click listener is told.
            if(scrolling) return;

            super.onUrlOpened(url);
            if(clickListener != null) {
                clickListener.onClicked();
            }
        }

        @Override
        public void failWithFallback() {
            // The failed flag is set and the "fallback" event reported before any callback runs,
            // so callbacks see the unit already marked as failed.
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


    public static class VastAd extends VideoAdView implements InfeedAdUnit {

        /**
         * Assigned in render; release calls stop on it without a null check.
         */
        ScrollUtils progressTimer;

        public VastAd(String bid, JSONObject markup, JSONObject options) {
            super(bid, markup, options);
        }

        @Override
        public void render(final Context context) throws AdRenderException {
            contextRef = new WeakReference<Context>(context);

            boolean headlineMode;

            try {
                // If the placement lookup throws AdException, headline mode defaults to off. A
                // placement of another class would throw ClassCastException, which is not caught
                // here.
                AdPlacementSettings placement = (AdPlacementSettings) AdsController.getInstance().getPlacement2(this.getPlacementId());
                headlineMode = placement.isHeadlineMode();
            } catch (AdException e) {
                e.printStackTrace();
                headlineMode = false;
            }


            if(headlineMode) {
                player.H0();
            }

            rendered = true;

            progressTimer = new ScrollUtils(50);
            progressTimer.setListener(new ScrollUtils.ScrollPositionListener() {
                @Override
                public void onPositionChanged(int position, ScrollUtils.ScrollBoundary boundary) {
                    // Visible needs both a position above 50 and an on-screen check on player.T();
                    // position 50 alone counts as not visible. player.G0 receives this result on
                    // every update.
                    boolean visible = position > 50 && ScrollUtils.isVisibleOnScreen(VastAd.this.player.T());
                    VastAd.this.player.G0(visible);

                    if (visible) {
                        // The impression check runs only inside the visible branch, so a threshold
                        // of 50 or less in effect needs position 51. For example, with threshold
                        // 30, position 40 counts no impression.
                        if (position >= AdsController.getInstance().getImpTrackingPercent() && !VastAd.this.impressed) {
                            VastAd.this.trackImpression();
                            VastAd.this.releaseTrackerDelayed(VastAd.this.progressTimer, 2000);
                        }

                        // While visible, player.B0 is called when player.c0() is false and the
                        // tracker reports more than 50 percent visible; when not visible,
                        // player.s0 is called only if player.c0() is true.
                        if (!VastAd.this.player.c0() && VastAd.this.progressTimer.getVisiblePercent() > 50) {
                            VastAd.this.player.B0();
                        }

                    } else if (VastAd.this.player.c0()) {
                        VastAd.this.player.s0();
                    }
                }
            });

            progressTimer.start(this.player.T());

            // Media rendering starts only after the tracker is running, choosing cached or
            // streamed media by the cacheMedia flag.
            if (this.cacheMedia) {
                renderCachedMedia();
            } else {
                renderStreamedMedia();
            }
        }


        @Override
        protected void configureControls() {
            // On lookup failure the timer defaults to shown, unlike headline mode in render, which
            // defaults to off.
            boolean withTimer;

            try {
                AdPlacementSettings placement = (AdPlacementSettings) AdsController.getInstance().getPlacement2(this.getPlacementId());
                withTimer = placement.isTimerShown();
            } catch (AdException e) {
                e.printStackTrace();
                withTimer = true;
            }

            // Mute defaults to true here when the ad options omit it, while HeadlineVastAd
            // defaults to false.
            player.d("defaultMute", adOptions.optBoolean("defaultMute", true));
            player.d("soundControl", true);
            player.d("showTimer", withTimer);
            player.d("continuous", true);
            player.d("viewabilityChange", true);

            // The callback passed to player.u restarts the media player through
            // DisplayioVideoBridge, removes player.R() from player.T(), and then sets player.J to
            // Playing, in that order.
            player.u(new com.brandio.ads.ads.components.d_2.b_2() {
                @Override
                public void a() {
                    DisplayioVideoBridge.MediaPlayerStart(player.P());
                    player.T().removeView(player.R());
                    player.J = com.brandio.ads.ads.components.d_2.h_2.Playing;
                }
            });
        }


        @Override
        public void release() {
            super.release();

            try {
                final View videoView = getView();
                // A view already at height 0 returns early, so the progress timer and player.L0
                // are not reached on that path.
                int initialHeight = videoView.getLayoutParams().height;

                if (initialHeight == 0) {
                    return;
                }

                // Animates from the current height to 0 over 400 ms, writing each value into the
                // same layout params and requesting layout. Stopping the timer and calling
                // player.L0 happen right after start, not when the animation ends.
                ValueAnimator anim = ValueAnimator.ofInt(initialHeight, 0);
                final ViewGroup.LayoutParams params = getView().getLayoutParams();
                anim.setDuration(400).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        Integer value = (Integer) valueAnimator.getAnimatedValue();

                        params.height = value;
                        videoView.requestLayout();
                    }
                });
                anim.start();
                progressTimer.stop();
                player.L0();
            } catch (PlayerNotDefinedException e) {
                Log.e("VastAd", "Player is not defined.");
            }
        }
    }
}
