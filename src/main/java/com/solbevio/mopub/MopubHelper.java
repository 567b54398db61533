/*
 * Bridges a Unity game to the AppLovin MAX ad SDK and the ThinkingAnalytics SDK through static
 * methods and shared static state. setMainActivity must run first. It stores the activity that the
 * other methods read, installs the callback object and an empty subscription map, starts
 * analytics, and then starts ad SDK initialization. When initialization completes, it creates the
 * interstitial, rewarded and banner ads and reports the consent state. Each SDK ad event passes
 * through a per-format listener to the callback object, which finds the Unity object registered
 * for that event type and sends it a message carrying the ad's slot index. Failed loads are
 * retried after a growing delay, dismissed or closed ads trigger an immediate reload, and the
 * load, show and readiness methods act on the first slot of each format.
 */
package com.solbevio.mopub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.AdSize;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import decoder.StringDecoder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import consent.ConsentSetter;

import config.AppUrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

import referrer.ReferrerRegistry;

public class MopubHelper {
    /**
     * Receives every ad event from the SDK listeners. It is null until setMainActivity assigns the
     * anonymous implementation below, and each listener checks for null before forwarding an
     * event.
     */
    public static MopubCallBackInterfaceForUnity mopubCallBackInterfaceForUnity;
    public static MySdkToolListener SdkToolListener;
    /**
     * Set by setMainActivity and read without null checks by the init, analytics, ad and banner
     * methods, so those fail if called before it.
     */
    static Activity currentactivity;
    static MaxAdView mBanneadview;
    /**
     * Ad objects indexed by slot, in the same order as the id arrays. They stay null until the SDK
     * finishes initializing, and the readiness and load methods test for that.
     */
    static MaxInterstitialAd[] mInterstitial;
    static MaxRewardedAd[] mRewardVideo;
    /**
     * Keyed by the int value of a subscribe type, so each event type has at most one Unity target.
     * setMainActivity creates it fresh.
     */
    public static Map<Integer, MopubHelperUnitySubscribeInfo> mopubUnitysubscribemap;
    /**
     * Each id array holds one decoded ad unit id, so one slot per format is created. A slot's
     * position is the adindex sent to Unity and returned by the Check*Index lookups.
     */
    static String[] InterstitialID = {StringDecoder.decode("")};
    static String[] RewardedAdsID = {StringDecoder.decode("")};
    static String BannerID = StringDecoder.decode("");
    /**
     * Current retry delay in seconds for each format. 0 means no failure since the last successful
     * load; otherwise it is one of 2, 4, 8, 16, 32 or 64.
     */
    static int interstitialLoadIntervalSec = 0;
    static int rewardvideoLoadIntervalSec = 0;

    /**
     * Returns the activity's private files directory as a path string. It needs setMainActivity to
     * have run.
     */
    public static String GetInternalPath() {
        return currentactivity.getFilesDir().toString();
    }

    /**
     * Performs haptic feedback on the window's decor view. 0 is the long-press feedback constant,
     * and flag 1 ignores the view's own haptic setting. Any exception, including one from a null
     * activity, is caught and printed rather than thrown to the caller.
     */
    public static void Haptic() {
        try {
            View currframelayout = currentactivity.getWindow().getDecorView();
            if (currframelayout != null) {
                currframelayout.performHapticFeedback(0, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void OpenUrl(String data) {
        // Builds an intent whose action is a decoded string and whose data is the given URI. It is
        // started through the logging wrapper at the end of this class.
        Intent openurlintent = new Intent(StringDecoder.decode(""), Uri.parse(data));
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(currentactivity, openurlintent);
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest pixel by adding 0.5
     * before truncating. For example, 50 dp at density 2.75 is 137.5; adding 0.5 gives 138.0,
     * which yields 138 px.
     */
    static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dpValue * scale) + 0.5f);
    }

    /**
     * Computes the screen width in dp from the default display, then asks the ads library for an
     * anchored adaptive banner size of that width in the current orientation.
     */
    static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The cast truncates: 1080 px at density 2.75 is 392.7, giving an ad width of 392 dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * App id used by every analytics call. It is set only by InitTGA, which is also the only place
     * the decoded server URL is passed to the library.
     */
    static String TA_APP_ID = "";
    static String TA_SERVER_URL = StringDecoder.decode("");

    /**
     * Obtains the analytics instance with the app id, context and server URL. The TGA methods
     * below reach it again with only the context and app id, so this must run before them.
     */
    public static void InitTGA(String APPID) {
        TA_APP_ID = APPID;
        ThinkingAnalyticsSDK.sharedInstance(currentactivity.getApplicationContext(), TA_APP_ID, TA_SERVER_URL);
    }

    /**
     * Tracks an event with properties parsed from a JSON string. Null and empty strings both
     * become an empty property object, while malformed JSON throws JSONException to the caller
     * before anything is tracked.
     */
    public static void TGAEvent(String eventName, String properties) throws JSONException {
        if (properties == null) {
            ThinkingAnalyticsSDK.sharedInstance(currentactivity.getApplicationContext(), TA_APP_ID).track(eventName, new JSONObject());
        } else if (properties.isEmpty()) {
            ThinkingAnalyticsSDK.sharedInstance(currentactivity.getApplicationContext(), TA_APP_ID).track(eventName, new JSONObject());
        } else {
            ThinkingAnalyticsSDK.sharedInstance(currentactivity.getApplicationContext(), TA_APP_ID).track(eventName, new JSONObject(properties));
        }
    }

    /**
     * Parses the JSON string and passes it to user_setOnce. Unlike TGAEvent, empty input is not
     * special-cased, so an empty string reaches the JSONObject constructor and throws
     * JSONException.
     */
    public static void TGAUserSetOnce(String properties) throws JSONException {
        ThinkingAnalyticsSDK.sharedInstance(currentactivity.getApplicationContext(), TA_APP_ID).user_setOnce(new JSONObject(properties));
    }

    /**
     * Same parsing rules as TGAUserSetOnce; the parsed properties go to user_set.
     */
    public static void TGAUserSet(String properties) throws JSONException {
        ThinkingAnalyticsSDK.sharedInstance(currentactivity.getApplicationContext(), TA_APP_ID).user_set(new JSONObject(properties));
    }

    /**
     * Same parsing rules; the parsed object is registered through setSuperProperties.
     */
    public static void TGASetSuperProperties(String properties) throws JSONException {
        ThinkingAnalyticsSDK.sharedInstance(currentactivity.getApplicationContext(), TA_APP_ID).setSuperProperties(new JSONObject(properties));
    }

    public static void SetSdkToolListener(MySdkToolListener mysdktoollistener) {
        SdkToolListener = mysdktoollistener;
    }

    /**
     * Registers the Unity object and method that receive one event type. Before setMainActivity
     * the map is null, and the call only logs an error. A second registration for the same type
     * also only logs, so the first target stays until setMainActivity replaces the map.
     */
    public static void MopubHelperSubscribeUnityCallBackFunctions(int mopubsubscribetype, String gamobjectname, String methodname) {
        if (mopubUnitysubscribemap == null) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (mopubUnitysubscribemap.get(Integer.valueOf(mopubsubscribetype)) != null) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            MopubHelperUnitySubscribeInfo scinfo = new MopubHelperUnitySubscribeInfo();
            // The int is converted to its subscribe type here, and the raw int stays the map key
            // used by the handlers' lookups.
            scinfo.subscribe_type = MopubSubscribeType.valueOf(mopubsubscribetype);
            scinfo.gameobject_name = gamobjectname;
            scinfo.mothold_name = methodname;
            mopubUnitysubscribemap.put(Integer.valueOf(mopubsubscribetype), scinfo);
        }
    }

    // Forwards ad events to the Unity objects subscribed for each event type
    private static MopubCallBackInterfaceForUnity currentcallbackinterfaceforunity = new MopubCallBackInterfaceForUnity() {
        // Each handler follows one pattern: log, look up the subscriber for its own type, log an
        // error and stop if none exists, otherwise send a Unity message. The map is created in the
        // same setMainActivity call that installs this object as the active callback.
        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onMopubCheckGDPR(int gdprstate) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onMopubCheckGDPR.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
            // The GDPR state is sent as text: "1" when consent applies and "0" otherwise, as
            // decided in CheckGDPR.
            UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(gdprstate));
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onBannerLoaded() {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onBannerLoaded.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                // Banner events carry no slot, so the message argument is an empty string.
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, "");
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onBannerFailed() {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onBannerFailed.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, "");
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onBannerClicked() {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onBannerClicked.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, "");
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onBannerExpanded() {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onBannerExpanded.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, "");
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onBannerCollapsed() {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onBannerCollapsed.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, "");
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onInterstitialLoaded(int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // A successful load resets the backoff, so the next failure waits 2 seconds again.
            MopubHelper.interstitialLoadIntervalSec = 0;
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onInterstitialLoaded.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                // The slot index is sent as text, for example "0" for the single configured
                // interstitial.
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onInterstitialFailed(final int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // Retry with a doubling delay, starting over at 2 seconds once it passes 64
            if (MopubHelper.interstitialLoadIntervalSec != 0) {
                MopubHelper.interstitialLoadIntervalSec *= 2;
                if (MopubHelper.interstitialLoadIntervalSec > 64) {
                    MopubHelper.interstitialLoadIntervalSec = 2;
                }
            } else {
                MopubHelper.interstitialLoadIntervalSec = 2;
            }
            // The retry is posted to the main looper and reloads slot 0 whichever slot failed.
            // LoadInterstitial itself skips the load if that slot is already ready.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MopubHelper.LoadInterstitial(0);
                }
            }, MopubHelper.interstitialLoadIntervalSec * 1000);
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onInterstitialFailed.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onInterstitialShown(int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onInterstitialShown.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onInterstitialClicked(int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onInterstitialClicked.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onInterstitialDismissed(final int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // Fetches a replacement at once on the main looper so the next show call has an ad. No
            // backoff state is touched here.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MopubHelper.LoadInterstitial(0);
                }
            });
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onInterstitialDismissed.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onRewardedAdLoadSuccess(int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // Resets the rewarded backoff the same way a successful interstitial load resets its
            // own.
            MopubHelper.rewardvideoLoadIntervalSec = 0;
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onRewardedAdLoadSuccess.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onRewardedAdLoadFailure(final int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // Retry with a doubling delay, starting over at 2 seconds once it passes 64
            if (MopubHelper.rewardvideoLoadIntervalSec != 0) {
                MopubHelper.rewardvideoLoadIntervalSec *= 2;
                if (MopubHelper.rewardvideoLoadIntervalSec > 64) {
                    MopubHelper.rewardvideoLoadIntervalSec = 2;
                }
            } else {
                MopubHelper.rewardvideoLoadIntervalSec = 2;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            // Posted to the main looper after the computed delay; LoadRewardedAd skips the load if
            // slot 0 is already ready by then.
            handler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MopubHelper.LoadRewardedAd(0);
                }
            }, MopubHelper.rewardvideoLoadIntervalSec * 1000);
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onRewardedAdLoadFailure.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onRewardedAdStarted(int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onRewardedAdStarted.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onRewardedAdCompleted(int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onRewardedAdCompleted.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onRewardedAdClicked(int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onRewardedAdClicked.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onRewardedAdClosed(final int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // Closing a rewarded ad starts the next load right away on the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MopubHelper.LoadRewardedAd(0);
                }
            });
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onRewardedAdClosed.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }

        @Override // com.solbevio.mopub.MopubCallBackInterfaceForUnity
        public void onRewardedAdShowError(final int adindex) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // After a display error, slot 0 is reloaded immediately, without the backoff used for
            // load failures.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MopubHelper.LoadRewardedAd(0);
                }
            });
            MopubHelperUnitySubscribeInfo scinfo = MopubHelper.mopubUnitysubscribemap.get(Integer.valueOf(MopubSubscribeType.SUBSCRIBETYPE_onRewardedAdShowError.getValue()));
            if (scinfo == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                UnityPlayer.UnitySendMessage(scinfo.gameobject_name, scinfo.mothold_name, String.valueOf(adindex));
            }
        }
    };

    /**
     * Linear search for the first slot whose id equals adid. Objects.equals lets a null adid match
     * only a null entry. Returns -1 when nothing matches; with the single-entry array, a match
     * returns 0.
     */
    public static int CheckInterstitialIndex(String adid) {
        int i = 0;
        while (true) {
            String[] strArr = InterstitialID;
            if (i >= strArr.length) {
                return -1;
            }
            if (!Objects.equals(strArr[i], adid)) {
                i++;
            } else {
                return i;
            }
        }
    }

    /**
     * Same search as CheckInterstitialIndex, over the rewarded ids.
     */
    public static int CheckRewardedAdsIndex(String adid) {
        int i = 0;
        while (true) {
            String[] strArr = RewardedAdsID;
            if (i >= strArr.length) {
                return -1;
            }
            if (!Objects.equals(strArr[i], adid)) {
                i++;
            } else {
                return i;
            }
        }
    }

    /**
     * Same search, returning the slot as text: "0" for a match in the single-entry array and "-1"
     * when nothing matches.
     */
    public static String CheckInterstitialIndexString(String adid) {
        int i = 0;
        while (true) {
            String[] strArr = InterstitialID;
            if (i >= strArr.length) {
                return String.valueOf(-1);
            }
            if (!Objects.equals(strArr[i], adid)) {
                i++;
            } else {
                return String.valueOf(i);
            }
        }
    }

    /**
     * Text form of CheckRewardedAdsIndex, with the same "-1" result when the id is absent.
     */
    public static String CheckRewardedAdsIndexString(String adid) {
        int i = 0;
        while (true) {
            String[] strArr = RewardedAdsID;
            if (i >= strArr.length) {
                return String.valueOf(-1);
            }
            if (!Objects.equals(strArr[i], adid)) {
                i++;
            } else {
                return String.valueOf(i);
            }
        }
    }

    /**
     * Order matters. The activity is stored first because InitTGA and InitMopub read it, and the
     * callback and map are installed before ad initialization starts so SDK events find a target.
     * Calling it again creates a new map, dropping earlier subscriptions.
     */
    public static void setMainActivity(Activity cur) {
        currentactivity = cur;
        mopubCallBackInterfaceForUnity = currentcallbackinterfaceforunity;
        mopubUnitysubscribemap = new HashMap();
        // Analytics is started with a decoded app id before the ad SDK.
        InitTGA(StringDecoder.decode(""));
        InitMopub();
    }

    public static void InitMopub() {
        try {
            // Referrer setup runs only if the class named by the decoded string can be loaded. If
            // it cannot, or anything in the block throws, the exception is swallowed and ad setup
            // continues.
            Class.forName(StringDecoder.decode(""));
            AppUrlConfig config = new AppUrlConfig();
            try {
                // The URL is a decoded prefix followed by the app's package name. If it is
                // malformed, the config is registered without a URL.
                URL url = new URL(StringDecoder.decode("") + currentactivity.getApplicationContext().getPackageName());
                config.setUrl(url);
            } catch (MalformedURLException e) {
            }
            ReferrerRegistry.register(config);
        } catch (Exception e) {
        }
        // The mediation provider is set on the SDK instance before initialization is requested.
        AppLovinSdk.getInstance(currentactivity).setMediationProvider(StringDecoder.decode(""));
        AppLovinSdk.initializeSdk(currentactivity, new AppLovinSdk.SdkInitializationListener() {
            @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                MopubHelper.InitInterstitial(MopubHelper.InterstitialID);
                MopubHelper.InitRewardedAds(MopubHelper.RewardedAdsID);
                MopubHelper.InitBanner(MopubHelper.BannerID);
                MopubHelper.CheckGDPR(configuration);
            }
        });
    }

    /**
     * Maps the SDK's consent-dialog state to 1 when it is APPLIES and to 0 for any other state,
     * forwarding it only if a callback is installed.
     */
    static void CheckGDPR(AppLovinSdkConfiguration configuration) {
        if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            if (mopubCallBackInterfaceForUnity != null) {
                mopubCallBackInterfaceForUnity.onMopubCheckGDPR(1);
                return;
            }
            return;
        }
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        if (mopubCallBackInterfaceForUnity != null) {
            mopubCallBackInterfaceForUnity.onMopubCheckGDPR(0);
        }
    }

    /**
     * Creates one rewarded ad per id in order, so slot i matches adids[i]. Each ad gets a listener
     * and starts loading immediately.
     */
    public static void InitRewardedAds(String[] adids) {
        int i = 0;
        mRewardVideo = new MaxRewardedAd[adids.length];
        while (i < adids.length) {
            mRewardVideo[i] = MaxRewardedAd.getInstance(adids[i], currentactivity);
            // A final copy of the loop index is needed because the listener captures it. Each
            // listener therefore reports events for its own slot.
            final int tmpindex = i;
            mRewardVideo[i].setListener(new MaxRewardedAdListener() {
                @Override // com.applovin.mediation.MaxAdListener
                public void onAdDisplayed(MaxAd ad) {
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdHidden(MaxAd ad) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onRewardedAdClosed(tmpindex);
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdClicked(MaxAd ad) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onRewardedAdClicked(tmpindex);
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onRewardedAdLoadFailure(tmpindex);
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onRewardedAdShowError(tmpindex);
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdLoaded(MaxAd ad) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onRewardedAdLoadSuccess(tmpindex);
                    }
                }

                @Override // com.applovin.mediation.MaxRewardedAdListener
                public void onRewardedVideoStarted(MaxAd ad) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onRewardedAdStarted(tmpindex);
                    }
                }

                @Override // com.applovin.mediation.MaxRewardedAdListener
                public void onRewardedVideoCompleted(MaxAd ad) {
                }

                // The Completed event sent to Unity is driven by the reward grant, not by
                // onRewardedVideoCompleted.
                @Override // com.applovin.mediation.MaxRewardedAdListener
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onRewardedAdCompleted(tmpindex);
                    }
                }
            });
            // Loading starts after the listener is set, so the load result reaches the callback.
            mRewardVideo[i].loadAd();
            i++;
        }
    }

    /**
     * Mirrors InitRewardedAds for interstitials: one ad per id, a listener reporting with the slot
     * index, then an immediate load.
     */
    public static void InitInterstitial(String[] adids) {
        int i = 0;
        mInterstitial = new MaxInterstitialAd[adids.length];
        while (i < adids.length) {
            mInterstitial[i] = new MaxInterstitialAd(adids[i], currentactivity);
            final int tmpindex = i;
            mInterstitial[i].setListener(new MaxAdListener() {
                // Displayed maps to Shown and Hidden maps to Dismissed, and Dismissed in turn
                // triggers the reload of slot 0.
                @Override // com.applovin.mediation.MaxAdListener
                public void onAdDisplayed(MaxAd ad) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onInterstitialShown(tmpindex);
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdHidden(MaxAd ad) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onInterstitialDismissed(tmpindex);
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdClicked(MaxAd ad) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onInterstitialClicked(tmpindex);
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onInterstitialFailed(tmpindex);
                    }
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                }

                @Override // com.applovin.mediation.MaxAdListener
                public void onAdLoaded(MaxAd ad) {
                    if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                        MopubHelper.mopubCallBackInterfaceForUnity.onInterstitialLoaded(tmpindex);
                    }
                }
            });
            mInterstitial[i].loadAd();
            i++;
        }
    }

    public static void InitBanner(String banneradid) {
        // A RelativeLayout whose parameters are -1 (MATCH_PARENT) for both width and height hosts
        // the banner over the whole screen.
        ViewGroup container = new RelativeLayout(currentactivity.getApplicationContext());
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        MaxAdView adView = new MaxAdView(banneradid, currentactivity);
        mBanneadview = adView;
        // Sets an extra parameter on the banner with a decoded key and value.
        adView.setExtraParameter(StringDecoder.decode(""), StringDecoder.decode(""));
        // Banner pinned to the bottom centre of the screen
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(-1, dip2px(currentactivity, getAdSize(currentactivity).getHeight()));
        // 12 is ALIGN_PARENT_BOTTOM, 14 is CENTER_HORIZONTAL and -1 is RelativeLayout.TRUE. The
        // height is the adaptive banner height in dp converted to pixels, the same value
        // GetBannerHeightPx returns.
        adLayoutParams.addRule(12, -1);
        adLayoutParams.addRule(14, -1);
        container.addView(mBanneadview, adLayoutParams);
        // addContentView layers the container over the activity's existing content rather than
        // replacing it.
        currentactivity.addContentView(container, containerLayoutParams);
        // The banner is raised to the front and made clickable and visible. HideBanner and
        // ShowBanner later toggle only its visibility.
        mBanneadview.bringToFront();
        mBanneadview.setFocusable(true);
        mBanneadview.setClickable(true);
        mBanneadview.setVisibility(View.VISIBLE);
        mBanneadview.setListener(new MaxAdViewAdListener() {
            @Override // com.applovin.mediation.MaxAdListener
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override // com.applovin.mediation.MaxAdListener
            public void onAdHidden(MaxAd ad) {
            }

            @Override // com.applovin.mediation.MaxAdListener
            public void onAdClicked(MaxAd ad) {
                if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                    MopubHelper.mopubCallBackInterfaceForUnity.onBannerClicked();
                }
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public void onAdExpanded(MaxAd ad) {
                if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                    MopubHelper.mopubCallBackInterfaceForUnity.onBannerExpanded();
                }
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public void onAdCollapsed(MaxAd ad) {
                if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                    MopubHelper.mopubCallBackInterfaceForUnity.onBannerCollapsed();
                }
            }

            @Override // com.applovin.mediation.MaxAdListener
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                    MopubHelper.mopubCallBackInterfaceForUnity.onBannerFailed();
                }
            }

            @Override // com.applovin.mediation.MaxAdListener
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override // com.applovin.mediation.MaxAdListener
            public void onAdLoaded(MaxAd ad) {
                if (MopubHelper.mopubCallBackInterfaceForUnity != null) {
                    MopubHelper.mopubCallBackInterfaceForUnity.onBannerLoaded();
                }
            }
        });
        // The load starts last, after the view is attached and its listener is set, so load events
        // reach the callback.
        mBanneadview.loadAd();
    }

    public static void YandexEvent(String eventName, String properties) {
    }

    public static void YandexUserProfile(String properties) throws JSONException {
    }

    /**
     * Returns 1 when the rewarded array exists and its first slot is ready, otherwise 0, including
     * before SDK initialization.
     */
    public static int HasRewardedAd(int paramindex) {
        MaxRewardedAd[] maxRewardedAdArr = mRewardVideo;
        if (maxRewardedAdArr != null && maxRewardedAdArr[0].isReady()) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns 1 when the interstitial array exists and its first slot is ready, otherwise 0.
     */
    public static int IsReadyInterstitial(int paramindex) {
        MaxInterstitialAd[] maxInterstitialAdArr = mInterstitial;
        if (maxInterstitialAdArr != null && maxInterstitialAdArr[0].isReady()) {
            return 1;
        }
        return 0;
    }

    /**
     * Any positive value grants consent, and zero or a negative value withholds it; for example, 1
     * gives true and 0 gives false. The same flag goes to ConsentSetter and to the AppLovin
     * privacy settings.
     */
    public static void SetGDPR(int paramindex) {
        ConsentSetter.setConsent(paramindex > 0);
        AppLovinPrivacySettings.setHasUserConsent(paramindex > 0, currentactivity.getApplicationContext());
    }

    /**
     * The adaptive banner height is in dp, so it is converted to pixels. For example, 50 dp at
     * density 2.75 gives 138 px, matching the banner's layout height.
     */
    public static int GetBannerHeightPx() {
        int adh = getAdSize(currentactivity).getHeight();
        return dip2px(currentactivity, adh);
    }

    public static void MopubOnPause() {
    }

    public static void MopubOnStop() {
    }

    public static void MopubOnStart() {
    }

    public static void MopubOnResume() {
    }

    public static void MopubOnRestart() {
    }

    public static void MopubOnDestroy() {
    }

    public static void MopubOnBackPressed() {
    }

    /**
     * Returns before SDK initialization. Otherwise it loads slot 0 on the UI thread only when that
     * slot is not already ready, so the retry and reload paths do not reload an ad that is waiting
     * to be shown.
     */
    public static void LoadInterstitial(int index) {
        MaxInterstitialAd[] maxInterstitialAdArr = mInterstitial;
        if (maxInterstitialAdArr == null) {
            return;
        }
        if (maxInterstitialAdArr == null || IsReadyInterstitial(0) == 0) {
            currentactivity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MopubHelper.mInterstitial[0].loadAd();
                }
            });
        }
    }

    /**
     * Same rule as LoadInterstitial for the rewarded slot: load on the UI thread only when the
     * array exists and slot 0 is not ready.
     */
    public static void LoadRewardedAd(int index) {
        if (mRewardVideo != null && HasRewardedAd(0) == 0) {
            currentactivity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MopubHelper.mRewardVideo[0].loadAd();
                }
            });
        }
    }

    /**
     * Shows slot 0 on the UI thread only when it is ready. If it is not ready, nothing happens and
     * no event is sent to Unity.
     */
    public static void ShowInterstitial(int index) {
        if (IsReadyInterstitial(0) == 1) {
            currentactivity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MopubHelper.mInterstitial[0].showAd();
                }
            });
        }
    }

    /**
     * Shows rewarded slot 0 on the UI thread only when it is ready; otherwise the call has no
     * effect.
     */
    public static void ShowRewardedAd(int index) {
        if (HasRewardedAd(0) == 1) {
            currentactivity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MopubHelper.mRewardVideo[0].showAd();
                }
            });
        }
    }

    /**
     * Does nothing before InitBanner has created the view. 8 is View.GONE, so the hidden banner
     * also gives up its layout space.
     */
    public static void HideBanner() {
        if (mBanneadview == null) {
            return;
        }
        currentactivity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MopubHelper.mBanneadview.setVisibility(8);
            }
        });
    }

    /**
     * 0 is View.VISIBLE. Like HideBanner, the change runs on the UI thread because it touches a
     * view.
     */
    public static void ShowBanner() {
        if (mBanneadview == null) {
            return;
        }
        currentactivity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MopubHelper.mBanneadview.setVisibility(0);
            }
        });
    }

    /**
     * Logs the call through the imported Logger, then starts the activity only when the intent is
     * non-null, so a null intent is ignored without error.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
