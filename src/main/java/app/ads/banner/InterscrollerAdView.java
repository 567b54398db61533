/*
 * Binds an interscroller ad, fetched by unit id, into a container inside a RecyclerView and drives
 * its dwell and reveal behaviour from scrolling. bindTo renders the unit at the list's height and
 * the screen width and places its view in the container. It then either starts the unit and sets a
 * fling cap, or, when dwell is active, registers a scroll-tracker listener that locks the list on
 * the ad for the dwell time while a progress bar runs. attachScrollListener finds the ad's adapter
 * position, which the dwell lock needs, and the playing, finished and adPosition fields are shared
 * across these listeners and timers.
 */
package app.ads.banner;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ads.core.AdConfig;
import ads.core.AdsController;
import ads.exceptions.AdException;
import ads.exceptions.AdRenderException;
import ads.exceptions.PlayerNotDefinedException;
import ads.interscroller.AdUnit;
import ads.listeners.DwellScrollListener;
import ads.units.InterscrollerAdListener;
import ads.utils.ScrollUtils;

public class InterscrollerAdView {

    private Context context;
    private String adUnitId;
    private AdConfig adConfig;
    private View adView;
    private InterscrollerAdListener adUnit;
    private boolean playing;
    /**
     * Set once a dwell or reveal has run; bindTo then returns at once.
     */
    private boolean finished;
    /**
     * Ad height in pixels; zero means the parent RecyclerView's height is used instead.
     */
    private int height;
    private CountDownTimer dwellTimer;
    /**
     * Adapter position of the ad row. It is null until the constructor supplies it or a scroll
     * finds it, and the dwell lock waits for it.
     */
    private Integer adPosition;
    private int dwellTime = 0;
    /**
     * Latest visible percent from the scroll tracker, read by the fling cap so it applies only
     * while part of the ad is visible.
     */
    private int scrollPosition = 0;

    public InterscrollerAdView(@NonNull Context context, @NonNull AdConfig adConfig, @NonNull String adUnitId, @Nullable Integer position) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adConfig = adConfig;
        this.adPosition = position;
        this.finished = false;
    }

    /**
     * Releases the scroll lock and dwell flag on the unit. It is called when the dwell timer
     * finishes, when the ad is closed, and in the zero-dwell reveal.
     */
    private void resetPlayback() {
        adUnit.setScrollLocked(false);
        adUnit.setDwellActive(false);
    }

    /**
     * Starts visibility tracking, passing 2000 for video ads and 1000 otherwise, then finishes the
     * reveal after half the dwell seconds, capped at 2. For a dwell of 5, 5 / 2 = 2, so the reveal
     * ends after 2000 ms. For a dwell of 1, integer division gives 0 and the reveal finishes at
     * once.
     */
    private void startCountdown(int minVisibleTime) {
        ((AdUnit) adUnit).trackVisibility(adUnit.getScrollTracker(), ((AdUnit) adUnit).getAdType().equals("video") ? 2000 : 1000);
        int autocloseAfter = Math.min(minVisibleTime / 2, 2);
        if (autocloseAfter <= 0) {
            ((AdUnit) adUnit).finishReveal();
            return;
        }
        CountDownTimer autoclose = new CountDownTimer(autocloseAfter * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                ((AdUnit) adUnit).finishReveal();
                adUnit.setScrollLocked(false);
                this.cancel();
            }
        };
        autoclose.start();
    }

    /**
     * Units with dwell disabled get no listener. With a known position a DwellScrollListener is
     * added at once; otherwise a temporary listener finds the position while scrolling and then
     * replaces itself.
     */
    private void attachScrollListener(ViewGroup container, RecyclerView parent) {
        if (((AdUnit) this.adUnit).isDwellDisabled()) {
            return;
        }

        if (this.adPosition != null) {
            parent.addOnScrollListener(new DwellScrollListener(adPosition, dwellTime, adUnit));
        } else {
            parent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                    try {
                        ViewGroup parent = (ViewGroup) container.getParent();
                        View previousNode = container;

                        if (parent == null) {
                            return;
                        }

                        // walk up to the RecyclerView's direct child holding the ad
                        while(!(parent instanceof RecyclerView)) {
                            // When an ancestor is detached, parent becomes null. Null fails the
                            // instanceof test and lands here, so the walk ends without a position.
                            if (parent == null) {
                                return;
                            }
                            previousNode = parent;
                            parent = (ViewGroup) parent.getParent();
                        }

                        int calculatedAdPosition = recyclerView.getChildLayoutPosition(previousNode);
                        // NO_POSITION means the row is not laid out yet, so the lookup repeats on
                        // the next scroll. Once the position is found it is cached, and this
                        // listener swaps itself for a DwellScrollListener.
                        if (calculatedAdPosition != RecyclerView.NO_POSITION && adPosition == null) {
                            adPosition = calculatedAdPosition;

                            recyclerView.removeOnScrollListener(this);
                            recyclerView.addOnScrollListener(new DwellScrollListener(adPosition, dwellTime, adUnit));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure, such as an ancestor that is not a ViewGroup failing the
                        // cast, removes this listener for good, so dwell and reveal stay off for
                        // this ad.
                        recyclerView.removeOnScrollListener(this);
                        Log.i("InterscrollerContainer", "Cannot get ad position, dwell and reveal options not available for Interscroller ad.");
                    }
                }
            });
        }
    }

    /**
     * A non-positive maxFling skips all fling handling.
     */
    private void setupFling(RecyclerView parent, int maxFling) {
        if (maxFling <= 0) {
            return;
        }

        adUnit.getScrollTracker().addListener(new ScrollUtils.ScrollPositionListener() {
            boolean flung = false;
            @Override
            public void onScrollChanged(int visiblePercent, ScrollUtils.ScrollBoundary scrollBoundary) {
                scrollPosition = visiblePercent;
                // On the first scroll update where the ad is visible, the current scroll is
                // stopped and replaced by a downward fling of 1000. The flung flag makes this
                // happen once per listener.
                if (visiblePercent > 0 && !flung) {
                    parent.stopScroll();
                    parent.fling(0, 1000);
                    flung = true;
                    // caps fling speed while the ad is on screen
                    parent.setOnFlingListener(new RecyclerView.OnFlingListener() {
                        @Override
                        public boolean onFling(int velocityX, int velocityY) {
                            // Only flings faster than the cap are replaced, and they keep their
                            // direction: with maxFling 4000, a velocityY of -9000 becomes -4000.
                            // Returning true consumes the original fling, while false lets the
                            // list fling normally.
                            if (scrollPosition > 0 && ScrollUtils.isOnScreen(adView) && Math.abs(velocityY) > maxFling) {
                                parent.fling(velocityX, Math.abs(maxFling) * (int) Math.signum((double) velocityY));
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a full-width, wrap-height RelativeLayout meant as the container passed to bind.
     */
    static public RelativeLayout createLayout(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout parent =  new RelativeLayout(context);
        parent.setLayoutParams(layoutParams);
        return parent;
    }

    /**
     * The parent RecyclerView must be set on the config first; otherwise this throws before
     * anything is fetched.
     */
    public void bind(ViewGroup container) throws AdException {
        if (this.adConfig.getParentRecyclerView() == null) {
            throw new AdException("Set parent RecyclerView before binding Interscroller");
        }
        bindTo(container, this.adConfig.getParentRecyclerView());
    }

    /**
     * The parent must be a RecyclerView, because it is cast to one below. Each call fetches the ad
     * again, and a failed fetch or a unit that is not ready ends the call with nothing bound.
     */
    public void bindTo(ViewGroup container, ViewGroup parent) {

        if (this.finished) {
            return;
        }

        try {
            adUnit = (InterscrollerAdListener) this.adConfig.getAdRequest(adUnitId).getAdProvider().getAd();

        } catch (AdException e) {
            Log.i("com.brandio.ads.ads", e.getLocalizedMessage());
        }

        if (adUnit == null || !adUnit.isReady(parent.getContext())) {
            return;
        }

        RecyclerView parentRecycler = (RecyclerView) parent;

        attachScrollListener(container, parentRecycler);

        // Uses the height field when it is set, and otherwise the parent's current height, which
        // is 0 if the list has not been laid out yet.
        int adHeight = height == 0 ? parent.getHeight() : height;

        int width;

        try {
            // The container height is applied only at first render, so a unit that is already
            // rendered keeps the height it was given then.
            if (!adUnit.isRendered()){
                adUnit.render(this.context);
                adUnit.setContainerHeight(adHeight);
            }
            adView = adUnit.getView();
        } catch (PlayerNotDefinedException e) {
            Log.e(this.getClass().getSimpleName(), "Player is not defined");
        } catch (AdRenderException e) {
            e.printStackTrace();
        }

        if (adView == null) {
            return;
        }

        width = AdsController.getInstance().deviceMonitor.getScreenWidth();

        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(width, adHeight);
        adView.setLayoutParams(adLayoutParams);

        ViewGroup previousParent = (ViewGroup) adView.getParent();
        if (previousParent != null) {
            previousParent.removeView(adView);
        }

        // The container is emptied first, so a reused row ends up holding only the ad view, at
        // index 0.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(adView, 0);

        // Without an active dwell, the unit is started when no dwell playback is under way, and
        // the list's fling listener is either cleared or set to the cap. The dwell listener below
        // is not installed in this case.
        if (!adUnit.isDwellActive()) {
            if (!playing) {
                adUnit.start();
                if (((AdUnit) adUnit).isDwellDisabled()) {
                    parentRecycler.setOnFlingListener(null);
                } else {
                    setupFling(parentRecycler, adUnit.getMaxFlingVelocity());
                }
            }
            return;
        }
        // Marks dwell playback as under way; the scroll listener below acts only while this holds
        // and clears it after its single run.
        playing = true;

        adUnit.getScrollTracker().addListener(new ScrollUtils.ScrollPositionListener() {
            @Override
            public void onScrollChanged(int visiblePercent, ScrollUtils.ScrollBoundary scrollBoundary) {

                // Locking waits until the ad is fully visible or its bottom boundary shows, the
                // dwell is still active, playback is under way and the ad position is known.
                if ((visiblePercent < 100 && scrollBoundary != ScrollUtils.ScrollBoundary.BOTTOM_IS_VISIBLE)
                        || !adUnit.isDwellActive()
                        || !playing
                        || adPosition == null) {
                    return;
                }

                // Each intercepted touch snaps the list back to the ad row and consumes move
                // gestures, so the user cannot scroll away during the dwell.
                RecyclerView.SimpleOnItemTouchListener scrollDisabler = new RecyclerView.SimpleOnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                        rv.scrollToPosition(adPosition);
                        return e.getAction() == MotionEvent.ACTION_MOVE;
                    }
                };

                parentRecycler.smoothScrollToPosition(adPosition);
                parentRecycler.addOnItemTouchListener(scrollDisabler);

                int dwell = adUnit.getDwellTime();
                if (dwell > 0) {
                    startCountdown(adUnit.getDwellTime());
                    ProgressBar progressBar = adUnit.getProgressBar();
                    progressBar.setVisibility(View.VISIBLE);
                    // Progress is counted in milliseconds. For a dwell of 3 the bar's max is 3000,
                    // and a tick with 1200 ms remaining sets progress to 1800.
                    progressBar.setMax(adUnit.getDwellTime() * 1000);

                    // Ticks every 10 ms to keep the bar smooth. On finish the dwell ends, the
                    // touch lock is removed, the bar hides, the unit is notified and its flags are
                    // reset.
                    dwellTimer = new CountDownTimer(adUnit.getDwellTime() * 1000, 10) {
                        @Override
                        public void onTick(long l) {
                            progressBar.setProgress((int)(adUnit.getDwellTime() * 1000 - l));
                        }

                        @Override
                        public void onFinish() {
                            ((AdUnit) adUnit).endDwell();
                            parentRecycler.removeOnItemTouchListener(scrollDisabler);
                            progressBar.setVisibility(View.GONE);

                            adUnit.onDwellFinished();
                            resetPlayback();
                            this.cancel();
                        }
                    };

                    ((AdUnit) adUnit).setCloseListener(new AdUnit.AdCloseListener() {
                        @Override
                        public void onClose() {
                            // Calling onFinish directly runs the same cleanup as a completed dwell
                            // when the ad is closed early; cancel then stops the pending ticks.
                            if (dwellTimer != null) {
                                dwellTimer.onFinish();
                                dwellTimer.cancel();
                            }
                            ((AdUnit) adUnit).endDwell();
                            resetPlayback();
                        }
                    });

                    dwellTimer.start();

                } else {
                    ((AdUnit) adUnit).finishReveal();
                    // With zero dwell the reveal completes straight away and the touch lock just
                    // installed is removed. Visibility tracking starts here instead of in
                    // startCountdown.
                    resetPlayback();
                    parentRecycler.removeOnItemTouchListener(scrollDisabler);
                    ((AdUnit) adUnit).trackVisibility(adUnit.getScrollTracker(), ((AdUnit) adUnit).getAdType().equals("video") ? 2000 : 1000);
                    adUnit.setDwellActive(false);
                    adUnit.setScrollLocked(false);
                    ((RecyclerView) parent).removeOnItemTouchListener(scrollDisabler);

                }

                playing = false;
                // Both branches end playback and mark the view finished. Later bindTo calls then
                // return immediately, and the playing check keeps this listener from acting again.
                finished = true;
            }
        });
    }
}
