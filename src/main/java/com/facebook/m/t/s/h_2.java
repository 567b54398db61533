/*
 * Bridges a game engine to Android services through one eagerly created singleton. The engine
 * calls short-named methods for sign-in, sharing, permissions, mail, links, device facts and Play
 * Games. Results return through notify methods that post to the main thread and pick the Cocos
 * native callback when MJSDK.callType is 2 or the Unity listener when it is 3. Startup runs from
 * ia through initSdk: it loads the native library, moves SharedPreferences data into MMKV once,
 * calls the native a entry point, then calls initNativeSdk, which retries every second until
 * AppLifecycle reports ready. Many calls read the static MJSDK.currentActivity, so it must be set
 * first, and activity and permission results must be forwarded to oMJAR and oMJRPR, which dispatch
 * on the request codes the launching methods use.
 */
package com.facebook.m.t.s;

import sdk.core.support.anr.CallbackThread;
import sdk.internal.core.util.AppLifecycle;
import sdk.internal.core.util.Base64Helper;
import app.core.util.thread.MainThreadPoster;
import sdk.core.common.util.ResponseDecoder;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.calratec.sdk.R;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.j;
import com.facebook.login.LoginManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import app.promo.video.FacebookFriendsImageLoader;
import app.promo.video.VideoPlayerActivity;
import playgame.PlayGameManager;
import playgame.SubmitScoreRunnable;
import playgame.UnlockAchievementRunnable;
import playgame.IncrementAchievementRunnable;
import playgame.SignInFailureListener;
import playgame.SignInSuccessListener;
import ad.manager.tasks.StoragePermissionClickListener;
import ad.manager.tasks.AssetCopyRunnable;
import ad.manager.tasks.DialogActionClickListener;
import ad.manager.tasks.UrlPingThread;
import ad.manager.tasks.FacebookLoginCallback;
import ad.manager.tasks.MediaPreparedListener;
import ad.manager.tasks.FacebookLoginResultCallback;
import ad.manager.tasks.SdkInitRunnable;
import ad.manager.tasks.FacebookLoginCancelCallback;
import ad.manager.tasks.ShareCallback;
import ad.manager.tasks.GraphRequestCallback;
import ad.manager.tasks.ClipboardCopyTask;
import ad.manager.tasks.ShareDialogCallback;
import ad.manager.tasks.LogoutCompleteListener;
import ad.manager.tasks.InitWaitThread;
import ad.manager.tasks.CrashReportHandler;
import ad.manager.tasks.NetTimeFetchThread;
import ad.manager.tasks.NetTimeRetryThread;
import ad.manager.tasks.SdkInitWaitThread;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class h_2 {

    public int MJIPAG() {
        return 1;
    }

    public void MJRqAm() {
    }

    public static String gMJSDVN() {
        return "v2.5.0";
    }

    public static String gMbI() {
        return "";
    }

    /**
     * Builds GoogleSignInOptions from GoogleSignInOptions.k through the builder's c, b, d and a
     * calls, then reads the account that GoogleSignIn.c gives for MJSDK.currentActivity. It
     * returns 1 only when that account is non-null and GoogleSignIn.e accepts it with
     * options.F2(); the static googleUserId and googleUserName are then filled and f_2 gets state
     * 3. Otherwise nothing changes and it returns 0. MJLgGg and MJLtGg build the same options
     * chain, so a change here must be made in all three.
     */
    public final int signInGoogleSilently() {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.k);
        builder.c();
        builder.b();
        builder.d();
        GoogleSignInOptions options = builder.a();
        GoogleSignInAccount account = GoogleSignIn.c(MJSDK.currentActivity);
        if (account != null && GoogleSignIn.e(account, options.F2())) {
            f_2.getInstance().setSnTe(3);
            googleUserId = account.getId();
            googleUserName = account.getDisplayName();
            return 1;
        }
        return 0;
    }

    /**
     * Returns true only when MJSDK.currentActivity is set and GoogleApiAvailability reports status
     * 0 for it; a null activity or any thrown exception gives false. Every Play Games and
     * leaderboard method below checks this first, so a false result turns them into no-ops.
     */
    public final boolean isGooglePlayAvailable() {
        try {
            if (MJSDK.currentActivity != null) {
                int status = GoogleApiAvailability.q()
                        .i(MJSDK.currentActivity);
                if (status == 0) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs 500 ms after initFacebookForUser posts the Facebook init. When iFAlL finds a current
     * access token, its q() value becomes facebookUserId and refreshFacebookMe asks /me for the
     * name; with no token nothing is changed.
     */
    private void refreshFacebookUser() {
        int loginState = iFAlL();
        if (loginState != 0) {
            AccessToken accessToken = AccessToken.f();
            facebookUserId = accessToken.q();
            refreshFacebookMe();
        }
    }

    /**
     * Applies one consent decision to each consumer in turn: the Facebook static f_2.G, the MoPub
     * personal info manager when one exists, sAdnGRRt, and, when MJSDK.getIsUseOGRDg is on,
     * a.getInstance().swOGRDg(false). consentGranted is unboxed by the if, so a null Boolean
     * throws after G has run but before MoPub is updated. It is reached through
     * notifyConsentChanged, which runs it on the main thread.
     */
    private void applyPrivacyConsent(Boolean consentGranted) {
        com.facebook.f_2.G(consentGranted);

        PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        if (personalInfoManager != null) {
            if (consentGranted) {
                personalInfoManager.grantConsent();  // 授予个人信息使用权限
            } else {
                personalInfoManager.revokeConsent(); // 撤销权限
            }
        }

        sAdnGRRt(consentGranted);

        if (MJSDK.getIsUseOGRDg()) {
            a.getInstance().swOGRDg(Boolean.FALSE);
        }
    }

    /**
     * Schedules initTenjin with no delay, and only when MJSDK.getIsUseT() is on; otherwise
     * e_2.setIsTjIS is never called from here.
     */
    public final void refreshTenjin() {
        if (MJSDK.getIsUseT()) {
            Runnable initTask = () -> initTenjin();
            MainThreadPoster.INSTANCE.schedule(initTask, 0L);
        }
    }

    /**
     * Posts initFacebook instead of calling it, so the Facebook setup runs on the MainThreadPoster
     * queue. With MJSDK.getIsUseF() off nothing is posted, and the later getIsFIS checks stay
     * false.
     */
    public final void initFacebookDelayed(Activity activity, boolean isEnabled) {
        if (MJSDK.getIsUseF()) {
            Runnable r = () -> initFacebook(activity, isEnabled);
            MainThreadPoster.INSTANCE.post(r, 0L);
        }
    }

    /**
     * Calls the Facebook static setup in the fixed order E, c, H(true). When enableAutoLog is set
     * it also calls I(true), attaches AppEventsLogger to the application and calls
     * e_2.setIsFIES(true). The callback manager is assigned before e_2.setIsFIS(true), and the
     * login, share, invite and friend methods run only once getIsFIS is true, so they find the
     * manager already set.
     */
    private void initFacebook(Activity activity, boolean enableAutoLog) {
        com.facebook.f_2.E(activity);
        com.facebook.f_2.c();
        com.facebook.f_2.H(true);
        if (enableAutoLog) {
            com.facebook.f_2.I(true);
            AppEventsLogger.a(activity.getApplication());
            e_2.setIsFIES(true);
        }
        facebookCallbackManager = com.facebook.c.a.a();
        e_2.setIsFIS(true);
    }

    /**
     * Posts the Facebook init with auto logging off, then posts refreshFacebookUser 500 ms later
     * on the same poster, so the user lookup comes after getIsFIS has been set. Any exception
     * while posting is printed and ignored.
     */
    public final void initFacebookForUser() {
        try {
            initFacebookDelayed(MJSDK.currentActivity, false);
            MainThreadPoster.INSTANCE.post(() -> refreshFacebookUser(), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native boolean ntjsnIlRrr();

    /**
     * Target of the 1000 ms retry in initNativeSdk; it re-enters initNativeSdk, so the retries
     * repeat until AppLifecycle becomes ready.
     */
    private void deferredInit(String language, String password) {
        initNativeSdk(language, password);
    }

    /**
     * Main startup, reached from ia through a posted task. The order matters: the native library
     * must be loaded before the native a and initNativeSdk calls, and the MMKV stores must be
     * opened and migrated before AppLifecycle.ready is set, which initNativeSdk waits for. appKey
     * goes to the native a call; defaultLang and password go to both a and initNativeSdk.
     */
    private void initSdk(String appKey, String defaultLang, String password) {
        long loadStartTime = System.currentTimeMillis();
        // libraryLoaded, read by gsLdLbS, turns true only after this load returns. An
        // UnsatisfiedLinkError is not caught here, so the rest of startup does not run.
        System.loadLibrary("helloWd");
        libraryLoaded = true;
        e_2.fiTPE(loadStartTime, "load");
        // At most one CallbackThread is created per process, guarded by timerThread being null. It
        // gets a 4000 argument and a CrashReportHandler bound to this instance. Any failure while
        // creating or starting it is swallowed, so startup continues.
        if (MJSDK.getIsUseUpArF() && timerThread == null) {
            try {
                CallbackThread watchdog = new CallbackThread(4000);
                timerThread = watchdog;
                watchdog.interceptor = null;
                watchdog.listener = new CrashReportHandler(this);
                watchdog.start();
            } catch (Exception e) {
            }
        }
        AppLifecycle lifecycle = AppLifecycle.getInstance();
        Activity currentActivity = MJSDK.currentActivity;
        // lifecycle.initialized is set before any store work, so a second call skips this whole
        // block even if the first one stopped partway. In that case ready stays false and
        // initNativeSdk keeps waiting.
        if (!lifecycle.initialized) {
            lifecycle.initialized = true;
            // Store names come from the native gFNsL as a comma-separated list, with two fixed
            // names appended. For a native result of "a,b" the list is a, b, device_id.xml,
            // firebase_storage. The same list is used both to open MMKV stores and to find the
            // SharedPreferences files to migrate.
            String[] mmkvStoreNames = gFNsL().split(",");
            ArrayList<String> storeNames = new ArrayList<>(Arrays.asList(mmkvStoreNames));
            storeNames.add("device_id.xml");
            storeNames.add("firebase_storage");
            lifecycle.context = currentActivity;
            // Without an activity no store is opened and ready is never set here, so initNativeSdk
            // and deferredShowUi keep retrying every second.
            if (currentActivity != null) {
                try {
                    MMKV.y(currentActivity, MMKVLogLevel.LevelNone);
                    for (String storeName : storeNames) {
                        lifecycle.openStore(storeName);
                    }
                    // The migration flag lives in the store named by gUILFN. A missing store skips
                    // the migration entirely, and a stored value of 1 marks it as done so later
                    // launches skip it.
                    MMKV userInfoStore = lifecycle.stores.get(getInstance().gUILFN());
                    // one-time move of SharedPreferences data into MMKV, each key suffixed with its value type
                    if (userInfoStore != null && userInfoStore.getInt("hsmgt|i", 0) <= 0) {
                        for (String storeName : storeNames) {
                            SharedPreferences shared = lifecycle.context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
                            Map<String, ?> all = shared.getAll();
                            // An empty SharedPreferences file is skipped and left untouched.
                            if (all.size() <= 0) {
                                continue;
                            }
                            MMKV mmkv = lifecycle.stores.get(storeName);
                            for (Map.Entry<String, ?> entry : all.entrySet()) {
                                String key = entry.getKey();
                                Object value = entry.getValue();
                                // Only Integer, String, Long, Float, Boolean and Double values are
                                // copied. Each key gets a suffix naming its type, so a String
                                // entry lang="en" becomes lang|s in MMKV. Readers must use the
                                // same suffix to find the value.
                                if (value instanceof Integer) {
                                    mmkv.t(key + "|i", (Integer) value);
                                } else if (value instanceof String) {
                                    mmkv.v(key + "|s", (String) value);
                                } else if (value instanceof Long) {
                                    mmkv.u(key + "|l", (Long) value);
                                } else if (value instanceof Float) {
                                    mmkv.s(key + "|f", (Float) value);
                                } else if (value instanceof Boolean) {
                                    mmkv.x(key + "|b", (Boolean) value);
                                } else if (value instanceof Double) {
                                    mmkv.r(key + "|d", (Double) value);
                                }
                            }
                            // A source file is cleared only after all its entries are written,
                            // using apply. The flag below is set only after every file has been
                            // processed. An exception midway therefore leaves the flag unset, and
                            // the migration runs again on the next launch over whatever remains.
                            SharedPreferences.Editor editor = shared.edit();
                            editor.clear();
                            editor.apply();
                        }
                        userInfoStore.putInt("hsmgt|i", 1);
                    }
                    // ready and foreground are set only when store opening and migration finish
                    // without an exception; a caught exception leaves both false.
                    lifecycle.ready = true;
                    lifecycle.foreground = true;
                } catch (Exception e) {
                }
            }
        }
        long nativeStartTime = System.currentTimeMillis();
        // The native entry point gets the activity, the three startup strings and
        // MJSDK.getIsAmaP() as its int flag. The start time is then passed to e_2.fiTPE with the
        // label a.
        a(MJSDK.currentActivity, appKey, defaultLang, password, MJSDK.getIsAmaP());
        e_2.fiTPE(nativeStartTime, "a");
        // Play Games setup runs only when Play services are available. PlayGameManager gets the
        // activity and a sign-in client built from GoogleSignInOptions.l before updatePlayerId is
        // called.
        if (isGooglePlayAvailable()) {
            PlayGameManager googleMgr = PlayGameManager.getInstance();
            googleMgr.activity = MJSDK.currentActivity;
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.l).a();
            googleMgr.signInClient = GoogleSignIn.a(googleMgr.activity, signInOptions);
            googleMgr.updatePlayerId();
        }

        // Yandex gets the f_2.gDID() value as its user profile id. The tgMDID distinct id is then
        // sent as a user_id JSON object through e_2.YAMSUP; a JSON failure is printed and startup
        // goes on.
        if (MJSDK.getIsUseYAM()) {
            YandexMetrica.setUserProfileID(f_2.gDID());
            e_2.setIsYmIS(true);
            try {
                JSONObject ymData = new JSONObject();
                ymData.put("user_id", tgMDID());
                e_2.YAMSUP(ymData.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initNativeSdk(defaultLang, password);
    }

    /**
     * Proceeds only once AppLifecycle.ready is true, and then calls the native nIOs,
     * u.getInstance().initSet() and starts an InitWaitThread, in that order. Until then it reposts
     * itself through deferredInit every 1000 ms with the same arguments. If ready turns true 2.5 s
     * after the first call, the work runs on the third retry, about 3 s in.
     */
    public final void initNativeSdk(String language, String password) {
        if (AppLifecycle.getInstance().ready) {
            nIOs(language, password);
            u.getInstance().initSet();
            new InitWaitThread(this).start();
        } else {
            MainThreadPoster.INSTANCE.post(() -> deferredInit(language, password), 1000L);
        }
    }

    /**
     * The country comes from the current activity's configuration locale, so it follows the system
     * language setting; a null activity throws.
     */
    public String gCnCd() {
        return MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Splits the comma-separated service list and starts the lookup at index initStatus through
     * MainThreadPoster.execute. For "u0,u1,u2" with initStatus 1, the first request goes to u1.
     */
    public static void fhCBIPFS(String serviceUrls, int initStatus) {
        MainThreadPoster.INSTANCE.execute(() -> {
            final String[] serviceArray = serviceUrls.split(",");
            fetchCountryByIpFromUrls(serviceArray, initStatus);
        });
    }

    /**
     * Fetches one URL, joins the response lines without separators and passes the text to the
     * native nFCBIPFS; only a true result sets countryFetchResult to 1, and a false one changes
     * nothing. Any exception counts a failure and recurses with initStatus + 1 until retryFailures
     * reaches 10, then sets countryFetchResult to 0. An index at or past the end maps to the first
     * URL, so with three URLs and initStatus 1 the tries go u1, u2, u0, u0 and so on.
     * retryFailures counts over every call on the singleton and is not reset here.
     */
    public static void fetchCountryByIpFromUrls(final String[] serviceUrls, final int initStatus) {
        HttpURLConnection httpUrlConnection = null;
        try {
            int actualStatus = initStatus;
            if (actualStatus >= serviceUrls.length) {
                actualStatus = 0;
            }
            String chaUrl = serviceUrls[actualStatus];
            httpUrlConnection = (HttpURLConnection) (new URL(chaUrl)).openConnection();
            httpUrlConnection.connect();

            StringBuilder inboundStringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()));

            String inboundString;
            while ((inboundString = bufferedReader.readLine()) != null) {
                inboundStringBuilder.append(inboundString);
            }
            bufferedReader.close();

            String responseString = inboundStringBuilder.toString();
            boolean fetch_init_result = nFCBIPFS(responseString);

            if (fetch_init_result) {
                getInstance().countryFetchResult = 1L;
                LogUtil.logDebug("get fetchCountryByIP success!" + responseString);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("get fetchCountryByIP failed!");

            getInstance().retryFailures++;

            if (getInstance().retryFailures < 10) {
                fetchCountryByIpFromUrls(serviceUrls, initStatus + 1);
            } else {
                getInstance().countryFetchResult = 0L;
            }
        } finally {
            // The connection is closed in finally, which runs after any recursive retry has
            // returned, so each nested attempt closes its own connection.
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
    }

    public static native String sdSCPL();

    public void sAdnGRRt(boolean applied) {
    }

    public static native void nFRNUT(long menuType, String key, String code);

    public static native boolean nFCBIPFS(String responseString);

    /**
     * Starts a NetTimeFetchThread with the URL and the year string for the singleton; the request
     * runs on that thread, and this call returns at once.
     */
    public static void fhNUT(String url, String year) {
        h_2 sdkInstance = getInstance();
        NetTimeFetchThread fetch = new NetTimeFetchThread(sdkInstance, url, year);
        fetch.start();
    }

    /**
     * Starts a NetTimeRetryThread for the key and code on the singleton and returns immediately.
     */
    public static void fhRNUT(String key, String code) {
        h_2 sdkInstance = getInstance();
        NetTimeRetryThread fetch = new NetTimeRetryThread(sdkInstance, key, code);
        fetch.start();
    }

    public static native void nIOs(String language, String password);

    public static native void nISDE();

    /**
     * Posts SdkInitRunnable for the singleton to the main-thread poster with no delay, so the init
     * never runs on the caller's thread.
     */
    public static void iSDK() {
        h_2 b = getInstance();
        SdkInitRunnable initSdk = new SdkInitRunnable(b);

        MainThreadPoster.INSTANCE.post(initSdk, 0L);
    }

    /**
     * Like iSDK, but starts an SdkInitWaitThread that receives the delay value; this call does not
     * block.
     */
    public static void thISDK(int delay) {
        h_2 sdkInstance = getInstance();
        new SdkInitWaitThread(sdkInstance, delay).start();
    }

    public static native void nSAII(int menuType, String data);

    /**
     * Downloads the file at jsonPath on a thread named MJSAII, decodes it with ResponseDecoder
     * using AESKey, and passes the result with infoType to the native nSAII. Accept-Encoding is
     * set to identity, so the body is requested without content encoding and read as UTF-8 text.
     */
    public static void sAII(final int infoType, final String jsonPath, final String AESKey) {

        (new Thread() {
            public void run() {
                setName("MJSAII");

                while (true) {
                    boolean result;
                    HttpURLConnection httpUrlConnection = null;
                    try {
                        URL url = new URL(jsonPath);
                        httpUrlConnection = (HttpURLConnection) url.openConnection();
                        httpUrlConnection.setRequestProperty("Accept-Encoding", "identity");

                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = httpUrlConnection.getInputStream().read(buf)) != -1) {
                            os.write(buf, 0, len);
                        }
                        String inboundString = os.toString("UTF-8");
                        os.close();

                        String sign = ResponseDecoder.decode(inboundString, AESKey);
                        long a_start = System.currentTimeMillis();
                        h_2.nSAII(infoType, sign);
                        e_2.fiTPE(a_start, "nSAII");
                        result = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = false;
                    } finally {
                        if (httpUrlConnection != null) {
                            httpUrlConnection.disconnect();
                        }
                    }

                    // A failed attempt sleeps 10 s and retries while uploadRetryCount is under 5,
                    // so a first call makes at most six attempts. The count lives on the
                    // singleton, is shared by every sAII call and is not reset in this class, so
                    // later calls get fewer retries or none.
                    if (!result) {
                        h_2 sdkInstance = h_2.getInstance();
                        if (sdkInstance.uploadRetryCount < 5) {
                            sdkInstance.uploadRetryCount += 1;
                            try {
                                Thread.sleep(10000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            continue;
                        }
                    }
                    break;
                }
            }

        }).start();
    }

    public static native void nSPSE(int actualStatus);

    public static native void nSPSE1(int actualStatus);

    /**
     * Starts a thread named MJPS1 whose loop has no exit. Every 10 s it calls the native nSPSE1
     * with a running count, 1 on the first pass, 2 on the second and so on, and passes the start
     * time to e_2.fiTPE. An interrupt during the sleep is printed and the loop continues. Each
     * call starts another such thread.
     */
    public static void pyShe() {
        (new Thread() {
            public void run() {
                setName("MJPS1");
                int attempts = 0;
                while (true) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ++attempts;
                    long a_start = System.currentTimeMillis();
                    h_2.nSPSE1(attempts);
                    e_2.fiTPE(a_start, "nSPSE1");
                }
            }
        }).start();
    }

    public void ccNcaBI(int notificationId) {
        cancelNotification();
    }

    public void ccANca() {
    }

    public final void cancelNotification() {
    }

    public final void scheduleNotification() {
    }

    public final void scheduleWeeklyNotification() {
    }

    /**
     * Returns the absolute path of the app's internal files directory for the current activity.
     */
    public String GInPth() {
        return MJSDK.currentActivity.getFilesDir().toString();
    }

    public void cAPDg() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cl = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = cl.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = cl.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the Tenjin instance through o0 with the activity and the key from
     * e_2.getInstance().getTjAK(), calls C0 and W on it, and registers the deep link callback with
     * i0. It then calls e_2.setIsTjIS(true), right after registering and before any callback
     * result arrives.
     */
    private void initTenjin() {
        com.tenjin.android.e_2 instance = com.tenjin.android.e_2.o0(MJSDK.currentActivity, e_2.getInstance().getTjAK());

        instance.C0();

        instance.W();

        // deferred deep link handler
        instance.i0(new com.tenjin.android.a() {

            // Runs on the main thread. The whole attribution map is sent as one JSON object to the
            // native nTjDLE. Only when the map holds deferred_deeplink_url is that single value
            // forwarded to the engine through notifyTenjinDeeplink. A map such as
            // {deferred_deeplink_url=x, campaign=y} goes to native in full, and x alone goes to
            // the engine.
            private void handleDeeplink(Map<String, String> data) {
                long tenjinStartTime = System.currentTimeMillis();
                String s = (new JSONObject(data)).toString();
                h_2.nTjDLE(s);
                e_2.fiTPE(tenjinStartTime, "nTjDLE");
                String v = "deferred_deeplink_url";
                if (data.containsKey(v)) {
                    h_2.this.notifyTenjinDeeplink(data.get(v));
                }
            }

            // Acts only when both success and isDeferral are true; any other combination is
            // dropped with no callback to the engine.
            @Override
            public void a(boolean success, boolean isDeferral, Map<String, String> data) {
                if (success && isDeferral) {
                    MainThreadPoster.INSTANCE.post(() -> handleDeeplink(data), 0L);
                }
            }
        });

        e_2.setIsTjIS(true);
    }

    public static native void nTjDLE(String jsonString);

    public static native void nativeTestClick(long time);

    /**
     * Starts a thread that logs the current millisecond time and hands the same value to the
     * native nativeTestClick, so the native side receives exactly the time that was logged.
     */
    public void TestClick() {
        new Thread() {
            public void run() {
                long time = System.currentTimeMillis();
                LogUtil.logDebug("xxxxxdate android:" + time);
                h_2.nativeTestClick(time);
            }
        }.start();
    }

    public static native void nsnIlRrr(String result);

    /**
     * Connects to the Install Referrer service, and handles the setup result on the main thread.
     * Only an OK response is read: a non-empty referrer string goes to the native nsnIlRrr, and
     * the connection is ended after that read. Other response codes, disconnects and exceptions,
     * including those from startConnection, are ignored with no retry.
     */
    private void initInstallReferrer() {
        try {
            final InstallReferrerClient client = InstallReferrerClient.newBuilder(MJSDK.currentActivity).build();

            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(final int responseCode) {
                    MainThreadPoster.INSTANCE.post(() -> {
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK && client != null) {
                            try {
                                final String head_referrer = client.getInstallReferrer().getInstallReferrer();
                                if (!TextUtils.isEmpty(head_referrer)) {
                                    long start = System.currentTimeMillis();
                                    h_2.nsnIlRrr(head_referrer);
                                    e_2.fiTPE(start, "nsnIlRrr");
                                }
                                client.endConnection();
                            } catch (Exception e) {
                            }
                        }
                    }, 0L);
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Posts initInstallReferrer so the client is built on the main-thread poster; the static
     * snIlRrr calls this on the singleton.
     */
    public final void initInstallReferrerAsync() {
        MainThreadPoster.INSTANCE.post(() -> initInstallReferrer(), 0L);
    }

    /**
     * Plays a long-press haptic on the activity's decor view. FLAG_IGNORE_VIEW_SETTING makes it
     * play even when the view has haptic feedback turned off. Errors, including a null activity,
     * are printed and ignored.
     */
    public void MJHaT() {
        try {
            View view = MJSDK.currentActivity.getWindow().getDecorView();
            if (view != null) {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 when CAMERA is granted and 0 otherwise; MJIHMP and MJIPG follow the same rule for
     * RECORD_AUDIO and for any named permission.
     */
    public int MJIPCG() {
        int hasPermission = PermissionChecker.checkSelfPermission(MJSDK.currentActivity, Manifest.permission.CAMERA);
        return (hasPermission != PackageManager.PERMISSION_GRANTED) ? 0 : 1;
    }

    public int MJIHMP() {
        int hasPermission = PermissionChecker.checkSelfPermission(MJSDK.currentActivity, Manifest.permission.RECORD_AUDIO);
        return (hasPermission != PackageManager.PERMISSION_GRANTED) ? 0 : 1;
    }

    public int MJIPG(String pem) {
        int hasPermission = PermissionChecker.checkSelfPermission(MJSDK.currentActivity, pem);
        return (hasPermission != PackageManager.PERMISSION_GRANTED) ? 0 : 1;
    }

    /**
     * Name of the MMKV store that holds the migration flag read in initSdk; changing it makes
     * initSdk look for the flag in another store.
     */
    public String gUILFN() {
        String masterKey = "userinfo_local";
        return masterKey;
    }

    /**
     * Renames oriPath to newPath, deleting any existing newPath first so the rename can take its
     * place. Returns 1 only when the source is an existing regular file and renameTo succeeds; a
     * directory, a missing source or an exception gives 0. If the rename fails, the old target has
     * already been deleted.
     */
    public int reF(String oriPath, String newPath) {
        try {
            File oriFile = new File(oriPath);
            File newFile = new File(newPath);
            if (oriFile.isFile() && oriFile.exists()) {
                if (newFile.exists()) {
                    newFile.delete();
                }
                boolean ret = oriFile.renameTo(newFile);
                if (ret) {
                    return 1;
                } else {
                    return 0;
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     * Reports whether notifications may be shown, as 1 or 0. Below API 19 it answers 1. From 19 to
     * 25 it calls AppOpsManager.checkOpNoThrow by reflection with OP_POST_NOTIFICATION and the
     * app's uid and package, giving 0 for any mode other than MODE_ALLOWED or any reflection
     * error. From 26 it asks the notification service's areNotificationsEnabledForPackage through
     * getService by reflection; if that fails it falls through to 1.
     */
    public int MJINcaE() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(MJSDK.currentActivity);
        manager.areNotificationsEnabled();

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 19) {
            if (sdkInt < 26) {
                Context context = MJSDK.currentActivity;
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                try {
                    Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());

                    Class[] args = new Class[3];
                    args[0] = int.class;            // op
                    args[1] = int.class;            // uid
                    args[2] = String.class;         // package

                    Method method = appOpsClass.getMethod("checkOpNoThrow", args);

                    int fileValue = (Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);

                    int result = (Integer) method.invoke(appOpsManager, fileValue, uid, pkg);

                    if (result != AppOpsManager.MODE_ALLOWED) {
                        return 0;
                    }
                } catch (Exception e) {
                    return 0;
                }
            } else {
                Context context = MJSDK.currentActivity;
                ApplicationInfo appInfo = context.getApplicationInfo();
                String packageName = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                try {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    Method method = notificationManager.getClass().getDeclaredMethod("getService");
                    method.setAccessible(true);

                    final Object service = method.invoke(notificationManager);

                    method = service.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
                    method.setAccessible(true);

                    boolean canNotify = (Boolean) method.invoke(service, packageName, uid);

                    return canNotify ? 1 : 0;
                } catch (Exception e) {
                }
            }
        }
        return 1;
    }

    /**
     * Copies src to dst with one FileChannel.transferFrom of the whole source size, overwriting
     * dst; any exception gives false.
     */
    public boolean cpFUFC(File src, File dst) {
        boolean ret = true;
        try {
            FileChannel inChannel = new FileInputStream(src).getChannel();
            FileChannel outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            inChannel.close();
            outChannel.close();
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Copies an asset to destPath in 1 KB chunks, only when that file does not exist yet. When it
     * already exists, an AssetCopyRunnable with the same paths runs on the UI thread instead. A
     * null activity returns at once, and errors are printed and ignored.
     */
    public void cFFATSDC(String assetPath, String destPath) {

        if (MJSDK.currentActivity == null) {
            return;
        }

        try {
            File filePath = new File(destPath);
            if (!filePath.exists()) {
                InputStream src = MJSDK.currentActivity.getAssets().open(assetPath);
                FileOutputStream os = new FileOutputStream(filePath);

                byte[] buf = new byte[1024];
                int len;
                while ((len = src.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }

                os.flush();
                src.close();
                os.close();
            } else {
                MJSDK.currentActivity.runOnUiThread(new AssetCopyRunnable(this, destPath, assetPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the text to a ClipboardCopyTask on the UI thread, so the caller may be on any thread.
     */
    public void cpTCbd(String text) {
        MJSDK.currentActivity.runOnUiThread(new ClipboardCopyTask(this, text));
    }

    public static void snIlRrr() {
        h_2 sdkInstance = getInstance();
        sdkInstance.initInstallReferrerAsync();
    }

    public void fhFUIN() {
        refreshFacebookMe();
    }

    /**
     * Starts Play Games sign-in only when an activity is set and Play services are available; with
     * services missing it only logs.
     */
    public void gcahLP() {
        try {
            if (MJSDK.currentActivity != null) {
                if (isGooglePlayAvailable()) {
                    PlayGameManager.getInstance().startSignIn();
                } else {
                    LogUtil.logDebug("??????? MJSDK.currentActivity == null ????\n");
                }
            }
        } catch (Exception e) {
            LogUtil.logError("Exception: authenticateLocalPlayer?? ");
            e.printStackTrace();
        }
    }

    /**
     * Opens the system Settings screen from the current activity.
     */
    public void MJGTSe() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.BASE) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            MJSDK.currentActivity.startActivity(intent);
        } else if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            MJSDK.currentActivity.startActivity(intent);
        }
    }

    /**
     * True once System.loadLibrary in initSdk has returned.
     */
    public boolean gsLdLbS() {
        return libraryLoaded;
    }

    /**
     * Forwards to shareImageText, so a failed share is remembered as pending type 2.
     */
    public void saAAU(String text, String screenshotPath, String packageName, String mainAppUrl) {
        shareImageText(text, screenshotPath, packageName, mainAppUrl);
    }

    /**
     * setNC, getNC and getNtC all read or write networkCode on the singleton; getNtC returns the
     * same field as getNC.
     */
    public static void setNC(String s) {
        getInstance().networkCode = s;
    }

    public static String getNC() {
        h_2 adsConfig = getInstance();
        return adsConfig.networkCode;
    }

    /**
     * This class only reads rNtUtcStamp and ntUtcStamp; both start at 0, and readers get 0 until
     * they are written elsewhere.
     */
    public static long getRNtUTS() {
        h_2 sdkInstance = getInstance();
        return (sdkInstance.rNtUtcStamp);
    }

    public static long getNtUTS() {
        h_2 sdkInstance = getInstance();
        return (sdkInstance.ntUtcStamp);
    }

    /**
     * countryFetchResult is -1 until a lookup finishes. fetchCountryByIpFromUrls sets it to 1 on
     * success or to 0 after ten failures, and setFhC lets the caller overwrite it.
     */
    public static void setFhC(long result) {
        h_2 adsConfig = getInstance();
        adsConfig.countryFetchResult = result;
    }

    public static long getFhC() {
        h_2 adsConfig = getInstance();
        return adsConfig.countryFetchResult;
    }

    public static String getNtC() {
        h_2 adsConfig = getInstance();
        String out = adsConfig.networkCode;
        return out;
    }

    /**
     * Builds a plain-text support footer with CRLF line ends. It holds the app version name and
     * code with the gMJSDVN SDK version, the Base64 of the advertising id when one is stored, OS
     * release, API level and ABI, the tgMDID user id, brand and model, time zone, screen size,
     * language, and memory. A failed version lookup just leaves out that line. A typical last line
     * is memory=1536M / 3791M, free memory first and total second.
     */
    public String gElBd() {
        String text = "\r\n\r\n--------------------------\r\n";
        text += "Please don't delete the important info below!\r\n";
        try {
            PackageManager pm = MJSDK.currentActivity.getPackageManager();
            PackageInfo thisInfo = pm.getPackageInfo(MJSDK.currentActivity.getPackageName(), 0);
            text += "Version=" + thisInfo.versionName + " native=" + thisInfo.versionCode + " sdk=" + gMJSDVN() + "\r\n";
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdvertisingIdClient.Info info = c.getInstance().getAIdC();
        if (info != null) {
            String enc = Base64Helper.encode(info.getId());
            text += "MJA=" + enc + "\r\n";
        }
        text += "os Ver=Android OS " + Build.VERSION.RELEASE + " / API-" + Build.VERSION.SDK_INT + " / " + Build.CPU_ABI + "\r\n";
        text += "userid=" + tgMDID() + "\r\n";
        text += "Model=" + Build.BRAND + " " + Build.MODEL + "\r\n";

        // The time zone shows the long standard-time name followed by the short daylight name, for
        // example Eastern Standard Time EDT.
        String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.LONG);
        timeZone += " ";
        timeZone += TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT);
        text += "TimeZone=" + timeZone + "\r\n";

        // Display.getSize gives the app's usable window area, which can leave out system bars, so
        // Screen may be smaller than the physical panel.
        Display display = MJSDK.currentActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        text += "Screen=" + size.x + "x" + size.y + "\r\n";
        text += "Language=" + Locale.getDefault().getDisplayLanguage() + " " + Locale.getDefault().getCountry() + "\r\n";

        long availMem = getMemoryMb(MJSDK.currentActivity);
        long totalMem = readMemInfo();
        text += "memory=" + availMem + "M / " + totalMem + "M";

        return text;
    }


    /**
     * Returns the eagerly created singleton; every static helper here works on this same instance.
     */
    public static h_2 getInstance() {
        return instance;
    }

    /**
     * Created at class load, so getInstance never returns null, and all the state below is shared
     * by every caller.
     */
    public static h_2 instance = new h_2();

    /**
     * Static Google user id and name, filled by signInGoogleSilently or handleGoogleSignInResult;
     * MJLtGg resets both to empty strings.
     */
    public static String googleUserId = "";
    public static String googleUserName = "";

    /**
     * Holds the CallbackThread from initSdk; while it is non-null, no second one is started.
     */
    public CallbackThread timerThread = null;

    public boolean libraryLoaded = false;

    /**
     * Set by initFacebook. oMJAR forwards activity results to it, and the login, share and invite
     * calls register their callbacks with it.
     */
    public com.facebook.c facebookCallbackManager;



    //网络时间或国家编码所需参数
    public long rNtUtcStamp = 0;
    public long ntUtcStamp = 0;
    public int ntCount = 0;
    public String networkCode = "";
    public long countryFetchResult = -1; // 停留在 0 1 或者 -1
    /**
     * Failed country lookups across all calls; at 10 the lookup stops retrying.
     */
    public short retryFailures = 0;
    /**
     * Failed sAII download attempts, shared by every sAII call; retries stop once it reaches 5.
     */
    public int uploadRetryCount = 0;

    /**
     * Facebook id and name of the signed-in user. iFAlL and refreshFacebookMe set them, MJLtFb
     * clears them, and gFBUGFd needs a non-empty id.
     */
    public String facebookUserId = "";
    public String facebookUserName = "";

    /**
     * A share that failed with an exception is kept here until storage request 101 is answered:
     * type 1 replays shareImageGeneric, 2 replays shareImageText, and 0 means nothing is pending.
     * Title and Url hold the third and fourth share arguments.
     */
    public int pendingShareType = 0;
    public String pendingShareText = "";
    public String pendingSharePath = "";
    public String pendingShareTitle = "";
    public String pendingShareUrl = "";

    /**
     * Absolute path of crop_image.png, set by cropImage and read by oMJAR when request 104
     * returns.
     */
    public String imagePath;

    /**
     * Created by itLlV and set to null by sPrN; gPr exposes it.
     */
    public MediaPlayer mediaPlayer = null;

    public int videoWidth;

    public int videoHeight;

    /**
     * Set through setLocalVideoFlag; swLV opens the player only while it is true.
     */
    public boolean localVideFlag = false;

    public MediaPlayer gPr() {
        return mediaPlayer;
    }

    /**
     * Static setter that takes the instance explicitly and returns the value it stored, so it can
     * be used inline.
     */
    public static boolean setLocalVideoFlag(h_2 bridge, boolean flag) {
        bridge.localVideFlag = flag;
        return flag;
    }

    /**
     * Returns available memory in MB by dividing ActivityManager's availMem bytes by 1024 twice,
     * truncating: 1,610,612,736 bytes give 1536. A null context gives 0.
     */
    public final long getMemoryMb(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info.availMem / 1024 / 1024;
    }

    // reads the first line of /proc/meminfo (kB) and returns MB
    public final long readMemInfo() {
        String memInfo = null;
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            String line = localBufferedReader.readLine();
            if (line != null) {
                memInfo = line;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The value is the text between the colon and the first k: for "MemTotal:  3882740 kB" the
        // trimmed text is 3882740, and dividing by 1024 gives 3791.
        int begin = memInfo.indexOf(':');
        int end = memInfo.indexOf('k');
        return Long.parseLong(memInfo.substring(begin + 1, end).trim()) / 1024;
    }

    /**
     * Tries the Facebook app's page scheme with pageId. When starting it throws, for example
     * because no app handles the scheme, it opens the web page for pageName instead. MJIg and MJTt
     * use the same app-first, web-second fallback for user names.
     */
    public void MJFB(String pageName, String pageId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
            MJSDK.currentActivity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + pageName));
            MJSDK.currentActivity.startActivity(intent);
        }
    }

    /**
     * Same app-then-web fallback as MJFB, but with a fixed page id and a fixed page name.
     */
    public void MJDZn() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
            MJSDK.currentActivity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio"));
            MJSDK.currentActivity.startActivity(intent);
        }
    }

    public void MJIg(String username) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=" + username));
            MJSDK.currentActivity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + username));
            MJSDK.currentActivity.startActivity(intent);
        }
    }

    /**
     * No fallback here: if no app can open the link, the exception reaches the caller. MJOnU
     * behaves the same way for any URL.
     */
    public void MJOLk(String onelinkUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://onelink.to/" + onelinkUrl));
        MJSDK.currentActivity.startActivity(intent);
    }

    public void MJTt(String username) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + username));
            MJSDK.currentActivity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + username));
            MJSDK.currentActivity.startActivity(intent);
        }
    }

    public void MJOnU(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        MJSDK.currentActivity.startActivity(intent);
    }

    public void MJRqCa() {
        requestPermissionIfNeeded(Manifest.permission.CAMERA);
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with request code 101, and only below API 29;
     * handlePermissionResult uses the answer to 101 to replay a pending share.
     */
    public void MJRqES() {
        if (Build.VERSION.SDK_INT < 29) {
            int memSize = PermissionChecker.checkSelfPermission(MJSDK.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (memSize != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        }
    }

    /**
     * Requests RECORD_AUDIO with code 100 when it is not granted yet.
     */
    public void MJRqMP() {
        int memSize = PermissionChecker.checkSelfPermission(MJSDK.currentActivity, Manifest.permission.RECORD_AUDIO);
        if (memSize != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{Manifest.permission.RECORD_AUDIO}, 100);
        }
    }

    /**
     * Vibrates for the given number of milliseconds through the single-argument Vibrator.vibrate;
     * a missing service or activity is printed and ignored.
     */
    public void MJVba(long milliseconds) {
        try {
            Vibrator vibrator = (Vibrator) MJSDK.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(milliseconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the app's versionCode, or 0 when no activity is set or the lookup fails. MJgVeN and
     * the static gAVN return versionName the same way, with an empty string as the fallback.
     */
    public int MJgVe() {
        int versionCode = 0;
        if (MJSDK.currentActivity != null) {
            try {
                versionCode = MJSDK.currentActivity.getPackageManager().getPackageInfo(MJSDK.currentActivity.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    public static String gAVN() {
        if (MJSDK.currentActivity == null) {
            return "";
        }
        String appVer = "";
        try {
            appVer = MJSDK.currentActivity.getPackageManager().getPackageInfo(MJSDK.currentActivity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVer;
    }

    public static String gOVN() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String MJgVeN() {
        String version = "";
        if (MJSDK.currentActivity != null) {
            try {
                version = MJSDK.currentActivity.getPackageManager().getPackageInfo(MJSDK.currentActivity.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    /**
     * Shares text, plus an image when filePath names an existing file, through the system chooser.
     * The image is decoded and re-encoded as a PNG named app.png. Below Q it is written to a
     * screenshoot folder on external storage and exposed by file URI below N, or through the app's
     * .fileprovider authority from N. From Q it goes through saveBitmapToMedia. Any exception,
     * such as missing storage permission, stores the call as pending share type 2 so
     * handlePermissionResult can replay it.
     */
    public final void shareImageText(String text, String filePath, String mainApp, String app) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        try {

            Bitmap bitmap = null;
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            Uri uri = null;

            // With an empty path the intent is text/plain. With a path that names no regular file,
            // no type and no stream are set, and only the text is sent.
            if (filePath != null && !filePath.equals("")) {
                File removeFile = new File(filePath);
                if (removeFile.exists() && removeFile.isFile()) {
                    bitmap = BitmapFactory.decodeFile(filePath);
                    // A ratio of 1 makes createScaledBitmap produce a same-size copy; a larger
                    // ratio shrinks both sides, so 2 would turn 1080x1920 into 540x960.
                    int ratio = 1;
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio, true);
                    //分享图片
                    String fileName = app + ".png";

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        File sdCardDir = Environment.getExternalStorageDirectory();
                        File imageDirectory = new File(sdCardDir.getAbsolutePath() + "/screenshoot/");
                        imageDirectory.mkdirs();
                        File file = new File(imageDirectory, fileName);
                        OutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(file);
                        } else {
                            uri = FileProvider.getUriForFile(MJSDK.currentActivity, MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", file);
                        }

                    } else {
                        //分享图片
                        uri = saveBitmapToMedia(bitmap, fileName, "image/png", Bitmap.CompressFormat.PNG);
                    }

                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            } else {
                intent.setType("text/plain");
            }

            intent.putExtra(Intent.EXTRA_TEXT, text);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MJSDK.currentActivity.startActivity(Intent.createChooser(intent, "Share"));

        } catch (Exception e) {
            e.printStackTrace();
            pendingShareType = 2;
            pendingShareText = text;
            pendingSharePath = filePath;
            pendingShareTitle = mainApp;
            pendingShareUrl = app;
        }
    }

    /**
     * Prepares an empty crop_image.png in the external cache, records its path in imagePath, and
     * launches the system crop action for uri with a 1:1 aspect and PNG output written to that
     * file. The result comes back to oMJAR as request 104. If creating the file fails, imagePath
     * keeps its previous value.
     */
    public final void cropImage(Uri uri) {
        File file = new File(MJSDK.currentActivity.getExternalCacheDir(), "crop_image.png");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            imagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Uri outputUri = null;
        outputUri = Uri.fromFile(file);

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        MJSDK.currentActivity.startActivityForResult(intent, 104);
    }

    /**
     * Every notify method follows this pattern. It posts to the main thread, then calls the Cocos
     * native callback when MJSDK.callType is 2, the Unity listener when it is 3 and callbackUnity
     * is set, and otherwise only logs. Finally it passes the start time and a label to
     * e_2.tgFiTCBPE. This one carries the friends text to the engine.
     */
    public final void notifyFacebookFriendsSuccess(final String text) {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();

            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookGetGameFriendsSuccess(text);
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onFacebookGetGameFriendsSuccessListener(text);
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }

            //回报性能
            e_2.tgFiTCBPE(start, "facebookGetGameFriendsSuccessCallback");
        }, 0L);
    }

    /**
     * Also called directly by gFBUGFd when Facebook is off, not initialised, or no user id is
     * known; it carries no payload.
     */
    public final void notifyFacebookFriendsFailed() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();

            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookGetGameFriendsFailed();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onFacebookGetGameFriendsFailedListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }

            //回报性能
            e_2.tgFiTCBPE(start, "facebookGetGameFriendsFaildCallback");
        }, 0L);
    }

    /**
     * Same dispatch pattern, for a failed publish permission request.
     */
    public final void notifyFacebookPermissionFailed() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();

            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookReqPublishPermissionFailed();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onFacebookReqPublishPermissionFailedListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }

            //回报性能
            e_2.tgFiTCBPE(start, "facebookReqPublishPermissionFaildCallback");
        }, 0L);
    }

    /**
     * Ignores title and hands url to showRateApp.
     */
    public void sRaAp(String title, String url) {
        showRateApp(url);
    }

    /**
     * Starts the Play in-app review flow through requestInAppReview.
     */
    public void sRaApN() {
        requestInAppReview();
    }

    /**
     * Opens the Facebook app invite dialog for appUrl; an empty previewImage leaves the preview
     * unset. It returns at once unless Facebook is in use and initFacebook has run. The content
     * goes to the static com.facebook.share.widget.a.o call, while a separate instance of that
     * class registers a ShareDialogCallback on facebookCallbackManager.
     */
    public void MJIvFb(String appUrl, String previewImage) {

        if (!MJSDK.getIsUseF() || !e_2.getIsFIS()) {
            return;
        }

        AppInviteContent.Builder builder = new AppInviteContent.Builder();
        builder.g(appUrl);
        if (!previewImage.isEmpty()) {
            builder.h(previewImage);
        }

        AppInviteContent content = builder.f();
        com.facebook.internal.i inviteDialog = new com.facebook.share.widget.a(MJSDK.currentActivity);
        com.facebook.share.widget.a.o(MJSDK.currentActivity, content);
        inviteDialog.g(facebookCallbackManager,
                new ShareDialogCallback(this));
    }

    /**
     * Opens the image picker with request 103 only when WRITE_EXTERNAL_STORAGE is already granted.
     * Otherwise it requests the permission with code 102 and returns; handlePermissionResult acts
     * only on 101, so the caller must call again after a grant. The picked image reaches oMJAR,
     * which crops it.
     */
    public void sctFAm() {
        if (ContextCompat.checkSelfPermission(MJSDK.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        MJSDK.currentActivity.startActivityForResult(intent, 103);
    }

    /**
     * Starts a Facebook login with the public_profile permission when no access token exists,
     * registering a FacebookLoginCallback on facebookCallbackManager; the result arrives through
     * oMJAR. f_2 gets state 1 even when a login is already active; in that case only an error is
     * logged and no callback fires.
     */
    public void MJLgFb() {
        if (MJSDK.getIsUseF() && e_2.getIsFIS()) {

            f_2.getInstance().setSnTe(1);

            if (AccessToken.f() == null) {
                LoginManager.e().k(MJSDK.currentActivity, Arrays.asList("public_profile"));
                LoginManager.e().p(facebookCallbackManager, new FacebookLoginCallback(this));
            } else {
                LogUtil.logError("loginFacebook: already login");
            }
        }
    }

    /**
     * Like MJLgFb, but also asks for user_friends, uses FacebookLoginResultCallback and leaves the
     * f_2 state unchanged.
     */
    public void MJLgFbWFd() {
        if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
            if (AccessToken.f() == null) {
                LoginManager.e().k(MJSDK.currentActivity, Arrays.asList("public_profile", "user_friends"));
                LoginManager.e().p(facebookCallbackManager,
                        new FacebookLoginResultCallback(this));
            } else {
                LogUtil.logError("loginFacebookWithFriends: already login");
            }
        }
    }

    /**
     * Sets f_2 state 3, then reports success at once when silent sign-in finds an account.
     * Otherwise it launches the Google sign-in screen with request 106, whose result oMJAR passes
     * to handleGoogleSignInResult. The options chain must match the one in signInGoogleSilently.
     */
    public void MJLgGg() {

        f_2.getInstance().setSnTe(3);
        int loginState = signInGoogleSilently();

        if (loginState > 0) {
            LogUtil.logError("loginGoogle: already login");
            notifyGoogleLoginSuccess();
        } else {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.k);
            builder.c();
            builder.b();
            builder.d();
            GoogleSignInOptions options = builder.a();

            Intent signInIntent = GoogleSignIn.a(MJSDK.currentActivity, options).b();
            MJSDK.currentActivity.startActivityForResult(signInIntent, 106);
        }
    }

    /**
     * Logs out only when Facebook is initialised and a token exists, but always clears the stored
     * id and name, so the getters return empty strings even when Facebook is off.
     */
    public void MJLtFb() {
        if (MJSDK.getIsUseF() && e_2.getIsFIS()) {

            f_2.getInstance().setSnTe(2);
            if (AccessToken.f() != null) {
                LoginManager.e().l();
            } else {
                LogUtil.logError("logoutFacebook: already logout");
            }
        }
        facebookUserId = "";
        facebookUserName = "";
    }

    /**
     * Signs out of Google with the same options used for sign-in, and LogoutCompleteListener
     * receives the completion. The static id and name are cleared right away, before the sign-out
     * task finishes.
     */
    public void MJLtGg() {

        f_2.getInstance().setSnTe(2);

        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.k);
        builder.c();
        builder.b();
        builder.d();
        GoogleSignInOptions options = builder.a();

        GoogleSignIn.a(MJSDK.currentActivity, options).signOut()
                .d(MJSDK.currentActivity, new LogoutCompleteListener(this));

        googleUserId = "";
        googleUserName = "";
    }

    /**
     * Shares a link with title and description through the Facebook share dialog, returning early
     * unless Facebook is in use and initialised. The ShareCallback is registered first. The dialog
     * is shown only when ShareDialog.r accepts ShareLinkContent; otherwise no callback fires.
     */
    public void MJSaFb(String url, String title, String description) {
        if (!MJSDK.getIsUseF() || !e_2.getIsFIS()) {
            return;
        }

        ShareContent.a builder = new ShareLinkContent.b();
        builder.h(Uri.parse(url));
        ShareLinkContent.b linkBuilder = (ShareLinkContent.b) builder;
        linkBuilder.t(title);
        linkBuilder.s(description);
        ShareLinkContent content = linkBuilder.r();
        ShareDialog shareDialog = new ShareDialog(MJSDK.currentActivity);
        shareDialog.g(facebookCallbackManager,
                new ShareCallback(this));

        if (ShareDialog.r(ShareLinkContent.class)) {
            shareDialog.i(content);
        }
    }

    /**
     * Loads friend images for facebookId through a FacebookFriendsImageLoader bound to the current
     * activity; it does nothing unless Facebook is in use and initialised.
     */
    public void gFbFdIg(String facebookId) {
        if (!MJSDK.getIsUseF() || !e_2.getIsFIS()) {
            return;
        }

        FacebookFriendsImageLoader friendsloader = new FacebookFriendsImageLoader();
        friendsloader.activity = MJSDK.currentActivity;
        friendsloader.loadFriendsImage(facebookId, true);
    }

    /**
     * Requests the friends edge of the stored user with the current token, and
     * GraphRequestCallback handles the answer. Without Facebook, without init or without a known
     * user id, it reports failure straight away.
     */
    public void gFBUGFd() {
        if (MJSDK.getIsUseF() && e_2.getIsFIS() && !facebookUserId.isEmpty()) {

            GraphRequest request = new GraphRequest(AccessToken.f(), "/" + facebookUserId + "/friends", null, HttpMethod.GET, new GraphRequestCallback(this));

            request.i();

        } else {
            notifyFacebookFriendsFailed();
        }
    }

    /**
     * Asks /me with the current token. When the response's g() is null, the name and id from its
     * JSON are stored on this instance and the whole JSON is posted to e_2.sTaFbUP on the main
     * thread. Any other response leaves the fields as they were.
     */
    public final void refreshFacebookMe() {
        if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
            new GraphRequest(AccessToken.f(), "/me", null, HttpMethod.GET, new GraphRequest.e_2() {
                @Override
                public void a(j response) {
                    if (response.g() == null) {
                        JSONObject object = response.h();
                        String id = object.optString("id");
                        h_2.this.facebookUserName = object.optString("name");
                        h_2.this.facebookUserId = id;
                        MainThreadPoster.INSTANCE.post(() -> e_2.sTaFbUP(object.toString()), 0L);
                    }
                }
            }).i();
        }
    }

    /**
     * Same dispatch pattern, for a completed Facebook share.
     */
    public final void notifyFacebookShareSuccess() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();

            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookShareSuccess();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onFacebookShareSuccessListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }

            //回报性能
            e_2.tgFiTCBPE(start, "facebookShareSuccessCallback");
        }, 0L);
    }

    public void MJStNca(int x, int y, int sx, int sy, String url, String title) {
        scheduleNotification();
    }

    public void MJStNcaN(int x, int y, int sx, int sy, String[] filePaths, String[] appName) {
        scheduleNotification();
    }

    public void MJStNcaWk(int x, int y, int sx, int sy, String[] filePaths, String[] appName, int icon) {
        scheduleWeeklyNotification();
    }


    /**
     * Same dispatch pattern, for a failed Facebook share.
     */
    public final void notifyFacebookShareFailed() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();

            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookShareFailed();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onFacebookShareFailedListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }

            //回报性能
            e_2.tgFiTCBPE(start, "facebookShareFaildCallback");
        }, 0L);
    }

    public final void notifyGoogleLoginFailed() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();
            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeGoogleLoginFailed();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onGoogleLoginFailedListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }
            //回报性能
            e_2.tgFiTCBPE(start, "googleLoginFaildCallback");
        }, 0L);
    }

    /**
     * Forwards a deep link URL to Unity only; with callType 2 nothing is sent, but the label is
     * still passed to e_2.tgFiTCBPE.
     */
    public final void notifyNewIntent(String url) {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();
            if (MJSDK.callType == 2) {
                // Cocos has no new-intent callback
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onNewIntentCallback(url);
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }
            //回报性能
            e_2.tgFiTCBPE(start, "onNewIntentCallback");
        }, 0L);
    }

    /**
     * Returns 1 when MoPub says personal information may be collected, else 0.
     */
    public int gIGROK() {
        return MoPub.canCollectPersonalInformation() ? 1 : 0;
    }

    /**
     * Called by MJLgGg when silent sign-in already works, and by handleGoogleSignInResult after an
     * interactive sign-in.
     */
    public final void notifyGoogleLoginSuccess() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();
            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeGoogleLoginSuccess();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onGoogleLoginSuccessListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }

            //回报性能
            e_2.tgFiTCBPE(start, "googleLoginSuccessCallback");
        }, 0L);
    }

    public final void notifyFacebookLoginFailed() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();
            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookLoginFailed();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onFacebookLoginFailedListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }
            //回报性能
            e_2.tgFiTCBPE(start, "facebookLoginFaildCallback");
        }, 0L);
    }

    public final void notifyFacebookLoginSuccess() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();
            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookLoginSuccess();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onFacebookLoginSuccessListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }
            //回报性能
            e_2.tgFiTCBPE(start, "facebookLoginSuccessCallback");
        }, 0L);
    }

    public final void notifyFacebookPublishSuccess() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();
            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookReqPublishPermissionSuccess();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onFacebookReqPublishPermissionSuccessListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }
            //回报性能
            e_2.tgFiTCBPE(start, "facebookReqPublishPermissionSuccessCallback");
        }, 0L);
    }

    /**
     * Carries the path of the re-encoded crop from oMJAR to the engine.
     */
    public final void notifyAlbumSuccess(String albumPath) {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();
            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeSelectAlbumSuccess(albumPath);
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onSelectAlbumSuccessListener(albumPath);
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }
            //回报性能
            e_2.tgFiTCBPE(start, "selectAlbumSuccessCallback");
        }, 0L);
    }

    /**
     * Requests any named permission with code 105 when it is not granted; handlePermissionResult
     * does not act on 105.
     */
    public void MJRqP(String permission) {
        requestPermissionIfNeeded(permission);
    }

    /**
     * Asks Facebook for publish_actions through LoginManager and registers a
     * FacebookLoginCancelCallback, only when Facebook is in use and initialised.
     */
    public void rqPshPs() {
        if (MJSDK.getIsUseF() && e_2.getIsFIS()) {

            LoginManager.e().j(MJSDK.currentActivity, Arrays.asList("publish_actions"));

            LoginManager.e().p(facebookCallbackManager,
                    new FacebookLoginCancelCallback(this));
        }
    }

    /**
     * Starts a UrlPingThread for url and returns at once.
     */
    public void rqImU(String url) {
        new UrlPingThread(this, url).start();
    }

    /**
     * Opens VideoPlayerActivity with LocalVideo set to true and the size stored by itLlV, only
     * while localVideFlag is true.
     */
    public void swLV() {
        if (localVideFlag) {
            Intent intent = new Intent(MJSDK.currentActivity.getApplicationContext(), VideoPlayerActivity.class);
            intent.putExtra("LocalVideo", true);
            intent.putExtra("videowidth", videoWidth);
            intent.putExtra("videoheight", videoHeight);
            MJSDK.currentActivity.startActivity(intent);
        }
    }



    /**
     * Applies consent only when MJSDK.getIsUseOGRDg() is on. Any non-zero result counts as
     * granted, so 1 or 2 both grant and 0 revokes.
     */
    public void sGRRlt(final int consentResult) {
        if (MJSDK.getIsUseOGRDg()) {
            boolean granted = consentResult != 0;
            notifyConsentChanged(granted);
        }
    }

    /**
     * Carries a Tenjin deferred deep link URL to the engine through the usual dispatch.
     */
    public final void notifyTenjinDeeplink(final String referredUrl) {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();
            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeTenjinDeeplink(referredUrl);
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onTenjinDeepLinkListener(referredUrl);
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }
            //回报性能
            e_2.tgFiTCBPE(start, "tenjinDeeplinkCallback");
        }, 0L);
    }

    /**
     * Posts applyPrivacyConsent so the consent is applied on the main thread.
     */
    public final void notifyConsentChanged(final Boolean consentGranted) {
        MainThreadPoster.INSTANCE.post(() -> {
            applyPrivacyConsent(consentGranted);
        }, 0L);
    }

    /**
     * Reports on the main thread whether the app was opened from a notification. Message 0 goes
     * first through e_2.setTGUPO. If the launch intent holds a params_notify bundle, the minutes
     * since midnight go out as message_login in a gga_message event when MJSDK.getIsUseTG and
     * e_2.iTGESVD allow it, and message 1 then goes through e_2.addTGUP. A null activity returns
     * before posting, and JSON errors are ignored.
     */
    public final void checkNotificationParams() {
        if (MJSDK.currentActivity == null) {
            return;
        }

        MainThreadPoster.INSTANCE.post(() -> {
            try {

                JSONObject data = new JSONObject();
                data.put("message", 0);
                e_2.setTGUPO(data.toString());

                Intent intent = MJSDK.currentActivity.getIntent();
                if (intent != null) {
                    Bundle bundle = intent.getBundleExtra("params_notify");
                    if (bundle != null) {
                        // minutes since midnight
                        Calendar calendar = Calendar.getInstance();
                        // 14:35 gives 14*60+35 = 875; the date is not included.
                        long currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

                        if (MJSDK.getIsUseTG() && e_2.iTGESVD()) {
                            JSONObject json = new JSONObject();
                            json.put("message_login", currentTime);

                            MJSDK.TGE("gga_message", json.toString());
                        }

                        data.put("message", 1);
                        e_2.addTGUP(data.toString());
                    }
                }
            } catch (Exception e) {
            }
        }, 0L);
    }

    /**
     * chSLE and chSNLE are static entries that run checkLaunchParams and checkNotificationParams
     * on the singleton.
     */
    public static void chSLE() {
        getInstance().checkLaunchParams();
    }

    public static void chSNLE() {
        getInstance().checkNotificationParams();
    }

    /**
     * Posts a SubmitScoreRunnable with the leaderboard name and score, but only when Play services
     * are available and PlayGameManager already holds an activity from initSdk; otherwise the
     * score is dropped.
     */
    public void sbScTC(int score, String leaderboardName) {
        try {
            if (isGooglePlayAvailable()) {
                PlayGameManager play_game_processor = PlayGameManager.getInstance();
                if (play_game_processor.activity != null) {
                    SubmitScoreRunnable submitTask = new SubmitScoreRunnable(play_game_processor, leaderboardName, score);
                    MainThreadPoster.INSTANCE.post(submitTask, 0L);
                }
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: submitScoreToCatagory?? ");
            e.printStackTrace();
        }
    }

    /**
     * Shows the leaderboards when Play services are available; id is not used, so shLb and shGC do
     * the same thing.
     */
    public void shLb(String id) {
        try {
            if (isGooglePlayAvailable()) {
                PlayGameManager play_game_processor = PlayGameManager.getInstance();
                play_game_processor.showLeaderboards();
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: showLeaderboard?? ");
            e.printStackTrace();
        }
    }

    public void shGC() {
        try {
            if (isGooglePlayAvailable()) {
                PlayGameManager.getInstance().showLeaderboards();
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: showGameCenter?? ");
            e.printStackTrace();
        }
    }

    /**
     * Unlocks the named achievement on the UI thread of the PlayGameManager activity; it needs
     * Play services and an activity set by initSdk. rtAmI does the same with an
     * IncrementAchievementRunnable that also gets the int argument.
     */
    public void rtAm(String loophole_rule) {
        try {
            if (isGooglePlayAvailable()) {
                PlayGameManager play_game_processor = PlayGameManager.getInstance();
                Activity activity = play_game_processor.activity;
                if (activity != null) {
                    UnlockAchievementRunnable task = new UnlockAchievementRunnable(play_game_processor, loophole_rule);
                    activity.runOnUiThread(task);
                }
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: reportAchievement?? ");
            e.printStackTrace();
        }
    }

    public void rtAmI(String gta, int menu_model) {
        try {
            if (isGooglePlayAvailable()) {
                PlayGameManager play_game_processor = PlayGameManager.getInstance();
                Activity activity = play_game_processor.activity;
                if (activity != null) {
                    IncrementAchievementRunnable task = new IncrementAchievementRunnable(play_game_processor, gta, menu_model);
                    activity.runOnUiThread(task);
                }
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: reportAchievementIncrement?? ");
            e.printStackTrace();
        }
    }

    /**
     * When connected, fetches the achievements intent with success and failure listeners. When
     * not, it starts sign-in instead, so the caller has to call again after signing in.
     */
    public void shAm() {
        try {
            if (isGooglePlayAvailable()) {
                PlayGameManager play_game_processor = PlayGameManager.getInstance();
                if ((play_game_processor.activity != null) && (play_game_processor.connected)) {

                    play_game_processor.achievementsClient.getAchievementsIntent()
                            .k(new SignInSuccessListener(play_game_processor))
                            .h(new SignInFailureListener(play_game_processor));
                } else {
                    play_game_processor.startSignIn();
                }
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: showAchievements?? ");
            e.printStackTrace();
        }
    }

    /**
     * Handles only request 9001. The account from the sign-in intent goes to onConnected2; an
     * ApiException calls onDisconnected2 and then getStatusCode with the exception. Other codes
     * are left to oMJAR.
     */
    public void oGCAR(int requestCode, int resultCode, Intent data) {
        try {
            if (isGooglePlayAvailable()) {
                PlayGameManager play_game_processor = PlayGameManager.getInstance();
                if (requestCode == 9001) {
                    Task<GoogleSignInAccount> task = GoogleSignIn.d(data);
                    try {
                        play_game_processor.onConnected2(task.r(ApiException.class));
                    } catch (ApiException e) {
                        play_game_processor.onDisconnected2();
                        play_game_processor.getStatusCode(e);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: onGameCenterActivityResult?? ");
            e.printStackTrace();
        }
    }

    /**
     * On resume, tries a silent Play Games sign-in when Play services are available.
     */
    public void oGCRs() {
        try {
            if (isGooglePlayAvailable()) {
                PlayGameManager.getInstance().signInSilently2();
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: onGameCenterResume?? ");
            e.printStackTrace();
        }
    }

    public void oGCSa() {
        try {
            if (isGooglePlayAvailable()) {
                PlayGameManager.getInstance();
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: onGameCenterStart?? ");
            e.printStackTrace();
        }
    }

    public void oGCSp() {
        try {
            if (isGooglePlayAvailable()) {
                PlayGameManager.getInstance();
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: onGameCenterStop?? ");
            e.printStackTrace();
        }
    }

    /**
     * Forwards the data URI of a browsable VIEW intent to the engine and ignores other intents.
     * Such an intent must carry data, since getData() is turned into a string without a null
     * check.
     */
    public void oNIt(Intent intent) {
        if (intent != null) {
            if (intent.hasCategory(Intent.CATEGORY_BROWSABLE) && Intent.ACTION_VIEW.equals(intent.getAction())) {
                this.notifyNewIntent(intent.getData().toString());
            }
        }
    }

    /**
     * Central activity-result entry. Facebook results are forwarded first whenever Facebook is in
     * use, whatever the request code. Then 103 crops the picked image, 104 re-encodes the crop and
     * reports it, and 106 finishes Google sign-in. Any exception, such as null data from a
     * cancelled pick, is logged and swallowed.
     */
    public void oMJAR(int requestCode, int resultCode, Intent data) {
        try {

            if (MJSDK.getIsUseF()) {

                if (facebookCallbackManager != null) {
                    facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }

            if (requestCode == 103) {
                if (Build.VERSION.SDK_INT >= 19) {
                    cropImage(data.getData());
                } else {
                    cropImage(data.getData());
                }
            } else if (requestCode == 104) {
                // Reads the crop written to imagePath, re-encodes it at full PNG quality into
                // mycrop_image.png in the external cache, and sends that path to the engine; if
                // the crop file is missing, nothing is reported.
                File file = new File(imagePath);
                if (file.exists() && file.isFile()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

                    int ratio = 1;
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio, true);

                    File outFile = new File(MJSDK.currentActivity.getExternalCacheDir(), "mycrop_image.png");
                    OutputStream out = new FileOutputStream(outFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    notifyAlbumSuccess(outFile.getAbsolutePath());
                }
            } else if (requestCode == 106) {
                handleGoogleSignInResult(data);
            }
        } catch (Exception e) {
            LogUtil.logDebug("Exception: onAdpluginActivityResult?? ");
            e.printStackTrace();
        }
    }

    /**
     * Reads the account from the sign-in result intent. On success it stores id and name in the
     * statics, posts id, name and the D2() value, keyed as email, to e_2.sTaGgUP on the main
     * thread, and then reports success. An ApiException, including a cancelled sign-in, reports
     * failure instead and leaves the statics unchanged.
     */
    public final void handleGoogleSignInResult(Intent data) {
        final Task<GoogleSignInAccount> task = GoogleSignIn.d(data);
        try {

            final GoogleSignInAccount signInAccount = task.r(ApiException.class);

            googleUserId = signInAccount.getId();
            String email = signInAccount.D2();
            googleUserName = signInAccount.getDisplayName();

            MainThreadPoster.INSTANCE.post(() -> {
                try {
                    JSONObject paramsBigData = new JSONObject();
                    paramsBigData.put("id", googleUserId);
                    paramsBigData.put("name", googleUserName);
                    paramsBigData.put("email", email);
                    e_2.sTaGgUP(paramsBigData.toString());
                } catch (Exception e) {
                }
            }, 0L);

            this.notifyGoogleLoginSuccess();
        } catch (ApiException e) {
            LogUtil.logError("google login failed");
            e.printStackTrace();
            this.notifyGoogleLoginFailed();
        }
    }

    /**
     * Requests ReviewInfo from the review manager, and launches the review flow for the current
     * activity only when that task succeeds. A failure of either task is ignored.
     */
    public final void requestInAppReview() {
        try {
            final com.google.android.play.core.review.c manager = com.google.android.play.core.review.d_2.a(MJSDK.currentActivity);

            manager.a().a(task -> {
                if (task.g()) {
                    ReviewInfo reviewInfo = task.e();

                    // the flow result is not reported, so nothing is done when it finishes
                    manager.b(MJSDK.currentActivity, reviewInfo).a(flowTask -> {
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes appId to c.MJOpSo; any exception is printed to standard output.
     */
    public final void showRateApp(String appId) {
        try {
            c.MJOpSo(appId);
        } catch (Exception e) {
            System.out.println("Exception: showRateApp?? ");
            e.printStackTrace();
        }
    }

    /**
     * Reads a params_l bundle from the launch intent on the main thread and hands its pg_n string,
     * which may be null, to the native nSLE. Without the bundle no call is made.
     */
    public final void checkLaunchParams() {
        if (MJSDK.currentActivity == null) {
            return;
        }

        MainThreadPoster.INSTANCE.post(() -> {
            try {
                Intent intent = MJSDK.currentActivity.getIntent();
                if (intent != null) {
                    Bundle bundle = intent.getBundleExtra("params_l");
                    if (bundle != null) {

                        String playerName = bundle.getString("pg_n");
                        h_2.nSLE(playerName);
                    }
                }
            } catch (Exception e) {
            }
        }, 0L);

    }

    public static native void nSLE(String playerName);

    /**
     * Ignores the permission names and forwards the code and the results to
     * handlePermissionResult.
     */
    public void oMJRPR(int requestCode, String permissions[], int[] grantResults) {
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Acts only on request 101. A grant replays the pending share with its stored arguments and
     * clears the pending type. A denial with a rationale shows a dialog whose buttons go to
     * StoragePermissionClickListener or DialogActionClickListener, and the share stays pending. A
     * denial without a rationale replays the share with an empty path, so only the text is shared.
     * With no pending share, nothing happens.
     */
    public final void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == 101) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (1 == pendingShareType) {
                    shareImageGeneric(pendingShareText, pendingSharePath, pendingShareTitle, pendingShareUrl);
                    pendingShareType = 0;
                } else if (2 == pendingShareType) {
                    shareImageText(pendingShareText, pendingSharePath, pendingShareTitle, pendingShareUrl);
                    pendingShareType = 0;
                }
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(MJSDK.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(MJSDK.currentActivity)
                            .setMessage(R.string.storage_permissions_remind)
                            .setPositiveButton("OK", new StoragePermissionClickListener(this))
                            .setNegativeButton("Cancel", new DialogActionClickListener(this))
                            .create().show();
                } else {
                    if (1 == pendingShareType) {
                        shareImageGeneric(pendingShareText, "", pendingShareTitle, pendingShareUrl);
                        pendingShareType = 0;
                    } else if (2 == pendingShareType) {
                        shareImageText(pendingShareText, "", pendingShareTitle, pendingShareUrl);
                        pendingShareType = 0;
                    }
                }
            }
        }
    }


    /**
     * Every permission request made through this method uses code 105.
     */
    public final void requestPermissionIfNeeded(String permission) {
        int permissionCheck = PermissionChecker.checkSelfPermission(MJSDK.currentActivity, permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{permission}, 105);
        }
    }

    /**
     * Same dispatch pattern, for a completed Facebook invite.
     */
    public final void notifyFacebookInviteSuccess() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();
            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookInviteSuccess();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onFacebookInviteSuccessListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }
            //回报性能
            e_2.tgFiTCBPE(start, "facebookInviteSuccessCallback");
        }, 0L);
    }

    public final void notifyFacebookInviteFailed() {
        MainThreadPoster.INSTANCE.post(() -> {
            long start = System.currentTimeMillis();
            if (MJSDK.callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookInviteFailed();
            } else if (MJSDK.callType == 3) {
                if (MJSDK.callbackUnity != null) {
                    MJSDK.callbackUnity.onFacebookInviteFailedListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logError("NO CALL TYPE");
            }
            //回报性能
            e_2.tgFiTCBPE(start, "facebookInviteFaildCallback");
        }, 0L);
    }

    /**
     * saA uses the generic chooser; saAF, saAI and saAT first try to target a named app through
     * shareToApp and fall back to the generic chooser.
     */
    public void saA(String text, String filePath, String packageName, String fileName) {
        shareImageGeneric(text, filePath, packageName, fileName);
    }

    public void saAF(String text, String filePath, String packageName, String fileName) {
        shareToApp("Facebook", text, filePath, packageName, fileName);
    }

    public void saAI(String text, String filePath, String packageName, String fileName) {
        shareToApp("Instagram", text, filePath, packageName, fileName);
    }

    public void saAT(String text, String filePath, String packageName, String fileName) {
        shareToApp("Twitter", text, filePath, packageName, fileName);
    }

    /**
     * The second argument is not used.
     */
    public void sdMaU(String address, String unused, String subject, String body) {
        sendMailTo(address, subject, body);
    }

    /**
     * Opens a mailto intent for address with subject and body; if no app handles it, the exception
     * is printed and nothing else happens.
     */
    public final void sendMailTo(String address, String subject, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + address));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            MJSDK.currentActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts an image row into MediaStore and writes the bitmap into it at quality 100, returning
     * the new content URI. From Q the row gets RELATIVE_PATH set to Pictures. Below Q it gets an
     * absolute DATA path in the screenshoot folder, and that directory is created first. Any
     * failure, including a null insert result, is thrown to the caller, which then records a
     * pending share.
     */
    public final Uri saveBitmapToMedia(Bitmap bitmap, String fileName, String mimeType, Bitmap.CompressFormat compressFormat) throws Exception {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        String storePath = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/screenshoot/";
        } else {
            storePath = Environment.DIRECTORY_PICTURES;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, storePath);
        } else {
            File file = new File(storePath);
            if (!file.exists()) {
                file.mkdir();
            }
            contentValues.put(MediaStore.MediaColumns.DATA, storePath + fileName);
        }
        ContentResolver contentResolver = MJSDK.currentActivity.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        OutputStream outputStream = contentResolver.openOutputStream(uri);
        bitmap.compress(compressFormat, 100, outputStream);
        outputStream.flush();
        outputStream.close();
        return uri;
    }

    /**
     * Same flow as shareImageText, but the Play Store details link for mainApp is appended to the
     * text, and a failure is stored as pending share type 1. For mainApp com.example.game,
     * EXTRA_TEXT is the text followed directly by the link ending in id=com.example.game, with no
     * space in between.
     */
    public final void shareImageGeneric(String text, String filePath, String mainApp, String app) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        try {

            Bitmap bitmap = null;
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);

            Uri uri = null;
            if (filePath != null && !filePath.equals("")) {
                File removeFile = new File(filePath);
                if (removeFile.exists() && removeFile.isFile()) {
                    bitmap = BitmapFactory.decodeFile(filePath);

                    int ratio = 1;
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio, true);
                    //分享图片
                    String fileName = app + ".png";

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        File sdCardDir = Environment.getExternalStorageDirectory();
                        File imageDirectory = new File(sdCardDir.getAbsolutePath() + "/screenshoot/");


                        imageDirectory.mkdirs();
                        File shareFile = new File(imageDirectory, fileName);
                        OutputStream out = new FileOutputStream(shareFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(shareFile);
                        } else {
                            uri = FileProvider.getUriForFile(MJSDK.currentActivity, MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", shareFile);
                        }

                    } else {
                        //分享图片
                        uri = saveBitmapToMedia(bitmap, fileName, "image/png", Bitmap.CompressFormat.PNG);
                    }

                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            } else {
                intent.setType("text/plain");
            }
            String shareText = text + String.format("https://play.google.com/store/apps/details?id=%s", mainApp);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MJSDK.currentActivity.startActivity(Intent.createChooser(intent, "Share"));

        } catch (Exception e) {
            e.printStackTrace();
            pendingShareType = 1;
            pendingShareText = text;
            pendingSharePath = filePath;
            pendingShareTitle = mainApp;
            pendingShareUrl = app;
        }
    }

    /**
     * Looks up activities that accept an image/png send and picks the first whose package or
     * activity name contains appName as given, in lower case or in upper case; Instagram matches a
     * package holding instagram through the lower-case test. For that single target it writes the
     * image as fileName.png to the screenshoot folder, sets the URI, adds the store link text,
     * starts a chooser and stops. No match, or any exception, falls back to shareImageGeneric.
     */
    public final void shareToApp(String appName, String text, String filePath, String packageName, String fileName) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            List<ResolveInfo> resolveInfos = MJSDK.currentActivity.getPackageManager().queryIntentActivities(intent, 0);
            ArrayList<Intent> targetIntents = new ArrayList<>();
            for (ResolveInfo info : resolveInfos) {
                Intent targetIntent = new Intent(Intent.ACTION_SEND);
                targetIntent.setType("image/png");
                ActivityInfo activityInfo = info.activityInfo;
                // match the target app by package or activity name, as given, lower or upper case
                if (!activityInfo.packageName.contains(appName) && !activityInfo.name.contains(appName)
                        && !activityInfo.packageName.contains(appName.toLowerCase())
                        && !activityInfo.name.contains(appName.toLowerCase())
                        && !activityInfo.packageName.contains(appName.toUpperCase())
                        && !activityInfo.name.contains(appName.toUpperCase())) {
                    continue;
                }
                // This path writes to external storage on every API level and does not use
                // saveBitmapToMedia.
                if (filePath != null && !filePath.equals("")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    int ratio = 1;
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio, true);
                    File sdCardDir = Environment.getExternalStorageDirectory();
                    File imageDirectory = new File(sdCardDir.getAbsolutePath() + "/screenshoot/");
                    imageDirectory.mkdirs();
                    String imageName = fileName + ".png";
                    File shareFile = new File(imageDirectory, imageName);
                    OutputStream out = new FileOutputStream(shareFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    if (shareFile.exists() && shareFile.isFile()) {
                        Uri uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(shareFile)
                                : FileProvider.getUriForFile(MJSDK.currentActivity,
                                MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", shareFile);
                        targetIntent.setType("image/png");
                        targetIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                } else {
                    targetIntent.setType("text/plain");
                }
                // Adding the intent to the list marks a match, so the fallback below runs only
                // when no activity matched.
                targetIntents.add(targetIntent);
                targetIntent.setPackage(activityInfo.packageName);
                targetIntent.putExtra(Intent.EXTRA_TEXT,
                        text + String.format("https://play.google.com/store/apps/details?id=%s", packageName));
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MJSDK.currentActivity.startActivity(Intent.createChooser(targetIntent, "Share"));
                break;
            }
            if (targetIntents.isEmpty()) {
                shareImageGeneric(text, filePath, packageName, fileName);
            }
        } catch (Exception e) {
            shareImageGeneric(text, filePath, packageName, fileName);
        }
    }

    /**
     * Copies the image into DCIM/Camera under a millisecond-timestamp name and registers it with
     * MediaStore. From Q on, the media store takes no file path, so the image goes in through it
     * (saveBitmapToMedia), as the shares do. Nothing happens when savePath is not an existing
     * regular file.
     */
    public void sIgTPhAm(String savePath) {
        File filePath = new File(savePath);
        if (filePath.exists() && filePath.isFile()) {

            Bitmap bitmap = BitmapFactory.decodeFile(savePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    saveBitmapToMedia(bitmap, System.currentTimeMillis() + ".png", "image/png", Bitmap.CompressFormat.PNG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            File fileDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");

            if (!fileDir.exists()) {
                fileDir.mkdir();
            }

            String fileName = System.currentTimeMillis() + ".png";
            File file = new File(fileDir, fileName);
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            final String absolutePath = file.getAbsolutePath();
            Context context = MJSDK.currentActivity;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.DATA, absolutePath);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Stores the video size, creates a looping MediaPlayer over the asset's file descriptor range
     * and prepares it asynchronously, so MediaPreparedListener runs later. openFd needs the asset
     * stored uncompressed in the package; otherwise it throws and the error is only printed.
     */
    public void itLlV(String videoPath, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        try {

            AssetFileDescriptor descriptor;
            descriptor = MJSDK.currentActivity.getAssets().openFd(videoPath);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public boolean iScLV() {
        return localVideFlag;
    }

    /**
     * Builds a send intent with the recipient, subject and text, and attaches filePath when it is
     * an existing file. The second setType replaces the first, so the type ends up as
     * message/rfc822. filePath must not be null, since isEmpty is called on it.
     */
    public void mlWA(String receiver, String subject, String message, String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{receiver});
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (!filePath.isEmpty()) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file) : FileProvider.getUriForFile(MJSDK.currentActivity, MJSDK.currentActivity.getApplicationContext().getPackageName()
                        + ".fileprovider", file));
            }
        }
        intent.setType("text/xml");
        intent.setType("message/rfc822");
        MJSDK.currentActivity.startActivity(Intent.createChooser(intent, "Choose Email Client"));
    }

    public void sPrN() {
        mediaPlayer = null;
    }

    /**
     * getAdvertisingIdInfo is a blocking call, and the lookup is handed to
     * MainThreadPoster.execute rather than post.
     */
    public final void initAdvertisingIdAsync() {
        MainThreadPoster.INSTANCE.execute(() -> {
            initAdvertisingId();
        });
    }

    /**
     * Stores the advertising info in c even when it is null, and passes the upper-case id to
     * c.setgAID; a non-empty id then goes to deferredShowUi. Every handled outcome, including null
     * info and each of the three caught exceptions, ends with c.setIsGAID(true).
     */
    private void initAdvertisingId() {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MJSDK.currentActivity);
            if (MJSDK.getIsUseTG() && adInfo != null) {
                adInfo.getId().toUpperCase().contentEquals("00000000-0000-0000-0000-000000000000");
            }

            c.getInstance().setAIdC(adInfo);
            if (adInfo != null) {
                String rand = adInfo.getId().toUpperCase();
                c.setgAID(rand);
                c.setIsGAID(true);

                if (rand != null && !rand.isEmpty()) {
                    deferredShowUi(rand);
                }
            } else {
                c.setIsGAID(true);
            }

        } catch (IOException e) {
            c.setIsGAID(true);
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            c.setIsGAID(true);
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            c.setIsGAID(true);
            e.printStackTrace();
        }
    }

    /**
     * Passes the id to the native sTGUIA once AppLifecycle is ready. Until then it retries every
     * 1000 ms through retryDeferredShowUi, with no limit on the number of retries.
     */
    public final void deferredShowUi(String adId) {
        if (AppLifecycle.getInstance().ready) {
            sTGUIA(adId);
        } else {
            MainThreadPoster.INSTANCE.post(() -> retryDeferredShowUi(adId), 1000L);
        }
    }

    private void retryDeferredShowUi(String adId) {
        deferredShowUi(adId);
    }

    /**
     * Startup entry point. An empty ym turns Yandex off for the session before the check below;
     * otherwise Yandex is activated with ym as its key and activity tracking is enabled. initSdk
     * is then posted with appVersionCode, language and serverId in the places of appKey,
     * defaultLang and password. ym must not be null.
     */
    public void ia(String appVersionCode, final String language, final String serverId, final String ym) {

        if (ym.isEmpty()) {
            MJSDK.setIsUseYAM(false);
        }

        if (MJSDK.getIsUseYAM()) {
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(ym).build();
            YandexMetrica.activate(MJSDK.currentActivity.getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(MJSDK.currentActivity.getApplication());
        }

        final Runnable networkRunnable = () -> {
            initSdk(appVersionCode, language, serverId);
        };

        MainThreadPoster.INSTANCE.post(networkRunnable, 0L);
    }

    public void mlWMA(String receiver, String subject, String message, String[] filePaths) {
        mailWithMultiAttach(receiver, subject, message, filePaths);
    }

    /**
     * Attaches each non-empty path that names an existing file, as a file URI below N or through
     * the .fileprovider authority from N. Missing files are skipped without notice, and
     * EXTRA_STREAM is set only when at least one file was found. Any exception, such as having no
     * mail app, is printed.
     */
    public static void mailWithMultiAttach(String receiver, String subject, String message, String[] filePaths) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{receiver});
            intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            //添加路径
            ArrayList<Uri> list = new ArrayList<Uri>();
            for (String path : filePaths) {

                if (path.isEmpty()) {
                    continue;
                }

                File file = new File(path);
                if (file.exists() && file.isFile()) {

                    Uri uri;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(MJSDK.currentActivity, MJSDK.currentActivity.getApplicationContext().
                                getPackageName()
                                + ".fileprovider", file);
                    }
                    list.add(uri);
                }
            }
            if (list.size() > 0) {
                intent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, list);
            }
            //设置类型
            intent.setType("text/xml");
            intent.setType("message/rfc822");

            MJSDK.currentActivity.startActivity(Intent.createChooser(intent, "Choose Email Client"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the upper-case advertising id from c, or an empty string before initAdvertisingId
     * has stored one.
     */
    public static String gIAUpp() {
        AdvertisingIdClient.Info info = c.getInstance().getAIdC();
        if (info != null) {
            return info.getId().toUpperCase();
        }
        return "";
    }

    /**
     * Returns 1 when limit ad tracking is on, and 0 when it is off or no info is stored yet.
     */
    public static int gLtATk() {
        AdvertisingIdClient.Info info = c.getInstance().getAIdC();
        if (info != null) {
            return info.isLimitAdTrackingEnabled() ? 1 : 0;
        }
        return 0;
    }

    /**
     * Returns the ThinkingAnalytics distinct id for the getTgRAId app id when that is non-empty,
     * and for the main id otherwise; any failure or null id gives "0". tgMDID uses the main id
     * only.
     */
    public static String gTGDID() {
        String result = "0";
        try {
            String mainAppId = e_2.getInstance().getTgMAId();
            String appId = !e_2.getInstance().getTgRAId().isEmpty() ? e_2.getInstance().getTgRAId() : mainAppId;
            String distinctId = ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, appId).getDistinctId();
            if (distinctId != null) {
                result = distinctId;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String tgMDID() {
        String result = "0";
        try {
            String mainAppId = e_2.getInstance().getTgMAId();
            String distinctId = ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, mainAppId).getDistinctId();
            if (distinctId != null) {
                result = distinctId;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Initialises ThinkingAnalytics for appId and, when extraAppId is non-empty and different, a
     * second instance on the same server. Auto tracking is enabled on the main instance with an
     * empty type list. extraAppId must not be null.
     */
    public static void iTG(String serverUrl, String appId, String extraAppId) {
        ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, appId, serverUrl);
        if (!extraAppId.isEmpty() && !extraAppId.contentEquals(appId)) {
            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, extraAppId, serverUrl);
        }
        ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType> autoTrackTypes = new ArrayList<>();
        ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, appId).enableAutoTrack(autoTrackTypes);
    }

    /**
     * Starts the advertising id lookup and then calls f_2.getInstance().ThCFiT(); the lookup is
     * asynchronous, so ThCFiT may run before it finishes.
     */
    public static void iOSK() {
        getInstance().initAdvertisingIdAsync();
        f_2.getInstance().ThCFiT();
    }

    public static void iFbAGN() {
        getInstance().initFacebookForUser();
    }

    public static boolean iGPSt() {
        return getInstance().isGooglePlayAvailable();
    }

    /**
     * Passes the flag to the Facebook static H, the same call initFacebook makes with true.
     */
    public static void sFAIE(boolean enabled) {
        com.facebook.f_2.H(enabled);
    }

    public String gFbUId() {
        return facebookUserId;
    }

    public String gFbUNa() {
        return facebookUserName;
    }

    public String gGgUId() {
        return googleUserId;
    }

    public String gGgUNa() {
        return googleUserName;
    }

    /**
     * Joins every available locale with commas, as in en,en_US,fr_FR, with no separator before the
     * first.
     */
    public String gtALLua() {
        Locale[] availableLocales = Locale.getAvailableLocales();
        String result = "";
        for (Locale locale : availableLocales) {
            if (!result.isEmpty()) {
                result = result + ",";
            }
            result = result + locale.toString();
        }
        return result;
    }

    public long gtAMy() {
        return getMemoryMb(MJSDK.currentActivity);
    }

    public long gtAMyC(Context context) {
        return getMemoryMb(context);
    }

    public String gtLLua() {
        return Locale.getDefault().toString();
    }

    public long gtTMy() {
        return readMemInfo();
    }

    /**
     * When Facebook is in use, initialised and holds a current token, it records the token's q()
     * value as facebookUserId, sets f_2 state 1 and returns 1. Otherwise it returns 0 and changes
     * nothing.
     */
    public int iFAlL() {
        if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
            AccessToken token = AccessToken.f();
            if (token != null) {
                f_2.getInstance().setSnTe(1);
                facebookUserId = token.q();
                return 1;
            }
        }
        return 0;
    }

    /**
     * Same as signInGoogleSilently, including its writes to the statics and to f_2.
     */
    public int iGgAlL() {
        return signInGoogleSilently();
    }

    public static native void a(Context context, String appKey, String language, String password, int flag);

    public static native void coCPL(int p0);

    public static native void dFhFiCgS(String p0);

    public static native String gFNsL();

    public static native String gMvCKy();

    public static native int gSAs();

    public static native void nCkFiT(String p0);

    public static native void oBC();

    public static native boolean oBF();

    public static native void oBL();

    public static native void oIC();

    public static native void oID();

    public static native void oIS();

    public static native void oRVCk();

    public static native void oRVCs(boolean p0);

    public static native void oRVStd();

    public static native void sRAR(String p0, long p1);

    public static native void sTGUIA(String p0);

}
