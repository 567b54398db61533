/*
 * Connects a game's script layer to the MoPub SDK as a single shared instance. It creates banner
 * views, interstitials and rewarded videos, and sends each ad event to the script callback that
 * MJSDK.callType selects: 4 for the JS path, 3 for the Unity interface and 2 for the Cocos
 * statics. Interstitials and rewards each have two setups. In group mode, comma-separated ad unit
 * lists become "interG"/"rewardG" placement ids that are loaded one after another. In placement
 * mode, caller placement names map to ad unit ids. Background threads wait until bannerAutoRefresh
 * is set after SDK init, then trigger loads with the backoff lists. Ready states are cached as 1/0
 * maps that are read from any thread and rewritten on the UI thread.
 */
package com.facebook.m.t.s;

import sdk.internal.core.util.AppLifecycle;
import app.core.util.thread.MainThreadPoster;
import sdk.core.common.util.ResponseDecoder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calratec.sdk.R;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.f_2;
import com.google.android.gms.ads.AdSize;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.ConsentData;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.AppLovinInterstitial;
import com.mopub.mobileads.AppLovinRewardedVideo;
import com.mopub.mobileads.FacebookBanner;
import com.mopub.mobileads.FacebookInterstitial;
import com.mopub.mobileads.FacebookRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedAdManager;
import com.mopub.mobileads.MoPubRewardedAds;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.UnityBanner;
import com.mopub.mobileads.UnityInterstitial;
import com.mopub.mobileads.UnityRewardedVideo;
import com.mopub.network.AdLoader;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionsEmitter;

import ad.manager.tasks.ArrayDispatchTask;
import ad.manager.tasks.BannerIndexLoadTask;
import ad.manager.tasks.BannerLoadTask;
import ad.manager.tasks.ClearViewsRunnable;
import ad.manager.tasks.ClickWatchdogThread;
import ad.manager.tasks.HideViewsRunnable;
import ad.manager.tasks.InterstitialEventListener;
import ad.manager.tasks.InterstitialEventListener2;
import ad.manager.tasks.InterstitialLoadThread;
import ad.manager.tasks.InterstitialLoopThread;
import ad.manager.tasks.InterstitialResetRunnable;
import ad.manager.tasks.InterstitialShowTask;
import ad.manager.tasks.InterstitialShowTask2;
import ad.manager.tasks.PlayStatusResetTask;
import ad.manager.tasks.ReadyStateUpdater;
import ad.manager.tasks.RewardedAdShower;
import ad.manager.tasks.ScheduledCallTask;
import ad.manager.tasks.SetTextRunnable;
import ad.manager.tasks.ShowViewAtIndexRunnable;
import ad.manager.tasks.ShowViewsRunnable;
import ad.manager.tasks.TimeoutCheckThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    /**
     * Created eagerly, so getInstance never returns null; the static entry points act on this
     * object, while anonymous inner classes reach the same object through a.this.
     */
    public static a instance = new a();
    /**
     * Assigned right after MoPub.initializeSdk is called in initMoPub, so it is null before the
     * first init; the consent callbacks read the field rather than a captured local, which is why
     * they null-check it.
     */
    public PersonalInfoManager personalInfoManager;
    /**
     * Holds one MoPubView per banner ad unit, in creation order; a view's position in this list is
     * the index reported in banner events. initBanner replaces the list with a new one, so indexes
     * from an earlier init no longer match.
     */
    public ArrayList<View> bannerViews;
    /**
     * Maps "interG<group>-<index>" ids in group mode, or caller placement names in placement mode,
     * to their interstitial; each init method replaces the map, and readers check for null because
     * it stays null until an init runs.
     */
    public Map<String, MoPubInterstitial> interstitialsByPlacement;
    /**
     * Placement mode only: when a load was last triggered for each interstitial;
     * checkInterstitialReady compares it with the backoff interval chosen by
     * interstitialRetryIndex.
     */
    public Map<MoPubInterstitial, Long> interstitialLoadedAt;
    /**
     * Cached readiness per placement: 1 ready, 0 not. Readers treat any nonzero value as ready.
     * Updates happen on the UI thread, so a value read right after a refresh request may still be
     * the older one.
     */
    public Map<String, Integer> interstitialReadyState;
    /**
     * Index into interstitialRetryIntervals for each interstitial; values at or past the end of
     * the list use its last entry.
     */
    public Map<MoPubInterstitial, Integer> interstitialRetryIndex;
    /**
     * Cached reward readiness per placement id, 1 or 0, refreshed on the UI thread from
     * MoPubRewardedAds.hasRewardedAd for the mapped ad unit.
     */
    public Map<String, Integer> rewardReadyState;
    /**
     * Maps a placement id to its MoPub ad unit id; findRewardPlacementGroup performs the reverse
     * lookup that the SDK listener callbacks need, because they report ad unit ids.
     */
    public Map<String, String> rewardPlacements;
    /**
     * Placement mode only, keyed by ad unit id: when the poll thread last ran a load for that
     * unit. It is written when the posted load runs on the main thread.
     */
    public Map<String, Long> rewardLastLoadedAt;
    /**
     * Placement mode only, keyed by ad unit id: raised by one on each load failure and reset to 0
     * on success, so repeated failures move further down rewardRetryIntervals.
     */
    public Map<String, Integer> rewardRetryIndex;
    /**
     * Full-screen loading overlay, built lazily by showLoadingLayout and hidden by
     * hideLoadingLayout or by a poll thread when loadingTimeoutMs passes.
     */
    public RelativeLayout loadingLayout;
    /**
     * Text for the overlay label; if it is null or empty when the overlay is built, the label
     * reads "loading".
     */
    public String loadingText;
    public TextView loadingTextView;
    public int bannerCount = 0;
    /**
     * Set by initMoPubOnce before MoPub init is posted, so whichever ad type initializes first
     * configures the SDK with its ad unit id; later calls do nothing.
     */
    public boolean bannerInitStarted = false;
    /**
     * Every poll thread waits for this flag before loading anything; it is set 2000 ms after MoPub
     * reports that initialization finished.
     */
    public boolean bannerAutoRefresh = false;
    /**
     * Network adapter name to configuration map, passed to the SdkConfiguration builder in
     * initMoPub; entries added after initMoPub has run are not applied.
     */
    public Map<String, Map<String, String>> mopubAdnetworks = new HashMap<String, Map<String, String>>();
    /**
     * True after the first successful banner load; the banner poll thread only triggers a load
     * while it is false, and rvB clears it.
     */
    public boolean bannerLoaded = false;
    /**
     * Time the last banner load was triggered, 0 when none is pending; the one-banner path reloads
     * only if it is 0 or 60000 ms old.
     */
    public long bannerLoadStartedAt = 0L;
    /**
     * Receives the navigation argument of initBanner (0 from iB, 1 from iBNav);
     * getNavigationBarOffset adds an offset only when it is above 0.
     */
    public int bannerRefreshSeconds = 1;
    /**
     * Banner placement from initBanner: 0 aligns banners to the top, any other value to the
     * bottom.
     */
    public int bannerPosition = 1;
    public boolean bannerVisible = false;
    /**
     * Backoff delays in milliseconds, indexed by failure count; counts at or beyond the size use
     * the last value. For example, a count of 2 waits 15000 ms, and a count of 7 waits 60000 ms.
     */
    public final ArrayList<Integer> interstitialRetryIntervals = new ArrayList<Integer>() {{
        add(0);
        add(5000);
        add(15000);
        add(30000);
        add(60000);
    }};
    /**
     * Same backoff list for rewards, read by checkRewardGroupReady and checkRewardPlacement; entry
     * 0 is 0 ms, so a unit with no failures may load on the next poll.
     */
    public final ArrayList<Integer> rewardRetryIntervals = new ArrayList<Integer>() {{
        add(0);
        add(5000);
        add(15000);
        add(30000);
        add(60000);
    }};
    /**
     * Checked and cleared both when a reward video closes and when an interstitial is dismissed;
     * it must be read before it is cleared, because it decides whether currentRewardAd is reset or
     * a reward finish is reported.
     */
    public boolean rewardShowing = false;
    /**
     * Interval gate for interstitials: 0 means no wait; otherwise a show needs intervalSeconds to
     * have passed since this time. The init methods set it to the current time, so the first show
     * also waits a full interval.
     */
    public long interstitialLastShowAt = 0L;
    /**
     * Default check interval; callers turn it into seconds with (int)adCheckIntervalMs/1000, where
     * the cast applies before the division, so 60000 becomes 60.
     */
    public long adCheckIntervalMs = 60000L;
    /**
     * Throttles refreshInterstitialReadyState calls from checkInterstitialPending to one every
     * 2000 ms.
     */
    public long interstitialLastCheckAt = 0L;
    /**
     * Throttles refreshRewardReadyState calls from hasRewardReady to one every 2000 ms.
     */
    public long rewardLastCheckAt = 0L;
    /**
     * Set to true when MoPub reports the reward completed; on close it chooses the finish callback
     * over the not-finished one, and then it is reset to false.
     */
    public boolean rewardClosedByUser = false;
    /**
     * If set when a reward video closes while rewardShowing is false, its play status is reset and
     * the field is cleared.
     */
    public MoPubInterstitial currentRewardAd = null;
    /**
     * Cleared when an interstitial is shown or dismissed; while set, checkInterstitialReady resets
     * it once 30 s have passed since interstitialShownAt.
     */
    public MoPubInterstitial currentInterstitial = null;
    public long interstitialShownAt = 0L;
    /**
     * Cleared on start, close, completion and show failure; checkRewardPlacement uses it with
     * rewardStartedAt to detect a video stuck for 30 s.
     */
    public boolean rewardPlaying = false;
    public long rewardStartedAt = 0L;
    /**
     * Reported to callers as 1 or 0 by iNACS.
     */
    public Boolean gdprEnabled = Boolean.FALSE;
    public int nativeLoadCount;
    /**
     * Number of reward loads the placement-mode poll thread triggered in its latest pass; reset to
     * 0 at the start of each pass.
     */
    public int rewardLoadCount;
    /**
     * How long the loading overlay may stay up: 3000 ms when it is shown and 30000 ms once an ad
     * starts; the poll threads hide the overlay when loadingStartedAt is older than this.
     */
    public long loadingTimeoutMs;
    public long interstitialDismissedAt;
    public long loadingStartedAt;
    /**
     * Memory tier cache for isLowMemory: -1 not yet measured, 0 enough memory, 1 low memory, which
     * selects the Java group code paths.
     */
    public int memoryTierState;
    public int interstitialLoadState = 0;
    /**
     * Group-mode interstitial lists. They are used as HashMap keys in the maps below, and an
     * ArrayList key hashes by content, so a list must not be changed after it is inserted.
     */
    public ArrayList<ArrayList<MoPubInterstitial>> interstitialGroups;
    public Map<ArrayList<MoPubInterstitial>, Integer> interstitialGroupRetry;
    public Map<ArrayList<MoPubInterstitial>, Long> interstitialGroupLoadedAt;
    public Map<ArrayList<MoPubInterstitial>, Boolean> interstitialGroupReady;
    /**
     * Placement ids of each interstitial group, at the same index as interstitialGroups;
     * showNextInterstitial walks these round robin.
     */
    public ArrayList<ArrayList<String>> interstitialPlacementGroups;
    public Map<ArrayList<MoPubInterstitial>, Long> interstitialGroupShownAt;
    /**
     * Index of the group that showNextInterstitial checks first next time; a successful pick sets
     * it to the group after the one used.
     */
    public int interstitialGroupIndex;
    /**
     * Placement ids of each reward group, in the same order as rewardGroups; shRVSG and iCSRVSG
     * walk these.
     */
    public ArrayList<ArrayList<String>> rewardPlacementGroups;
    public int rewardGroupIndex;
    /**
     * Index of the next ad unit to load in each reward group; 0 means no sequential pass is in
     * progress.
     */
    public Map<ArrayList<String>, Integer> rewardGroupRetry;
    /**
     * When the current pass of each reward group started; checkRewardGroupReady measures backoff
     * from here.
     */
    public Map<ArrayList<String>, Long> rewardGroupLoadedAt;
    /**
     * Number of failed passes for each reward group, raised only when the last unit fails; it
     * indexes rewardRetryIntervals.
     */
    public Map<ArrayList<String>, Integer> rewardGroupLoadCount;
    /**
     * Ad unit id lists, one per reward group, iterated by the group-mode poll thread.
     */
    public ArrayList<ArrayList<String>> rewardGroups;
    /**
     * Cached banner height in pixels from gBHPx; -1 means it has not been computed yet.
     */
    public int bannerHeight;

    /**
     * Sets counters to zero, the loading timeout to 3000 ms, the memory tier to unknown (-1) and
     * the banner height to not computed (-1). It creates empty group collections, but the
     * placement-mode maps stay null until an init method creates them, which is why most readers
     * null-check them.
     */
    public a() {
        new ArrayList<Integer>() {{
            add(0);
            add(5000);
            add(15000);
            add(30000);
            add(60000);
        }};
        nativeLoadCount = 0;
        rewardLoadCount = 0;
        loadingTimeoutMs = 3000L;
        interstitialDismissedAt = 0L;
        loadingStartedAt = 0L;
        memoryTierState = -1;
        interstitialGroups = new ArrayList<>();
        interstitialGroupRetry = new HashMap<>();
        interstitialGroupLoadedAt = new HashMap<>();
        interstitialGroupReady = new HashMap<>();
        interstitialPlacementGroups = new ArrayList<>();
        interstitialGroupShownAt = new HashMap<>();
        interstitialGroupIndex = 0;
        rewardPlacementGroups = new ArrayList<>();
        rewardGroupIndex = 0;
        rewardGroupRetry = new HashMap<>();
        rewardGroupLoadedAt = new HashMap<>();
        rewardGroupLoadCount = new HashMap<>();
        rewardGroups = new ArrayList<>();
        bannerHeight = -1;
    }

    // retries every second until the app lifecycle reports it is ready
    public static void initBannerWhenReady(a bridge, String[] placements, int position, int visible, int navigation) {
        // Banners are created only while AppLifecycle reports the foreground, because
        // createBanners attaches views to MJSDK.currentActivity; the navigation value is passed on
        // and ends up in bannerRefreshSeconds.
        if (AppLifecycle.getInstance().foreground) {
            bridge.initBanner(placements, position, visible, navigation);
        } else {
            MainThreadPoster.poster.postOnMainThreadDelay(new ArrayDispatchTask(bridge, placements, position, visible, navigation), 1000L);
        }
    }

    /**
     * Returns TRUE when a reward group should load its next ad unit. Every unit must pass
     * MoPubRewardedAdManager.isCanFetch, and then either a pass must be in progress or the backoff
     * must have elapsed since the pass started. Initial values are count 0 and start time 0, so
     * the first check passes at once: now - 0 is always at least rewardRetryIntervals[0], which is
     * 0.
     */
    public static Boolean checkRewardGroupReady(a bridge, ArrayList group) {
        for (String placement : (ArrayList<String>) group) {
            if (!MoPubRewardedAdManager.isCanFetch(placement)) {
                return Boolean.FALSE;
            }
        }
        // A value strictly between 0 and the group size means earlier units of this pass were
        // already requested, so the next unit goes out without waiting for backoff.
        long loadIndex = bridge.rewardGroupRetry.get(group).intValue();
        if (loadIndex > 0L && loadIndex < group.size()) {
            return Boolean.TRUE;
        }
        long now = System.currentTimeMillis();
        if (bridge.rewardGroupLoadedAt.containsKey(group) && bridge.rewardGroupLoadCount.containsKey(group)) {
            Integer retry = bridge.rewardGroupLoadCount.get(group);
            // Clamps the failure count to the last list index. With five entries, a count of 9
            // uses index 4, which is 60000 ms.
            Integer index = retry.intValue() >= bridge.rewardRetryIntervals.size()
                    ? Integer.valueOf(Math.max(0, bridge.rewardRetryIntervals.size() - 1)) : retry;
            Integer threshold = bridge.rewardRetryIntervals.get(index);
            // Example: with a failure count of 1, the threshold is 5000 ms; a pass that started
            // 6000 ms ago is due, one that started 3000 ms ago is not.
            if (now - bridge.rewardGroupLoadedAt.get(group).longValue() >= threshold.intValue()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Placement-mode load check for one interstitial. It returns TRUE only when the interstitial
     * can fetch and the backoff chosen by its retry index has passed since its last load. For
     * example, retry index 1 needs 5000 ms. When the interstitial cannot fetch, it returns FALSE
     * and may instead schedule a reset of a stuck show.
     */
    public static Boolean checkInterstitialReady(a bridge, MoPubInterstitial interstitial) {
        if (interstitial.isCanFetch()) {
            long now = System.currentTimeMillis();
            // Interstitials missing from either map never report ready, so only those registered
            // by initInterstitialWithPlacements are loaded this way.
            if (bridge.interstitialLoadedAt.containsKey(interstitial) && bridge.interstitialRetryIndex.containsKey(interstitial)) {
                Integer retry = bridge.interstitialRetryIndex.get(interstitial);
                Integer index = retry.intValue() >= bridge.interstitialRetryIntervals.size()
                        ? Integer.valueOf(Math.max(0, bridge.interstitialRetryIntervals.size() - 1)) : retry;
                Integer threshold = bridge.interstitialRetryIntervals.get(index);
                if (now - bridge.interstitialLoadedAt.get(interstitial).longValue() >= threshold.intValue()) {
                    return Boolean.TRUE;
                }
            }
        } else {
            long now = System.currentTimeMillis();
            long shownAt = bridge.interstitialShownAt;
            // an interstitial stuck for 30 seconds gets reset
            if (bridge.currentInterstitial != null && 0L != shownAt && now - shownAt >= 30000L) {
                MJSDK.currentActivity.runOnUiThread(new InterstitialResetRunnable(bridge));
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Runs on the main thread through postBannerFailed. It sends an event carrying the banner's
     * list index, clears the load start time so no load counts as pending, and notifies the script
     * of the failure only when h_2.oBF() returns true.
     */
    private void onBannerFailed2(int errorCode, String errorMessage, View banner) {
        LogUtil.logError("load banner failed:" + errorCode + " " + errorMessage);
        try {
            if (banner != null) {
                JSONObject eventJson = new JSONObject();
                ArrayList<View> views = bannerViews;
                // indexOf gives -1 for a view that is not in the current list, such as one from an
                // earlier initBanner; a null list reports 0.
                eventJson.put("", views != null ? views.indexOf(banner) : 0);
                MJSDK.YAME("", eventJson.toString());
            } else {
                MJSDK.YAME("", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bannerLoadStartedAt = 0L;
        long time = System.currentTimeMillis();
        if (h_2.oBF()) {
            notifyBannerFailed();
        }
        e_2.fiTPE(time, "");
    }

    /**
     * Runs on the main thread through postBannerLoaded. Setting bannerLoaded stops the one-banner
     * poll path from issuing further loads, and the script is told the banner can show.
     */
    private void onBannerLoaded2(View banner) {
        LogUtil.logDebug("onBannerLoaded");

        try {
            if (banner != null) {
                JSONObject eventJson = new JSONObject();
                ArrayList<View> views = bannerViews;
                eventJson.put("", views != null ? views.indexOf(banner) : 0);
                MJSDK.YAME("", eventJson.toString());
            } else {
                MJSDK.YAME("", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        bannerLoaded = true;
        long time = System.currentTimeMillis();
        h_2.oBL();
        e_2.fiTPE(time, "");

        //callback to script
        notifyShowBanner();
    }

    /**
     * Looks up the stored ImpressionData for the impression's ad unit in AdLoader.getMapAdPrice
     * and sends that entry's JSON to native code starting at attempt 0; if the unit has no entry,
     * nothing is sent.
     */
    private void onImpressionRecorded(ImpressionData impressionData) {
        ImpressionData data = (ImpressionData) AdLoader.getMapAdPrice().get(impressionData.getAdUnitId());
        if(data != null){
            sendRewardStatus(data.getJsonRepresentation().toString(), 0);
        }
    }

    /**
     * Posts ScheduledCallTask for the given banner index only while banners are marked visible; an
     * index of -1 is ignored.
     */
    public static void ckSBS(int index) {
        a bridge = getInstance();
        if (bridge.bannerVisible && -1 != index) {
            MainThreadPoster.poster.postOnMainThread(new ScheduledCallTask(bridge, index), 0L);
        }
    }

    /**
     * Impressions are handed off to MainThreadPoster instead of being handled in the emitter
     * callback; null impression data is dropped.
     */
    private void onImpression(String adUnitId, ImpressionData impressionData) {
        if(impressionData != null){
            MainThreadPoster.poster.post(() -> onImpressionRecorded(impressionData));
        }
    }

    /**
     * Posts ShowViewAtIndexRunnable for the given banner index after delay milliseconds.
     */
    public static void dFBSI(int index, int delay) {
        a bridge = getInstance();
        MainThreadPoster.poster.postOnMainThreadDelay(new ShowViewAtIndexRunnable(bridge, index), delay);
    }

    /**
     * Creates one MoPubView per ad unit id. Each view sits in its own full-screen RelativeLayout
     * added over the activity content, so several banners overlap at the same edge. Every view is
     * registered in bannerViews and given a listener that moves its events to the main thread. A
     * single thread then starts the first load.
     */
    private void createBanners(String[] placements, int position, int visible){
        for(String placement : placements){
            // Set up a RelativeLayout so that we can add multiple views to the Activity's content view.
            RelativeLayout relativeLayout = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());

            // The wrapper spans the whole window only so the banner inside can align to its top or
            // bottom edge.
            RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            MoPubView moPubView = new MoPubView(MJSDK.currentActivity);

            //banner height follows the adaptive ad size for the screen width
            Activity activity = MJSDK.currentActivity;
            // The resulting pixel value becomes the banner's layout height; gBHPx uses the same
            // expression for the height it reports.
            int bannerH = ResponseDecoder.dpToPx(activity, getAdSize(activity).b());
            RelativeLayout.LayoutParams viewLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    bannerH);

            // Only 0 selects the top edge; every other position value aligns to the bottom.
            if(position == 0){
                viewLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            }else{
                viewLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
            viewLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            relativeLayout.addView(moPubView,viewLayoutParams2);

            MJSDK.currentActivity.addContentView(relativeLayout, viewLayoutParams);

            // Brings the banner above other children in its wrapper and makes it focusable and
            // clickable, so taps reach the ad.
            moPubView.bringToFront();
            moPubView.setFocusable(true);
            moPubView.setClickable(true);

            // A visible value of 0 hides the view with GONE, which takes no layout space; any
            // other value shows it at once.
            if(visible == 0){
                moPubView.setVisibility(View.GONE);
            }else{
                moPubView.setVisibility(View.VISIBLE);
            }

            moPubView.setAdUnitId(placement);

            // The add order here fixes the banner index that loadBannerAtIndex and the event
            // payloads use.
            bannerViews.add(moPubView);

            // Each callback either logs or posts to the main thread through postBannerFailed,
            // postBannerLoaded or a zero-delay post, so the banner state fields are changed on one
            // thread.
            moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {

                private void handleBannerClicked() {
                    LogUtil.logDebug("onBannerClicked");

                    long time = System.currentTimeMillis();

                    // The click is handed to h_2.oBC() and timed through e_2.fiTPE before the
                    // script callback is posted.
                    h_2.oBC();
                    e_2.fiTPE(time,"");

                    notifyBannerClicked();
                }

                @Override
                public void onBannerClicked(MoPubView banner) {
                    MainThreadPoster.poster.postOnMainThreadDelay(() -> handleBannerClicked(), 0L);
                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {
                    LogUtil.logDebug("onBannerCollapsed");
                }

                @Override
                public void onBannerExpanded(MoPubView banner) {
                    LogUtil.logDebug("onBannerExpanded");
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    postBannerFailed(banner, errorCode.getIntCode(), errorCode.toString());
                }

                @Override
                public void onBannerLoaded(MoPubView banner) {
                    postBannerLoaded(banner);
                }
            });

        }

        // waits for network and SDK readiness, then triggers the first banner load once
        new Thread(){
            @Override
            public void run() {
                super.run();
                setName("");
                while(true){
                    try{
                        while(true){
                            // Waits until c.iNCn() returns nonzero and bannerAutoRefresh is true;
                            // until then the loop sleeps 1000 ms per round.
                            if(c.iNCn() != 0 && bannerAutoRefresh){
                                if(1 == bannerViews.size()){
                                    // With one banner, a load is triggered only if none is pending
                                    // or the last one started at least 60000 ms ago, and only
                                    // while no banner has loaded yet.
                                    if(bannerViews != null && ( bannerLoadStartedAt == 0L || (System.currentTimeMillis() - bannerLoadStartedAt) >= 60000L) && (! bannerLoaded)){
                                        bannerLoadStartedAt = System.currentTimeMillis();
                                        MainThreadPoster.poster.postOnMainThreadDelay(new BannerLoadTask(a.this), 0L);
                                    }
                                }else if(1 < bannerViews.size()){
                                    // With several banners, only index 0 is requested here;
                                    // loading the rest is left to BannerIndexLoadTask.
                                    loadBannerAtIndex(a.this, 0);
                                }
                                // The thread ends after its first decision, even when no load was
                                // posted, so later reloads must come from somewhere other than
                                // this thread.
                                return;
                            }
                            Thread.sleep(1000L);
                        }
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Sends the same data to sendRewardStatus with the attempt counter raised by one;
     * sendRewardStatus schedules this 1000 ms after the native call returns -1.
     */
    private void retryShowInterstitial(String data, int attempt){
        sendRewardStatus(data, attempt + 1);
    }

    /**
     * Builds the SDK configuration around the given ad unit id, registers the configured networks,
     * chooses the log level from the R.bool.mopublog resource, and starts MoPub. When init
     * finishes, it enables the poll threads after 2000 ms and then settles consent.
     * personalInfoManager is fetched right after the init call, and the consent change listener is
     * subscribed to it.
     */
    private void initMoPub(String adUnitId){
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(adUnitId);

        try{
            for (String key : mopubAdnetworks.keySet()) {
                builder.withAdditionalNetwork(key);
                builder.withMediatedNetworkConfiguration(key, mopubAdnetworks.get(key));
            }
        }catch (Exception e){

        }

        //show adnetwork log
        try{
            if(MJSDK.currentActivity.getResources().getBoolean(R.bool.mopublog)){
                builder.withLogLevel(MoPubLog.LogLevel.DEBUG);
                LogUtil.logDebug("*******open mopub log**********");
            }else{
                builder.withLogLevel(MoPubLog.LogLevel.INFO);
            }
        }catch (Exception e){

        }

        // Only when MJSDK.getIsAmaP() returns 0 are the eight adapter class names below added to
        // MoPub.setThreadAd.
        if(MJSDK.getIsAmaP()==0){
            MoPub.setThreadAd.add(FacebookBanner.class.getName());
            MoPub.setThreadAd.add(FacebookInterstitial.class.getName());
            MoPub.setThreadAd.add(FacebookRewardedVideo.class.getName());

            MoPub.setThreadAd.add(UnityBanner.class.getName());
            MoPub.setThreadAd.add(UnityInterstitial.class.getName());
            MoPub.setThreadAd.add(UnityRewardedVideo.class.getName());

            MoPub.setThreadAd.add(AppLovinInterstitial.class.getName());
            MoPub.setThreadAd.add(AppLovinRewardedVideo.class.getName());
        }

        MoPub.initializeSdk(MJSDK.currentActivity, builder.build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                LogUtil.logDebug("");
                MainThreadPoster.poster.postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The 2000 ms delay after init finishes is how long every poll thread
                        // keeps waiting before its first load.
                        setBannerAutoRefresh(a.this, true);
                    }
                }, 2000L);

                PersonalInfoManager manager = personalInfoManager;
                // By Java precedence, this reads as (manager != null &&
                // manager.shouldShowConsentDialog()) || MJSDK.getIsUseOGRDgTM(). The second flag
                // alone therefore takes the dialog branch.
                if(manager != null && manager.shouldShowConsentDialog() || (MJSDK.getIsUseOGRDgTM())){

                    //if force use dialog
                    if(MJSDK.getIsUseOGRDg()){
                        // When MJSDK.getIsUseOGRDg() is set, the script is asked to show its own
                        // dialog with isgdpr 1 instead of loading the SDK consent dialog.
                        showGdprDialog(Boolean.TRUE);
                    }else{

                        personalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                            @Override
                            public void onConsentDialogLoadFailed(@NonNull MoPubErrorCode moPubErrorCode) {
                                LogUtil.logError("onConsentDialogLoadFailed " + moPubErrorCode.toString());
                                // If the consent dialog fails to load, consent is applied from the
                                // current SDK state so the ad networks still get a decision.
                                applyGdprConsent();
                            }

                            @Override
                            public void onConsentDialogLoaded() {
                                PersonalInfoManager manager = personalInfoManager;
                                if(manager != null){
                                    manager.showConsentDialog();
                                }
                            }
                        });
                    }
                }else{

                    // No dialog is needed, so consent is applied at once; a forced script dialog
                    // is still announced, with isgdpr 0.
                    applyGdprConsent();

                    //if force use dialog
                    if(MJSDK.getIsUseOGRDg()){
                        showGdprDialog(Boolean.FALSE);
                    }
                }

            }
        });

        // This runs right after initializeSdk returns, before the init listener fires, so the
        // listener sees the assigned field when it reads personalInfoManager.
        personalInfoManager = MoPub.getPersonalInformationManager();

        if(personalInfoManager != null){

            // Re-runs the init-time consent decision on every consent change; unlike the init
            // path, its else branch does not announce a script dialog.
            personalInfoManager.subscribeConsentStatusChangeListener(new ConsentStatusChangeListener() {
                @Override
                public void onConsentStateChange(@NonNull ConsentStatus oldConsentStatus, @NonNull ConsentStatus newConsentStatus, boolean canCollectPersonalInformation) {

                    PersonalInfoManager manager = personalInfoManager;
                    if(manager != null && manager.shouldShowConsentDialog() || (MJSDK.getIsUseOGRDgTM())){

                        //if force use dialog
                        if(MJSDK.getIsUseOGRDg()){
                            showGdprDialog(Boolean.TRUE);
                        }else{

                            personalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                                @Override
                                public void onConsentDialogLoadFailed(@NonNull MoPubErrorCode moPubErrorCode) {
                                    LogUtil.logError("onConsentDialogLoadFailed " + moPubErrorCode.toString());
                                    applyGdprConsent();
                                }

                                @Override
                                public void onConsentDialogLoaded() {
                                    PersonalInfoManager manager = personalInfoManager;
                                    if(manager != null){
                                        manager.showConsentDialog();
                                    }
                                }
                            });
                        }
                    }else{
                        applyGdprConsent();
                    }
                }
            });

        }

        // Each impression from the emitter goes to onImpression, which moves it to the main
        // poster.
        ImpressionsEmitter.addListener((id, impressionData) -> onImpression(id, impressionData));
    }

    /**
     * Serializes every entry of AdLoader.getMapAdPrice into one JSON object keyed by the map key,
     * each value holding eleven ImpressionData fields. If a JSONException occurs, that entry is
     * left out and the rest continue. An empty map gives "{}".
     */
    public static String gMpMAP(){
        JSONObject jsonObject = new JSONObject();
        Iterator i = AdLoader.getMapAdPrice().entrySet().iterator();
        while(i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            String key = (String) entry.getKey();
            ImpressionData value = (ImpressionData) entry.getValue();
            try {
                JSONObject subJson = new JSONObject();
                subJson.put("adunit_id", value.getAdUnitId());
                subJson.put("adunit_name", value.getAdUnitName());
                subJson.put("adunit_format", value.getAdUnitFormat());
                subJson.put("publisher_revenue", value.getPublisherRevenue());
                subJson.put("adgroup_id", value.getAdGroupId());
                subJson.put("adgroup_name", value.getAdGroupName());
                subJson.put("adgroup_type", value.getAdGroupType());
                subJson.put("adgroup_priority", value.getAdGroupPriority());
                subJson.put("country", value.getCountry());
                subJson.put("network_name", value.getNetworkName());
                subJson.put("network_placement_id", value.getNetworkPlacementId());

                jsonObject.put(key, subJson);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    public static a getInstance() {
        return instance;
    }

    /**
     * Runs on the main thread through onRewardClosed. The order matters. rewardShowing is read to
     * decide whether to reset currentRewardAd before it is cleared, and rewardClosedByUser chooses
     * the finish callback over the not-finished one before it is reset for the next video.
     */
    private void onRewardedVideoClosed(String placement) {
        LogUtil.logDebug("onRewardedVideoClosed:" + placement);
        rewardPlaying = false;
        long time = System.currentTimeMillis();

        // The close flag is passed to h_2.oRVCs and the call is timed through e_2.fiTPE.
        h_2.oRVCs(rewardClosedByUser);
        e_2.fiTPE(time,"");

        if(! rewardShowing){
            if(currentRewardAd != null){
                currentRewardAd.resetPlayStatus();
                currentRewardAd = null;
            }
        }

        // Both caches are refreshed because a closed video changes what the SDK can show next.
        refreshInterstitialReadyState();
        refreshRewardReadyState();

        rewardShowing = false;
        if(! rewardClosedByUser){
            notifyRewardNotFinished(placement);
        }else{
            notifyFinishReward(placement);
        }
        rewardClosedByUser = false;
        notifyFinishAudio();
        notifyHideAd();
    }

    /**
     * Runs on the main thread through onRewardStarted. It extends loadingTimeoutMs to 30000 ms,
     * hides the overlay and tells the script that an ad is showing and that audio starts.
     */
    private void onRewardedVideoStarted(String placement) {
        LogUtil.logDebug("onRewardedVideoStarted:" + placement);
        rewardPlaying = false;

        long time = System.currentTimeMillis();

        h_2.oRVStd();
        e_2.fiTPE(time,"");
        loadingTimeoutMs = 30000L;
        hideLoadingLayout();
        notifyShowAd();
        notifyStartAudio();
    }

    /**
     * Installs the placement-mode reward listener. Success resets the unit's retry index through
     * onRewardLoadSuccess. Failure raises it, which lengthens the backoff in checkRewardPlacement.
     * Both modes install listeners through the same setter, so whichever init ran last decides
     * which handler receives events.
     */
    private void bindRewardListener() {

        MoPubRewardedAds.setRewardedAdListener(new MoPubRewardedAdListener() {
            @Override
            public void onRewardedAdLoadSuccess(@NonNull String placement) {
                onRewardLoadSuccess(placement);
            }

            @Override
            public void onRewardedAdLoadFailure(@NonNull String placement, @NonNull MoPubErrorCode moPubErrorCode) {

                // The callback reports an ad unit id; this maps it back to its placement id for
                // the event payload, or "" when it is not mapped.
                String placementGroup = findRewardPlacementGroup(placement);
                LogUtil.logError("load rewardvideo failed:" + placement + ":" + moPubErrorCode.toString());
                try {
                    JSONObject eventJson = new JSONObject();
                    // "rewardG" is stripped from the placement id, so "rewardG1-0" is sent as
                    // "1-0"; an unmapped unit sends an event with no field.
                    if(!placementGroup.isEmpty()){
                        eventJson.put("", placementGroup.replace("rewardG", ""));
                    }
                    MJSDK.YAME("", eventJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only ad units registered by initRewardWithPlacements have their failure count
                // raised.
                if(rewardRetryIndex.containsKey(placement)){
                    rewardRetryIndex.put(placement, rewardRetryIndex.get(placement).intValue() + 1);
                }

            }

            @Override
            public void onRewardedAdStarted(@NonNull String placement) {
                onRewardStarted(placement);
            }

            @Override
            public void onRewardedAdShowError(@NonNull String placement, @NonNull MoPubErrorCode moPubErrorCode) {
                onRewardShowFailed(a.this, placement, moPubErrorCode.toString());
            }

            @Override
            public void onRewardedAdClicked(@NonNull String placement) {

                MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logDebug("onRewardedVideoClicked:" + placement);

                        long time = System.currentTimeMillis();

                        h_2.oRVCk();
                        e_2.fiTPE(time,"");
                    }
                }, 0L);
            }

            @Override
            public void onRewardedAdClosed(@NonNull String placement) {
                onRewardClosed(placement);
            }

            @Override
            public void onRewardedAdCompleted(@NonNull Set<String> placementIds, @NonNull MoPubReward moPubReward) {

                LogUtil.logDebug("onRewardedVideoCompleted:" + moPubReward.isSuccessful() + ":" + moPubReward.getLabel() + ":" + moPubReward.getAmount());
                // Completion clears rewardPlaying and marks the reward as earned, so the later
                // close reports a finished reward.
                setRewardPlaying(a.this, false);
                setRewardClosedByUser(a.this, true);
            }
        });
    }

    /**
     * Installs the group-mode reward listener. A successful load clears the failure count and the
     * sequential index of the group that holds the unit. A failure raises the count only when the
     * unit is the last one in its group.
     */
    private void bindRewardListenerWithRetry() {

        MoPubRewardedAds.setRewardedAdListener(new MoPubRewardedAdListener() {
            @Override
            public void onRewardedAdLoadSuccess(@NonNull String placement) {

                LogUtil.logDebug("onRewardedVideoLoadSuccess:" + placement);
                // Only the first matching group is updated; if one ad unit id appears in several
                // groups, HashMap iteration order decides which one.
                for (Map.Entry<ArrayList<String>, Integer> entry : rewardGroupLoadCount.entrySet()) {
                    if(entry.getKey().contains(placement)){
                        entry.setValue(0);
                        break;
                    }
                }

                // Resetting the index together with the count gives threshold
                // rewardRetryIntervals[0], which is 0 ms. The next poll in which every unit can
                // fetch therefore starts a new pass at index 0.
                for (Map.Entry<ArrayList<String>, Integer> entry : rewardGroupRetry.entrySet()) {
                    if(entry.getKey().contains(placement)){
                        entry.setValue(0);
                        break;
                    }
                }

                refreshRewardReadyState();
            }

            @Override
            public void onRewardedAdLoadFailure(@NonNull String placement, @NonNull MoPubErrorCode moPubErrorCode) {

                LogUtil.logError("load rewardvideo failed:" + placement + ":" + moPubErrorCode);

                // only the last ad unit of a group raises the group's retry step
                if(isLastRewardInGroup(a.this, placement)){
                    for (Map.Entry<ArrayList<String>, Integer> entry : rewardGroupLoadCount.entrySet()) {
                        if(entry.getKey().contains(placement)){
                            entry.setValue(entry.getValue().intValue() + 1);
                            break;
                        }
                    }
                }

            }

            @Override
            public void onRewardedAdStarted(@NonNull String placement) {
                onRewardStarted(placement);
            }

            @Override
            public void onRewardedAdShowError(@NonNull String placement, @NonNull MoPubErrorCode moPubErrorCode) {
                onRewardShowFailed(a.this, placement, moPubErrorCode.toString());
            }

            @Override
            public void onRewardedAdClicked(@NonNull String placement) {
                MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logDebug("onRewardedVideoClicked:" + placement);
                        long time = System.currentTimeMillis();

                        h_2.oRVCk();
                        e_2.fiTPE(time,"");
                    }
                }, 0L);
            }

            @Override
            public void onRewardedAdClosed(@NonNull String placement) {
                onRewardClosed(placement);
            }

            @Override
            public void onRewardedAdCompleted(@NonNull Set<String> placementIds, @NonNull MoPubReward moPubReward) {
                LogUtil.logDebug("onRewardedVideoCompleted:" + moPubReward.isSuccessful() + ":" + moPubReward.getLabel() + ":" + moPubReward.getAmount());
                setRewardPlaying(a.this, false);
                setRewardClosedByUser(a.this, true);
            }
        });
    }

    /**
     * Runs on the main thread through postInterstitialDismissed. interstitialLastShowAt is set to
     * the dismissal time, so the interval gate counts from when the ad closed.
     */
    private void onInterstitialDismissed() {
        LogUtil.logDebug("onInterstitialDismissed");
        currentInterstitial = null;
        long time = System.currentTimeMillis();
        h_2.oID();
        e_2.fiTPE(time,"");
        interstitialDismissedAt = System.currentTimeMillis();
        interstitialLastShowAt = System.currentTimeMillis();
        refreshInterstitialReadyState();
        refreshRewardReadyState();
        // With rewardShowing set, the dismissal is also reported as a finished reward with an
        // empty placement, audio is finished, and MoPubRewardedAdManager.resetPlayStatus is
        // called.
        if(rewardShowing){
            rewardShowing = false;
            notifyFinishReward("");
            notifyFinishAudio();
            MoPubRewardedAdManager.resetPlayStatus();
        }
        notifyHideAd();
    }

    /**
     * Runs on the main thread through postInterstitialShown; it extends the overlay timeout to
     * 30000 ms and tells the script that an ad is showing.
     */
    private void onInterstitialShown() {
        LogUtil.logDebug("onInterstitialShown");
        currentInterstitial = null;
        long time = System.currentTimeMillis();
        h_2.oIS();
        e_2.fiTPE(time,"");

        loadingTimeoutMs = 30000L;
        notifyShowAd();
    }

    /**
     * Static wrapper that returns the cached ready state of one interstitial placement under the
     * interval gate.
     */
    public static boolean rICSIWPI(String placement, int intervalSeconds) {
        return getInstance().isInterstitialReady(placement, intervalSeconds);
    }

    public static boolean rICSRVWP(String placement) {
        return getInstance().checkRewardReady(placement);
    }

    /**
     * Shows a reward only if its cached state is ready. The check also schedules a state refresh,
     * and the show runs on the UI thread through RewardedAdShower.
     */
    public static void rSRVWP(String placement) {
        a bridge = getInstance();
        if (!bridge.checkRewardReady(placement)) {
            LogUtil.logError("reward video not fetched, cannot show");
        } else {
            LogUtil.logDebug("showIncentivizedVideo");
            MJSDK.currentActivity.runOnUiThread(new RewardedAdShower(bridge, placement));
        }
    }

    public static void rShIWPI(String placement, int intervalSeconds) {
        a bridge = getInstance();
        if (!bridge.isInterstitialReady(placement, intervalSeconds)) {
            LogUtil.logError("interstitial not fetched, cannot show");
        } else {
            LogUtil.logDebug("");
            // The gate time is set before the show task runs, so another call during the interval
            // is refused even if the show later fails.
            bridge.interstitialLastShowAt = System.currentTimeMillis();
            MJSDK.currentActivity.runOnUiThread(new InterstitialShowTask(bridge, placement));
        }
    }

    /**
     * Reports an unearned reward to the script on the main thread. callType 4 looks up the
     * registered JS callback name in mapCallbackJS, 3 calls the Unity interface and 2 calls the
     * Cocos static; any other value only logs. Every path ends by timing the dispatch with
     * e_2.tgFiTCBPE.
     */
    public final void notifyRewardNotFinished(final String placement){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if(MJSDK.callType == 4) {
                    if (MJSDK.callbackJS != null) {
                        if (MJSDK.mapCallbackJS != null) {
                            String cb = MJSDK.mapCallbackJS.get("onNotFinishRewardVideo");
                            if(cb != null) {
                                MJSDK.callbackJS.onNotFinishRewardVideo(cb, placement);
                            }else{
                                LogUtil.logWarn("AdvertiseClass js not regist onNotFinishRewardVideo");
                            }
                        }else{
                            LogUtil.logError("MJSDK.callbackJS == null");
                        }
                    }else{
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                }else if(MJSDK.callType == 3){
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if(callbackUnity != null){
                        callbackUnity.onNotFinishRewardListener(placement);
                    }else{
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeNotFinishReward(placement);
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"notFinishRewardCallback");
            }
        },0L);

    }

    /**
     * Reports a banner load failure through the same three callType paths; it is posted only when
     * h_2.oBF() allows it in onBannerFailed2.
     */
    public final void notifyBannerFailed(){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if(MJSDK.callType == 4) {
                    if (MJSDK.callbackJS != null) {
                        if (MJSDK.mapCallbackJS != null) {
                            String cb = MJSDK.mapCallbackJS.get("onFailedBanner");
                            if(cb != null) {
                                MJSDK.callbackJS.onFailedBanner(cb);
                            }else{
                                LogUtil.logWarn("AdvertiseClass js not regist onShowBanner");
                            }
                        }else{
                            LogUtil.logError("MJSDK.callbackJS == null");
                        }
                    }else{
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                }else if(MJSDK.callType == 3){
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if(callbackUnity != null){
                        callbackUnity.onBannerFailedListener();
                    }else{
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeFailedBanner();
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"failedBannerCallback");
            }
        },0L);

    }

    /**
     * Has no callType 4 branch, so the JS path logs "NO CALL TYPE" instead of receiving this
     * event.
     */
    public final void notifyFetchSuccess(){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if (MJSDK.callType == 3) {
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if (callbackUnity != null) {
                        callbackUnity.onFetchSuccessAdListener();
                    } else {
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeFetchSuccessdAd();
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"fetchSuccessAdCallback");
            }
        },0L);

    }

    /**
     * Like notifyFetchSuccess, this reaches only the Unity and Cocos paths; callType 4 falls to
     * the log branch.
     */
    public final void notifyFetchFailed(){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if (MJSDK.callType == 3) {
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if (callbackUnity != null) {
                        callbackUnity.onFetchFailedAdListener();
                    } else {
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeFetchFailedAd();
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"fetchFailedAdCallback");
            }
        },0L);

    }

    /**
     * Tells the script that ad audio has ended so it can restore its own sound; there is no JS
     * branch.
     */
    public final void notifyFinishAudio(){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if (MJSDK.callType == 3) {
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if (callbackUnity != null) {
                        callbackUnity.onFinishAudioListener();
                    } else {
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeFinishAudio();
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"finishAudioCallback");
            }
        },0L);

    }

    /**
     * Sent after every reward close, reward show failure and interstitial dismissal, so each ad
     * that was shown should end with exactly one hide event.
     */
    public final void notifyHideAd(){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if(MJSDK.callType == 4) {
                    if (MJSDK.callbackJS != null) {
                        if (MJSDK.mapCallbackJS != null) {
                            String cb = MJSDK.mapCallbackJS.get("");
                            if(cb != null) {
                                MJSDK.callbackJS.onHideAd(cb);
                            }else{
                                LogUtil.logWarn("AdvertiseClass js not regist onHideAd");
                            }

                        }else{
                            LogUtil.logError("MJSDK.callbackJS == null");
                        }
                    }else{
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                }  else if (MJSDK.callType == 3) {
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if (callbackUnity != null) {
                        callbackUnity.onHideAdListener();
                    } else {
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeHideAd();
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"hideAdCallback");
            }
        },0L);

    }

    /**
     * The placement argument is the ad unit id from the SDK. It is mapped back to a placement id
     * for the event, for example "rewardG0-1" becomes "0-1". Unlike the failure path, it writes a
     * retry index of 0 even for units that were never registered, and then requests a cache
     * refresh.
     */
    public final void onRewardLoadSuccess(String placement) {
        String placementGroup = findRewardPlacementGroup(placement);
        LogUtil.logDebug("onRewardedVideoLoadSuccess:" + placement);
        try {
            JSONObject eventJson = new JSONObject();
            if (!placementGroup.isEmpty()) {
                eventJson.put("", placementGroup.replace("rewardG", ""));
            }
            MJSDK.YAME("", eventJson.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        rewardRetryIndex.put(placement, 0);
        refreshRewardReadyState();
    }

    /**
     * Moves the SDK start callback to the main thread before any flags or overlays change.
     */
    public final void onRewardStarted(final String placement) {
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                onRewardedVideoStarted(placement);
            }
        }, 0L);
    }

    /**
     * In low-memory mode it returns the group scan of iCSRVSG. Otherwise it reports whether any
     * cached reward state is above 0. The result reflects the cache before any refresh it
     * schedules, so a just-loaded ad may be seen only on a later call.
     */
    public final boolean hasRewardReady() {
        if (isLowMemory()) {
            return iCSRVSG();
        }
        boolean ready = false;
        if (rewardPlacements == null || rewardReadyState == null) {
            return ready;
        }
        for (Integer state : rewardReadyState.values()) {
            if (state.intValue() > 0) {
                ready = true;
                break;
            }
        }
        // refresh the cached states at most every 2 seconds
        if (System.currentTimeMillis() - rewardLastCheckAt >= 2000L) {
            refreshRewardReadyState();
            rewardLastCheckAt = System.currentTimeMillis();
        }
        return ready;
    }

    /**
     * Runs asynchronously: each placement's state is rewritten from isReady on the UI thread, so
     * callers reading right after the call still see the old values.
     */
    public final void refreshInterstitialReadyState() {
        if (interstitialsByPlacement != null && interstitialReadyState != null) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<String, MoPubInterstitial> entry : interstitialsByPlacement.entrySet()) {
                        if (entry.getValue().isReady()) {
                            interstitialReadyState.put(entry.getKey(), 1);
                        } else {
                            interstitialReadyState.put(entry.getKey(), 0);
                        }
                    }
                }
            });
        }
    }

    // devices with less than 512 of available memory use the group loading mode
    public final boolean isLowMemory() {
        // The tier is measured once from h_2.getInstance().gtAMy() and cached, so the mode stays
        // fixed for the life of the instance even if available memory changes.
        if (-1 != memoryTierState) {
            return memoryTierState > 0;
        }
        if (h_2.getInstance().gtAMy() >= 512L) {
            memoryTierState = 0;
        } else {
            memoryTierState = 1;
        }
        return memoryTierState > 0;
    }

    /**
     * For each placement, asks MoPubRewardedAds.hasRewardedAd about its ad unit on the UI thread
     * and stores 1 or 0; it does nothing before an init method has created the maps.
     */
    public final void refreshRewardReadyState() {
        if (rewardPlacements == null || rewardReadyState == null) {
            return;
        }
        MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, String> entry : rewardPlacements.entrySet()) {
                    if (MoPubRewardedAds.hasRewardedAd(entry.getValue())) {
                        rewardReadyState.put(entry.getKey(), 1);
                    } else {
                        rewardReadyState.put(entry.getKey(), 0);
                    }
                }
            }
        });
    }

    /**
     * Tells the script that a banner loaded and can show; posted from onBannerLoaded2 for every
     * successful load.
     */
    public final void notifyShowBanner(){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if(MJSDK.callType == 4) {
                    if (MJSDK.callbackJS != null) {
                        if (MJSDK.mapCallbackJS != null) {
                            String cb = MJSDK.mapCallbackJS.get("onShowBanner");
                            if(cb != null) {
                                MJSDK.callbackJS.onShowBanner(cb);
                            }else{
                                LogUtil.logWarn("AdvertiseClass js not regist onShowBanner");
                            }
                        }else{
                            LogUtil.logError("MJSDK.callbackJS == null");
                        }
                    }else{
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                }else if(MJSDK.callType == 3){
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if(callbackUnity != null){
                        callbackUnity.onBannerShowListener();
                    }else{
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeShowBanner();
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"showBannerCallback");
            }
        },0L);

    }

    /**
     * Defers the dismissal handling to the main thread so it runs after the SDK callback returns.
     */
    public final void postInterstitialDismissed() {
        MainThreadPoster.poster.postOnMainThreadDelay(() -> onInterstitialDismissed(), 0L);
    }

    public final void postInterstitialShown() {
        MainThreadPoster.poster.postOnMainThreadDelay(() -> onInterstitialShown(), 0L);
    }

    /**
     * Sent when an interstitial is shown or a reward video starts.
     */
    public final void notifyShowAd(){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if(MJSDK.callType == 4) {
                    if (MJSDK.callbackJS != null) {
                        if (MJSDK.mapCallbackJS != null) {
                            String cb = MJSDK.mapCallbackJS.get("");
                            if(cb != null) {
                                MJSDK.callbackJS.onShowAd(cb);
                            }else{
                                LogUtil.logWarn("AdvertiseClass js not regist onShowAd");
                            }

                        }else{
                            LogUtil.logError("MJSDK.callbackJS == null");
                        }
                    }else{
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                }  else if (MJSDK.callType == 3) {
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if (callbackUnity != null) {
                        callbackUnity.onShowAdListener();
                    } else {
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeShowAd();
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"showAdCallback");
            }
        },0L);

    }

    /**
     * Sent together with notifyShowAd when a reward starts; callType 4 gets only the log branch.
     */
    public final void notifyStartAudio(){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if (MJSDK.callType == 3) {
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if (callbackUnity != null) {
                        callbackUnity.onStartAudioListener();
                    } else {
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeStartAudio();
                }else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"startAudioCallback");
            }
        },0L);

    }

    /**
     * Clears the start time first, which also stops the poll threads' timeout check, and then
     * hides the overlay on the UI thread; if the overlay was never built, nothing is hidden.
     */
    public final void hideLoadingLayout(){

        loadingStartedAt = 0L;
        MJSDK.currentActivity.runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 RelativeLayout layout = loadingLayout;
                 if(layout != null){
                     layout.setVisibility(View.GONE);
                 }
             }
         });
    }

    /**
     * Merges the given networks into mopubAdnetworks, replacing entries with the same key. It must
     * run before MoPub is initialized. A null map throws inside the try and is ignored.
     */
    public void addMopubAdnetwork(Map<String, Map<String, String> > networks){
        try{
            for (String key : networks.keySet()) {
                mopubAdnetworks.put(key, networks.get(key));
            }
        }catch (Exception e){

        }
    }

    /**
     * Computes the banner height in pixels once and caches it; later calls return the cached value
     * even if initBanner has changed position or navigation. The offset comes from
     * getNavigationBarHeight, which returns 0.
     */
    public int gBHPx() {
        int height = bannerHeight;
        if (-1 == height) {
            Activity activity = MJSDK.currentActivity;
            height = ResponseDecoder.dpToPx(activity, getAdSize(activity).b()) + getNavigationBarOffset();
            bannerHeight = height;
        }
        return height;
    }

    /**
     * Both branches compute and cache the height the same way, so the result matches gBHPx
     * whatever c.getInstance().isPad() returns.
     */
    public int gBHPxHP() {
        int height;
        if (c.getInstance().isPad()) {
            height = bannerHeight;
            if (-1 == height) {
                Activity activity = MJSDK.currentActivity;
                height = ResponseDecoder.dpToPx(activity, getAdSize(activity).b()) + getNavigationBarOffset();
                bannerHeight = height;
            }
        } else {
            height = bannerHeight;
            if (-1 == height) {
                Activity activity = MJSDK.currentActivity;
                height = ResponseDecoder.dpToPx(activity, getAdSize(activity).b()) + getNavigationBarOffset();
                bannerHeight = height;
            }
        }
        return height;
    }

    /**
     * Marks banners hidden at once and hides the views on the UI thread through HideViewsRunnable;
     * with no views or no activity, only the flag changes.
     */
    public void hdB(){
        bannerVisible = false;
        if(bannerViews != null && bannerViews.size() > 0){
            Activity activity = MJSDK.currentActivity;
            if(activity != null){
                activity.runOnUiThread(new HideViewsRunnable(this));
            }
        }
    }

    /**
     * Ignores its arguments; the call ends in an empty hook.
     */
    public void iAzn(String tag, String message1, String message2){
        noopAznHook();
    }

    public void iAznTM(String tag, String message1, String message2){
        noopAznHook();
    }

    /**
     * Posts banner init to the main thread with navigation 0. Exceptions inside the posted task
     * are printed, and exceptions while posting are logged.
     */
    public void iB(String[] placements, int position, int visible){
        try{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        initBannerWhenReady(a.this, placements, position, visible, 0);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },0L);
        }catch (Exception e){
            LogUtil.logError(""+e.getMessage());
        }
    }

    /**
     * Wraps a single placement for iB.
     */
    public void iBJS(String placement, int position, int visible){
        iB(new String[]{placement}, position, visible);
    }

    /**
     * Same as iB but passes navigation 1, which lets getNavigationBarOffset apply when the
     * position is not 0.
     */
    public void iBNav(String[] placements, int position, int visible){
        try{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        initBannerWhenReady(a.this, placements, position, visible, 1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },0L);
        }catch (Exception e){
            LogUtil.logError(""+e.getMessage());
        }
    }

    public void iBNavJS(String placement, int position, int visible){
        iBNav(new String[]{placement}, position, visible);
    }

    /**
     * With enough memory, asks checkInterstitialPending using the default interval in seconds; in
     * low-memory mode it uses the Java group check iCSISG.
     */
    public boolean iCSIG(){
        if(!isLowMemory()){
            return checkInterstitialPending((int)adCheckIntervalMs/1000);
        }
        return iCSISG();
    }

    public boolean iCSIGI(int intervalSeconds){
        return checkInterstitialPending(intervalSeconds);
    }

    /**
     * Group-mode interstitial check with the default interval converted to seconds.
     */
    public Boolean iCSISG(){
        return checkInterstitialStatus((int)adCheckIntervalMs/1000);
    }

    public Boolean iCSISGI(int intervalSeconds){
        return checkInterstitialStatus(intervalSeconds);
    }

    /**
     * Delegates to native code with the default interval in seconds.
     */
    public boolean iCSIWA(){
        return nICSIWAI((int)adCheckIntervalMs/1000);
    }

    public boolean iCSIWAI(int intervalSeconds){
        return nICSIWAI(intervalSeconds);
    }

    public boolean iCSRVG(){
        return hasRewardReady();
    }

    /**
     * Returns TRUE as soon as any placement in any reward group is ready. Each rICSRVWP call also
     * schedules a refresh of that placement's state.
     */
    public Boolean iCSRVSG(){
        if(rewardPlacementGroups != null){
            for(ArrayList<String> group : rewardPlacementGroups){
                for(String placement : group){
                    if(rICSRVWP(placement)){
                        return Boolean.TRUE;
                    }
                }
            }
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    public boolean iCSRVWA(){
        return nICSRVWA();
    }

    /**
     * With enough memory, the placements are joined with ResponseDecoder.join and passed to native
     * niIG. In low-memory mode, the Java group setup runs through iISG instead. While the app is
     * in the background, the call repeats itself after 1000 ms with no limit.
     */
    public void iIG(String[] placements){
        if(!isLowMemory()){
            if(AppLifecycle.getInstance().foreground){
                MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            niIG(ResponseDecoder.join(placements, ""));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },0L);
            }else{
                MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        a.this.iIG(placements);
                    }
                },1000L);
            }
        }else{
            iISG(placements);
        }
    }

    /**
     * Takes one "#"-separated string, for example "u1#u2", and always uses the native path,
     * whatever the memory tier.
     */
    public void iIGFJS(String placements){
        if(AppLifecycle.getInstance().foreground){
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        niIG(ResponseDecoder.join(placements.split("#"), ""));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },0L);
        }else{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    a.this.iIGFJS(placements);
                }
            },1000L);
        }
    }

    /**
     * Runs the Java group setup for interstitials once in the foreground; any exception from
     * initInterstitial is dropped without logging.
     */
    public void iISG(String[] placements){
        if(AppLifecycle.getInstance().foreground){
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        initInterstitial(a.this, placements);
                    }catch (Exception e){
                    }
                }
            },0L);
        }else{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    a.this.iISG(placements);
                }
            },1000L);
        }
    }

    /**
     * Sends the joined placements to native niIWA once the app is in the foreground, retrying
     * every 1000 ms while it is not.
     */
    public void iIWA(String[] placements){
        if(AppLifecycle.getInstance().foreground){
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        niIWA(ResponseDecoder.join(placements, ""));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },0L);
        }else{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    a.this.iIWA(placements);
                }
            },1000L);
        }
    }

    /**
     * "#"-separated string version of iIWA.
     */
    public void iIWAFJS(String placements){
        if(AppLifecycle.getInstance().foreground){
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        niIWA(ResponseDecoder.join(placements.split("#"), ""));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },0L);
        }else{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    a.this.iIWAFJS(placements);
                }
            },1000L);
        }
    }

    /**
     * Starts placement-mode interstitials once in the foreground; background calls repeat after
     * 1000 ms with the same arguments.
     */
    public void iIWP(String[] placements, String[] adUnitIds, int count){
        if(AppLifecycle.getInstance().foreground){
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        initInterstitialWithPlacements(a.this, placements, adUnitIds);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },0L);
        }else{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    a.this.iIWP(placements, adUnitIds, count);
                }
            },1000L);
        }
    }

    /**
     * Splits both strings on commas, for example "main,level" and "u1,u2". Both lists need the
     * same length, or initInterstitialWithPlacements logs an error and creates nothing.
     */
    public void iIWPFJS(String placements, String adUnitIds){
        String[] placementAR = placements.split(",");
        String[] adUnitAR = adUnitIds.split(",");
        iIWP(placementAR, adUnitAR, adUnitAR.length);
    }

    /**
     * Its arguments are ignored; only an empty hook runs on the UI thread.
     */
    public void iNA(String placement, int type, int seconds, float scale){
        MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    noopNativeAdHook();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public int iNACS(){
        return gdprEnabled.booleanValue() ? 1 : 0;
    }

    /**
     * Chooses between native reward setup and the Java group setup by memory tier, like iIG does
     * for interstitials.
     */
    public void iRVG(String[] placements){
        if(!isLowMemory()){
            if(AppLifecycle.getInstance().foreground){
                MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            niRVG(ResponseDecoder.join(placements, ""));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },0L);
            }else{
                MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        a.this.iRVG(placements);
                    }
                },1000L);
            }
        }else{
            iRVSG(placements);
        }
    }

    /**
     * "#"-separated string version that always uses native niRVG.
     */
    public void iRVGFJS(String placements){
        if(AppLifecycle.getInstance().foreground){
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        niRVG(ResponseDecoder.join(placements.split("#"), ""));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },0L);
        }else{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    a.this.iRVGFJS(placements);
                }
            },1000L);
        }
    }

    /**
     * Runs initReward once in the foreground; any exception it throws is dropped without logging.
     */
    public void iRVSG(String[] placements){
        if(AppLifecycle.getInstance().foreground){
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        a.this.initReward(placements);
                    }catch (Exception e){
                    }
                }
            },0L);
        }else{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    a.this.iRVSG(placements);
                }
            },1000L);
        }
    }

    /**
     * Sends the joined reward placements to native niRVWA once in the foreground.
     */
    public void iRVWA(String[] placements){
        if(AppLifecycle.getInstance().foreground){
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        niRVWA(ResponseDecoder.join(placements, ""));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },0L);
        }else{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    a.this.iRVWA(placements);
                }
            },1000L);
        }
    }

    public void iRVWAFJS(String placements){
        if(AppLifecycle.getInstance().foreground){
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        niRVWA(ResponseDecoder.join(placements.split("#"), ""));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },0L);
        }else{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    a.this.iRVWAFJS(placements);
                }
            },1000L);
        }
    }

    /**
     * Starts placement-mode rewards once in the foreground, retrying every 1000 ms while in the
     * background.
     */
    public void iRVWP(String[] placements, String[] adUnitIds, int count){
        if(AppLifecycle.getInstance().foreground){
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    try{
                        a.this.initRewardWithPlacements(placements, adUnitIds);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },0L);
        }else{
            MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    a.this.iRVWP(placements, adUnitIds, count);
                }
            },1000L);
        }
    }

    /**
     * Comma-separated version; a length mismatch makes initRewardWithPlacements return without
     * creating anything.
     */
    public void iRVWPFJS(String placements, String adUnitIds){
        String[] placementAR = placements.split(",");
        String[] adUnitAR = adUnitIds.split(",");
        iRVWP(placementAR, adUnitAR, adUnitAR.length);
    }

    /**
     * Reports whether any banner has loaded since the last initBanner or rvB.
     */
    public boolean iSFB(){
        return bannerLoaded;
    }

    /**
     * Clears both banner flags at once and clears the views on the UI thread through
     * ClearViewsRunnable; the bannerViews list itself is kept.
     */
    public void rvB(){
        bannerVisible = false;
        bannerLoaded = false;
        if(bannerViews != null && bannerViews.size() > 0){
            Activity activity = MJSDK.currentActivity;
            if(activity != null){
                activity.runOnUiThread(new ClearViewsRunnable(this));
            }
        }
    }

    /**
     * Stores the text for an overlay built later and, if the label already exists, updates it on
     * the UI thread.
     */
    public void sLdVT(String text){
        loadingText = text;
        if(loadingTextView != null){
            MJSDK.currentActivity.runOnUiThread(new SetTextRunnable(this, text));
        }
    }

    /**
     * Takes seconds and stores milliseconds, for example 30 becomes 30000, which the default
     * interval checks convert back to 30.
     */
    public void setSII(long seconds){
        adCheckIntervalMs = seconds * 1000L;
    }

    /**
     * Marks banners visible and posts ShowViewsRunnable; without an activity, only the flag
     * changes.
     */
    public void shB(){
        LogUtil.logDebug("showBanner");
        bannerVisible = true;
        if(MJSDK.currentActivity != null){
            MainThreadPoster.poster.postOnMainThread(new ShowViewsRunnable(this), 0L);
        }
    }

    /**
     * With enough memory, asks native code for the interstitial to show; in low-memory mode it
     * uses the Java round robin of showNextInterstitial.
     */
    public String shIG(){
        if(!isLowMemory()){
            return nShIGI((int)adCheckIntervalMs/1000);
        }
        return shISG();
    }

    public String shIGI(int intervalSeconds){
        return nShIGI(intervalSeconds);
    }

    /**
     * Java round-robin show using the default interval in seconds.
     */
    public String shISG(){
        return showNextInterstitial((int)adCheckIntervalMs/1000);
    }

    public String shISGI(int intervalSeconds){
        return showNextInterstitial(intervalSeconds);
    }

    public String shIWA(){
        return nShIWAI((int)adCheckIntervalMs/1000);
    }

    public String shIWAI(int intervalSeconds){
        return nShIWAI(intervalSeconds);
    }

    /**
     * Picks the native or the Java group reward show by memory tier.
     */
    public void shRVG(){
        if(!isLowMemory()){
            nShRVG();
        }else{
            shRVSG();
        }
    }

    // shows the first ready reward video, starting after the group shown last
    public void shRVSG(){
        // Example with three groups and rewardGroupIndex 1: groups 1, 2 and 0 are checked in that
        // order. A hit in group 2 stores 0, the group after it, as the next start. If nothing is
        // ready, the loop stops when it wraps back to the start index and the index stays
        // unchanged. An out-of-range index first resets to 0.
        ArrayList<ArrayList<String>> groups = rewardPlacementGroups;
        if(groups != null){
            int groupCount = groups.size();
            int tempIndex = rewardGroupIndex;
            if(groupCount > 0){
                if(tempIndex >= groupCount){
                    rewardGroupIndex = 0;
                    tempIndex = 0;
                }
                while(true){
                    ArrayList<String> group = rewardPlacementGroups.get(tempIndex);
                    if(++tempIndex >= groupCount){
                        tempIndex = 0;
                    }
                    for(String placement : group){
                        if(rICSRVWP(placement)){
                            rewardGroupIndex = tempIndex;
                            LogUtil.logDebug("show rewardvideo " + placement);
                            rSRVWP(placement);
                            return;
                        }
                    }
                    if(tempIndex == rewardGroupIndex){
                        LogUtil.logError("no rewardvideo can show.");
                        return;
                    }
                }
            }
        }
    }

    public void shRVWA(){
        nShRVWA();
    }

    /**
     * Lets the script request the consent dialog event; TRUE sends isgdpr 1 and FALSE sends 0.
     */
    public void swOGRDg(Boolean show){
        showGdprDialog(show);
    }

    /**
     * Returns the cached state from before this call and schedules a refresh from
     * MoPubRewardedAds.hasRewardedAd; a placement without an ad unit is only logged.
     */
    public final boolean checkRewardReady(final String placement) {
        boolean ready = false;
        if (rewardPlacements != null && rewardReadyState != null) {
            if (rewardReadyState.containsKey(placement) && rewardReadyState.get(placement).intValue() != 0) {
                ready = true;
            }
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String adunit = rewardPlacements.get(placement);
                    if(adunit != null && !adunit.isEmpty()) {
                        if (MoPubRewardedAds.hasRewardedAd(adunit)) {
                            rewardReadyState.put(placement, 1);
                        } else {
                            rewardReadyState.put(placement, 0);
                        }
                        return;
                    }
                    LogUtil.logError("wrong placement " + placement);
                }
            });
        }
        return ready;
    }

    /**
     * Static setter that also returns the value it stored.
     */
    public static boolean setRewardClosedByUser(a bridge, boolean isClose) {
        bridge.rewardClosedByUser = isClose;
        return isClose;
    }

    /**
     * An offset applies only when the navigation flag is above 0 and the banner is not at the top;
     * even then getNavigationBarHeight returns 0.
     */
    public final int getNavigationBarOffset() {
        if (bannerRefreshSeconds > 0 && bannerPosition > 0) {
            return getNavigationBarHeight();
        }
        return 0;
    }

    /**
     * Moves the SDK close callback to the main thread.
     */
    public final void onRewardClosed(final String placement) {
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                onRewardedVideoClosed(placement);
            }
        }, 0L);
    }

    /**
     * Group-mode interstitial check. It returns FALSE if any member cannot fetch or the group is
     * already marked ready. It returns TRUE when the value in interstitialGroupLoadedAt lies
     * strictly between 0 and the group size, or when the backoff for the group's retry count has
     * passed since interstitialGroupShownAt. New groups start with 0 there, so they pass the time
     * check at once.
     */
    public static Boolean checkInterstitialGroup(a bridge, ArrayList group) {
        for (MoPubInterstitial interstitial : (ArrayList<MoPubInterstitial>) group) {
            if (!interstitial.isCanFetch()) {
                return Boolean.FALSE;
            }
        }
        if (bridge.interstitialGroupReady.get(group).booleanValue()) {
            return Boolean.FALSE;
        }
        long loadedCount = bridge.interstitialGroupLoadedAt.get(group).longValue();
        if (loadedCount > 0L && loadedCount < group.size()) {
            return Boolean.TRUE;
        }
        long now = System.currentTimeMillis();
        if (bridge.interstitialGroupShownAt.containsKey(group) && bridge.interstitialGroupRetry.containsKey(group)) {
            Integer retry = bridge.interstitialGroupRetry.get(group);
            Integer index = retry.intValue() >= bridge.interstitialRetryIntervals.size()
                    ? Integer.valueOf(Math.max(0, bridge.interstitialRetryIntervals.size() - 1)) : retry;
            Integer threshold = bridge.interstitialRetryIntervals.get(index);
            if (now - bridge.interstitialGroupShownAt.get(group).longValue() >= threshold.intValue()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Static comma-string form of iIWP, acting on the shared instance.
     */
    public static void iIWP(String placements, String adUnitIds) {
        String[] placementAR = placements.split(",");
        String[] adUnitAR = adUnitIds.split(",");
        getInstance().iIWP(placementAR, adUnitAR, adUnitAR.length);
    }

    /**
     * Static comma-string form of iRVWP, acting on the shared instance.
     */
    public static void iRVWP(String placements, String adUnitIds) {
        String[] placementAR = placements.split(",");
        String[] adUnitAR = adUnitIds.split(",");
        getInstance().iRVWP(placementAR, adUnitAR, adUnitAR.length);
    }

    /**
     * On the main thread, passes MoPub.canCollectPersonalInformation() to f_2.G. Then, only when
     * gdprApplies is TRUE, passes the manager's canCollectPersonalInformation result to sAdnGRRt.
     * A null or FALSE gdprApplies skips that step. Exceptions are swallowed.
     */
    public final void applyGdprConsent() {
        MainThreadPoster.poster.postOnMainThreadDelay(() -> {
            f_2.G(MoPub.canCollectPersonalInformation());
            try {
                PersonalInfoManager manager = MoPub.getPersonalInformationManager();
                if (manager != null) {
                    Boolean gdprApplies = manager.gdprApplies();
                    if (gdprApplies != null && gdprApplies) {
                        if (manager.canCollectPersonalInformation()) {
                            h_2.getInstance().sAdnGRRt(true);
                        } else {
                            h_2.getInstance().sAdnGRRt(false);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }, 0L);
    }

    /**
     * Posted from the banner listener's click handler after h_2.oBC() and the timing call.
     */
    public final void notifyBannerClicked(){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if(MJSDK.callType == 4) {
                    if (MJSDK.callbackJS != null) {
                        if (MJSDK.mapCallbackJS != null) {
                            String cb = MJSDK.mapCallbackJS.get("onClickBanner");
                            if(cb != null) {
                                MJSDK.callbackJS.onClickBanner(cb);
                            }else{
                                LogUtil.logWarn("AdvertiseClass js not regist onShowBanner");
                            }
                        }else{
                            LogUtil.logError("MJSDK.callbackJS == null");
                        }
                    }else{
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                }else if(MJSDK.callType == 3){
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if(callbackUnity != null){
                        callbackUnity.onBannerClickListener();
                    }else{
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeClickBanner();
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"clickBannerCallback");
            }
        },0L);

    }

    /**
     * Static setter that also returns the value it stored.
     */
    public static boolean setRewardPlaying(a bridge, boolean isPlay) {
        bridge.rewardPlaying = isPlay;
        return isPlay;
    }

    /**
     * The flag is set before init is posted, so calls that come in before init runs still return
     * at once. Only the first caller's ad unit id configures the SDK.
     */
    public final void initMoPubOnce(String adUnitId) {
        if (!bannerInitStarted) {
            bannerInitStarted = true;
            MainThreadPoster.poster.postOnMainThread(() -> initMoPub(adUnitId), 0L);
        }
    }

    /**
     * Hands the loaded banner to onBannerLoaded2 on the main thread.
     */
    public final void postBannerLoaded(View banner) {
        MainThreadPoster.poster.postOnMainThreadDelay(() -> onBannerLoaded2(banner), 0L);
    }

    /**
     * The JS path receives one string joined with "::::", for example "1::::<policy
     * link>::::<vendor link>", while the Unity and Cocos paths receive the three values as
     * separate arguments.
     */
    public final void notifyShowGdprDialog(final int isgdpr, final String policylink, final String vendorlink){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if(MJSDK.callType == 4) {
                    if (MJSDK.callbackJS != null) {
                        if (MJSDK.mapCallbackJS != null) {
                            String cb = MJSDK.mapCallbackJS.get("onShowGDPRDialog");
                            if(cb != null) {
                                MJSDK.callbackJS.onShowGDPRDialog(cb, isgdpr+"::::"+policylink+"::::"+vendorlink);
                            }else{
                                LogUtil.logWarn("not regist onShowGDPRDialog");
                            }
                        }else{
                            LogUtil.logError("MJSDK.callbackJS == null");
                        }
                    }else{
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                }else if(MJSDK.callType == 3){
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if(callbackUnity != null){
                        callbackUnity.onShowGDPRDialogListener(isgdpr, policylink, vendorlink);
                    }else{
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                }  else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeShowGDPRDialog(isgdpr, policylink, vendorlink);
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"showGDPRDlgCallback");
            }
        },0L);

    }

    // shows the first ready interstitial, starting after the group shown last
    public final String showNextInterstitial(int intervalSeconds) {
        // For each placement, the group is chosen when the interstitial exists, the interval gate
        // passes and its cached state is nonzero; every placement that passes the gate also
        // schedules ReadyStateUpdater. Once one is chosen, the start index moves to the next group
        // and the placement is returned even if checkInterstitialStatus then refuses the show.
        // Null or empty groups return "".
        ArrayList<ArrayList<String>> groups = interstitialPlacementGroups;
        if (groups == null) {
            return "";
        }
        int groupCount = groups.size();
        int tempIndex = interstitialGroupIndex;
        if (groupCount <= 0) {
            return "";
        }
        if (tempIndex >= groupCount) {
            interstitialGroupIndex = 0;
            tempIndex = 0;
        }
        do {
            ArrayList<String> group = interstitialPlacementGroups.get(tempIndex);
            if (++tempIndex >= groupCount) {
                tempIndex = 0;
            }
            for (String placement : group) {
                Map<String, MoPubInterstitial> interstitials = interstitialsByPlacement;
                boolean shouldShow = false;
                if (interstitials != null && interstitialReadyState != null) {
                    if (interstitials.get(placement) != null
                            && (interstitialLastShowAt == 0L || System.currentTimeMillis() - interstitialLastShowAt >= intervalSeconds * 1000)) {
                        if (interstitialReadyState.containsKey(placement) && interstitialReadyState.get(placement).intValue() != 0) {
                            shouldShow = true;
                        }
                        MJSDK.currentActivity.runOnUiThread(new ReadyStateUpdater(this, placement));
                    }
                }
                if (shouldShow) {
                    interstitialGroupIndex = tempIndex;
                    LogUtil.logDebug("show interstitial " + placement);
                    // checkInterstitialStatus runs the gate again, needs any cached ready state,
                    // and requests a refresh. If it refuses, nothing is shown, but the placement
                    // is still returned.
                    if (!checkInterstitialStatus(intervalSeconds)) {
                        LogUtil.logError("interstitial not fetched, cannot show");
                    } else {
                        LogUtil.logDebug("");
                        interstitialLastShowAt = System.currentTimeMillis();
                        MJSDK.currentActivity.runOnUiThread(new InterstitialShowTask2(this, placement));
                    }
                    return placement;
                }
            }
        } while (tempIndex != interstitialGroupIndex);
        LogUtil.logError("no interstitial can show.");
        return "";
    }

    /**
     * Does nothing unless MJSDK.getIsUseLV() returns true. The overlay is built once and kept: a
     * black view at 0.9 alpha with the lv spinner centred, an empty red anchor view, and the label
     * 50 px below the anchor. Every call resets the timeout to 3000 ms and restarts the timer,
     * which the poll threads use to hide it.
     */
    public static void showLoadingLayout(a bridge) {

        if(MJSDK.getIsUseLV()){

            if(bridge.loadingLayout == null){

                lv spinner = new lv(MJSDK.currentActivity);
                bridge.loadingLayout = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());

                RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                viewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                viewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

                RelativeLayout.LayoutParams viewLayoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                viewLayoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                viewLayoutParams3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

                bridge.loadingLayout.addView(spinner, viewLayoutParams3);
                bridge.loadingLayout.setVisibility(View.GONE);
                // A clickable full-screen overlay takes the touches, so taps do not reach the
                // content beneath while it is visible.
                bridge.loadingLayout.setClickable(true);

                bridge.loadingLayout.setBackgroundColor(Color.BLACK);
                bridge.loadingLayout.setAlpha(0.9f);

                bridge.loadingTextView = new TextView(MJSDK.currentActivity);
                String text = bridge.loadingText;
                if(text != null && (! text.isEmpty())){
                    bridge.loadingTextView.setText(bridge.loadingText);
                }else{
                    bridge.loadingTextView.setText("loading");
                }
                bridge.loadingTextView.setTextColor(Color.WHITE);
                bridge.loadingTextView.setTextSize(20.0f);

                RelativeLayout.LayoutParams viewLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                viewLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                viewLayoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

                RelativeLayout title = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
                // The anchor needs an id so that the BELOW rule of the label can refer to it.
                title.setId(R.id.loadingid);
                title.setBackgroundColor(Color.RED);
                bridge.loadingLayout.addView(title, viewLayoutParams2);

                RelativeLayout.LayoutParams viewLayoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                viewLayoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                viewLayoutParams4.addRule(RelativeLayout.BELOW, title.getId());
                viewLayoutParams4.topMargin = 50;

                bridge.loadingLayout.addView(bridge.loadingTextView, viewLayoutParams4);

                MJSDK.currentActivity.addContentView(bridge.loadingLayout, viewLayoutParams);
            }

            bridge.loadingTimeoutMs = 3000L;
            bridge.loadingStartedAt = System.currentTimeMillis();

            bridge.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public static boolean setRewardShowing(a bridge, boolean isShowing) {
        bridge.rewardShowing = isShowing;
        return isShowing;
    }

    /**
     * Same check as checkInterstitialPending, but the refresh is requested on every call that
     * passes the gate instead of once every 2000 ms. It returns FALSE before init or while the
     * gate is closed.
     */
    public final Boolean checkInterstitialStatus(int intervalSeconds) {
        if (interstitialsByPlacement != null && interstitialReadyState != null) {
            Boolean ready = Boolean.FALSE;
            if (interstitialLastShowAt == 0L || System.currentTimeMillis() - interstitialLastShowAt >= intervalSeconds * 1000) {
                for (Integer state : interstitialReadyState.values()) {
                    if (state.intValue() > 0) {
                        ready = Boolean.TRUE;
                        break;
                    }
                }
                refreshInterstitialReadyState();
                return ready;
            }
            return ready;
        }
        return Boolean.FALSE;
    }

    /**
     * True when the ad unit is the last element of some reward group; for [A, B, C] only C
     * qualifies. Units not in any group give false.
     */
    public static boolean isLastRewardInGroup(a bridge, String placement) {
        for (Map.Entry<ArrayList<String>, Integer> entry : bridge.rewardGroupLoadCount.entrySet()) {
            ArrayList<String> key = entry.getKey();
            if (key.contains(placement) && key.indexOf(placement) == key.size() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares by identity, so only the exact interstitial object registered in the map is found;
     * otherwise, or before init, it returns "".
     */
    public static String findInterstitialPlacement(a bridge, MoPubInterstitial interstitial){
        String placementGroup = "";
        if(bridge.interstitialsByPlacement == null) return placementGroup;

        for (String key : bridge.interstitialsByPlacement.keySet()) {
            if(bridge.interstitialsByPlacement.get(key) == interstitial){
                return key;
            }
        }
        return placementGroup;
    }

    /**
     * Reverse linear lookup from ad unit id to placement id; if several placements share one unit,
     * HashMap iteration order decides which is returned.
     */
    public final String findRewardPlacementGroup(String placement) {
        if (rewardPlacements == null) {
            return "";
        }
        for (String key : rewardPlacements.keySet()) {
            if (placement.equals(rewardPlacements.get(key))) {
                return key;
            }
        }
        return "";
    }

    /**
     * Returns the cached state of one placement when the interval gate is open and schedules a
     * refresh from isReady on the UI thread; a closed gate returns false without a refresh.
     */
    public final boolean isInterstitialReady(final String placement, int intervalSeconds) {
        boolean ready = false;
        if (interstitialsByPlacement != null && interstitialReadyState != null
                && (interstitialLastShowAt == 0L || System.currentTimeMillis() - interstitialLastShowAt >= intervalSeconds * 1000)) {
            if (interstitialReadyState.containsKey(placement) && interstitialReadyState.get(placement).intValue() != 0) {
                ready = true;
            }
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MoPubInterstitial interstitial = interstitialsByPlacement.get(placement);
                    if (interstitial != null) {
                        if (interstitial.isReady()) {
                            interstitialReadyState.put(placement, 1);
                        } else {
                            interstitialReadyState.put(placement, 0);
                        }
                    }
                }
            });
        }
        return ready;
    }

    /**
     * Placement-mode reward check by ad unit id: ready when the SDK allows a fetch and the backoff
     * for the unit's failure count has passed. With count 3, the wait is 30000 ms. Units missing
     * from either map are never loaded.
     */
    public static Boolean checkRewardPlacement(a bridge, String adUnitId) {
        if (MoPubRewardedAdManager.isCanFetch(adUnitId)) {
            long now = System.currentTimeMillis();
            if (bridge.rewardLastLoadedAt.containsKey(adUnitId) && bridge.rewardRetryIndex.containsKey(adUnitId)) {
                Integer retry = bridge.rewardRetryIndex.get(adUnitId);
                Integer index = retry.intValue() >= bridge.rewardRetryIntervals.size()
                        ? Integer.valueOf(Math.max(0, bridge.rewardRetryIntervals.size() - 1)) : retry;
                Integer threshold = bridge.rewardRetryIntervals.get(index);
                if (now - bridge.rewardLastLoadedAt.get(adUnitId).longValue() >= threshold.intValue()) {
                    return Boolean.TRUE;
                }
            }
        } else {
            long now = System.currentTimeMillis();
            long started = bridge.rewardStartedAt;
            // a reward video stuck for 30 seconds gets reset
            if (bridge.rewardPlaying && 0L != started && now - started >= 30000L) {
                MJSDK.currentActivity.runOnUiThread(new PlayStatusResetTask(bridge));
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Ends a failed show the way a close would end it: playback cleared, overlay hidden, reward
     * reported not finished, audio finished and ad hidden, in that order.
     */
    public static void onRewardShowFailed(a bridge, String placement, String errorMessage) {
        LogUtil.logError("show rewardvideo failed:" + placement + ":" + errorMessage);
        bridge.rewardPlaying = false;
        bridge.hideLoadingLayout();
        bridge.notifyRewardNotFinished(placement);
        bridge.notifyFinishAudio();
        bridge.notifyHideAd();
    }

    /**
     * Posts the ad click event through the same three callType paths as the other notify methods.
     */
    public final void notifyClickAd(){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if(MJSDK.callType == 4) {
                    if (MJSDK.callbackJS != null) {
                        if (MJSDK.mapCallbackJS != null) {
                          String cb = MJSDK.mapCallbackJS.get("");
                          if(cb != null) {
                              MJSDK.callbackJS.onClickAd(cb);
                          }else{
                              LogUtil.logWarn("AdvertiseClass js not regist onClickAd");
                          }
                        }else{
                            LogUtil.logError("MJSDK.callbackJS == null");
                        }
                    }else{
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                }else if(MJSDK.callType == 3){
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if(callbackUnity != null){
                      callbackUnity.onClickAdListener();
                    }else{
                      LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                }  else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeClickAd();
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"clickAdCallback");
            }
        },0L);

    }

    /**
     * Reports a finished reward with its placement; placement is empty when it comes from an
     * interstitial dismissal.
     */
    public final void notifyFinishReward(final String placement){
        //callback java to script
        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                long time = System.currentTimeMillis();

                if(MJSDK.callType == 4) {
                    if (MJSDK.callbackJS != null) {
                        if (MJSDK.mapCallbackJS != null) {
                            String cb = MJSDK.mapCallbackJS.get("onFinishRewardVideo");
                            if(cb != null) {
                                MJSDK.callbackJS.onFinishRewardVideo(cb, placement);
                            }else{
                                LogUtil.logWarn("AdvertiseClass js not regist onFinishRewardVideo");
                            }
                        }else{
                            LogUtil.logError("MJSDK.callbackJS == null");
                        }
                    }else{
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                }else if(MJSDK.callType == 3){
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if(callbackUnity != null){
                        callbackUnity.onFinishRewardListener(placement);
                    }else{
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else if (MJSDK.callType == 2) {
                    CallBackInterfaceForCocos.nativeFinishReward(placement);
                } else{
                    LogUtil.logError("NO CALL TYPE");
                }

                e_2.tgFiTCBPE(time,"finishRewardCallback");
            }
        },0L);

    }

    /**
     * Hands the failure to onBannerFailed2 on the main thread.
     */
    public final void postBannerFailed(View banner, int errorCode, String errorMessage) {
        MainThreadPoster.poster.postOnMainThreadDelay(() -> onBannerFailed2(errorCode, errorMessage, banner), 0L);
    }

    /**
     * Static setter; setting it to true lets every waiting poll thread start loading.
     */
    public static boolean setBannerAutoRefresh(a bridge, boolean autoRefresh) {
        bridge.bannerAutoRefresh = autoRefresh;
        return autoRefresh;
    }

    // retries once per second until the native side accepts the data
    public final void sendRewardStatus(String data, int attempt){

        // A native result of -1 means not accepted and schedules another attempt 1000 ms later.
        // Any other value goes to h_2.sRAR together with the data. The attempt number rises 0, 1,
        // 2 and so on, and nothing here limits it.
        long result = ccPebeSRi(data, attempt);
        if (-1L != result) {
            long time = System.currentTimeMillis();
            h_2.sRAR(data, result);
            e_2.fiTPE(time, "");
        } else {
            MainThreadPoster.poster.postOnMainThreadDelay(() -> retryShowInterstitial(data, attempt), 1000L);
        }
    }

    public final void showGdprDialog(Boolean show) {
        LogUtil.logDebug("showGDPRDialog " + show);
        // The links come from the SDK's current consent data and stay empty when there is no
        // manager or no consent data; the script then decides how to present them.
        int isGdpr = show.booleanValue() ? 1 : 0;
        PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        String policyLink = "";
        ConsentData consentData;
        String vendorLink;
        if (manager != null && (consentData = manager.getConsentData()) != null) {
            vendorLink = consentData.getCurrentVendorListLink("");
            policyLink = consentData.getCurrentPrivacyPolicyLink("");
        } else {
            vendorLink = "";
        }
        notifyShowGdprDialog(isGdpr, policyLink, vendorLink);
    }

    /**
     * Uses only the first placement: native niBCIRS turns it into a comma-separated list of ad
     * unit ids, which is logged and sent as an event joined with "#". The position, navigation and
     * visibility settings are stored, the old view list is emptied and replaced, MoPub init is
     * requested with the first ad unit, and the banners are created on the main thread.
     */
    public final void initBanner(String[] placements, int position, int visible, int navigation){
        // An empty placements array only logs and returns; a null array throws here.
        if(placements.length <= 0){
            LogUtil.logDebug("init banner failed, params error");
            return;
        }

        String[] adUnitIds = niBCIRS(placements[0]).split(",");
        String joined = TextUtils.join("#", Arrays.asList(adUnitIds));

        LogUtil.logDebug("init banner " + joined);

        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("", joined);
            MJSDK.YAME("", eventJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        bannerRefreshSeconds = navigation;
        bannerPosition = position;
        bannerVisible = visible > 0;
        if(bannerViews != null){
            bannerLoadStartedAt = 0L;
            bannerLoaded = false;
            bannerViews.clear();
        }
        bannerViews = new ArrayList<View>();

        if(adUnitIds.length > 0){
            initMoPubOnce(adUnitIds[0]);
        }

        MainThreadPoster.poster.postOnMainThread(() -> createBanners(adUnitIds, position, visible), 0L);
    }

    /**
     * Out-of-range indexes and a null view list are ignored.
     */
    public static void loadBannerAtIndex(a bridge, int index) {
        ArrayList<View> views = bridge.bannerViews;
        if (views != null && index < views.size()) {
            try {
                MainThreadPoster.poster.postOnMainThreadDelay(new BannerIndexLoadTask(bridge, index), 0L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the screen width in dp to AdSize.a: widthPixels / density, for example 1080 px at
     * density 3.0 gives 360.
     */
    public final AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return AdSize.a(activity, (int) (metrics.widthPixels / metrics.density));
    }

    /**
     * Group-mode interstitial setup. Each entry of ids is a comma list forming one group, and its
     * members get ids "interG<group>-<index>". For example, {"u1,u2", "u3"} gives interG0-0,
     * interG0-1 and interG1-0. Each group starts with retry 0, times 0 and not ready.
     * InterstitialLoadThread is started, and TimeoutCheckThread too when the loading view is
     * enabled.
     */
    public static void initInterstitial(a bridge, String[] ids){
        bridge.interstitialGroups.clear();
        bridge.interstitialGroupRetry.clear();
        if(bridge.interstitialsByPlacement != null){
            bridge.interstitialsByPlacement.clear();
            bridge.interstitialReadyState.clear();
        }
        bridge.interstitialGroupLoadedAt.clear();
        bridge.interstitialGroupReady.clear();
        bridge.interstitialsByPlacement = new HashMap<String,MoPubInterstitial>();
        bridge.interstitialReadyState = new HashMap<String,Integer>();

        // Starting the gate at the current time means no interstitial can show until the interval
        // has passed after init.
        bridge.interstitialLastShowAt = System.currentTimeMillis();
        int group_count = ids.length;
        if(group_count > 0){
            // The first ad unit of the first group configures MoPub when this is the first ad type
            // to initialize.
            bridge.initMoPubOnce(ids[0].split(",")[0]);
            for (int group = 0; group < group_count; ++group) {
                String[] group_ids = ids[group].split(",");
                int placement_size = group_ids.length;
                ArrayList<MoPubInterstitial> interstitials = new ArrayList<>();
                ArrayList<String> placement_ids = new ArrayList<>();
                for (int j = 0; j < placement_size; ++j) {
                    MoPubInterstitial it = new MoPubInterstitial(MJSDK.currentActivity, group_ids[j]);
                    interstitials.add(it);
                    String placement_id = "interG" + group + "-" + j;
                    bridge.interstitialsByPlacement.put(placement_id, it);
                    bridge.interstitialReadyState.put(placement_id, 0);
                    placement_ids.add(placement_id);
                    it.setInterstitialAdListener(new InterstitialEventListener(bridge));
                }
                bridge.interstitialPlacementGroups.add(placement_ids);
                bridge.interstitialGroups.add(interstitials);
                bridge.interstitialGroupRetry.put(interstitials, 0);
                bridge.interstitialGroupShownAt.put(interstitials, 0L);
                bridge.interstitialGroupLoadedAt.put(interstitials, 0L);
                bridge.interstitialGroupReady.put(interstitials, Boolean.FALSE);
            }
        }

        new InterstitialLoadThread(bridge).start();
        if(MJSDK.getIsUseLV()){
            new TimeoutCheckThread(bridge).start();
        }
    }

    /**
     * True when the interstitial is the last member of some group; used, like isLastRewardInGroup,
     * to count failures once per full pass.
     */
    public static boolean isLastInterstitialInGroup(a bridge, MoPubInterstitial interstitial){
        for (Map.Entry<ArrayList<MoPubInterstitial>, Integer> entry : bridge.interstitialGroupRetry.entrySet()) {
            ArrayList<MoPubInterstitial> ads = entry.getKey();
            if( ads.contains(interstitial) && ads.indexOf(interstitial) == ads.size() - 1 ){
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the group that holds the interstitial; while it is marked ready,
     * checkInterstitialGroup stops offering that group for loading.
     */
    public static void setInterstitialGroupReady(a bridge, MoPubInterstitial interstitial, boolean isReady) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Boolean> entry : bridge.interstitialGroupReady.entrySet()) {
            if (entry.getKey().contains(interstitial)) {
                entry.setValue(isReady);
                break;
            }
        }
    }

    /**
     * Group-mode reward setup. Each entry of ids is a comma list of ad unit ids, and its members
     * get ids "rewardG<group>-<index>". For {"u1,u2"}, rewardG0-0 maps to u1 and rewardG0-1 maps
     * to u2. Each group starts with count 0, start time 0 and index 0. The group listener is then
     * installed and a poll thread started.
     */
    public final void initReward(String[] ids){
        if(rewardPlacements != null){
            rewardPlacements.clear();
            rewardReadyState.clear();
            rewardGroupLoadCount.clear();
            rewardGroupLoadedAt.clear();
            rewardGroupRetry.clear();
            rewardGroups.clear();
        }

        rewardClosedByUser = false;
        rewardPlacements = new HashMap<String,String>();
        rewardReadyState = new HashMap<String,Integer>();
        rewardGroupLoadCount = new HashMap<ArrayList<String>,Integer>();
        rewardGroupLoadedAt = new HashMap<ArrayList<String>,Long>();
        rewardGroupRetry = new HashMap<ArrayList<String>,Integer>();
        if(ids.length > 0){
            // The first ad unit of the first group configures MoPub when this is the first ad type
            // to initialize.
            initMoPubOnce(ids[0].split(",")[0]);
        }

        int group_count = ids.length;
        for(int group = 0;group < group_count;++group){
            String[] group_ids = ids[group].split(",");
            int placement_size = group_ids.length;
            ArrayList<String> adunitIds = new ArrayList<>();
            ArrayList<String> placementIds = new ArrayList<>();
            for(int j = 0;j < placement_size;++j){
                String placement_id = "rewardG" + group + "-" + j;
                rewardPlacements.put(placement_id,group_ids[j]);

                adunitIds.add(group_ids[j]);
                placementIds.add(placement_id);
            }
            rewardGroupLoadCount.put(adunitIds,0);
            rewardGroupLoadedAt.put(adunitIds,0L);
            rewardGroupRetry.put(adunitIds,0);

            rewardGroups.add(adunitIds);
            rewardPlacementGroups.add(placementIds);
        }

        // Installed on the main thread; whichever reward listener is installed last replaces any
        // earlier one.
        MainThreadPoster.poster.postOnMainThread(() -> bindRewardListenerWithRetry(), 0L);

        //cache ads
        new Thread(){
            @Override
            public void run() {
                super.run();
                setName("");
                while(true){
                    try{
                        while (true){
                            // Each second, once c.iNCn() returns nonzero and loading is enabled,
                            // every group that checkRewardGroupReady allows gets one load posted
                            // to the main thread.
                            if(c.iNCn() != 0 && bannerAutoRefresh){

                                int size = rewardGroups.size();
                                for(int i = 0;i < size;++i){
                                    final ArrayList<String> list = rewardGroups.get(i);
                                    if(checkRewardGroupReady(a.this,list)){
                                        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                                            @Override
                                            public void run() {

                                                // Index 0 marks the start of a pass; its time is the
                                                // base for the backoff check once the pass ends.
                                                int loadIndex = rewardGroupRetry.get(list).intValue();
                                                if (loadIndex == 0) {
                                                    rewardGroupLoadedAt.put(list, System.currentTimeMillis());
                                                }
                                                // load the group's ad units one after another
                                                if(loadIndex < list.size()){
                                                    MoPubRewardedAds.loadRewardedAd(list.get(loadIndex));
                                                    ++loadIndex;
                                                    // Example for a three-unit group: index 0 loads the
                                                    // first unit and stores 1, index 1 stores 2, and
                                                    // index 2 reaches 3 and stores 0. The finished pass
                                                    // then waits for the backoff chosen by
                                                    // rewardGroupLoadCount.
                                                    if(loadIndex >= list.size()){
                                                        rewardGroupRetry.put(list,0);
                                                    }else{
                                                        rewardGroupRetry.put(list,loadIndex);
                                                    }
                                                }
                                            }
                                        },0L);
                                    }
                                }
                            }
                            // This loop also enforces the overlay timeout, so the overlay is
                            // hidden after loadingTimeoutMs even if no ad event arrives.
                            if((0L < loadingStartedAt) && (System.currentTimeMillis() - loadingStartedAt) > loadingTimeoutMs) {
                                hideLoadingLayout();
                            }
                            Thread.sleep(1000L);
                        }

                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }

    /**
     * Placement-mode interstitial setup: one interstitial per ad unit, keyed by the matching
     * placement name and starting at retry 0 and load time 0. InterstitialLoopThread is started,
     * and ClickWatchdogThread too when the loading view is enabled. Arrays of different lengths
     * log an error and create nothing new.
     */
    public static void initInterstitialWithPlacements(a bridge, String[] placements, String[] adUnitIds){
        // A non-null retry map shows that an earlier placement-mode init ran, so its maps exist
        // and can be cleared.
        if(bridge.interstitialRetryIndex != null){
            bridge.interstitialsByPlacement.clear();
            bridge.interstitialReadyState.clear();
            bridge.interstitialRetryIndex.clear();
            bridge.interstitialLoadedAt.clear();
            bridge.interstitialLastShowAt = 0L;
        }

        if(adUnitIds.length != placements.length){
            LogUtil.logError("init interstitial failed, argument error!");
        }else{
            if(adUnitIds.length > 0){
                bridge.initMoPubOnce(adUnitIds[0]);
            }
            // The gate starts now, so the first interstitial waits one full interval.
            bridge.interstitialLastShowAt = System.currentTimeMillis();
            bridge.interstitialsByPlacement = new HashMap<String,MoPubInterstitial>();
            bridge.interstitialReadyState = new HashMap<String,Integer>();
            bridge.interstitialRetryIndex = new HashMap<MoPubInterstitial,Integer>();
            bridge.interstitialLoadedAt = new HashMap<MoPubInterstitial,Long>();

            String placementstring = ResponseDecoder.join(adUnitIds,"");
            LogUtil.logDebug("init inter " + placementstring);

            try {
                JSONObject eventJson = new JSONObject();
                eventJson.put("",placementstring);
                MJSDK.YAME("", eventJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            int count = adUnitIds.length;
            for (int i = 0; i < count; ++i) {
                MoPubInterstitial it = new MoPubInterstitial(MJSDK.currentActivity, adUnitIds[i]);
                bridge.interstitialsByPlacement.put(placements[i], it);
                bridge.interstitialRetryIndex.put(it,0);
                bridge.interstitialLoadedAt.put(it, 0L);
                it.setInterstitialAdListener(new InterstitialEventListener2(bridge));
            }

            new InterstitialLoopThread(bridge).start();
            if(MJSDK.getIsUseLV()){
                new ClickWatchdogThread(bridge).start();
            }
        }
    }

    /**
     * Reports whether any cached interstitial state is above 0 while the interval gate is open,
     * and requests a refresh at most once every 2000 ms; a closed gate or missing maps give false.
     */
    public final boolean checkInterstitialPending(int intervalSeconds) {
        boolean ready = false;
        if (interstitialsByPlacement != null && interstitialReadyState != null
                && (interstitialLastShowAt == 0L || System.currentTimeMillis() - interstitialLastShowAt >= intervalSeconds * 1000)) {
            for (Integer state : interstitialReadyState.values()) {
                if (state.intValue() > 0) {
                    ready = true;
                    break;
                }
            }
            // refresh the cached states at most every 2 seconds
            if (System.currentTimeMillis() - interstitialLastCheckAt >= 2000L) {
                refreshInterstitialReadyState();
                interstitialLastCheckAt = System.currentTimeMillis();
            }
            return ready;
        }
        return ready;
    }

    /**
     * Placement-mode reward setup: each ad unit starts at retry 0 and load time 0, and each
     * placement maps to its unit. If the lengths differ, the old maps are already cleared and the
     * method returns without creating new ones. The placement listener is installed on the main
     * thread and a poll thread is started.
     */
    public final void initRewardWithPlacements(String[] placements, String[] adUnitIds){
        if(rewardRetryIndex != null){
            rewardPlacements.clear();
            rewardReadyState.clear();
            rewardRetryIndex.clear();
            rewardLastLoadedAt.clear();
        }

        if(adUnitIds.length != placements.length){
            return;
        }

        rewardClosedByUser = false;
        rewardPlacements = new HashMap<String,String>();
        rewardReadyState = new HashMap<String,Integer>();
        rewardRetryIndex = new HashMap<String,Integer>();
        rewardLastLoadedAt = new HashMap<String,Long>();
        if(adUnitIds.length > 0){
            initMoPubOnce(adUnitIds[0]);
        }

        String placementstring = ResponseDecoder.join(adUnitIds,"");
        LogUtil.logDebug("init reward " + placementstring);

        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("",placementstring);
            MJSDK.YAME("", eventJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int count = adUnitIds.length;
        for(int i = 0;i < count;++i){
            rewardRetryIndex.put(adUnitIds[i], 0);
            rewardLastLoadedAt.put(adUnitIds[i], 0L);
            rewardPlacements.put(placements[i], adUnitIds[i]);
        }

        MainThreadPoster.poster.postOnMainThread(() -> bindRewardListener(), 0L);

        //cache ads
        new Thread(){
            @Override
            public void run() {
                super.run();
                setName("");
                while(true){
                    try{
                        while (true){
                            // Every 2000 ms, once c.iNCn() returns nonzero and loading is enabled,
                            // each placement whose unit passes checkRewardPlacement gets a load
                            // posted to the main thread.
                            if(c.iNCn() != 0 && bannerAutoRefresh){
                                Iterator<Map.Entry<String, String>> iter = rewardPlacements.entrySet().iterator();
                                rewardLoadCount = 0;
                                while (iter.hasNext()) {
                                    Map.Entry<String, String> entry = iter.next();
                                    if(checkRewardPlacement(a.this, entry.getValue())) {
                                        final String rewardAdUnitId = entry.getValue();
                                        MainThreadPoster.poster.postOnMainThreadDelay(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The load time is recorded when the posted task
                                                // runs, not when the poll decided to load, so the
                                                // backoff counts from the actual request.
                                                rewardLastLoadedAt.put(rewardAdUnitId, System.currentTimeMillis());
                                                MoPubRewardedAds.loadRewardedAd(rewardAdUnitId);
                                            }
                                        },0L);

                                        rewardLoadCount++;
                                    }
                                }
                            }
                            // Same overlay timeout check as in the group poll, but it runs only
                            // every 2000 ms here.
                            if((0L < loadingStartedAt) && (System.currentTimeMillis() - loadingStartedAt) > loadingTimeoutMs) {
                                hideLoadingLayout();
                            }
                            Thread.sleep(2000L);
                        }

                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * JNI entry points; calling one before its native library is loaded throws
     * UnsatisfiedLinkError. sendRewardStatus treats a -1 result from ccPebeSRi as a request to
     * retry.
     */
    public static native long ccPebeSRi(String data, int attempt);

    public static native void nCkSBS();

    public static native boolean nICSIGI(int intervalSeconds);

    public static native boolean nICSIWAI(int intervalSeconds);

    public static native boolean nICSRVG();

    public static native boolean nICSRVWA();

    public static native String nShIGI(int intervalSeconds);

    public static native String nShIWAI(int intervalSeconds);

    public static native void nShRVG();

    public static native void nShRVWA();

    public static native String niBCIRS(String placement);

    public static native void niIG(String placements);

    public static native void niIWA(String placements);

    public static native void niRVG(String placements);

    public static native void niRVWA(String placements);

    public static native boolean nisRVHP();

    public static native void sAbPi(String placement, long value, String extra, int type);

    /**
     * Returns 0, so getNavigationBarOffset and the banner heights never include a navigation
     * offset.
     */
    public final int getNavigationBarHeight() {
        return 0;
    }

    /**
     * Empty hooks; iAzn and iAznTM end in the first, iNA in the second.
     */
    public final void noopAznHook() {}

    public final void noopNativeAdHook() {}

    /**
     * This and the lifecycle methods below have empty bodies, so calling them has no effect.
     */
    public void hARNA(){

    }

    public void hARNAI(int refresh){

    }

    public void hNA(){

    }

    /**
     * Always returns false.
     */
    public boolean onAdsBackPressed(){
        return false;
    }

    public void onAdsPause(){

    }

    public void onAdsResume(){

    }

    public void sNA(){

    }

    public void setFhNAIn(long time){

    }
}
