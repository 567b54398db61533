/*
 * Forwards analytics calls from the rest of the SDK to ThinkingData, Firebase Analytics, the
 * Facebook app-events logger, Tenjin and Yandex AppMetrica, using one eagerly created shared
 * instance. Most public entry points only post a Runnable through MainThreadPoster. The worker it
 * runs checks an MJSDK feature switch and an initialization flag. While the flag is false, many
 * workers post the entry point again after 2000 ms, so a call waits without limit until the flag
 * is set or the switch turns off. ThinkingData calls pick an app id from tgMAId and tgRAId. Stored
 * events and counters are read from AppLifecycle stores, sent, and then removed.
 */
package com.facebook.m.t.s;

import sdk.internal.core.util.AppLifecycle;
import sdk.internal.core.util.Base64Helper;
import app.core.util.thread.MainThreadPoster;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.mmkv.MMKV;
import com.tenjin.android.TenjinSDK;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {
    /**
     * Eager singleton. The static helpers reach the shared flags and ids through getInstance(), so
     * every caller sees the same state.
     */
    public static e_2 instance = new e_2();

    public static native void aDClLl();

    public static native void aDStLl();

    public static native void gLFi();

    public static native boolean iTGESVD();

    public static native void nFhLl(int i);

    public static native void nSPLl();

    public static native void nStLl(int i);

    public static native void saAp();

    /**
     * Default ThinkingData app id, empty until setTgMAId is called. TGER, the super and user
     * property setters and stTGDID use it, and it is the fallback wherever tgRAId is empty.
     */
    public String tgMAId = "";

    /**
     * When non-empty, this id takes precedence over tgMAId for stamped and timed events and for
     * setTGRAUP. It is the only target of setTGRUP, setTGRUPO and addTGRUP, which send nothing
     * while it is empty.
     */
    public String tgRAId = "";
    /**
     * The poster methods read this only when their Runnable runs, not when the call is made, and
     * pass it as the boolean to the native TGAdE and TGAdEU overloads.
     */
    public boolean tgCountEnabled = true;
    /**
     * Three states: -1 means not decided yet, 0 means false and 1 means true. Only isEscEnabled
     * writes it.
     */
    public int cachedEscFlag = -1;
    /**
     * Names that pass the list check in trackFilteredTgEvent. The list is filled lazily from the
     * comma-separated text returned by TGNtFtE().
     */
    public List<String> tgEventNames = new ArrayList();

    public String getTjAK() {
        return "YOUR_TENJIN_API_KEY";
    }

    public static e_2 getInstance() {
        return instance;
    }

    public String getTgMAId() {
        return this.tgMAId;
    }

    public String getTgRAId() {
        return this.tgRAId;
    }

    public static boolean getITGCNT() {
        return getInstance().tgCountEnabled;
    }

    /**
     * Kept boxed; getOUW unboxes it. setOUW never stores null, so unboxing cannot fail through
     * these two accessors.
     */
    public Boolean ouw = Boolean.TRUE;

    public void setOUW(boolean z) {
        this.ouw = Boolean.valueOf(z);
    }

    public static boolean getOUW() {
        return getInstance().ouw.booleanValue();
    }

    // The result of cFC() is cached once it has been asked for.
    public final boolean isEscEnabled() {
        int i = this.cachedEscFlag;
        // A cached 0 or 1 returns at once, so cFC is not called again once a value is stored.
        if (-1 != i) {
            return i > 0;
        }
        // Trace: if getCallAddEsc returns -1 or a positive value, cFC() decides and the result is
        // cached. If it returns 0 or another negative, true is returned without caching, so MJSDK
        // is asked again on the next call.
        short callAddEsc = MJSDK.getCallAddEsc();
        if (-1 != callAddEsc) {
            if (callAddEsc > 0) {
                this.cachedEscFlag = cFC() ? 1 : 0;
                return this.cachedEscFlag != 0;
            }
            return true;
        }
        this.cachedEscFlag = cFC() ? 1 : 0;
        return this.cachedEscFlag != 0;
    }

    public boolean tjIS = false;
    public boolean fIS = false;
    public boolean fIES = false;
    public boolean ymIS = false;

    public static void setIsTjIS(boolean z) {
        getInstance().tjIS = z;
    }

    public static void setIsFIS(boolean z) {
        getInstance().fIS = z;
    }

    public static void setIsFIES(boolean z) {
        getInstance().fIES = z;
    }

    public static boolean getIsTIS() {
        // Alias of getIsTjIS.
        return getIsTjIS();
    }

    public static boolean getIsTjIS() {
        return getInstance().tjIS;
    }

    public static boolean getIsFIS() {
        return getInstance().fIS;
    }

    public static boolean getIsFiIS() {
        // This reads f_2's instance rather than fIS, so setIsFIS does not change what
        // logFirebaseEvent and setFirebaseUserProperty gate on.
        return f_2.getInstance().getFiIS();
    }

    public static boolean getIsFIES() {
        return getInstance().fIES;
    }

    public static void setTgMAId(String str) {
        getInstance().tgMAId = str;
    }

    public static void setTgRAId(String str) {
        getInstance().tgRAId = str;
    }

    public static native void TGE(String str, String str2);

    public static native String TGNtFtE();

    /**
     * tgCountEnabled is read when the Runnable runs, so a change made between posting and running
     * is picked up.
     */
    public static void TGAdE(final String str, final String str2) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.TGAdE(str, str2, e_2.getInstance().tgCountEnabled);
            }
        }, 0L);
    }

    public static void TGAdE(String str) {
        // The second argument defaults to the empty string.
        TGAdE(str, "");
    }

    public static native void TGAdE(String str, String str2, boolean z);

    /**
     * There is no MJSDK switch or isEscEnabled check here; the event always goes to the tgMAId
     * app. A null or empty str2 becomes an empty property object. Malformed JSON is printed and
     * the event is dropped.
     */
    public static void TGER(final String str, final String str2) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (str2 != null && !str2.isEmpty()) {
                        ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgMAId).track(str, new JSONObject(str2));
                    } else {
                        ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgMAId).track(str, new JSONObject());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    private void trackFilteredTgEvent(final String str, final String str2) {
        // The list is reloaded only while it is empty. An empty TGNtFtE() result splits into one
        // empty name, so the list is not reread. Names are not trimmed, so "a, b" yields " b".
        // Arrays.asList returns a fixed-size list, so add() on it throws.
        if (this.tgEventNames.isEmpty()) {
            this.tgEventNames = Arrays.asList(TGNtFtE().split(","));
        }
        // Example: a name that is in the list passes this check only when c.getLC() is anything
        // other than "CN" in any case. With "cn" it can still pass through isEscEnabled.
        boolean z = this.tgEventNames.contains(str) && !c.getLC().equalsIgnoreCase("CN");
        // Because of ||, isEscEnabled (and so cFC) is evaluated only when the list check fails.
        // Nothing is sent while MJSDK.getIsUseTG() is false, whatever the other checks give.
        if (MJSDK.getIsUseTG() && (z || isEscEnabled())) {
            TGER(str, str2);
        }
    }

    public final void postTgEvent(final String str, final String str2) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public final void run() {
                e_2.this.trackFilteredTgEvent(str, str2);
            }
        }, 0L);
    }

    public static void TGEwNN(String str, String str2) {
        getInstance().postTgEvent(str, str2);
    }

    /**
     * str is the event name and str2 is the JSON properties. The worker takes them in the opposite
     * order.
     */
    public static void TGAdER(final String str, final String str2) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public final void run() {
                e_2.trackThinkingEventStamped(str2, str);
            }
        }, 0L);
    }

    // Waits until the advertising id and the server time are known.
    public static void trackThinkingEventStamped(final String str, final String str2) {
        // The app id is tgRAId when it is non-empty, otherwise tgMAId.
        String str3 = getInstance().tgMAId;
        if (!getInstance().tgRAId.isEmpty()) {
            str3 = getInstance().tgRAId;
        }
        try {
            // If either condition fails, nothing is sent now. TGAdER is posted again after 2000 ms
            // with the arguments swapped back into its own order, so the check repeats until both
            // conditions hold.
            if (c.getIsGAID() && 0 != h_2.getRNtUTS()) {
                JSONObject jSONObject = new JSONObject();
                if (str != null && !str.isEmpty()) {
                    // Malformed JSON throws JSONException, which is caught below. The event is
                    // then dropped and not retried.
                    jSONObject = new JSONObject(str);
                }
                // These three keys are written after the caller's properties, so they overwrite
                // caller keys with the same names.
                jSONObject.put("ts", h_2.getRNtUTS());
                jSONObject.put("platform", "android");
                // The value from c.getgAID() is Base64-encoded before it is sent.
                jSONObject.put("idfa", Base64Helper.encode(c.getgAID()));
                ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, str3).track(str2, jSONObject);
                return;
            }
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    e_2.TGAdER(str2, str);
                }
            }, 2000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * As in TGAdE, tgCountEnabled is read when the Runnable runs.
     */
    public static void TGAdEU(final String str, final String str2, final long j) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.TGAdEU(str, str2, j, e_2.getInstance().tgCountEnabled);
            }
        }, 0L);
    }

    public static native void TGAdEU(String str, String str2, long j, boolean z);

    /**
     * str is the event name, str2 the JSON properties and j the time in seconds. trackTgEventAt
     * takes them as (properties, time, name).
     */
    public static void TGAdEUR(final String str, final String str2, final long j) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public final void run() {
                e_2.trackTgEventAt(str2, j, str);
            }
        }, 0L);
    }

    // j is in seconds; the local zone and DST offsets are taken off before tracking.
    public static void trackTgEventAt(final String str, final long j, final String str2) {
        // The app id is chosen as in trackThinkingEventStamped: tgRAId when it is non-empty,
        // otherwise tgMAId.
        String str3 = getInstance().tgMAId;
        if (!getInstance().tgRAId.isEmpty()) {
            str3 = getInstance().tgRAId;
        }
        try {
            if (c.getIsGAID() && 0 != h_2.getRNtUTS()) {
                JSONObject jSONObject = new JSONObject();
                if (str != null && !str.isEmpty()) {
                    jSONObject = new JSONObject(str);
                }
                jSONObject.put("ts", h_2.getRNtUTS());
                jSONObject.put("platform", "android");
                jSONObject.put("idfa", Base64Helper.encode(c.getgAID()));
                Calendar calendar = Calendar.getInstance();
                // Seconds are turned into milliseconds, so j = 1000 gives 1,000,000 ms.
                Date date = new Date(j * 1000);
                calendar.setTimeInMillis(date.getTime());
                // Calendar field 14 is MILLISECOND, 15 is ZONE_OFFSET and 16 is DST_OFFSET. In a
                // zone at UTC+2 without DST, 7,200,000 ms is subtracted, so 1,000,000 becomes
                // -6,200,000.
                calendar.add(14, -(calendar.get(15) + calendar.get(16)));
                Date date2 = new Date(calendar.getTimeInMillis());
                // The shifted Date is passed as the third argument to track, in place of the
                // current time.
                ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, str3).track(str2, jSONObject, date2);
                return;
            }
            // If the id or timestamp is not ready, TGAdEUR is posted again after 2000 ms with its
            // own argument order restored, keeping the same j.
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    e_2.TGAdEUR(str2, str, j);
                }
            }, 2000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Stored keys start with a yyyy-MM-dd date; every entry except str3 is sent and then removed.
    public final void sendStoredThinkingEvents(final String str, final String str2, final String str3) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map map;
                try {
                    // Any exception while reading the store ends the run quietly, and nothing is
                    // sent.
                    map = AppLifecycle.getInstance().getAll(str);
                } catch (Exception unused) {
                    return;
                }
                // This assumes getAll returns a HashMap. A ClassCastException here is outside both
                // try blocks.
                HashMap hashMap = (HashMap) map;
                try {
                    for (String str4 : (Set<String>) hashMap.keySet()) {
                        // The entry whose key equals str3 is skipped and stays in the store.
                        if (!str3.contentEquals(str4)) {
                            String str5 = (String) hashMap.get(str4);
                            // An empty value is skipped and also stays stored. A null value would
                            // throw and end the loop.
                            if (!str5.isEmpty()) {
                                JSONObject jSONObject = new JSONObject(str5);
                                // The deprecated Date(year - 1900, zero-based month, day)
                                // constructor builds local midnight from characters 0-3, 5-6 and
                                // 8-9. For example, "12" at 5-6 gives month index 11. A key
                                // shorter than 10 characters or with non-digits there throws,
                                // which ends the whole loop and leaves later keys unsent.
                                Date date = new Date(Integer.valueOf(str4.substring(0, 4)).intValue() - 1900, Integer.valueOf(str4.substring(5, 7)).intValue() - 1, Integer.valueOf(str4.substring(8, 10)).intValue());
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(date.getTime());
                                // Here the zone and DST offsets are added, the reverse of
                                // trackTgEventAt. At UTC+2 without DST, local midnight moves
                                // 7,200,000 ms later.
                                calendar.add(14, calendar.get(15) + calendar.get(16));
                                Date date2 = new Date(calendar.getTimeInMillis());
                                Iterator<String> keys = jSONObject.keys();
                                while (keys.hasNext()) {
                                    // Each value in the stored object must itself be a JSON
                                    // object. Each inner object becomes one TGAdEU call, with
                                    // event name str2 and the same millisecond time.
                                    JSONObject jSONObject2 = jSONObject.getJSONObject(keys.next());
                                    e_2.TGAdEU(str2, jSONObject2.toString(), date2.getTime());
                                }
                                // A key is removed only after all of its inner events are posted.
                                // A failure partway through leaves the key stored, so inner events
                                // already posted can be sent again on a later run.
                                AppLifecycle.getInstance().remove(str, str4);
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }, 0L);
    }

    public final void flushStoredUserEvents(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map m = AppLifecycle.getInstance().getAll(str);
                JSONObject jSONObject = new JSONObject();
                HashMap hashMap = (HashMap) m;
                try {
                    for (String str2 : (Set<String>) hashMap.keySet()) {
                        // Every stored key and value is copied as is into one JSON object.
                        jSONObject.put(str2, hashMap.get(str2));
                    }
                    // addTGRUP only posts the send, and the store is cleared on the next line
                    // right away. The values are gone from the store even if addTGRUP later finds
                    // tgRAId empty or the ThinkingData switch off.
                    e_2.addTGRUP(jSONObject.toString());
                    AppLifecycle.getInstance().clearAll(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    public static void sdATaRp(final String str) {
        getInstance().flushStoredUserEvents(str);
    }

    public static void aTaRP(final String str, String str2) {
        try {
            // str2 is parsed here. Malformed JSON is ignored silently, and nothing is posted.
            final JSONObject jSONObject = new JSONObject(str2);
            getInstance().postAccumulateValues(str, jSONObject);
        } catch (Exception unused) {
        }
    }

    public final void postAccumulateValues(final String str, final JSONObject jSONObject) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.accumulateValues(str, jSONObject);
            }
        }, 0L);
    }

    // Adds each numeric value to the stored total under "<key>|f".
    public static void accumulateValues(String str, JSONObject jSONObject) {
        Map m;
        Iterator<String> keys;
        try {
            m = AppLifecycle.getInstance().getAll(str);
            // If the store cannot be read or the keys cannot be listed, the error is printed and
            // nothing is written.
            keys = jSONObject.keys();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            while (keys.hasNext()) {
                // Values that are not numbers (strings, booleans, nested objects) count as 0, but
                // the key is still written. With a stored 2.0 and "a":"x", the total written is
                // 2.0.
                double d = 0.0d;
                String next = keys.next();
                Object obj = jSONObject.get(next);
                if (obj instanceof Double) {
                    d = ((Double) jSONObject.get(next)).doubleValue();
                } else if (obj instanceof Integer) {
                    d = ((Integer) jSONObject.get(next)).intValue();
                } else if (obj instanceof Float) {
                    d = ((Float) jSONObject.get(next)).floatValue();
                } else if (obj instanceof Long) {
                    d = ((Long) jSONObject.get(next)).longValue();
                }
                // The earlier total is looked up under the plain key in the map from getAll, while
                // the write below uses key + "|f". A non-null value must be a Float; any other
                // type throws and stops the remaining keys.
                Object obj2 = ((HashMap) m).get(next);
                float f = 0.0f;
                if (null != obj2) {
                    f = ((Float) obj2).floatValue();
                }
                AppLifecycle store = AppLifecycle.getInstance();
                // The sum is done in float. Stored 2.5 plus incoming 3 gives 5.5, but a long such
                // as 16,777,217 rounds to 16,777,216.
                Float total = f + ((float) d);
                // While the store is not initialized, each key is skipped, so nothing is written.
                if (!store.initialized) {
                    continue;
                }
                MMKV mmkv;
                // The store is opened on first use when store.stores has no entry for str. A null
                // result skips the key.
                if (!store.stores.containsKey(str)) {
                    mmkv = store.openStore(str);
                } else {
                    mmkv = store.stores.get(str);
                }
                if (mmkv == null) {
                    continue;
                }
                // The key with the "|f" suffix and the new Float total are handed to mmkv.s.
                mmkv.s(next + "|f", total);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native String gfbFEM();

    public static void setFUP(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.updateFacebookUserProperties(str);
            }
        }, 0L);
    }

    public static void updateFacebookUserProperties(final String str) {
        // A null or empty string does nothing and is not retried. No MJSDK feature switch is
        // checked on this path.
        if (str != null && !str.isEmpty()) {
            if (getIsFIES()) {
                // The JSON string is converted through c.getInstance().jsonStringToBundle, and the
                // response passed to the callback is ignored.
                AppEventsLogger.updateUserProperties(c.getInstance().jsonStringToBundle(str), new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse graphResponse) {
                        // The response is not used.
                    }
                });
                return;
            }
            // While getIsFIES() is false, the call goes back through setFUP every 2000 ms.
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public void run() {
                    e_2.setFUP(str);
                }
            }, 2000L);
        }
    }

    public static native void sTaFbUP(String str);

    public static void fiE(final String str, final String str2) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.logFirebaseEvent(str, str2);
            }
        }, 0L);
    }

    public static void fiE(String str) {
        // The properties default to the empty string, which logFirebaseEvent sends as an empty
        // Bundle.
        fiE(str, "");
    }

    public static void fiTPEC(Context context, long j, String str) {
        getInstance().reportTpeTiming(context, j, str);
    }

    public static void fiTPE(long j, String str) {
        getInstance().reportTpeTiming(MJSDK.currentActivity, j, str);
    }

    /**
     * Reports only when h_2's gtAMyC(context) returns less than 800. j is a start time in
     * System.currentTimeMillis() milliseconds. Example: a start 1500 ms ago writes ms = 1500 and
     * sends mt_TPE to Firebase and, since 1500 > 1000, tga_TPE through MJSDK.TGE. A start 900 ms
     * ago reaches only Firebase.
     */
    public final void reportTpeTiming(Context context, long j, String str) {
        long availableMemoryFor = h_2.getInstance().gtAMyC(context);
        if (availableMemoryFor < 800) {
            long currentTimeMillis = System.currentTimeMillis();
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("ms", currentTimeMillis - j);
                jSONObject.put("fn", str);
                jSONObject.put("dv", Build.MODEL);
                jSONObject.put("osv", Build.VERSION.RELEASE);
                jSONObject.put("ct", c.getLC());
                jSONObject.put("am", availableMemoryFor);
                jSONObject.put("tm", MJSDK.gtTMy());
                String jSONObject2 = jSONObject.toString();
                fiE("mt_TPE", jSONObject2);
                if (currentTimeMillis - j > 1000) {
                    MJSDK.TGE("tga_TPE", jSONObject2);
                }
            } catch (Exception unused) {
            }
        }
    }

    public static void tgFiTCBPE(long j, String str) {
        getInstance().reportLifecycleStall(j, str);
    }

    /**
     * Sends nothing unless more than 1000 ms have passed since j. When it sends, it goes to both
     * Firebase and MJSDK.TGE. Here "am" comes from MJSDK.gtAMy(), not from h_2 as in
     * reportTpeTiming.
     */
    private void reportLifecycleStall(long j, String str) {
        long currentTimeMillis = System.currentTimeMillis() - j;
        if (currentTimeMillis > 1000) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("ms", currentTimeMillis);
                jSONObject.put("fn", str);
                jSONObject.put("dv", Build.MODEL);
                jSONObject.put("osv", Build.VERSION.RELEASE);
                jSONObject.put("ct", c.getLC());
                jSONObject.put("am", MJSDK.gtAMy());
                jSONObject.put("tm", MJSDK.gtTMy());
                String jSONObject2 = jSONObject.toString();
                fiE("mt_TPE_callback", jSONObject2);
                MJSDK.TGE("tga_TPE_callback", jSONObject2);
            } catch (Exception unused) {
            }
        }
    }

    public static void tgFiTANRDE(String str) {
        getInstance().reportAnrCheck(str);
    }

    /**
     * Has no threshold: every call sends to both Firebase and MJSDK.TGE, with str stored unchanged
     * under "stack". Exceptions are swallowed.
     */
    private void reportAnrCheck(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("dv", Build.MODEL);
            jSONObject.put("osv", Build.VERSION.RELEASE);
            jSONObject.put("ct", c.getLC());
            jSONObject.put("am", MJSDK.gtAMy());
            jSONObject.put("tm", MJSDK.gtTMy());
            jSONObject.put("stack", str);
            String jSONObject2 = jSONObject.toString();
            fiE("mt_ANR_check", jSONObject2);
            MJSDK.TGE("tga_ANR_check", jSONObject2);
        } catch (Exception unused) {
        }
    }

    public static void logFirebaseEvent(final String str, final String str2) {
        // A null or empty name, or the Firebase switch being off, drops the event without retry.
        // The switch is checked again on each retry.
        if (MJSDK.getIsUseFiA() && str != null && !str.isEmpty()) {
            if (getIsFiIS()) {
                // A null or empty str2 sends an empty Bundle. Otherwise the JSON is converted
                // through c.getInstance().jsonStringToBundle.
                if (str2 != null && !str2.isEmpty()) {
                    FirebaseAnalytics.getInstance(MJSDK.currentActivity).logEvent(str, c.getInstance().jsonStringToBundle(str2));
                    return;
                }
                FirebaseAnalytics.getInstance(MJSDK.currentActivity).logEvent(str, new Bundle());
                return;
            }
            // While getIsFiIS() is false, the event goes back through fiE every 2000 ms.
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    e_2.fiE(str, str2);
                }
            }, 2000L);
        }
    }

    public static void fiSUP(final String str, final String str2) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.setFirebaseUserProperty(str, str2);
            }
        }, 0L);
    }

    public static void setFirebaseUserProperty(final String str, final String str2) {
        // Both name and value must be non-empty, so a property cannot be cleared through this
        // path. Failing the check drops the call without retry.
        if (MJSDK.getIsUseFiA() && str != null && str2 != null && !str.isEmpty() && !str2.isEmpty()) {
            if (getIsFiIS()) {
                FirebaseAnalytics.getInstance(MJSDK.currentActivity).setUserProperty(str, str2);
            } else {
                MainThreadPoster.instance.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        e_2.fiSUP(str, str2);
                    }
                }, 2000L);
            }
        }
    }

    public static void fLP(final double d, final String str) {
        // The arguments are handed to logFacebookRevenue in reversed order: (currency code,
        // amount).
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.logFacebookRevenue(str, d);
            }
        }, 0L);
    }

    public static void logFacebookRevenue(final String str, final double d) {
        try {
            if (MJSDK.getIsUseF() && str != null && !str.isEmpty()) {
                if (getIsFIES()) {
                    AppEventsLogger logger = AppEventsLogger.newLogger(MJSDK.currentActivity);
                    // "INVALID" falls back to USD. Any other code goes to Currency.getInstance,
                    // which throws IllegalArgumentException for an unknown code; that exception is
                    // caught below and the purchase is dropped.
                    if (str.isEmpty() || str.contentEquals("INVALID")) {
                        logger.logPurchase(BigDecimal.valueOf(d), Currency.getInstance("USD"));
                    } else {
                        logger.logPurchase(BigDecimal.valueOf(d), Currency.getInstance(str));
                    }
                } else {
                    // While getIsFIES() is false, the call goes back through fLP every 2000 ms.
                    MainThreadPoster.instance.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            e_2.fLP(d, str);
                        }
                    }, 2000L);
                }
            }
        } catch (Exception unused) {
        }
    }

    public static void fE(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.logFacebookEvent(str);
            }
        }, 0L);
    }

    public static void logFacebookEvent(final String str) {
        if (MJSDK.getIsUseF() && str != null && !str.isEmpty()) {
            if (getIsFIES()) {
                // A new logger is created for each event.
                AppEventsLogger.newLogger(MJSDK.currentActivity).logEvent(str);
            } else {
                MainThreadPoster.instance.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        e_2.fE(str);
                    }
                }, 2000L);
            }
        }
    }

    public static void fEWB(final String str, final String str2) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.logFacebookEventWithParams(str, str2);
            }
        }, 0L);
    }

    public static void logFacebookEventWithParams(final String str, final String str2) {
        if (MJSDK.getIsUseF() && str != null && !str.isEmpty()) {
            if (getIsFIES()) {
                // str2 goes to jsonStringToBundle with no null or empty check on this path.
                AppEventsLogger.newLogger(MJSDK.currentActivity).logEvent(str, c.getInstance().jsonStringToBundle(str2));
            } else {
                MainThreadPoster.instance.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        e_2.fEWB(str, str2);
                    }
                }, 2000L);
            }
        }
    }

    public static void tjEWV(final String str, final int i) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.logTenjinEventInt(str, i);
            }
        }, 0L);
    }

    public static void logTenjinEventInt(final String str, final int i) {
        // Only null is rejected; an empty name is passed to Tenjin. getTjAK() supplies the key for
        // each TenjinSDK.getInstance call.
        if (MJSDK.getIsUseT() && str != null) {
            if (getIsTjIS()) {
                TenjinSDK tenjin = TenjinSDK.getInstance(MJSDK.currentActivity, getInstance().getTjAK());
                tenjin.eventWithNameAndValue(str, i);
                return;
            }
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public void run() {
                    e_2.tjEWV(str, i);
                }
            }, 2000L);
        }
    }

    public static void tjPE(final String str, final String str2, final int i, final double d, final String str3, final String str4) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The worker takes the two trailing strings before the count and amount. It
                // restores tjPE's original order when calling transaction.
                e_2.logTenjinPurchase(str, str2, str3, str4, i, d);
            }
        }, 0L);
    }

    public static void logTenjinPurchase(final String str, final String str2, final String str3, final String str4, final int i, final double d) {
        // All four strings must be non-null, but any of them may be empty.
        if (MJSDK.getIsUseT() && str != null && str2 != null && str3 != null && str4 != null) {
            if (getIsTjIS()) {
                TenjinSDK.getInstance(MJSDK.currentActivity, getInstance().getTjAK()).transaction(str, str2, i, d, str3, str4);
            } else {
                MainThreadPoster.instance.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        e_2.tjPE(str, str2, i, d, str3, str4);
                    }
                }, 2000L);
            }
        }
    }

    public static void tjE(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                e_2.logTenjinEvent(str);
            }
        }, 0L);
    }

    public static void logTenjinEvent(final String str) {
        // As with logTenjinEventInt, only null is rejected, and the call retries every 2000 ms
        // until getIsTjIS() is true.
        if (MJSDK.getIsUseT() && str != null) {
            if (getIsTjIS()) {
                TenjinSDK tenjin = TenjinSDK.getInstance(MJSDK.currentActivity, getInstance().getTjAK());
                tenjin.eventWithName(str);
                return;
            }
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    e_2.tjE(str);
                }
            }, 2000L);
        }
    }

    public static native boolean cFC();

    public static native void addESC(String str);

    public static native void sTaGCUP(String str);

    public static native void sTaGgUP(String str);

    public static void sRBEs(String str, String str2, String str3) {
        getInstance().sendStoredThinkingEvents(str, str2, str3);
    }

    public static void setTGEPP(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                // There is no retry: if the switch or isEscEnabled() is false when the Runnable
                // runs, the call is dropped.
                if (MJSDK.getIsUseTG() && e_2.getInstance().isEscEnabled()) {
                    try {
                        // A null or empty str clears every super property on the tgMAId app
                        // instead of setting none.
                        if (str != null && !str.isEmpty()) {
                            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgMAId).setSuperProperties(new JSONObject(str));
                        } else {
                            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgMAId).clearSuperProperties();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0L);
    }

    public static void setTGUP(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MJSDK.getIsUseTG() && e_2.getInstance().isEscEnabled()) {
                    try {
                        // A null or empty str calls user_delete on the tgMAId app, not a no-op.
                        if (str != null && !str.isEmpty()) {
                            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgMAId).user_set(new JSONObject(str));
                        } else {
                            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgMAId).user_delete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0L);
    }

    public static void setTGUPO(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MJSDK.getIsUseTG() && e_2.getInstance().isEscEnabled() && str != null) {
                    try {
                        // A null or empty str does nothing, and so does any str for which
                        // c.getInstance().casTaP returns true. Otherwise user_setOnce is called.
                        if (!str.isEmpty() && !c.getInstance().casTaP(str)) {
                            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgMAId).user_setOnce(new JSONObject(str));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0L);
    }

    public static void setTGRUP(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All three R-methods send nothing while tgRAId is empty, and they do not check
                // isEscEnabled.
                if (MJSDK.getIsUseTG() && !e_2.getInstance().tgRAId.isEmpty() && str != null && !str.isEmpty()) {
                    try {
                        ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgRAId).user_set(new JSONObject(str));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0L);
    }

    public static void setTGRUPO(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MJSDK.getIsUseTG() && !e_2.getInstance().tgRAId.isEmpty() && str != null && !str.isEmpty()) {
                    try {
                        // Skipped when c.getInstance().casTaP(str) is true. Unlike setTGUPO, this
                        // sends through user_set.
                        if (!c.getInstance().casTaP(str)) {
                            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgRAId).user_set(new JSONObject(str));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0L);
    }

    public static void addTGRUP(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MJSDK.getIsUseTG() && !e_2.getInstance().tgRAId.isEmpty() && str != null && !str.isEmpty()) {
                    try {
                        // Sends through user_add to the tgRAId app. flushStoredUserEvents relies
                        // on this method to send what it has read from the store.
                        ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgRAId).user_add(new JSONObject(str));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0L);
    }

    public static void addTGUP(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MJSDK.getIsUseTG() && e_2.getInstance().isEscEnabled()) {
                    try {
                        // As in setTGUP, a null or empty str calls user_delete on the tgMAId app.
                        if (str != null && !str.isEmpty()) {
                            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgMAId).user_add(new JSONObject(str));
                        } else {
                            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, e_2.getInstance().tgMAId).user_delete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0L);
    }

    public static void setTGRAUP(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The app id is tgRAId when it is non-empty, otherwise tgMAId. There is no
                // isEscEnabled check here.
                String appId = e_2.getInstance().tgMAId;
                if (!e_2.getInstance().tgRAId.isEmpty()) {
                    appId = e_2.getInstance().tgRAId;
                }
                if (MJSDK.getIsUseTG() && str != null && !str.isEmpty()) {
                    try {
                        ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, appId).user_set(new JSONObject(str));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0L);
    }

    /**
     * Parsed from gfbFEM() on first use by sfbSpE. It stays null after a parse failure, so the
     * next call tries again.
     */
    public JSONObject fbConfig = null;

    /**
     * Looks up str in fbConfig and logs the mapped name through fE. A missing key or any exception
     * does nothing.
     */
    public void sfbSpE(String str) {
        try {
            if (null == this.fbConfig) {
                this.fbConfig = new JSONObject(gfbFEM());
            }
            if (this.fbConfig.has(str)) {
                fE(this.fbConfig.getString(str));
            }
        } catch (Exception unused) {
        }
    }

    public static boolean getIsYmIS() {
        return getInstance().ymIS;
    }

    public static void setIsYmIS(boolean z) {
        getInstance().ymIS = z;
    }

    public static void YAME(String str, String str2) {
        getInstance().reportYmEvent(str, str2);
    }

    public static void YAMSUP(String str) {
        getInstance().reportYmAttributes(str);
    }

    public static void YAMAUP(String str) {
        getInstance().reportYmCounters(str);
    }

    public final void reportYmEvent(final String str, final String str2) {
        // getIsUseYAM() is checked on every pass, because the deferred retry comes back through
        // this method.
        if (MJSDK.getIsUseYAM()) {
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    e_2.this.applyYmEvent(str, str2);
                }
            }, 0L);
        }
    }

    public final void reportYmAttributes(final String str) {
        if (MJSDK.getIsUseYAM()) {
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    e_2.this.applyYmAttributes(str);
                }
            }, 0L);
        }
    }

    public final void reportYmCounters(final String str) {
        if (MJSDK.getIsUseYAM()) {
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    e_2.this.applyYmCounters(str);
                }
            }, 0L);
        }
    }

    private void applyYmEvent(final String str, final String str2) {
        // While ymIS is false, the call is posted again after 2000 ms through deferYmEvent and
        // reportYmEvent.
        if (!this.ymIS) {
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    e_2.this.deferYmEvent(str, str2);
                }
            }, 2000L);
            return;
        }
        try {
            YandexMetrica.reportEvent(str, str2);
        } catch (Exception unused) {
        }
    }

    private void deferYmEvent(String str, String str2) {
        reportYmEvent(str, str2);
    }

    private void applyYmAttributes(final String str) {
        // This uses the same 2000 ms retry as applyYmEvent, through deferYmAttributes and
        // reportYmAttributes.
        if (!ymIS) {
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    e_2.this.deferYmAttributes(str);
                }
            }, 2000L);
            return;
        }
        try {
            UserProfile.Builder newBuilder = UserProfile.newBuilder();
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // org.json gives Integer for small whole numbers, Long for larger ones and Double
                // for decimals. A Long, such as 3000000000, falls to the warning branch and is
                // skipped.
                Object obj = jSONObject.get(next);
                if (obj instanceof String) {
                    newBuilder.apply(Attribute.customString(next).withValue((String) obj));
                } else if (obj instanceof Boolean) {
                    newBuilder.apply(Attribute.customBoolean(next).withValue(((Boolean) obj).booleanValue()));
                } else if (obj instanceof Integer) {
                    newBuilder.apply(Attribute.customNumber(next).withValue(((Integer) obj).intValue()));
                } else if (obj instanceof Float) {
                    newBuilder.apply(Attribute.customNumber(next).withValue(((Float) obj).floatValue()));
                } else if (obj instanceof Double) {
                    newBuilder.apply(Attribute.customNumber(next).withValue(((Double) obj).doubleValue()));
                } else {
                    LogUtil.logWarn("unsupport yam user vaule");
                }
            }
            UserProfile build = newBuilder.build();
            // The profile id from f_2.gDID() is set before each report.
            YandexMetrica.setUserProfileID(f_2.gDID());
            YandexMetrica.reportUserProfile(build);
        } catch (Exception unused) {
        }
    }

    private void deferYmAttributes(String str) {
        reportYmAttributes(str);
    }

    private void applyYmCounters(final String str) {
        // This uses the same 2000 ms retry as applyYmEvent, through deferYmCounters and
        // reportYmCounters.
        if (!ymIS) {
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    e_2.this.deferYmCounters(str);
                }
            }, 2000L);
            return;
        }
        try {
            UserProfile.Builder newBuilder = UserProfile.newBuilder();
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                Object obj = jSONObject.get(next);
                // Each number is a delta added to the counter, so {"coins":5} adds 5. Strings,
                // booleans and Long values are warned about and skipped.
                if (obj instanceof Integer) {
                    newBuilder.apply(Attribute.customCounter(next).withDelta(((Integer) obj).intValue()));
                } else if (obj instanceof Float) {
                    newBuilder.apply(Attribute.customCounter(next).withDelta(((Float) obj).floatValue()));
                } else if (obj instanceof Double) {
                    newBuilder.apply(Attribute.customCounter(next).withDelta(((Double) obj).doubleValue()));
                } else {
                    LogUtil.logWarn("unsupport yam user vaule");
                }
            }
            UserProfile build = newBuilder.build();
            YandexMetrica.setUserProfileID(f_2.gDID());
            YandexMetrica.reportUserProfile(build);
        } catch (Exception unused) {
        }
    }

    private void deferYmCounters(String str) {
        reportYmCounters(str);
    }

    public void stTGDID(String str) {
        if (!getInstance().getTgMAId().isEmpty()) {
            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).identify(str);
        }
        // The second identify is skipped when tgRAId equals tgMAId, so the same app instance is
        // not identified twice. An empty id is never used.
        if (!getInstance().getTgRAId().isEmpty() && !getInstance().getTgRAId().contentEquals(getInstance().getTgMAId())) {
            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgRAId()).identify(str);
        }
    }
}
