/*
 * Builds ad units from a creative type string and wires each one into the activity that hosts it.
 * createAdUnit returns a VideoAdUnit for "videoVast" and an HtmlAdUnit for the three HTML-like
 * types. It returns null for any other type, and also when there is no context or the device lacks
 * the WebView feature. VideoAdUnit.show registers container callbacks that finish the activity or
 * hand it to an optional end card, then starts playback or a preview. HtmlAdUnit.show mounts the
 * container view and, after the first layout, sends size and exposure events to the creative. Both
 * units defer their inherited load by two seconds, and VideoAdUnit.onResume relies on the
 * contextRef that show assigns.
 */
package ads.interscroller;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.brandio.ads.DioActivity;
import com.brandio.ads.ads.components.Container;
import com.brandio.ads.ads.components.b_2;
import com.brandio.ads.ads.components.d_2;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.base.AdLifecycle;
import ads.base.AdView;
import ads.base.VideoAdView;
import ads.core.AdActivity;
import ads.core.AdsController;
import ads.errors.AdRenderException;
import ads.errors.PlayerNotDefinedException;
import ads.init.AppInitializer;

public class AdUnitFactory {

    /**
     * Null is returned on two separate paths, an unusable context and an unrecognised creative
     * type, so callers must treat null as "no unit"; a null creativeType would make the string
     * switch throw NullPointerException.
     */
    static AdUnit createAdUnit(String creativeType, String placement, JSONObject response, JSONObject data) {
        Context context = AdsController.getInstance().getContext();
        // The feature check gates every creative type, the video type included, before the switch
        // is reached.
        if (context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            AdUnit adUnit;
            switch (creativeType) {
                case "videoVast":
                    adUnit = new AdUnitFactory.VideoAdUnit(placement, response, data);
                    adUnit.setType("videoVast");
                    return adUnit;
                case "html":
                case "jsTag":
                case "mraidTag":
                    adUnit = new AdUnitFactory.HtmlAdUnit(placement, response, data);
                    // All three tag formats collapse to the single "html" type, so the specific
                    // tag kind is not recorded on the unit.
                    adUnit.setType("html");

                    return adUnit;
                default:
                    return null;
            }
        }

        return null;
    }


    /**
     * Fullscreen video unit with an optional end card built from the "endCard" field of data;
     * several callbacks in show set endCard to null, and later callbacks check it again to choose
     * their path.
     */
    static class VideoAdUnit extends VideoAdView implements AdLifecycle {
        /**
         * Null means no end card: on completion the activity is then finished 1.5 seconds later
         * instead of being passed to endCard.Z.
         */
        protected b_2 endCard;

        public VideoAdUnit(String placement, JSONObject data, JSONObject response) {
            super(placement, data, response);

            // optString yields an empty string for a missing key and "null" for a JSON null value,
            // so these tests skip the end card in both cases.
            if (data.optString("endCard") == null || data.optString("endCard").isEmpty() || data.optString("endCard").equals("null")) {
                return;
            }

            try {
                // The card receives its own copy of data, made by reparsing its string form, so
                // changes made through the card do not reach this unit's data object.
                endCard = new b_2(placement, new JSONObject(data.toString()), response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A card for which O1 returns null or an empty string is dropped, leaving the unit
            // without an end card.
            if (endCard.O1() == null || endCard.O1().isEmpty()) {
                endCard = null;
            }
        }


        @Override
        public void show(Context context) {

            if (!AdsController.getInstance().isInitialized()) {
                errorCallback.onError();
                return;
            }

            contextRef = new WeakReference<>(context);
            // The cast requires the context to be a DioActivity; any other context throws
            // ClassCastException here, outside the try block, so errorCallback is not reached.
            activity = (DioActivity) context;

            // The end card takes this unit's placement and adType before any callback can hand it
            // the activity.
            if (endCard != null) {
                endCard.setPlacement(placement);
                endCard.adType = adType;
            }

            try {
                activity.setCloseable(false);
                // Body: notifies listener of completion, then either finishes the activity after a
                // delay when there is no end card or calls endCard.Z with the activity.
                container.u(new d_2.b_2() {
                    @Override
                    public void a() {
                        if (listener != null) {
                            listener.onAdCompleted(VideoAdUnit.this);
                        }

                        // The runnable reads the activity field when it runs, so it finishes
                        // whatever that field holds at that moment and does nothing if it is null.
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        };

                        // endCard is read at this point rather than at the start of show, because
                        // the load-failure callback and the callback below may already have set it
                        // to null.
                        if (endCard == null) {
                            // end activity in 1.5 seconds
                            new Handler().postDelayed(r, 1500);
                        } else {
                            endCard.Z(activity);
                        }
                    }
                });

                // Clearing endCard before finishing means a completion callback arriving
                // afterwards takes the path without an end card.
                container.w(new d_2.d_3() {
                    @Override
                    public void a() {
                        if (activity != null) {
                            endCard = null;
                            activity.finish();
                        }
                    }
                });

                // The player view replaces the activity's content; the final local is captured by
                // the callback below that fades it in.
                final View playerView = container.T();
                playerView.setBackgroundColor(Color.BLACK);
                activity.setContentView(playerView);

                container.D0(5);
                container.y(new d_2.f_2() {
                    @Override
                    public void a() {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });

                // Body: hides the buttons and fades the player view in over 2000 ms; when an end
                // card exists, it also registers a load callback on the card and a listener on
                // container.Q().
                container.x(new d_2.e_2() {
                    @Override
                    public void a() {
                        hideButtons();
                        fadeIn(playerView, 2000);
                        if (endCard != null) {

                            endCard.addCallback(new AdUnit.AdCallback() {
                                @Override
                                public void onLoadFailed() {
                                    // After a failed card load, the completion callback finishes
                                    // the activity itself instead of calling Z.
                                    endCard = null;
                                    Log.e("END_CARD", "Error loading EndCard");
                                }

                                @Override
                                public void onLoaded() {
                                    Log.d("END_CARD", "EndCard loaded successfully");
                                }
                            });

                            final d_2.i_2 progress = container.Q();
                            // 3 seconds before the video ends
                            progress.b(new d_2.j_2() {
                                @Override
                                public void a() {
                                }

                                @Override
                                public void b(int time) {
                                    // The cast applies only to container.O(), and the result is
                                    // compared for exact equality, so the branch runs only on a
                                    // tick where the difference is exactly 3. For example, O() of
                                    // 30.4 truncates to 30, and a time of 27 then gives 3. After
                                    // calling z0, the listener passes itself to progress.f.
                                    if ((int) container.O() - time == 3) {
                                        endCard.z0();
                                        progress.f(this);
                                    }
                                }
                            });
                        }
                    }
                });

                // The back key is routed to container.I0 instead of finishing the activity
                // directly.
                activity.addBackListener(new AdActivity.BackListener() {
                    @Override
                    public void onBack() {
                        container.I0();
                    }
                });

                // Playback or preview starts only after every callback above has been registered;
                // autoPlay chooses which one.
                if (autoPlay) {
                    startPlayback();
                } else {
                    startPreview();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError();
                }
            }
        }

        @Override
        public void onResume() {

            // Precondition: show must have run and its context must still be reachable, otherwise
            // contextRef or its referent is null here.
            PowerManager pm = (PowerManager) contextRef.get().getSystemService(Context.POWER_SERVICE);
            boolean interactive = pm.isInteractive();

            // container.s0 runs only while the screen is interactive, so resuming with the display
            // off leaves the container untouched.
            if (container != null && interactive) {
                container.s0();
            }
        }

        @Override
        protected void configurePlayback() {
            // Only defaultMute comes from data, and it defaults to true when absent; the other
            // three flags are set to true unconditionally.
            container.d("defaultMute", data.optBoolean("defaultMute", true));
            container.d("soundControl", true);
            container.d("showTimer", true);
            container.d("continuous", true);
        }

        @Override
        public void onPause() {
            if (container != null) {
                container.B0();
            }
        }

        @Override
        public void load(final AdUnit.ReadyCallback callback) {
            // The inherited load is deferred 2000 ms on a Handler bound to the calling thread's
            // Looper, so load must be called from a thread that has one, and callback fires no
            // sooner than two seconds later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoAdUnit.super.load(callback);
                }
            }, 2000);

        }
    }

    /**
     * HTML or MRAID unit shown in an AdActivity: show mounts the container view, setupContainer
     * configures the close path and styling, and a layout listener reports geometry to the
     * creative through sendEvent.
     */
    public static class HtmlAdUnit extends AdView implements AdLifecycle {

        public HtmlAdUnit(String placement, JSONObject data, JSONObject response) {
            super(placement, data, response);
        }

        @Override
        protected void onRender(Context context) throws PlayerNotDefinedException {
            // After ensureContainer, a missing container view or a null webView is logged,
            // reported through listener.onFailedToShow and then thrown as
            // PlayerNotDefinedException.
            contextRef = new WeakReference<>(context);

            ensureContainer();

            if (container.z() == null || webView == null) {
                AdsController.getInstance().log(
                        "Mraid html ad failed to show " + placement,
                        1,
                        "HtmlAd"
                );
                if (listener != null) {
                    listener.onFailedToShow(this);
                }
                throw new PlayerNotDefinedException();
            }
        }

        @Override
        public void show(final Context context) throws AdRenderException {

            // The cast comes before any check, so a context that is not an AdActivity throws
            // ClassCastException.
            activity = (AdActivity) context;
            contextRef = new WeakReference<>(context);

            // A unit that is not ready only logs, with a message chosen by hasFill, and finishes
            // the activity, so no content view is set.
            if (!isReady) {
                if (hasFill) {
                    AdsController.getInstance().log(
                            "Mraid html ad has no fill in placement " + placement,
                            1,
                            "HtmlAd"
                    );
                } else {
                    AdsController.getInstance().log(
                            "Mraid html ad is not yet ready in placement " + placement,
                            1,
                            "HtmlAd"
                    );
                }
                activity.finish();
                return;
            }

            final View hView = container.z();

            // A view can have only one parent, and setContentView throws IllegalStateException for
            // a view that is still attached elsewhere, so it is detached first.
            if (hView.getParent() != null) {
                ((ViewGroup) hView.getParent()).removeView(hView);
            }

            if (activity == null) {
                return;
            }

            activity.setContentView(hView);

            // Geometry is sent only after a global layout pass, when getWidth and getHeight return
            // laid-out values rather than zero.
            activity.addLayoutListener(new AdActivity.LayoutListener() {
                @Override
                public void onLayout(int timeOutSec) {
                    if (container.z() == null) {
                        return;
                    }

                    container.z().getViewTreeObserver()
                            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    if (container.z() == null) {
                                        return;
                                    }

                                    // The listener removes itself on its first run, so each
                                    // onLayout call yields a single sizeChange and a single
                                    // exposureChange.
                                    container.z().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                    JSONArray args = new JSONArray();

                                    // Width and height go through container.y before being sent,
                                    // and the same converted values feed both events.
                                    int viewWidth = container.y(container.z().getWidth());
                                    int viewHeight = container.y(container.z().getHeight());

                                    args.put(viewWidth);
                                    args.put(viewHeight);
                                    sendEvent("sizeChange", args);

                                    JSONArray exposureArgs = new JSONArray();
                                    // The exposure arguments are the constant 100 followed by an
                                    // x, y, width, height object; if building that object throws,
                                    // the event is still sent with only 100.
                                    exposureArgs.put(100);
                                    try {
                                        // position and size of the ad view
                                        JSONObject exposureInfo = new JSONObject();
                                        int x = container.y(container.z().getLeft());
                                        int y = container.y(container.z().getTop());
                                        exposureInfo.put("x", x);
                                        exposureInfo.put("y", y);
                                        exposureInfo.put("width", viewWidth);
                                        exposureInfo.put("height", viewHeight);

                                        exposureArgs.put(exposureInfo);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    sendEvent("exposureChange", exposureArgs);
                                }
                            });
                }
            });

            // Closing stays disabled until the callback that setupContainer registers through
            // container.D calls setCloseable(true).
            activity.setCloseable(false);
        }

        @Override
        public void onResume() {
            if (container != null) {
                container.k();
            }
        }

        @Override
        public void onPause() {
            if (container != null) {
                container.l();
            }
        }

        @Override
        protected void applyWebViewScale() {
            // The initial scale is the screen-to-content width ratio expressed as a percentage: a
            // 1080 px screen and 360 px of content give 3.0, which rounds to 300.
            int deviceScreenWidth = AdsController.getInstance().deviceMonitor.getScreenWidth();

            Double scaleXDouble = new Double(deviceScreenWidth) / new Double(getContentWidth());

            int deviceWidth = (int) Math.round(scaleXDouble * 100);

            // A negative result is not applied, leaving the WebView's current scale.
            if (deviceWidth >= 0) {
                webView.setInitialScale(deviceWidth);
            }

        }

        @Override
        public void destroy() {
            // The superclass teardown runs first; the WebView is then destroyed if the field is
            // still set.
            super.destroy();
            if (webView != null) {
                webView.destroy();
            }
        }

        @Override
        public void setupContainer() {
            container.d("closeButton", true);
            container.d("rotate", false);
            container.d("mraidAd", true);
            container.d("vastAd", true);

            final int buttonPadding = dpToPx(5);
            container.e("paddingY", 0);
            container.e("paddingX", 0);
            // xButtonCountdown is read in seconds and converted to milliseconds; when it is absent
            // the default of 5 gives 5000.
            container.e("closeButtonDelay", data.optInt("xButtonCountdown", 5) * 1000);

            // Body: hides the unit, sets its state to "hidden" and closes it, the same sequence
            // the back-key handler below runs.
            container.E(new Container.b_2() {
                @Override
                public void a() {
                    setVisible(false);
                    setState("hidden");
                    close();
                }
            });

            final View closeButton = container.x();
            fadeIn(closeButton, 1000);

            // Body: animates the container view's background over 500 ms from transparent white to
            // dark grey at alpha 178 of 255 (about 70%). It then installs an animator for the
            // WebView and hides the buttons. After 100 ms it sets a 100 ms close delay, provided
            // the container still exists.
            container.F(new Container.c_2() {
                @Override
                public void a() {

                    int colorTransitionTo = Color.argb(178, 25, 25, 25);
                    int colorTransitionFrom = Color.argb(0, 255, 255, 255);

                    ObjectAnimator colorAnimator = ObjectAnimator.ofObject(
                            container.z(),
                            "backgroundColor",
                            new ArgbEvaluator(),
                            colorTransitionFrom,
                            colorTransitionTo);
                    colorAnimator.setDuration(500);
                    colorAnimator.start();

                    setAnimator(AppInitializer.getInstance().createAnimator(webView, new View[]{container.w()}));

                    hideButtons();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (container != null) {
                                setCloseDelay(100);
                            }
                        }
                    }, 100);
                }
            });

            // Styling gives 5 dp padding on every side, 15 px rounded corners and a 3 px black
            // stroke; setColor then replaces the gradient colours with solid white.
            if (closeButton != null) {
                closeButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);

                GradientDrawable cBtnGD = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#AAAAAA"), Color.parseColor("#DDDDDD")});
                cBtnGD.setCornerRadius(15);
                cBtnGD.setStroke(3, Color.parseColor("#000000"));
                cBtnGD.setColor(Color.WHITE);
                closeButton.setBackground(cBtnGD);
            }

            // Body: makes the activity closeable and, when a content view exists, installs a key
            // listener that turns the back key into the hide-and-close sequence.
            container.D(new Container.a_2() {
                @Override
                public void a() {
                    if (activity == null) {
                        return;
                    }

                    activity.setCloseable(true);

                    final View hView = getContentView();

                    if (hView != null) {
                        hView.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                // Handling only ACTION_DOWN makes the close sequence run once per
                                // press instead of a second time on key-up; returning true
                                // consumes the event.
                                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                                    setVisible(false);
                                    setState("hidden");
                                    close();
                                    return true;
                                }

                                return false;
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onStop() {
            // Playback is paused before the superclass stop logic runs.
            if (isPlaying()) {
                pausePlayback();
            }
            super.onStop();
        }

        @Override
        public void onFallback() {
            // The unit is marked finished and "fallback" is tracked before the callbacks run, so
            // each callback already sees the finished state.
            setFinished(true);
            trackEvent("fallback");
            for (AdUnit.AdCallback clb : callbacks) {
                clb.onFallback();
            }
        }

        @Override
        public void load(final AdUnit.ReadyCallback callback) {
            // Same 2000 ms deferral on a Handler of the calling thread as VideoAdUnit.load.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HtmlAdUnit.super.load(callback);
                }
            }, 2000);
        }

        @Override
        public void close() {
            super.close();
        }

        @Override
        public String getBackgroundStyle() {
            // Every HtmlAdUnit reports the fixed style "translucent".
            return "translucent";
        }

        @Override
        public void useCustomClose(boolean isCustom) {
        }
    }

}
