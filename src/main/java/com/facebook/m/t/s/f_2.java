package com.facebook.m.t.s;

import game.sdk.account.session.AccountSession;
import sdk.internal.core.util.AppLifecycle;
import sdk.internal.core.util.Base64Helper;
import app.core.util.thread.MainThreadPoster;

import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.AccessToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.b0;
import com.google.firebase.storage.t;

import ad.manager.tasks.FlagRetryListener;
import ad.manager.tasks.UrlFetchThread;
import ad.manager.tasks.FlagUpdateListener;
import ad.manager.tasks.FlagUpdateListener2;
import ad.manager.tasks.ConfigFetchListener;
import ad.manager.tasks.ConfigFetchCompleteListener;
import ad.manager.tasks.ConfigLocalCompleteListener;
import ad.manager.tasks.SdkInitCompleteListener;
import ad.manager.tasks.CompleteRetryListener;
import ad.manager.tasks.ConfigSimpleCompleteListener;
import ad.manager.tasks.DownloadFailListener;
import ad.manager.tasks.DownloadSuccessListener;
import ad.manager.tasks.CountryCodeThread;
import ad.manager.tasks.ConfigSyncCompleteListener;
import ad.manager.tasks.FallbackCompleteListener;
import ad.manager.tasks.TaskCompleteListener;
import ad.manager.tasks.PlacementLoadListener;
import ad.manager.tasks.AdRetryListener;
import ad.manager.tasks.ConfigRetryListener;
import ad.manager.tasks.GameFileUploadThread;
import ad.manager.tasks.ConfigRetryCompleteListener;
import ad.manager.tasks.TwoArgTaskListenerC;
import ad.manager.tasks.TwoArgTaskListenerD;
import ad.manager.tasks.RetryingTaskListenerC;
import ad.manager.tasks.SingleArgTaskListenerB;
import ad.manager.tasks.SingleArgTaskListenerC;
import ad.manager.tasks.ConfigRemoteCompleteListener;
import ad.manager.tasks.ConfigCompleteListener;
import ad.manager.tasks.LoginCompleteListener;
import ad.manager.tasks.RetryingTaskListener;
import ad.manager.tasks.TwoArgTaskFailListener;
import ad.manager.tasks.TwoArgTaskFailListenerB;
import ad.manager.tasks.ReadyListener;
import ad.manager.tasks.ReadyOrRetryListener;
import ad.manager.tasks.SingleArgTaskListener;
import ad.manager.tasks.RetryLoadListener;
import ad.manager.tasks.LoadCompleteListener;
import ad.manager.tasks.SyncCompleteListener;
import ad.manager.tasks.EmptyFailureListener;
import ad.manager.tasks.VoidSuccessListener;
import ad.manager.tasks.RetryingTaskListenerB;
import ad.manager.tasks.TwoArgTaskListener;
import ad.manager.tasks.TwoArgTaskListenerB;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    /**
     * Eagerly created shared instance; the static accessors all read and write this one object
     * through getInstance.
     */
    public static f_2 instance = new f_2();
    /**
     * Default FirebaseAuth, reassigned from FirebaseAuth.getInstance() on each sign-in attempt and
     * read again from inside the completion callbacks that retry with auth.g().
     */
    public FirebaseAuth auth;
    /**
     * Day stamp that gtFiDBD compares with today's yyyy-MM-dd text; while it is null the cached
     * dbData is never returned.
     */
    public Date dbDataDate;
    /**
     * Storage task of the most recent downloadGameFile call; clDlFiF reports 1 while it is null.
     */
    public t downloadTask;
    /**
     * Set true at the end of initAnalyticsAndFirestore whether or not its steps succeeded; also
     * writable through setFiIS.
     */
    public boolean firebaseInitialized = false;
    /**
     * Master switch checked together with the MJSDK flags before the Firebase requests; while
     * false those calls report failure or do nothing.
     */
    public boolean enabled = true;
    /**
     * A nonzero value makes getFiCL and getFiCS read Remote Config even when fetchStatus is not 1;
     * written through setFLTFFi.
     */
    public long lastFetchTime = 0L;
    /**
     * Remote Config fetch state: -1 before any attempt, 1 after a successful fetch, 0 after a
     * failed fetch or when Remote Config gets switched off.
     */
    public short fetchStatus = -1;
    /**
     * Comma-separated value pairs read by gFiTV1 and gFiTV2.
     */
    public String testConfig = "";
    /**
     * Comma-separated text whose first part gFiTGId returns and whose second part gFiTTId returns.
     */
    public String testGroupData = "";
    /**
     * Interval handed to fetchRemoteConfig by initConfigAndAuth; replaced by 0 inside
     * fetchRemoteConfig when MJSDK.getIsUseFiCDM is true.
     */
    public long cacheExpiration = 3600L;
    /**
     * Sign-in state of the default FirebaseAuth, written from each sign-in task result; once true,
     * later calls skip straight to their request.
     */
    public Boolean signedIn;
    /**
     * Secondary FirebaseApp named "livefirestore", built once from the native option string; the
     * live Firestore calls all require it to be non-null.
     */
    public FirebaseApp liveApp;
    /**
     * Sign-in state of the FirebaseAuth bound to liveApp; the live Firestore calls require it to
     * be true.
     */
    public Boolean liveSignedIn;
    /**
     * Last infobox version seen by queryInfoboxVersion; it starts at 0, so the first positive
     * remote version is reported as an update.
     */
    public int infoboxVersion;
    /**
     * Starts true so the first gtFiDBD call after sign-in starts a fetch; set back to true
     * whenever the stored day differs from today.
     */
    public Boolean dbDataNeedsFetch;
    /**
     * Cached database text that gtFiDBD returns only on the day recorded in dbDataDate.
     */
    public String dbData;
    /**
     * Version that sFiRpDC saves after clearing the storage preferences, and then resets to 0.
     */
    public long pendingVersion;
    /**
     * Selects the storage user key: 1 uses h_2.gFbUId, 2 (the default) uses AccountSession.userId,
     * 3 uses "gg_" plus h_2.gGgUId, and any other value gives an empty key that blocks the
     * save-file calls.
     */
    public int signInType;

    public f_2() {
        signedIn = Boolean.FALSE;
        liveApp = null;
        liveSignedIn = Boolean.FALSE;
        infoboxVersion = 0;
        dbDataNeedsFetch = Boolean.TRUE;
        dbData = "";
        pendingVersion = 0L;
        signInType = 2;
    }

    /**
     * Called from uploadGameFile once the stored file's version is known. Example: remote 5 and
     * local 5 uploads because the stored copy is not newer; remote 6 and local 5 uploads only when
     * force is true. The upload itself runs on a GameFileUploadThread, which receives both
     * versions.
     */
    public static void checkUploadVersion(f_2 manager, String path, String filePath, long remoteVersion, String data,
            boolean force) {
        if (MJSDK.getIsUseFiS() && !manager.getStorageUserKey().isEmpty() && manager.enabled) {
            // The local version is kept under the storage user key plus "version" in the
            // "firebase_storage" store, so each user key has its own counter; 0 when none was
            // saved.
            long localVersion = AppLifecycle.getInstance().getLong("firebase_storage",
                    manager.getStorageUserKey() + "version", 0L);
            // upload only when the stored copy is not newer than the local one, or when forced
            if (remoteVersion <= localVersion || force) {
                new GameFileUploadThread(manager, data, filePath, path, force, localVersion, remoteVersion).start();
            }
        } else if (1 == manager.signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
    }

    /**
     * Reached through uploadGameFileAsync on the main thread and uploads without force. It repeats
     * the sign-in steps of the other entry points with inline listeners: each successful sign-in
     * sets signedIn and continues with uploadGameFile, a failed Facebook-credential sign-in
     * retries with auth.g(), and a failure there ends the call without any callback.
     */
    private void uploadFileWithAuth(String path, String filePath, String data) {
        if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && enabled) {
            if (signedIn) {
                uploadGameFile(path, filePath, data, false);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    // The Facebook credential is used only when MJSDK.getIsUseF and e_2.getIsFIS
                    // are both true and a current AccessToken exists; all other cases go straight
                    // to auth.g().
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p())).e(new OnCompleteListener<Object>() {
                                @Override
                                public void onComplete(@NonNull Task<Object> task) {
                                    // Writing the task result into the shared flag also serves
                                    // later calls, since signedIn is the first thing each entry
                                    // point checks.
                                    signedIn = task.u();
                                    if (signedIn) {
                                        uploadGameFile(path, filePath, data, false);
                                    } else {
                                        // fall back to an anonymous sign-in
                                        auth.g().e(new OnCompleteListener<Object>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Object> retryTask) {
                                                signedIn = retryTask.u();
                                                if (signedIn) {
                                                    uploadGameFile(path, filePath, data, false);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            auth.g().e(new OnCompleteListener<Object>() {
                                @Override
                                public void onComplete(@NonNull Task<Object> task) {
                                    signedIn = task.u();
                                    if (signedIn) {
                                        uploadGameFile(path, filePath, data, false);
                                    }
                                }
                            });
                        }
                    } else {
                        auth.g().e(new OnCompleteListener<Object>() {
                            @Override
                            public void onComplete(@NonNull Task<Object> task) {
                                signedIn = task.u();
                                if (signedIn) {
                                    uploadGameFile(path, filePath, data, false);
                                }
                            }
                        });
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    uploadGameFile(path, filePath, data, false);
                }
            }
            // Returning here skips the h_2 check below, which only runs when storage is unusable
            // for this user.
            return;
        }
        if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
    }

    /**
     * Needs a non-empty id from c.getgAID to build the Firestore document id. If it is empty now,
     * exactly one more check is posted 5000 ms later, and nothing is queried if it is still empty
     * then; an id equal to the literal compared below is skipped on both paths.
     */
    private void queryUserInfo() {
        if (c.getgAID().isEmpty()) {
            // the advertising id may not be known yet, check once more later
            MainThreadPoster.Queue.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!c.getgAID().isEmpty() && !c.getgAID().contentEquals("00000000-0000-0000-0000-000000000000")) {
                        queryConfigCollection("commoncfg");
                        // The id is Base64-encoded and then passed through escapePath, because the
                        // Base64 alphabet contains '/', which Firestore would read as a path
                        // separator. The shared "commoncfg" collection and the per-user document
                        // in "userandroid" are both requested, and each reply ends with fisLUUI.
                        queryUserDocument("userandroid", escapePath(Base64Helper.encode(c.getgAID())));
                    }
                }
            }, 5000L);
        } else if (!c.getgAID().contentEquals("00000000-0000-0000-0000-000000000000")) {
            queryConfigCollection("commoncfg");
            queryUserDocument("userandroid", escapePath(Base64Helper.encode(c.getgAID())));
        }
    }

    /**
     * Handles two independent features in order: analytics under the getIsUseFiC flag, then the
     * secondary live Firestore app under getIsUseFiFL. When h_2.iGPSt is false the related MJSDK
     * flags are switched off so later calls take their disabled paths; for getIsUseFiC this also
     * sets fetchStatus to 0.
     */
    private void initAnalyticsAndFirestore() {
        if (MJSDK.getIsUseFiC()) {
            if (h_2.iGPSt()) {
                try {
                    FirebaseAnalytics.getInstance(MJSDK.currentActivity.getApplicationContext()).c(true);
                    // A non-empty String from the analytics task is forwarded to the native sFiIID
                    // on the main thread; null or empty results are dropped.
                    FirebaseAnalytics.getInstance(MJSDK.currentActivity).a().k(new OnSuccessListener<String>() {
                        @Override
                        public void onSuccess(String instanceId) {
                            if (instanceId != null && !instanceId.isEmpty()) {
                                MainThreadPoster.Queue.postDelayed(() -> f_2.sFiIID(instanceId), 0L);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Turning the flag off here makes getFiCL and getFiCS return their defaults
                    // for the rest of the session.
                    MJSDK.setIsUseFiC(false);
                    fetchStatus = 0;
                }
            } else {
                MJSDK.setIsUseFiA(false);
                MJSDK.setIsUseFiC(false);
                fetchStatus = 0;
            }
        }
        if (MJSDK.getIsUseFiFL()) {
            if (h_2.iGPSt()) {
                try {
                    // FirebaseApp.initializeApp rejects a second app with the same name, so the
                    // live app is built only once and reused on later calls.
                    if (liveApp == null) {
                        FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
                        // comma separated option values supplied by the native side
                        String[] options = nGFiLP().split(",");
                        builder.b(options[0]);
                        builder.c(options[1]);
                        builder.d(options[2]);
                        builder.g(options[3]);
                        builder.h(options[4]);
                        builder.e(null);
                        builder.f(options[5]);
                        liveApp = FirebaseApp.initializeApp(MJSDK.currentActivity, builder.a(), "livefirestore");
                    }
                    FirebaseAuth liveAuth = FirebaseAuth.getInstance(liveApp);
                    liveAuth.i();
                    // The live app has its own FirebaseAuth; the user-info query is scheduled once
                    // its sign-in settles, and scheduleUserInfoCheck itself does nothing unless
                    // liveSignedIn came out true.
                    if (liveAuth.d() == null) {
                        liveAuth.g().e(new OnCompleteListener<Object>() {
                            @Override
                            public void onComplete(@NonNull Task<Object> task) {
                                liveSignedIn = task.u();
                                scheduleUserInfoCheck();
                            }
                        });
                    } else {
                        liveSignedIn = Boolean.TRUE;
                        scheduleUserInfoCheck();
                    }
                } catch (Exception e) {}
            } else {
                MJSDK.setIsUseFiFL(false);
            }
        }
        // Set even when the steps above failed or were skipped, so getFiIS only tells that this
        // method ran.
        firebaseInitialized = true;
    }

    /**
     * Posted by scheduleInit. It first sets up Remote Config and starts a fetch with
     * cacheExpiration, optionally enabling messaging and requesting its token only to log the
     * outcome. Then, if any of the database, storage, infobox or getIsUseFiCF flags is on, it
     * signs the default FirebaseAuth in ahead of time so later calls find signedIn already true.
     * Unlike the per-call sign-ins, the Facebook credential here depends only on MJSDK.getIsUseF,
     * not on e_2.getIsFIS.
     */
    private void initConfigAndAuth() {
        if (MJSDK.getIsUseFiC()) {
            if (h_2.iGPSt()) {
                try {
                    FirebaseApp.p(MJSDK.currentActivity.getApplicationContext());
                    fetchRemoteConfig(cacheExpiration);
                    if (MJSDK.getIsUseFiCM()) {
                        FirebaseMessaging.f().s(true);
                        // The token task's outcome is only logged; the token itself is not kept by
                        // this class.
                        FirebaseMessaging.f().h().e(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(@NonNull Task<String> task) {
                                if (!task.u()) {
                                    LogUtil.logDebug("Firebasetoken getInstanceId failed" + task.p());
                                    return;
                                }
                                LogUtil.logDebug("Firebasetoken received");
                            }
                        });
                    }
                } catch (Exception e) {
                    // A failure anywhere in the Remote Config block turns Remote Config off and
                    // marks the fetch as failed, so later reads return defaults.
                    MJSDK.setIsUseFiC(false);
                    fetchStatus = 0;
                }
            } else {
                MJSDK.setIsUseFiA(false);
                MJSDK.setIsUseFiC(false);
                fetchStatus = 0;
            }
        }
        // These sign-ins only update signedIn; no request waits on them, so a failure just leaves
        // the flag false and the next entry point call tries again.
        if (MJSDK.getIsUseFiDB() || MJSDK.getIsUseFiS() || MJSDK.getIsUseFiDBI() || MJSDK.getIsUseFiCF()) {
            if (h_2.iGPSt()) {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p())).e(new OnCompleteListener<Object>() {
                                @Override
                                public void onComplete(@NonNull Task<Object> task) {
                                    signedIn = task.u();
                                    if (!task.u()) {
                                        auth.g().e(new OnCompleteListener<Object>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Object> retryTask) {
                                                signedIn = retryTask.u();
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            auth.g().e(new OnCompleteListener<Object>() {
                                @Override
                                public void onComplete(@NonNull Task<Object> task) {
                                    signedIn = task.u();
                                }
                            });
                        }
                    } else {
                        auth.g().e(new OnCompleteListener<Object>() {
                            @Override
                            public void onComplete(@NonNull Task<Object> task) {
                                signedIn = task.u();
                            }
                        });
                    }
                } else {
                    signedIn = Boolean.TRUE;
                }
            } else {
                // Without h_2.iGPSt all four features are switched off, so their entry points
                // report failure or do nothing from then on.
                MJSDK.setIsUseFiDB(false);
                MJSDK.setIsUseFiS(false);
                MJSDK.setIsUseFiDBI(false);
                MJSDK.setIsUseFiCF(false);
            }
        }
    }

    /**
     * Static entry for the host; returns the same id as getDeviceId, including its side effect of
     * saving a newly derived id.
     */
    public static String gDID() {
        return getInstance().getDeviceId();
    }

    public static short getFFiT() {
        return getInstance().fetchStatus;
    }

    public static long getFLTFFi() {
        return getInstance().lastFetchTime;
    }

    /**
     * Returns 0 when Remote Config is off or the manager is disabled, and also before a fetch has
     * succeeded unless lastFetchTime was set; otherwise the value comes from
     * FirebaseRemoteConfig.e().g(key). Exceptions are printed and 0 is returned.
     */
    public static long getFiCL(String key) {
        long value = 0L;
        try {
            if (MJSDK.getIsUseFiC() && getInstance().enabled) {
                if (0L != getInstance().lastFetchTime) {
                    return FirebaseRemoteConfig.e().g(key);
                }
                return 1 == getInstance().fetchStatus ? FirebaseRemoteConfig.e().g(key) : value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Same gating as getFiCL, with an empty string as the default value.
     */
    public static String getFiCS(String key) {
        try {
            if (MJSDK.getIsUseFiC() && getInstance().enabled) {
                if (0L != getInstance().lastFetchTime) {
                    return FirebaseRemoteConfig.e().h(key);
                }
                if (1 == getInstance().fetchStatus) {
                    return FirebaseRemoteConfig.e().h(key);
                }
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getFiTCg() {
        return getInstance().testConfig;
    }

    public static String getFiTGD() {
        return getInstance().testGroupData;
    }

    public static f_2 getInstance() {
        return instance;
    }

    /**
     * Schedules initConfigAndAuth on the main thread; an exception from posting is only printed.
     */
    public static void iFiND() {
        try {
            getInstance().scheduleInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a JSON object into the live Firestore document collection/documentId. The id is
     * escaped so each '/' becomes '_' and cannot add path segments, and the JSON goes through
     * c.jsonStringToMap; nothing is written if that map is null or empty, if an argument is empty,
     * or if the live app is not ready. The outcome goes to VoidSuccessListener and
     * EmptyFailureListener, and exceptions are swallowed.
     */
    public static void sFisUD(String collection, String documentId, String json) {
        f_2 manager = getInstance();
        String escapedId = getInstance().escapePath(documentId);
        Map map = c.getInstance().jsonStringToMap(json);
        try {
            if (MJSDK.getIsUseFiFL() && manager.liveSignedIn && manager.liveApp != null && collection != null
                    && !collection.isEmpty() && escapedId != null && !escapedId.isEmpty() && map != null
                    && map.size() > 0) {
                FirebaseFirestore.f(manager.liveApp).b(collection + "/" + escapedId).n(map)
                        .k(new VoidSuccessListener(manager)).h(new EmptyFailureListener(manager));
            }
        } catch (Exception e) {}
    }

    /**
     * fetchRemoteConfig writes 1 here on success and 0 on failure through this setter.
     */
    public static void setFFiT(short status) {
        getInstance().fetchStatus = status;
    }

    public static void setFLTFFi(long time) {
        getInstance().lastFetchTime = time;
    }

    public static void setFiTCg(String config) {
        getInstance().testConfig = config;
    }

    public static void setFiTGD(String data) {
        getInstance().testGroupData = data;
    }

    /**
     * Five-second delay before the analytics and live Firestore setup runs on the main thread.
     */
    public final void scheduleDelayedInit() {
        MainThreadPoster.Queue.postDelayed(() -> initAnalyticsAndFirestore(), 5000L);
    }

    /**
     * The notify methods share this shape: a zero-delay post moves the dispatch to the main
     * thread, MJSDK.callType picks the target (2 the CallBackInterfaceForCocos static calls, 3 the
     * MJSDK.callbackUnity object, 4 the JS callback for the infobox events), anything else is
     * logged, and the time taken before dispatch goes with an event name to e_2.tgFiTCBPE.
     */
    public final void notifyMetaDataFailed() {
        MainThreadPoster.Queue.postDelayed(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativefirebaseGetMetaDataFailed();
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null) {
                    callbackUnity.onFirebaseGetMetaDataFailedListener();
                } else {
                    LogUtil.logDebug("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logDebug("NO CALL TYPE");
            }
            e_2.tgFiTCBPE(currentTimeMillis, "firebaseGetMetaDataFailedCallback");
        }, 0L);
    }

    public final void notifyScoresFailed() {
        MainThreadPoster.Queue.postDelayed(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativefirebaseGetScoresFailed();
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null) {
                    callbackUnity.onFirebaseGetScoresFailedListener();
                } else {
                    LogUtil.logDebug("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logDebug("NO CALL TYPE");
            }
            e_2.tgFiTCBPE(currentTimeMillis, "firebaseGetScoresFaildCallback");
        }, 0L);
    }

    /**
     * For callType 4 the callback name is looked up under "getUpdateInfoFail" in
     * MJSDK.mapCallbackJS, and only a registered name is invoked; otherwise a warning or an error
     * is logged.
     */
    public final void notifyInfoboxUpdateFailed() {
        MainThreadPoster.Queue.postDelayed(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativefirebaseInfoboxGetUpdateFailed();
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null) {
                    callbackUnity.onFirebaseInfoboxGetUpdateFailedListener();
                } else {
                    LogUtil.logDebug("MJSDK.callbackUnity == null");
                }
            } else if (callType == 4) {
                if (MJSDK.callbackJS != null) {
                    Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                    if (mapCallbackJS != null) {
                        String callbackName = mapCallbackJS.get("getUpdateInfoFail");
                        if (callbackName != null) {
                            MJSDK.callbackJS.getUpdateInfoFail(callbackName);
                        } else {
                            LogUtil.logWarn("firebase js not regist onClickAd");
                        }
                    } else {
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                } else {
                    LogUtil.logError("MJSDK.callbackJS == null");
                }
            } else {
                LogUtil.logDebug("NO CALL TYPE");
            }
            e_2.tgFiTCBPE(currentTimeMillis, "firebaseInfoboxGetUpdateFailedCallback");
        }, 0L);
    }

    /**
     * Builds the id under which scores are stored. Preference order: "fb" plus Base64 of
     * h_2.gFbUId when h_2.iFAlL is nonzero and that id is known, then "google" plus Base64 of
     * c.getgAID, then "id" plus getDeviceId. Returns "" when neither the database nor the
     * getIsUseFiCF flag is on, which makes submitScore skip the write.
     */
    public final String getPlayerId() {
        if (!MJSDK.getIsUseFiDB() && !MJSDK.getIsUseFiCF()) {
            return "";
        }
        // h_2.fhFUIN is called whenever the Facebook id is still empty, and the id is read again
        // on the next line, so the choice depends on whether it has been filled by then.
        if (h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
        if (h_2.getInstance().iFAlL() != 0 && !h_2.getInstance().gFbUId().isEmpty()) {
            return "fb" + Base64Helper.encode(h_2.getInstance().gFbUId());
        }
        if (!c.getgAID().isEmpty()) {
            return "google" + Base64Helper.encode(c.getgAID());
        }
        return "id" + getDeviceId();
    }

    /**
     * Fetches the collection from the live app and forwards two documents by id to native code:
     * "bundle_android" to sFisLB and "cfg_android" to sFisLGC, each as JSON text or "" when the
     * document has no data. Other documents are ignored. The loop runs on the main thread, fisLUUI
     * is called once after it even if neither id was present, and query failures are dropped
     * silently.
     */
    public final void queryConfigCollection(String collection) {
        try {
            if (MJSDK.getIsUseFiFL() && liveSignedIn && liveApp != null && collection != null && !collection.isEmpty()) {
                FirebaseFirestore.f(liveApp).a(collection).b().k(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot querySnapshot) {
                        if (querySnapshot != null) {
                            MainThreadPoster.Queue.postDelayed(() -> {
                                for (DocumentSnapshot snapshot : querySnapshot.c()) {
                                    if (snapshot.f().contentEquals("bundle_android")) {
                                        Map<String, Object> data = snapshot.d();
                                        if (data != null) {
                                            f_2.sFisLB(new JSONObject(data).toString());
                                        } else {
                                            f_2.sFisLB("");
                                        }
                                    } else if (snapshot.f().contentEquals("cfg_android")) {
                                        Map<String, Object> data = snapshot.d();
                                        if (data != null) {
                                            f_2.sFisLGC(new JSONObject(data).toString());
                                        } else {
                                            f_2.sFisLGC("");
                                        }
                                    }
                                }
                                f_2.fisLUUI();
                            }, 0L);
                        }
                    }
                }).h(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {}
                });
            }
        } catch (Exception e) {}
    }

    /**
     * An empty result is the signal the save-file entry points use to refuse work. Example:
     * signInType 3 with h_2.gGgUId "42" gives "gg_42", and with an empty id gives ""; signInType 2
     * returns AccountSession.userId as it stands.
     */
    public final String getStorageUserKey() {
        if (!MJSDK.getIsUseFiS()) {
            return "";
        }
        int type = signInType;
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    return "";
                }
                if (h_2.getInstance().gGgUId().isEmpty()) {
                    return "";
                }
                return "gg_" + h_2.getInstance().gGgUId();
            }
            return AccountSession.getInstance().userId;
        }
        return h_2.getInstance().gFbUId();
    }

    /**
     * Posts queryUserInfo only when the live app exists and its sign-in succeeded; exceptions here
     * are ignored.
     */
    public final void scheduleUserInfoCheck() {
        try {
            if (MJSDK.getIsUseFiFL() && liveSignedIn && liveApp != null) {
                MainThreadPoster.Queue.postDelayed(() -> queryUserInfo(), 0L);
            }
        } catch (Exception e) {}
    }

    public final void scheduleInit() {
        MainThreadPoster.Queue.postDelayed(() -> initConfigAndAuth(), 0L);
    }

    /**
     * Polls once a second until AppLifecycle reports initialized, then starts one
     * CountryCodeThread. Each poll re-posts itself, so it keeps running for as long as
     * initialization has not happened.
     */
    public void ThCFiT() {
        if (AppLifecycle.getInstance().initialized) {
            new CountryCodeThread(this).start();
        } else {
            // wait until the preference store is ready
            MainThreadPoster.Queue.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThCFiT();
                }
            }, 1000L);
        }
    }

    /**
     * Returns 1 when no download has been started; otherwise the download task's J() result as 1
     * or 0.
     */
    public int clDlFiF() {
        b0 task = downloadTask;
        return task != null ? task.J() ? 1 : 0 : 1;
    }

    /**
     * Normal download: continues with downloadGameFile without force, so it fails with code 1 when
     * the local version is already current. Depending on the sign-in path, ConfigFetchListener,
     * ConfigFetchCompleteListener or ConfigLocalCompleteListener receives the task along with the
     * three paths.
     */
    public void dlFiF(String path, String filePath, String savePath) {
        if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && enabled) {
            if (signedIn) {
                downloadGameFile(path, filePath, savePath, false);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p()))
                                    .e(new ConfigFetchListener(this, path, filePath, savePath));
                        } else {
                            auth.g().e(new ConfigFetchCompleteListener(this, path, filePath, savePath));
                        }
                    } else {
                        auth.g().e(new ConfigLocalCompleteListener(this, path, filePath, savePath));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    downloadGameFile(path, filePath, savePath, false);
                }
            }
        } else {
            // When storage is unusable the host is told at once with failure code 0, after the
            // same h_2 check as the other storage paths.
            if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                h_2.getInstance().fhFUIN();
            }
            notifyDownloadFileFailed(0);
        }
    }

    /**
     * Forced variant of dlFiF: downloadGameFile runs with force true, so the file is fetched even
     * when the remote version is not newer. Only the listener classes differ from dlFiF.
     */
    public void fDlFiF(String path, String filePath, String savePath) {
        if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && enabled) {
            if (signedIn) {
                downloadGameFile(path, filePath, savePath, true);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p()))
                                    .e(new ConfigSyncCompleteListener(this, path, filePath, savePath));
                        } else {
                            auth.g().e(new FallbackCompleteListener(this, path, filePath, savePath));
                        }
                    } else {
                        auth.g().e(new TaskCompleteListener(this, path, filePath, savePath));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    downloadGameFile(path, filePath, savePath, true);
                }
            }
        } else {
            if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                h_2.getInstance().fhFUIN();
            }
            notifyDownloadFileFailed(0);
        }
    }

    /**
     * Forced upload that starts on the calling thread, whereas ulFiF posts a non-forced upload to
     * the main thread. The host gets no failure callback when storage is unusable.
     */
    public void fUlFiF(String path, String filePath, String data) {
        if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && enabled) {
            if (signedIn) {
                uploadGameFile(path, filePath, data, true);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p()))
                                    .e(new PlacementLoadListener(this, path, filePath, data));
                        } else {
                            auth.g().e(new AdRetryListener(this, path, filePath, data));
                        }
                    } else {
                        auth.g().e(new ConfigRetryListener(this, path, filePath, data));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    uploadGameFile(path, filePath, data, true);
                }
            }
        } else if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
    }

    /**
     * Example: testGroupData "g7,t2" gives "g7"; a null or empty string gives "".
     */
    public String gFiTGId() {
        String data = testGroupData;
        if (data != null && data.length() > 0) {
            String[] parts = testGroupData.split(",");
            if (parts.length > 0) {
                return parts[0];
            }
        }
        return "";
    }

    /**
     * Needs at least two comma parts: "g7,t2" gives "t2", while "g7" alone gives "". String.split
     * drops trailing empty parts, so "g7," also gives "".
     */
    public String gFiTTId() {
        String data = testGroupData;
        if (data != null && data.length() > 0) {
            String[] parts = testGroupData.split(",");
            if (1 < parts.length) {
                return parts[1];
            }
        }
        return "";
    }

    /**
     * Example: with testConfig "a,b,c,d", index 2 reads position 2 and gives "c"; index 3 reads
     * position 4, past the end, and gives "". Indices below 1 give "".
     */
    public String gFiTV1(int index) {
        String config = testConfig;
        if (config != null && config.length() > 0 && index >= 1) {
            String[] parts = testConfig.split(",");
            // the config holds value pairs, one pair per 1-based index
            int position = (index - 1) * 2;
            if (position < parts.length) {
                return parts[position];
            }
        }
        return "";
    }

    /**
     * Second element of each pair: with "a,b,c,d", index 1 reads position 1 and gives "b", index 2
     * gives "d".
     */
    public String gFiTV2(int index) {
        String config = testConfig;
        if (config != null && config.length() > 0 && index >= 1) {
            String[] parts = testConfig.split(",");
            int position = (index - 1) * 2 + 1;
            if (position < parts.length) {
                return parts[position];
            }
        }
        return "";
    }

    public int gIbVe() {
        return infoboxVersion;
    }

    public boolean getFiIS() {
        return firebaseInitialized;
    }

    /**
     * Never returns data on the call that starts a sign-in or a fetch. It returns the cached
     * dbData only when that cache is non-empty and dbDataDate falls on today's calendar day. Every
     * other path returns "", and the caller has to ask again after UrlFetchThread has filled
     * the cache.
     */
    public String gtFiDBD(String key) {
        // Unlike the other entry points, a sign-in started here does not carry on to a fetch:
        // FlagRetryListener, FlagUpdateListener and FlagUpdateListener2 receive only this
        // instance, not the key.
        if (MJSDK.getIsUseFiDB() && enabled) {
            if (!signedIn) {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p())).e(new FlagRetryListener(this));
                        } else {
                            auth.g().e(new FlagUpdateListener(this));
                        }
                    } else {
                        auth.g().e(new FlagUpdateListener2(this));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                }
            } else {
                // Both dates are formatted with the default time zone, so "today" follows the
                // device's local calendar day.
                Date now = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String today = format.format(now);
                Boolean notFetchedToday = Boolean.FALSE;
                Date fetchDate = dbDataDate;
                Boolean fetchedToday;
                if (fetchDate != null) {
                    if (format.format(fetchDate).equalsIgnoreCase(today)) {
                        fetchedToday = Boolean.TRUE;
                    } else {
                        // A stale day re-arms the fetch flag, so the branch below starts a new
                        // UrlFetchThread during this same call.
                        dbDataNeedsFetch = Boolean.TRUE;
                        fetchedToday = notFetchedToday;
                    }
                } else {
                    fetchedToday = notFetchedToday;
                }
                if (!dbData.isEmpty() && fetchedToday) {
                    return dbData;
                }
                if (dbDataNeedsFetch) {
                    // The flag is cleared before the thread starts, so repeated calls made while
                    // that fetch is still running do not start a second UrlFetchThread.
                    dbDataNeedsFetch = notFetchedToday;
                    new UrlFetchThread(this, key).start();
                }
            }
        }
        return "";
    }

    /**
     * Fetches one infobox entry after making sure of sign-in; the path and item travel with
     * ConfigRetryCompleteListener, TwoArgTaskListenerC or TwoArgTaskListenerD. When the infobox
     * flag is off or the manager is disabled the host gets the update-failed callback at once.
     */
    public void gtFiIbU(String path, String item) {
        if (MJSDK.getIsUseFiDBI() && enabled) {
            if (signedIn) {
                queryInfoboxItem(path, item);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p()))
                                    .e(new ConfigRetryCompleteListener(this, path, item));
                        } else {
                            auth.g().e(new TwoArgTaskListenerC(this, path, item));
                        }
                    } else {
                        auth.g().e(new TwoArgTaskListenerD(this, path, item));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    queryInfoboxItem(path, item);
                }
            }
        } else {
            notifyInfoboxUpdateFailed();
        }
    }

    /**
     * Version-check counterpart of gtFiIbU: when the feature is unavailable it answers needUpdate
     * 0 instead of a failure.
     */
    public void gtFiIbV(String path) {
        if (MJSDK.getIsUseFiDBI() && enabled) {
            if (signedIn) {
                queryInfoboxVersion(path);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p()))
                                    .e(new RetryingTaskListenerC(this, path));
                        } else {
                            auth.g().e(new SingleArgTaskListenerB(this, path));
                        }
                    } else {
                        auth.g().e(new SingleArgTaskListenerC(this, path));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    queryInfoboxVersion(path);
                }
            }
        } else {
            notifyInfoboxNeedUpdate(0);
        }
    }

    /**
     * metaList must be non-empty JSON object text whose keys name the metadata values to return.
     * It is parsed here only to reject bad input early with the metadata-failed callback, before
     * any sign-in is attempted.
     */
    public void gtFiMD(String path, String filePath, String metaList) {
        if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && !metaList.isEmpty() && enabled) {
            try {
                new JSONObject(metaList);
            } catch (JSONException e) {
                e.printStackTrace();
                notifyMetaDataFailed();
                return;
            }
            if (signedIn) {
                fetchMetaData(path, filePath, metaList);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p()))
                                    .e(new ConfigRemoteCompleteListener(this, path, filePath, metaList));
                        } else {
                            auth.g().e(new ConfigCompleteListener(this, path, filePath, metaList));
                        }
                    } else {
                        auth.g().e(new LoginCompleteListener(this, path, filePath, metaList));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    fetchMetaData(path, filePath, metaList);
                }
            }
        } else {
            if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                h_2.getInstance().fhFUIN();
            }
            notifyMetaDataFailed();
        }
    }

    public String gtFiRkI() {
        return getPlayerId();
    }

    /**
     * Leaderboard read after sign-in; when the database feature is off the host gets
     * notifyScoresFailed at once.
     */
    public void gtFiS(String path) {
        if (MJSDK.getIsUseFiDB() && enabled) {
            if (signedIn) {
                queryScores(path);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p())).e(new ReadyListener(this, path));
                        } else {
                            auth.g().e(new ReadyOrRetryListener(this, path));
                        }
                    } else {
                        auth.g().e(new SingleArgTaskListener(this, path));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    queryScores(path);
                }
            }
        } else {
            notifyScoresFailed();
        }
    }

    /**
     * Prefixes the raw id with "fb" without the Base64 step that getPlayerId applies, so the
     * lookup key is "fb" plus the id exactly as passed. Example: "123" with path "game" reads
     * /game/scores/fb123.
     */
    public void gtFiSBFBUI(String path, String facebookUserId) {
        String userId = "fb" + facebookUserId;
        if (MJSDK.getIsUseFiDB() && enabled) {
            if (signedIn) {
                queryUserScore(path, userId);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p()))
                                    .e(new RetryingTaskListenerB(this, path, userId));
                        } else {
                            auth.g().e(new TwoArgTaskListener(this, path, userId));
                        }
                    } else {
                        auth.g().e(new TwoArgTaskListenerB(this, path, userId));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    queryUserScore(path, userId);
                }
            }
        } else {
            notifyScoresFailed();
        }
    }

    /**
     * Starts the delayed analytics and live Firestore setup through scheduleDelayedInit.
     */
    public void iFi() {
        scheduleDelayedInit();
    }

    /**
     * Asks whether the stored save file is newer than the local version; the answer arrives
     * through notifyNeedDownloadFile. When storage is unusable the answer is 2, the same code
     * checkGameFileVersion uses for a failed metadata read.
     */
    public void iNDlFiF(String path, String filePath) {
        if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && enabled) {
            if (signedIn) {
                checkGameFileVersion(path, filePath);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p()))
                                    .e(new RetryingTaskListener(this, path, filePath));
                        } else {
                            auth.g().e(new TwoArgTaskFailListener(this, path, filePath));
                        }
                    } else {
                        auth.g().e(new TwoArgTaskFailListenerB(this, path, filePath));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    checkGameFileVersion(path, filePath);
                }
            }
        } else {
            if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                h_2.getInstance().fhFUIN();
            }
            notifyNeedDownloadFile(2);
        }
    }

    /**
     * Order matters here: the remove call on the "firebase_storage" store comes first, then
     * pendingVersion is written under the current storage key, and only after that is
     * pendingVersion reset to 0.
     */
    public void sFiRpDC() {
        AppLifecycle.getInstance().remove("firebase_storage");
        saveVersion(pendingVersion);
        pendingVersion = 0L;
    }

    /**
     * Records a version for the current storage key, the counter that the upload, download and
     * version checks compare against.
     */
    public void sFiSLV(long version) {
        saveVersion(version);
    }

    /**
     * Writes the field of the shared instance rather than this object's; with the singleton both
     * are the same object.
     */
    public void setFiCE(long expiration) {
        getInstance().cacheExpiration = expiration;
    }

    public void setFiIS(boolean initialized) {
        firebaseInitialized = initialized;
    }

    /**
     * Changing the type switches the storage key, so stored versions and remote file paths of
     * another key stop being used.
     */
    public void setSnTe(int type) {
        signInType = type;
    }

    /**
     * Submits a score under getPlayerId after sign-in. No path of this call sends a callback to
     * the host, including when the feature is off.
     */
    public void smFiS(String path, int score) {
        if (MJSDK.getIsUseFiDB() && enabled) {
            if (signedIn) {
                submitScore(path, getPlayerId(), score);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p()))
                                    .e(new RetryLoadListener(this, path, score));
                        } else {
                            auth.g().e(new LoadCompleteListener(this, path, score));
                        }
                    } else {
                        auth.g().e(new SyncCompleteListener(this, path, score));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    submitScore(path, getPlayerId(), score);
                }
            }
        }
    }

    /**
     * Uploads an exception file; unlike the save-file calls it does not require a storage user
     * key, so it proceeds even when getStorageUserKey is empty.
     */
    public void ulFiEF(String path, String filePath) {
        if (MJSDK.getIsUseFiS() && enabled) {
            if (signedIn) {
                uploadExceptionFile(path, filePath);
            } else {
                (auth = FirebaseAuth.getInstance()).i();
                if (auth.d() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.f();
                        if (token != null) {
                            auth.h(com.google.firebase.auth.e_2.a(token.p()))
                                    .e(new SdkInitCompleteListener(this, path, filePath));
                        } else {
                            auth.g().e(new CompleteRetryListener(this, path, filePath));
                        }
                    } else {
                        auth.g().e(new ConfigSimpleCompleteListener(this, path, filePath));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    uploadExceptionFile(path, filePath);
                }
            }
        }
    }

    /**
     * Posts a non-forced upload to the main thread through uploadGameFileAsync.
     */
    public void ulFiF(String path, String filePath, String data) {
        uploadGameFileAsync(path, filePath, data);
    }

    /**
     * Reads /path/infobox/android/version, or android_debug instead of android when
     * MJSDK.getIsFiDBIDebugMode is true. Example: with infoboxVersion 0, a remote 5 reports 1 and
     * stores 5, so the next read of 5 reports 0; a lower remote value reports 0 but still replaces
     * the stored version. Missing, non-integer or cancelled reads report 0 and leave the stored
     * version as it was.
     */
    public final void queryInfoboxVersion(String path) {
        if (MJSDK.getIsUseFiDBI() && enabled) {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            String infoboxPath = "/" + path + "/infobox";
            database.getReference((MJSDK.getIsFiDBIDebugMode() ? infoboxPath + "/android_debug" : infoboxPath + "/android")
                    + "/version").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    Object value = snapshot.getValue();
                    if (value == null) {
                        notifyInfoboxNeedUpdate(0);
                        return;
                    }
                    try {
                        // Parsing goes through toString, so a value read as 5.0 becomes "5.0",
                        // fails Integer.parseInt, and reports 0.
                        int version = Integer.parseInt(value.toString());
                        notifyInfoboxNeedUpdate(version > infoboxVersion ? 1 : 0);
                        infoboxVersion = version;
                    } catch (NumberFormatException e) {
                        notifyInfoboxNeedUpdate(0);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    notifyInfoboxNeedUpdate(0);
                }
            });
            return;
        }
        notifyInfoboxNeedUpdate(0);
    }

    /**
     * Sends the JSON built by fetchMetaData to the host; there is no JS branch, so callType 4 only
     * logs.
     */
    public final void notifyMetaDataSuccess(String metaData) {
        MainThreadPoster.Queue.postDelayed(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativefirebaseGetMetaDataSuccess(metaData);
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null) {
                    callbackUnity.onFirebaseGetMetaDataSuccessListener(metaData);
                } else {
                    LogUtil.logDebug("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logDebug("NO CALL TYPE");
            }
            e_2.tgFiTCBPE(currentTimeMillis, "firebaseGetMetaDataSuccessCallback");
        }, 0L);
    }

    /**
     * Carries the scores text from queryScores or queryUserScore to the host.
     */
    public final void notifyScoresSuccess(String scores) {
        MainThreadPoster.Queue.postDelayed(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativefirebaseGetScoresSuccess(scores);
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null) {
                    callbackUnity.onFirebaseGetScoresSuccessListener(scores);
                } else {
                    LogUtil.logDebug("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logDebug("NO CALL TYPE");
            }
            e_2.tgFiTCBPE(currentTimeMillis, "firebaseGetScoresSuccessCallback");
        }, 0L);
    }

    /**
     * JS callers get the entry text through the name registered under "getUpdateInfoSuc".
     */
    public final void notifyInfoboxUpdateSuccess(String info) {
        MainThreadPoster.Queue.postDelayed(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativefirebaseInfoboxGetUpdateSuccess(info);
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null) {
                    callbackUnity.onFirebaseInfoboxGetUpdateSuccessListener(info);
                } else {
                    LogUtil.logDebug("MJSDK.callbackUnity == null");
                }
            } else if (callType == 4) {
                if (MJSDK.callbackJS != null) {
                    Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                    if (mapCallbackJS != null) {
                        String callbackName = mapCallbackJS.get("getUpdateInfoSuc");
                        if (callbackName != null) {
                            MJSDK.callbackJS.getUpdateInfoSuc(callbackName, info);
                        } else {
                            LogUtil.logWarn("firebase js not regist onClickAd");
                        }
                    } else {
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                } else {
                    LogUtil.logError("MJSDK.callbackJS == null");
                }
            } else {
                LogUtil.logDebug("NO CALL TYPE");
            }
            e_2.tgFiTCBPE(currentTimeMillis, "firebaseInfoboxGetUpdateSuccessCallback");
        }, 0L);
    }

    /**
     * Reads /path/scores ordered by child value and limited to the last 100 entries in that order.
     * A Map result is sent as JSON text and any other value through toString; a missing value or a
     * cancelled read reports failure.
     */
    public final void queryScores(String path) {
        if (MJSDK.getIsUseFiDB() && enabled) {
            FirebaseDatabase.getInstance().getReference("/" + path + "/scores").orderByValue().limitToLast(100)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            Object value = snapshot.getValue();
                            if (value != null) {
                                notifyScoresSuccess(value instanceof Map ? new JSONObject((Map) value).toString() : value.toString());
                            } else {
                                notifyScoresFailed();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            notifyScoresFailed();
                        }
                    });
            return;
        }
        notifyScoresFailed();
    }

    /**
     * Returns the UUID saved in "device_id.xml" when there is one; otherwise it derives a
     * name-based UUID from the UTF-8 bytes of the Settings.Secure android_id, saves it and returns
     * it. The same android_id always yields the same UUID. A saved string that is not a valid
     * UUID, or a null android_id, ends in the catch and returns "" without saving anything.
     */
    public final String getDeviceId() {
        String savedId = AppLifecycle.getInstance().getString("device_id.xml", "device_id", null);
        String androidId = Settings.Secure.getString(MJSDK.currentActivity.getContentResolver(), "android_id");
        try {
            if (savedId != null) {
                return UUID.fromString(savedId).toString();
            }
            UUID uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            AppLifecycle.getInstance().putString("device_id.xml", "device_id", uuid.toString());
            return uuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * needUpdate is 1 or 0 from queryInfoboxVersion; JS callers receive it through the name
     * registered under "checkIsNeedUpdate".
     */
    public final void notifyInfoboxNeedUpdate(int needUpdate) {
        MainThreadPoster.Queue.postDelayed(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativefirebaseInfoboxIsNeedUpdate(needUpdate);
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null) {
                    callbackUnity.onFirebaseInfoboxIsNeedUpdateListener(needUpdate);
                } else {
                    LogUtil.logDebug("MJSDK.callbackUnity == null");
                }
            } else if (callType == 4) {
                if (MJSDK.callbackJS != null) {
                    Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                    if (mapCallbackJS != null) {
                        String callbackName = mapCallbackJS.get("checkIsNeedUpdate");
                        if (callbackName != null) {
                            MJSDK.callbackJS.checkIsNeedUpdate(callbackName, needUpdate);
                        } else {
                            LogUtil.logWarn("firebase js not regist onClickAd");
                        }
                    } else {
                        LogUtil.logError("MJSDK.callbackJS == null");
                    }
                } else {
                    LogUtil.logError("MJSDK.callbackJS == null");
                }
            } else {
                LogUtil.logDebug("NO CALL TYPE");
            }
            e_2.tgFiTCBPE(currentTimeMillis, "firebaseInfoboxIsNeedUpdateCallback");
        }, 0L);
    }

    /**
     * Codes from checkGameFileVersion and iNDlFiF: 0 when the local copy is current, 1 when the
     * remote one is newer, 2 when storage is unusable or the metadata read failed, and 3 for the
     * -13010 case.
     */
    public final void notifyNeedDownloadFile(int needDownload) {
        MainThreadPoster.Queue.postDelayed(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativefirebaseIsNeedDownloadFile(needDownload);
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null) {
                    callbackUnity.onFirebaseIsNeedDownloadFileListener(needDownload);
                } else {
                    LogUtil.logDebug("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logDebug("NO CALL TYPE");
            }
            e_2.tgFiTCBPE(currentTimeMillis, "firebaseIsNeedDownloadFileCallback");
        }, 0L);
    }

    /**
     * Reads the single entry /path/scores/userId; a missing entry is reported as a failure, not as
     * an empty result.
     */
    public final void queryUserScore(String path, String userId) {
        if (MJSDK.getIsUseFiDB() && enabled) {
            FirebaseDatabase.getInstance().getReference("/" + path + "/scores/" + userId)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            Object value = snapshot.getValue();
                            if (value != null) {
                                notifyScoresSuccess(value instanceof Map ? new JSONObject((Map) value).toString() : value.toString());
                            } else {
                                notifyScoresFailed();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            notifyScoresFailed();
                        }
                    });
            return;
        }
        notifyScoresFailed();
    }

    /**
     * downloadGameFile, dlFiF and fDlFiF pass 0 for unusable storage and errors, and 1 when the
     * local version is already current and force is false.
     */
    public final void notifyDownloadFileFailed(int code) {
        MainThreadPoster.Queue.postDelayed(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativefirebaseDownloadFileFailed(code);
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null) {
                    callbackUnity.onFirebaseDownloadFileFailedListener(code);
                } else {
                    LogUtil.logDebug("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logDebug("NO CALL TYPE");
            }
            e_2.tgFiTCBPE(currentTimeMillis, "firebaseDownloadFileFailedCallback");
        }, 0L);
    }

    /**
     * Reads one live Firestore document and, on the main thread, sends its data as JSON text to
     * sFisLUD, or "" when it has no data, then calls fisLUUI. Nothing is sent when the live app is
     * not ready, an argument is empty, or the read fails.
     */
    public final void queryUserDocument(String collection, String documentId) {
        try {
            if (MJSDK.getIsUseFiFL() && liveSignedIn && liveApp != null && collection != null && !collection.isEmpty()
                    && documentId != null && !documentId.isEmpty()) {
                FirebaseFirestore.f(liveApp).b(collection + "/" + documentId).d().k(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot snapshot) {
                        if (snapshot != null) {
                            MainThreadPoster.Queue.postDelayed(() -> {
                                Map<String, Object> data = snapshot.d();
                                if (data != null) {
                                    f_2.sFisLUD(new JSONObject(data).toString());
                                } else {
                                    f_2.sFisLUD("");
                                }
                                f_2.fisLUUI();
                            }, 0L);
                        }
                    }
                }).h(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {}
                });
            }
        } catch (Exception e) {}
    }

    /**
     * Defers the whole upload to the main thread; the sign-in and metadata steps then run from
     * there.
     */
    public final void uploadGameFileAsync(String path, String filePath, String data) {
        MainThreadPoster.Queue.post(() -> uploadFileWithAuth(path, filePath, data));
    }

    public final void notifyDownloadFileSuccess() {
        MainThreadPoster.Queue.postDelayed(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativefirebaseDownloadFileSuccess();
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null) {
                    callbackUnity.onFirebaseDownloadFileSuccessListener();
                } else {
                    LogUtil.logDebug("MJSDK.callbackUnity == null");
                }
            } else {
                LogUtil.logDebug("NO CALL TYPE");
            }
            e_2.tgFiTCBPE(currentTimeMillis, "firebaseDownloadFileSuccessCallback");
        }, 0L);
    }

    /**
     * Example: path "game" and item "news" read /game/infobox/android/news, or the android_debug
     * branch in debug mode. Any non-null value is sent as its toString text, so nested data
     * arrives in that form rather than as JSON.
     */
    public final void queryInfoboxItem(String path, String item) {
        if (MJSDK.getIsUseFiDBI() && enabled) {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            String infoboxPath = "/" + path + "/infobox";
            String platformPath = (MJSDK.getIsFiDBIDebugMode() ? infoboxPath + "/android_debug" : infoboxPath + "/android") + "/";
            database.getReference(platformPath + item).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    Object value = snapshot.getValue();
                    if (value != null) {
                        notifyInfoboxUpdateSuccess(value.toString());
                    } else {
                        notifyInfoboxUpdateFailed();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    notifyInfoboxUpdateFailed();
                }
            });
            return;
        }
        notifyInfoboxUpdateFailed();
    }

    /**
     * Only '/' is replaced: "ab/cd==" becomes "ab_cd==". Null and empty both give "", which the
     * Firestore callers treat as a missing id.
     */
    public final String escapePath(String value) {
        if (value != null && !value.isEmpty()) {
            return value.replaceAll("/", "_");
        }
        return "";
    }

    public final void fetchMetaData(String path, String filePath, String metaList) {
        if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && !metaList.isEmpty() && enabled) {
            com.google.firebase.storage.a0 root = com.google.firebase.storage.u.f().k();
            Uri uri = Uri.fromFile(new File(filePath));
            root.a(path + "/files/" + getStorageUserKey() + "/" + uri.getLastPathSegment()).k()
                    .k(new OnSuccessListener<com.google.firebase.storage.z>() {
                @Override
                public void onSuccess(com.google.firebase.storage.z metadata) {
                    LogUtil.logDebug("getmatadata get metadata success");
                    try {
                        JSONObject result = new JSONObject();
                        Iterator<String> keys = new JSONObject(metaList).keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (metadata.w(key) != null) {
                                result.put(key, metadata.w(key));
                                continue;
                            }
                            result.put(key, String.valueOf(0));
                        }
                        notifyMetaDataSuccess(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        notifyMetaDataFailed();
                    }
                }
            }).h(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    LogUtil.logError("getmatadata get metadata failed:" + e.getMessage());
                    // -13010: the file does not exist yet, report every key as 0
                    if (((StorageException) e).f() == -13010) {
                        try {
                            JSONObject result = new JSONObject();
                            Iterator<String> keys = new JSONObject(metaList).keys();
                            while (keys.hasNext()) {
                                result.put(keys.next(), String.valueOf(0));
                            }
                            notifyMetaDataSuccess(result.toString());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            notifyMetaDataFailed();
                        }
                    } else {
                        notifyMetaDataFailed();
                    }
                }
            });
            return;
        }
        if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
        notifyMetaDataFailed();
    }

    /**
     * With MJSDK.getIsUseFiCDM the interval becomes 0 regardless of the argument. On success
     * fetchStatus becomes 1 and each Remote Config entry is copied into one JSON object passed to
     * h_2.dFhFiCgS; if copying throws midway, the entries gathered so far are still passed. On
     * failure fetchStatus becomes 0 and nothing is passed on.
     */
    public final void fetchRemoteConfig(long expiration) {
        long interval = MJSDK.getIsUseFiCDM() ? 0L : expiration;
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.d(interval);
        FirebaseRemoteConfigSettings settings = builder.c();
        FirebaseRemoteConfig.e().s(settings);
        FirebaseRemoteConfig.e().c().k(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean activated) {
                handleFetchSuccess();
            }

            public void handleFetchSuccess() {
                // The status update and the JSON build run on the main thread, the same thread
                // that runs the notify dispatches.
                MainThreadPoster.Queue.postDelayed(() -> {
                    LogUtil.logDebug("Fetch Succeeded");
                    f_2.setFFiT((short) 1);
                    JSONObject config = new JSONObject();
                    try {
                        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : FirebaseRemoteConfig.e().d().entrySet()) {
                            config.put(entry.getKey(), entry.getValue().a());
                        }
                        h_2.dFhFiCgS(config.toString());
                    } catch (Exception e) {
                        h_2.dFhFiCgS(config.toString());
                    }
                }, 0L);
            }
        }).h(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                LogUtil.logDebug("Fetch failed");
                e.printStackTrace();
                f_2.setFFiT((short) 0);
            }
        });
    }

    public final void uploadExceptionFile(String path, String filePath) {
        if (MJSDK.getIsUseFiS() && enabled) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    setName("MJFbUFE");
                    com.google.firebase.storage.a0 root = com.google.firebase.storage.u.f().k();
                    try {
                        File file = new File(filePath);
                        if (!file.exists()) {
                            LogUtil.logError("ulFiEF failed, file not exist");
                            return;
                        }
                        Uri uri = Uri.fromFile(file);
                        Calendar calendar = Calendar.getInstance();
                        long serverTime = h_2.getNtUTS();
                        if (0L != serverTime) {
                            calendar.setTimeInMillis(serverTime * 1000L);
                        }
                        // Setting the zone after the time keeps the instant and makes the field
                        // reads below use UTC.
                        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String year = "" + calendar.get(Calendar.YEAR);
                        String month = "" + (calendar.get(Calendar.MONTH) + 1);
                        String day = "" + calendar.get(Calendar.DAY_OF_MONTH);
                        b0 uploadTask = root.a(path + "/exception/android/" + year + "/" + month + "/" + day + "/"
                                + uri.getLastPathSegment()).q(uri);
                        uploadTask.H(new OnSuccessListener<com.google.firebase.storage.f0.b>() {
                            @Override
                            public void onSuccess(com.google.firebase.storage.f0.b snapshot) {
                                LogUtil.logDebug("ulFiEF success");
                            }
                        });
                        uploadTask.E(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                e.printStackTrace();
                                LogUtil.logError("ulFiEF failed" + e.getMessage());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Writes {name, score} under path/scores/userId, replacing any earlier entry for that id. The
     * name is h_2.gFbUNa when the id starts with "fb" and that name is non-empty, otherwise "id"
     * plus the device id. An empty userId, which getPlayerId returns when its features are off,
     * writes nothing. setValue gets no listener, so the write's outcome is not observed.
     */
    public final void submitScore(String path, String userId, int score) {
        if (MJSDK.getIsUseFiDB() && enabled) {
            if (userId.isEmpty()) {
                return;
            }
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference("/" + path + "/scores");
            HashMap<String, Object> entry = new HashMap<>();
            String deviceName = "id" + getDeviceId();
            entry.put("name",
                    !userId.isEmpty() && userId.startsWith("fb") && !h_2.getInstance().gFbUNa().isEmpty()
                    ? h_2.getInstance().gFbUNa() : deviceName);
            entry.put("score", score);
            reference.child(userId).setValue(entry);
        }
    }

    /**
     * Reads the stored file's metadata first to learn its version, then lets checkUploadVersion
     * decide whether to upload. A missing "version" entry counts as 0, and the -13010 case is
     * passed on as version 0, so the upload then goes ahead whenever the local version is 0 or
     * more; other metadata errors are only logged and the upload is dropped.
     */
    public final void uploadGameFile(String path, String filePath, String data, boolean force) {
        if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && enabled) {
            com.google.firebase.storage.a0 root = com.google.firebase.storage.u.f().k();
            File file = new File(filePath);
            if (!file.exists()) {
                LogUtil.logError("uploadGameFile failed, file not exist");
                return;
            }
            Uri uri = Uri.fromFile(file);
            root.a(path + "/files/" + getStorageUserKey() + "/" + uri.getLastPathSegment()).k()
                    .k(new OnSuccessListener<com.google.firebase.storage.z>() {
                @Override
                public void onSuccess(com.google.firebase.storage.z metadata) {
                    LogUtil.logDebug("uploadGameFile get metadata success");
                    f_2.checkUploadVersion(f_2.this, path, filePath,
                            Long.parseLong(metadata.w("version") != null ? metadata.w("version") : "0"), data, force);
                }
            }).h(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // -13010: nothing stored yet, treat the stored version as 0
                    if (((StorageException) e).f() == -13010) {
                        f_2.checkUploadVersion(f_2.this, path, filePath, 0L, data, force);
                    } else {
                        LogUtil.logError("uploadGameFile get metadata failed:" + e.getMessage());
                    }
                }
            });
            return;
        }
        if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
    }

    /**
     * With force false it downloads only when the remote version exceeds the local one. Example:
     * local 3 and remote 3 reports failure code 1; remote 4 downloads to savePath and hands 4 to
     * DownloadSuccessListener. The target file is created first when absent, and the running task
     * is kept in downloadTask for clDlFiF.
     */
    public final void downloadGameFile(String path, String filePath, String savePath, boolean force) {
        if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && enabled) {
            com.google.firebase.storage.a0 root = com.google.firebase.storage.u.f().k();
            Uri uri = Uri.fromFile(new File(filePath));
            root.a(path + "/files/" + getStorageUserKey() + "/" + uri.getLastPathSegment()).k()
                    .k(new OnSuccessListener<com.google.firebase.storage.z>() {
                @Override
                public void onSuccess(com.google.firebase.storage.z metadata) {
                    LogUtil.logDebug("downloadGameFile get metadata success");
                    long remoteVersion = Long.parseLong(metadata.w("version") != null ? metadata.w("version") : "0");
                    // The flags and storage key are checked again inside the callback because they
                    // may have changed while the metadata request was in flight.
                    if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && enabled) {
                        if (remoteVersion <= AppLifecycle.getInstance()
                                .getLong("firebase_storage", getStorageUserKey() + "version", 0L) && !force) {
                            notifyDownloadFileFailed(1);
                        } else {
                            com.google.firebase.storage.a0 storageRoot = com.google.firebase.storage.u.f().k();
                            try {
                                Uri fileUri = Uri.fromFile(new File(filePath));
                                com.google.firebase.storage.a0 fileReference = storageRoot.a(path + "/files/"
                                        + getStorageUserKey() + "/" + fileUri.getLastPathSegment());
                                File target = new File(savePath);
                                if (!target.exists()) {
                                    target.createNewFile();
                                }
                                t task = fileReference.h(target);
                                downloadTask = task;
                                task.H(new DownloadSuccessListener(f_2.this, remoteVersion));
                                task.E(new DownloadFailListener(f_2.this));
                            } catch (Exception e) {
                                e.printStackTrace();
                                notifyDownloadFileFailed(0);
                            }
                        }
                    } else {
                        if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                            h_2.getInstance().fhFUIN();
                        }
                        notifyDownloadFileFailed(0);
                    }
                }
            }).h(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    LogUtil.logError("downloadGameFile get metadata failed:" + e.getMessage());
                    // Unlike uploadGameFile and checkGameFileVersion, the -13010 case gets no
                    // special handling here and reports code 0.
                    notifyDownloadFileFailed(0);
                }
            });
            return;
        }
        if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
        notifyDownloadFileFailed(0);
    }

    /**
     * The entry name is the storage user key plus "version": key "gg_42" gives "gg_42version", and
     * an empty key gives plain "version".
     */
    public final void saveVersion(long version) {
        AppLifecycle.getInstance().putLong("firebase_storage", getStorageUserKey() + "version", version);
    }

    /**
     * Compares the stored file's "version" metadata, default 0, with the locally saved version:
     * equal or lower answers 0, higher answers 1. Example: local 4 and remote 5 answers 1, so the
     * host knows a download is worthwhile.
     */
    public final void checkGameFileVersion(String path, String filePath) {
        if (MJSDK.getIsUseFiS() && !getStorageUserKey().isEmpty() && enabled) {
            com.google.firebase.storage.a0 root = com.google.firebase.storage.u.f().k();
            Uri uri = Uri.fromFile(new File(filePath));
            root.a(path + "/files/" + getStorageUserKey() + "/" + uri.getLastPathSegment()).k()
                    .k(new OnSuccessListener<com.google.firebase.storage.z>() {
                @Override
                public void onSuccess(com.google.firebase.storage.z metadata) {
                    LogUtil.logDebug("downloadGameFile get metadata version success");
                    long localVersion = AppLifecycle.getInstance().getLong("firebase_storage",
                            getStorageUserKey() + "version", 0L);
                    if (Long.parseLong(metadata.w("version") != null ? metadata.w("version") : "0") <= localVersion) {
                        notifyNeedDownloadFile(0);
                    } else {
                        notifyNeedDownloadFile(1);
                    }
                }
            }).h(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    LogUtil.logError("downloadGameFile get metadata version failed:" + e.getMessage());
                    // -13010: the file does not exist
                    if (((StorageException) e).f() == -13010) {
                        notifyNeedDownloadFile(3);
                    } else {
                        notifyNeedDownloadFile(2);
                    }
                }
            });
            return;
        }
        if (1 == signInType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
        notifyNeedDownloadFile(2);
    }

    /**
     * Native hooks used above: fisLUUI after Firestore user data has arrived, nGFiLP for the
     * comma-separated live app options, sFiIID for the analytics task's String, and sFisLB,
     * sFisLGC and sFisLUD for JSON text or "".
     */
    public static native void fisLUUI();

    public static native void iFiTCDFF();

    public static native void iFiTGDFF();

    public static native String nGFiLP();

    public static native void sFiIID(String value);

    public static native void sFisLB(String value);

    public static native void sFisLGC(String value);

    public static native void sFisLUD(String value);
}
