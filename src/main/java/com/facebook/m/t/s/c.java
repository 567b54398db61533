/*
 * Static helpers for an SDK layer that reaches the foreground activity through
 * MJSDK.currentActivity. They cover key/value storage routed through the AppLifecycle singleton,
 * UTC timestamp conversion, device checks (root, screen shape, screen size class, connectivity)
 * and intents that open a store page or launch another installed app. Storage calls take a group
 * name first (the argument clear and getAll also take) and an entry name second. Per-process state
 * such as the first timestamp, advertising id info and a cached screen-shape flag lives on the
 * single instance returned by getInstance, which the static getters and setters read and write.
 * Methods that touch the activity need it set before they are called.
 */
package com.facebook.m.t.s;

import sdk.internal.core.util.AppLifecycle;
import sdk.internal.core.util.ShellExecutor;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
    /**
     * Eagerly created single instance; every static accessor in this class goes through it, so
     * these fields act as process-wide state.
     */
    public static c instance = new c();
    public long   firstTimeStamp = 0L;
    public boolean isGaid = false;
    public String gaid = "";
    public AdvertisingIdClient.Info advertisingInfo = null;
    /**
     * Cache for iIneX: -1 means not yet measured, 0 means false and 1 means true.
     */
    public short tabletCache = -1;

    public static native String gTaUION();

    /**
     * Static entry point that forwards to the private openMarket on the shared instance.
     */
    public static void MJOpSo(String appId) {
        c.getInstance().openMarket(appId);
    }

    /**
     * Read-add-write counter: the stored int (0 when absent) is added to val, written back and
     * returned. For example, stored 3 and val 2 stores and returns 5.
     */
    public static int addSPI(String key, String value, int val) {
        AppLifecycle appLifecycle = AppLifecycle.getInstance();
        Integer value0 = appLifecycle.getInt(key, value, 0);
        val += value0;
        appLifecycle.putInt(key, value, val);
        return val;
    }

    /**
     * Same read-add-write as addSPI but for longs, with 0L as the default when the entry is
     * absent.
     */
    public static long addSPL( String key,  String value,  long  val) {
        AppLifecycle sharedPrefs = AppLifecycle.getInstance();
        Long value0 = sharedPrefs.getLong(key, value, 0L);
        val += value0;
        sharedPrefs.putLong(key, value, val);
        return val;
    }

    public static void crSP(String key) {
        AppLifecycle.getInstance().clear(key);
    }

    /**
     * Returns the application's package name.
     */
    public static String gPN() {
        return MJSDK.currentActivity.getApplicationContext().getPackageName();
    }

    /**
     * Looks up each comma-separated entry name in one group and joins the values with commas,
     * using an empty string for missing entries. For example, "a,b" with only a=1 stored gives
     * "1,".
     */
    public static String gSPVSr(String key, String valueKeyList) {
        String[] keyArray = valueKeyList.split(",");

        List<String> outputList = new ArrayList<>();

        for (String key0 : keyArray) {
            String value = AppLifecycle.getInstance().getString(key, key0, "");
            outputList.add(value);
        }

        return TextUtils.join(",", outputList);
    }

    public static long getFTS() {
        return c.getInstance().firstTimeStamp;
    }


    public static boolean getIsGAID() {
        return c.getInstance().isGaid;
    }


    public static String getLC() {
        return MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Seconds since the epoch; this computes the same value as getSCTS through a Date object.
     */
    public static long getLTS() {
        return new Date().getTime() / 1000;
    }

    public static String getNC() {
        return h_2.getNC();
    }

    /**
     * Reads directly from the activity's private SharedPreferences file named key, bypassing
     * AppLifecycle, and returns an empty string when the entry is absent.
     */
    public static String getOgPsg(String key, String value) {
        return MJSDK.currentActivity.getSharedPreferences(key, Context.MODE_PRIVATE).getString(value, "");
    }

    public static long getSCTS() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getSPA(String key) {
        // Serializes every entry of one group into a JSON object string.
        return new JSONObject(AppLifecycle.getInstance().getAll(key)).toString();
    }

    public static boolean getSPB(String key, String value) {
        return AppLifecycle.getInstance().getBoolean(key, value, false);
    }

    public static int getSPI(String key, String value) {
        return AppLifecycle.getInstance().getInt(key, value, 0);
    }

    public static long getSPL(String key, String value) {
        return AppLifecycle.getInstance().getLong(key, value, 0L);
    }

    public static String getSPS(String key, String value) {
        return AppLifecycle.getInstance().getString(key, value, "");
    }

    public static String getgAID() {
        return c.getInstance().gaid;
    }

    public static c getInstance() {
        return instance;
    }

    /**
     * The package counts as installed when the package manager finds its info; a
     * NameNotFoundException means it is absent.
     */
    public static boolean iIlS(String packageName) {
        PackageManager packageManager = MJSDK.currentActivity.getPackageManager();

        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

    /**
     * Returns 1 only when an active network exists and reports connected. No active network, a
     * disconnected one, or a NullPointerException (for example from a null activity) all give 0.
     */
    public static int iNCn() {
        int netWorkStatus = 0;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) MJSDK.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null) {
                netWorkStatus = networkInfo.isConnected() ? 1 : 0;
            }
        } catch (NullPointerException exception) {
            LogUtil.logError("get network exception" + exception.getLocalizedMessage());
        }
        return netWorkStatus;
    }

    public static void rvSP(String key, String value) {
        AppLifecycle.getInstance().remove(key, value);
    }

    /**
     * Pairs comma-separated entry names with comma-separated values by position and stores each as
     * a string. Nothing is stored when the counts differ. String.split drops trailing empty parts,
     * so "a,b" with "1," gives 2 versus 1 and writes nothing.
     */
    public static void sSPVSr(String key, String keyList, String valueList) {
        String[] keyArray = keyList.split(",");
        String[] valueArray = valueList.split(",");
        if (keyArray.length != valueArray.length) {
            return;
        }

        for (int i = 0; i < keyArray.length; ++i) {
            String key0 = keyArray[i];
            String value = valueArray[i];
            setSPS(key, key0, value);
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as UTC into epoch seconds, for example "1970-01-01 00:01:00"
     * gives 60. An unparsable string returns 0, the same as the epoch itself.
     */
    public static long sTUCTS(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date0 = null;
        try {
            date0 = dateFormat.parse(date);
        } catch (ParseException exception) {
            exception.printStackTrace();
            return 0L;
        }

        return date0.getTime() / 1000;
    }

    public static void setFTS(long timeStamp) {
        c.getInstance().firstTimeStamp = timeStamp;
    }


    public static void setIsGAID(boolean isGaid) {
        c.getInstance().isGaid = isGaid;
    }


    public static void setSPB(String key, String value, boolean value0) {
        AppLifecycle.getInstance().putBoolean(key, value, value0);
    }

    public static void setSPI(String key, String value, int value0) {
        AppLifecycle.getInstance().putInt(key, value, value0);
    }

    public static void setSPL(String key, String value, long value0) {
        AppLifecycle.getInstance().putLong(key, value, value0);
    }

    public static void setSPS(String key, String value, String value0) {
        AppLifecycle.getInstance().putString(key, value, value0);
    }

    public static void setgAID(String gaid) {
        c.getInstance().gaid = gaid;
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void fhSP() {
    }

    /**
     * Formats epoch seconds as a UTC date. A value of 0 means the current time instead of the
     * epoch, and 86400 gives "1970-01-02".
     */
    public static String tsTSD(long timeStamp) {
        // Seconds are multiplied by 1000 because Date takes milliseconds.
        Date date = 0L == timeStamp ? new Date() : new Date(timeStamp * 1000L) ;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    /**
     * Like tsTSD but includes the time, so 3600 gives "1970-01-01 01:00:00". A value of 0 again
     * means now.
     */
    public static String tsTSDT(long timeStamp) {
        Date date = 0L == timeStamp ? new Date() : new Date(timeStamp * 1000L) ;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    /**
     * @return 0 - not rooted.
     * 1 - rooted
     */
    public int MJIDvRt() {

        // Test the tags - if we find marker that is used in
        // test-keys builds we mark the device as rooted.
        // In other words - build is not the release-key one like you are supposed to have
        // since only manufacturer keys are stored in Android system partition on a
        // final consumer ready device.
        String buildTags = android.os.Build.TAGS;
        // Null tags are treated as not matching.
        boolean result = buildTags != null && buildTags.contains("test-keys");
        if (result) return 1;
        try {
            result = (new File("/system/app/Superuser.apk")).exists();
        } catch (Exception e) {
            result = false;
        }
        if (result) return 1;

        // One more check: ask the shell for a su binary. Sometimes "su" is present even if
        // Superuser.apk app is not installed in the system. Any response counts as rooted.
        ShellExecutor.Command command = ShellExecutor.Command.check_su_binary;
        List<String> response = new ArrayList<>();
        Process process = null;
        try {
            // A null response marks that the command could not be started at all, and that case
            // alone yields 0 below.
            process = Runtime.getRuntime().exec(command.command);
        } catch (Exception e) {
            response = null;
        }
        if (process != null) {
            // Reads the process output to the end. The lines are only logged and kept; when the
            // process started, the method returns 1 whether or not any lines arrived.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    Log.d(ShellExecutor.TAG, "--> Line received: " + line);
                    response.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d(ShellExecutor.TAG, "--> Full response was: " + response);
        }

        if (response == null) return 0;

        return 1;
    }

    /**
     * Check for executable su binary file in folders usually
     * used for this purpose, then in the folders of PATH.
     * @return 0 - not rooted.
     * 1 - rooted
     */
    public int MJIRtSy() {
        // Stays 0 unless some checked location holds an existing, executable su file.
        int result = 0;
        try {
            String[] array = {
                    "/system/bin/",
                    "/system/xbin/",
                    "/system/sbin/",
                    "/sbin/",
                    "/vendor/bin/"
            };

            // Checks well-known binary directories first; each entry already ends with a slash, so
            // plain concatenation forms the path.
            for (String items : array) {
                File f = new File(items + "su");
                if (f.exists()) {
                    if (f.canExecute()) {
                        return 1;
                    }
                }
            }

        } catch (Exception e) {
        }

        // Then walks every PATH entry, joining it with "su" through the two-argument File
        // constructor. The first executable match returns 1.
        String pathEnv = System.getenv("PATH");
        List<String> pathList = Arrays.asList(pathEnv.split(":"));
        try {
            int i = 0;
            while (i < pathList.size()) {
                File f = new File(pathList.get(i), "su");
                System.out.println("f.getAbsolutePath():" + f.getAbsolutePath());
                if (f.exists()) {
                    if (f.canExecute()) {
                        return 1;
                    }
                }
                i++;
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * @return 1 - the package is on top, 2 - it is in a running task, 0 - not running
     */
    public final int getAppTaskState(Context context, String packageName) {
        // Only the first 20 running tasks are examined, with index 0 taken as the foreground task.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(20);

        ActivityManager.RunningTaskInfo runningTop = runningTasks.get(0);
        if (runningTop.topActivity.getPackageName().equals(packageName)) {
            return 1;
        }

        // The loop also revisits index 0, but that case already returned 1, so 2 means the package
        // tops some later task.
        for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
            if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * One-shot flag per tag: returns the previous value and marks it true. The first call for a
     * tag returns false and later calls return true. The group name comes from the native gTaUION.
     */
    public boolean casTaP(final String tag) {
        final String key = c.gTaUION();
        final boolean b = AppLifecycle.getInstance().getBoolean(key, tag, false);
        if (!b) {
            AppLifecycle.getInstance().putBoolean(key, tag, true);
        }
        return b;
    }

    public AdvertisingIdClient.Info getAIdC() {
        return this.advertisingInfo;
    }

    /**
     * Classifies the screen by aspect ratio and caches the answer in tabletCache, so the display
     * is measured only on the first call. For example, 2340x1080 gives a ratio of about 2.17,
     * which is at least 1.9 and yields true, while 1920x1080 gives about 1.78 and yields false.
     */
    public boolean iIneX() {
        if (-1 != tabletCache) {
            return tabletCache > 0;
        }

        int w = 0;
        int h = 0;

        // API 17 and later use getRealMetrics, which includes system decoration areas; older
        // versions fall back to getSize.
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics dm = new DisplayMetrics();

            MJSDK.currentActivity
              .getWindowManager().getDefaultDisplay().getRealMetrics(dm);

            w = dm.widthPixels;
            h = dm.heightPixels;

        } else {
            Display display = MJSDK.currentActivity
              .getWindowManager().getDefaultDisplay();

            Point point = new Point();
            display.getSize(point);
            w = point.x;
            h = point.y;
        }

        // A non-positive dimension caches false and avoids dividing by zero.
        if (w <= 0 || h <= 0) {
            tabletCache = 0;
            return false;
        } else if (w > h) {
            tabletCache = (short) ((((float) w / (float) h) >= 1.9f) ? 1 : 0);
        } else {
            tabletCache = (short) ((((float) h / (float) w) >= 1.9f) ? 1 : 0);
        }

        return tabletCache > 0;
    }

    public int isAAli(Context context, String packageName) {
        return getAppTaskState(context, packageName);
    }

    /**
     * True for the LARGE and XLARGE screen size classes, since the masked size value is compared
     * with at least LARGE.
     */
    public boolean isPad() {
        return (MJSDK.currentActivity.getResources().getConfiguration()
          .screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Copies top-level JSON fields into a Bundle, keeping String, Integer, Long, Float and Double
     * types. Any other value, such as a boolean, a nested object, an array or JSON null, is stored
     * as its string form. Null or empty input returns an empty bundle.
     */
    public Bundle jsonStringToBundle(String jsonString) {
        Bundle bundle = new Bundle();
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                // The whole string is parsed before any put, so malformed JSON logs an error and
                // leaves the bundle empty.
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsonObject.get(key);
                    if (value instanceof String) {
                        bundle.putString(key, String.valueOf(value));
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        bundle.putFloat(key, (Float) value);
                    } else if (value instanceof Double) {
                        bundle.putDouble(key, (Double) value);
                    } else {
                        bundle.putString(key, String.valueOf(value));
                    }
                }
            } catch (JSONException e) {
                LogUtil.logError("jsonStringToBundle exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return bundle;
    }

    /**
     * Parses a JSON object into a map through Gson's generic Map type, which turns numbers into
     * Double. A syntax error is logged and the empty map created above is returned.
     */
    public Map<String, Object> jsonStringToMap(String jsonString) {
        Map<String, Object> map = new HashMap<>();
        try {
            Gson gson = new Gson();
            Map<String,Object> retMap=gson.fromJson(jsonString, new TypeToken<Map<String, Object>>() { }.getType());
            map = retMap;
        } catch (JsonSyntaxException e) {
            LogUtil.logError("jsonStringToMap exception:" + e.getMessage());
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Opens a store search page. It resolves a market VIEW intent, prefers a Play Store package
     * among the handlers, otherwise takes the first one, and starts it explicitly. When no handler
     * resolves, nothing is launched.
     */
    public void MJOpSoAAp() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_uri = Uri.parse("market://search?q=pub:Example Studio");
            intent.setData(content_uri);

            PackageManager pm = MJSDK.currentActivity.getApplicationContext()
              .getPackageManager();
            Intent it = new Intent();
            it.setAction("android.intent.action.MAIN");
            it.addCategory("android.intent.category.APP_MARKET");
            // 存储查询到的结果
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent,
              PackageManager.GET_SIGNATURES);
            if (resolveInfos.size() > 0) {
                ResolveInfo ri = null;
                for (int i = 0; i < resolveInfos.size(); i++) {
                    String packageName = resolveInfos.get(i).activityInfo.applicationInfo.packageName;
                    if (packageName.equals("com.google.market") || packageName.equals("com.android.vending")) {
                        ri = resolveInfos.get(i);
                        break;
                    }
                }

                if (null == ri) {
                    ri = resolveInfos.get(0);
                }

                ActivityInfo ai = ri.activityInfo;
                intent.setClassName(ai.applicationInfo.packageName, ai.name);
                MJSDK.currentActivity.startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            Intent marketIntent = new Intent();
            marketIntent.setAction("android.intent.action.VIEW");
            Uri contentUri = Uri.parse("http://play.google.com/store/search?q=pub:Example Studio");
            marketIntent.setData(contentUri);
            ComponentName cn = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
            marketIntent.setComponent(cn);
            MJSDK.currentActivity.startActivity(marketIntent);
        }
    }

    /**
     * Same resolution and fallback as MJOpSoAAp, but for the details page of the given package.
     */
    private void openMarket(String packageName) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_uri = Uri.parse("market://details?id=" + packageName);
            intent.setData(content_uri);

            PackageManager pm = MJSDK.currentActivity.getApplicationContext()
              .getPackageManager();
            Intent it = new Intent();
            it.setAction("android.intent.action.MAIN");
            it.addCategory("android.intent.category.APP_MARKET");
            // 存储查询到的结果
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent,
              PackageManager.GET_SIGNATURES);
            if (resolveInfos.size() > 0) {
                ResolveInfo ri = null;
                for (int i = 0; i < resolveInfos.size(); i++) {
                    String pkgName = resolveInfos.get(i).activityInfo.applicationInfo.packageName;
                    if (pkgName.equals("com.google.market") || pkgName.equals("com.android.vending")) {
                        ri = resolveInfos.get(i);
                        break;
                    }
                }

                if (null == ri) {
                    ri = resolveInfos.get(0);
                }

                ActivityInfo ai = ri.activityInfo;
                intent.setClassName(ai.applicationInfo.packageName, ai.name);
                MJSDK.currentActivity.startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            Intent marketIntent = new Intent();
            marketIntent.setAction("android.intent.action.VIEW");
            Uri contentUri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
            marketIntent.setData(contentUri);
            ComponentName cn = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
            marketIntent.setComponent(cn);
            MJSDK.currentActivity.startActivity(marketIntent);
        }
    }

    /**
     * Static entry point for launchAppIfBackgroundLoc on the shared instance.
     */
    public static void saAn(String packageName) {
        c.getInstance().launchAppIfBackgroundLoc(packageName);
    }

    /**
     * Starts the given app only when getAppTaskState reports it neither on top nor in a running
     * task. It passes this app's package name under "pg_n" inside a bundle extra named "params_l".
     * Any exception, including a null launch intent for an app without a launcher entry, is
     * swallowed.
     */
    private void launchAppIfBackgroundLoc(String packageName) {
        Activity currentActivity = MJSDK.currentActivity;
        if (currentActivity != null) {

            try {
                int state = this.getAppTaskState(currentActivity, packageName);

                if (0 >= state) {
                    // 获取要启动另一个app的位置
                    Intent intent = MJSDK.currentActivity.getPackageManager()
                      .getLaunchIntentForPackage(packageName);

                    // NEW_TASK makes the other app open in its own task rather than stacking onto
                    // the caller's task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    Bundle bundle = new Bundle();
                    String myPackageName =
                      MJSDK.currentActivity.getApplicationContext().getPackageName();
                    bundle.putString("pg_n", myPackageName);

                    // 要传参给其他的app，直接 intent.putExtra();
                    intent.putExtra("params_l", bundle);
                    MJSDK.currentActivity.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }

    }

    public void setAIdC(AdvertisingIdClient.Info info) {
        this.advertisingInfo = info;
    }
}
