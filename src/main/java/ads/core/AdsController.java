/*
 * Keeps the SDK's process-wide state in a lazily created singleton: app id, application context,
 * config, the placement map and the impression-tracking settings. init2 starts setup once.
 * initialize stores the context, prepares local storage, prunes old cache files, chains a crash
 * reporter onto the default handler and creates the device monitor, whose connectivity callbacks
 * call markReady and loadPlacements. The placements response fills the map by type and sets
 * impression tracking, which marks the controller initialized; onInit goes to the listener once
 * both that step and markReady have run, in either order. Log lines gather in a session log that
 * each error report sends and then clears.
 */
package ads.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brandio.ads.device.PermissionsHandler;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ads.config.ConfigStore;
import ads.error.AdError;
import ads.error.AdErrorCode;
import ads.error.AdException;
import ads.error.AdRenderException;
import ads.error.ErrorLevel;
import ads.init.AppInitializer;
import ads.interscroller.PlacementType;
import ads.listener.ResponseListener;
import ads.listener.SdkInitListener;
import ads.network.ConnectivityListener;

public class AdsController {
    /**
     * Each constant carries a fixed int, here equal to its declaration order, which getValue
     * returns.
     */
    public enum AdNetwork {
        NONE(0), APPLOVIN(1), ADMOB(2);
        private final int value;

        AdNetwork(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private boolean isMultiProcess = false;
    /**
     * Both impression-tracking values come from the placements response, with 60 percent and a
     * delay of 0 when the keys are absent.
     */
    private int impTrackingDelay;
    private int impTrackingPercent;
    private String appId;
    private Context appContext;
    private int targetSdk;
    private ApiClient apiClient;
    /**
     * Created on the first getInstance call and never replaced, so state from an earlier init
     * stays in place for later callers.
     */
    private static AdsController instance;
    private SessionTracker sessionTracker;
    private ConfigStore localStorage;
    public com.brandio.ads.device.b_2 deviceMonitor;
    /**
     * Filled by loadPlacements under each placement's key, emptied by initialize, and read by
     * getPlacement2 and destroy.
     */
    public HashMap<String, AdConfig2> placements = new HashMap<>();
    private SdkInitListener initListener = null;
    private SdkConfig config;
    private AdNetwork adNetwork = AdNetwork.NONE;
    private boolean sdkLocked = false;
    private boolean permissionsEnabled = false;
    /**
     * Set by setImpTracking once the placements response has been handled; initialize resets it to
     * false.
     */
    private boolean initialized = false;
    /**
     * Set by markReady from a connectivity callback; onInit needs both this flag and initialized.
     */
    private boolean initReady = false;
    /**
     * True from initialize until notifyInitialized or onInitFailed runs; together with initialized
     * it makes init2 ignore repeated calls.
     */
    private boolean initializing = false;
    /**
     * These three flags decide, inside the connectivity callbacks, whether the placements load
     * runs at once or waits for the next onDisconnected call.
     */
    private boolean pendingReload = false;
    private boolean disconnected = false;
    private boolean awaitingPermissions = false;
    private WeakReference<Context> activityRef;
    private String userSession;

    private AdsController() {
        sessionTracker = new SessionTracker();
        apiClient = new ApiClient(this);
    }

    public static AdsController getInstance() {
        if (instance == null)
            instance = new AdsController();
        return instance;
    }

    private String jsonToString(JSONObject o) {
        return o == null ? "null" : o.toString();
    }

    /**
     * Deletes old cached files from the cache subfolder. It takes the application context from
     * getContext, so appContext must already be set.
     */
    private void clearOldCache() {
        Context c = AdsController.getInstance().getContext();
        String cacheFolder = "brandio.ads-cache";
        String base = c.getCacheDir() + File.separator + cacheFolder;
        File[] files = new File(base).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            // Age in days is the elapsed milliseconds divided by 86,400,000: a file modified 72
            // hours ago gives 3.0 and is deleted, while one from 36 hours ago gives 1.5 and stays.
            float days = (now - f.lastModified()) / 86400000F;
            // Entries with no dot in the name are kept, whatever their age.
            if (f.getName().contains(".") && days > 2) {
                if (!f.delete()) {
                    Log.d("com.brandio.ctrl", "file " + f + " could not be deleted");
                }
            }
        }
    }

    /**
     * Completes initialization: the listener hears onInit now only if markReady has already run;
     * otherwise markReady sends it when a connection is first reported.
     */
    private void setImpTracking(int percent, int delay) {
        impTrackingPercent = percent;
        impTrackingDelay = delay;
        initialized = true;
        if (initReady) {
            notifyInitialized();
        }
    }

    /**
     * Runs only on API 28 and up, where Application.getProcessName exists, and only in a process
     * whose name differs from the package name.
     */
    private void setWebviewDataSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!context.getPackageName().equals(processName)) {
                try {
                    WebView.setDataDirectorySuffix(processName);
                    Log.i("com.brandio.ctrl", "Data directory suffix for webview changed to: " + processName);
                } catch (IllegalStateException e) {
                    Log.i("com.brandio.ctrl", " " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initialize(Context context, String appId) {
        Log.i("com.brandio.ctrl", "Initializing app " + appId);
        AdsController.getInstance().log("Initializing SDK...  ", 3, "com.brandio.ctrl");
        if (isMultiProcess)
            setWebviewDataSuffix(context);

        // Clearing initialized and setting initializing makes init2 ignore further calls until
        // this attempt succeeds or fails.
        initialized = false;
        initializing = true;

        AppInitializer.getInstance().init(context);
        this.appId = appId;
        if (context instanceof Activity) {
            activityRef = new WeakReference<>(context);
        }
        // The singleton holds the application context rather than the one passed in; targetSdk and
        // the storage are derived from it.
        appContext = context.getApplicationContext();
        targetSdk = appContext.getApplicationInfo().targetSdkVersion;
        localStorage = new ConfigStore(appContext);
        // Must follow the appContext assignment, because clearOldCache reads the context through
        // getContext.
        clearOldCache();
        // Captured before the replacement; reading it inside the lambda would return the new
        // handler itself.
        final Thread.UncaughtExceptionHandler defaultHandler =
            Thread.getDefaultUncaughtExceptionHandler();

        // Reports crashes coming from the SDK, then hands them on to the previous handler
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            try {
                String stackTrace = Log.getStackTraceString(e);
                // The (?is) flags make the match case-insensitive and let the dot span line
                // breaks, so the package name matches on any line of the multi-line trace.
                if (stackTrace.matches("(?is).*com.brandio.*")) {
                    reportErrorWithStack("uncaught fatal exception : " + e.toString(), stackTrace, ErrorLevel.ErrorLevelFatal);
                }
                if (defaultHandler != null)
                    defaultHandler.uncaughtException(t, e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        // The listener passed here is what calls markReady and loadPlacements; nothing else in
        // this class starts the placements request.
        deviceMonitor = new com.brandio.ads.device.b_2(context, new ConnectivityListener() {
            @Override
            public void onConnected() {
                markReady();
                pendingReload = true;
                // With both flags false, calling onDisconnected runs loadPlacements at once, since
                // pendingReload was just set, and disconnected is then set back to false. If
                // either flag is true, the load waits for the next onDisconnected call, which
                // finds pendingReload still true.
                if (!disconnected && !awaitingPermissions) {
                    onDisconnected();
                    disconnected = false;
                }
            }

            @Override
            public void onDisconnected() {
                if (pendingReload) {
                    loadPlacements();
                    pendingReload = false;
                }
                disconnected = true;
            }
        });

        // Location is fetched right away when permission is already held. On API 23 and up with
        // permissions enabled, a permission activity starts instead, and awaitingPermissions holds
        // back the immediate placements load in onConnected.
        if (hasLocationPermission()) {
            awaitingPermissions = false;
            fetchLocation();
        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && isPermissionsEnabled()) {
            awaitingPermissions = true;
            startActivityTracked(context, new Intent(context, PermissionsHandler.class));
        }
        placements.clear();
    }

    /**
     * Maps a failure message to an error code by substring. Messages from handleFailure start with
     * the reason, so "Unknown placement type 7. response : {...}" gives ErrorUnknownPlacementType,
     * and anything unmatched gives ErrorMisc.
     */
    private void onInitFailed(String message) {
        Log.d("com.brandio.ctrl", "Init Error : " + message);
        // Clearing initializing lets init2 run again, as long as initialized is still false.
        initializing = false;
        AdsController.getInstance().log("SDK failed to initialize. ", 3, "com.brandio.ctrl");
        if (initListener != null) {
            if (message.contains("bad getPlacements() response, no placements")) {
                initListener.onInitError(new AdError(AdErrorCode.ErrorNoPlacementsSectionInResponse, message));
            } else if (message.contains("Unknown placement type ")) {
                initListener.onInitError(new AdError(AdErrorCode.ErrorUnknownPlacementType, message));
            } else if (message.contains("no data section in response") || message.contains("null response on ")) {
                initListener.onInitError(new AdError(AdErrorCode.ErrorNoDataSectionInResponse, message));
            } else if (message.contains("null response on ")) {
                initListener.onInitError(new AdError(AdErrorCode.ErrorNoDataSectionInResponse, message));
            } else {
                initListener.onInitError(new AdError(AdErrorCode.ErrorMisc, message));
            }
        }
    }

    private void loadPlacements() {
        try {
            apiClient.requestPlacements(appId, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // A missing "placements" key jumps to the outer catch, so setImpTracking
                        // is skipped and initialized stays false.
                        if (!response.has("placements")) {
                            throw new AdRenderException("bad getPlacements() response, no placements", ErrorLevel.ErrorLevelError);
                        }
                        JSONObject placements = response.getJSONObject("placements");
                        userSession = response.optString("userSession", "");
                        // Each entry has its own try. A bad entry reports through onInitFailed,
                        // but the loop goes on, the other placements are stored and setImpTracking
                        // still runs, so the listener can get onInitError and then onInit.
                        for (Iterator<String> it = placements.keys(); it.hasNext(); ) {
                            try {
                                String key = it.next();
                                JSONObject pObj = placements.getJSONObject(key);
                                AdConfig2 p = null;
                                // The type string is upper-cased with Locale.US, so "banner"
                                // becomes BANNER whatever the device locale; a name with no
                                // PlacementType constant makes valueOf throw
                                // IllegalArgumentException, which is caught below.
                                PlacementType pt = PlacementType.valueOf(pObj.optString("type", "notype").toUpperCase(Locale.US));
                                switch (pt) {
                                    case INTERSTITIAL:
                                        p = new InterstitialPlacement(key);
                                        break;
                                    case INFEED:
                                        p = new AdPlacementSettings(key);
                                        break;
                                    case BANNER:
                                        p = new BannerPlacement(key);
                                        break;
                                    case HEADLINE:
                                        p = new HeadlinePlacement(key);
                                        break;
                                    case MEDIUMRECTANGLE:
                                        p = new MediumRectanglePlacement(key);
                                        break;
                                    case INTERSCROLLER:
                                        p = new AdConfig(key);
                                        break;
                                    case REWARDEDVIDEO:
                                        p = new RewardedVideoPlacement(key);
                                        break;
                                    default:
                                        break;
                                }
                                if (p == null) {
                                    throw new AdRenderException("Unknown placement type " + pt.getValue(), ErrorLevel.ErrorLevelError);
                                }
                                // configure runs before put, so an entry whose configuration
                                // throws is never stored in the map.
                                p.configure(pObj);
                                AdsController.this.placements.put(key, p);
                            } catch (AdRenderException | JSONException | IllegalArgumentException e) {
                                handleFailure(e.getMessage(), jsonToString(response));
                                e.printStackTrace();
                            } catch (Exception e) {
                                handleFailure(e.getMessage(), jsonToString(response));
                                e.printStackTrace();
                            }
                        }
                        // Runs after the loop, so initialized is only set once every entry has
                        // been tried.
                        AdsController.this.setImpTracking(response.optInt("impTrackingPercent", 60),
                            response.optInt("impTrackingDelay", 0));
                    } catch (AdRenderException | JSONException e) {
                        handleFailure(e.getMessage(), jsonToString(response));
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String reason, String data) {
                    handleFailure(reason, data);
                }

                public void handleFailure(String reason, String data) {
                    onInitFailed(reason + ". response : " + data);
                }
            });
        } catch (AdRenderException e) {
            e.printStackTrace();
            onInitFailed(e.getMessage());
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so the result is true; from API 23 on,
     * either fine or coarse location counts.
     */
    private boolean hasLocationPermission() {
        boolean has = false;
        try {
            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                has = true;
            }
        } catch (NoClassDefFoundError ignored) {
        }
        return has;
    }

    private void notifyInitialized() {
        Log.i("com.brandio.ctrl", "SDK initialized");
        initializing = false;
        AdsController.getInstance().log("SDK initialized. ", 3, "com.brandio.ctrl");
        if (initListener != null)
            initListener.onInit();
    }

    private void markReady() {
        initReady = true;
        if (initialized) {
            notifyInitialized();
        }
    }

    public JSONObject getConfigJson() {
        return localStorage.getData();
    }

    public int getImpTrackingDelay() {
        return impTrackingDelay;
    }

    public int getImpTrackingPercent() {
        return impTrackingPercent;
    }

    public SdkConfig getConfig() {
        return config;
    }

    /**
     * Reads the last cached location from the enabled providers that fit the criteria, without
     * requesting a new fix, and passes latitude, longitude and accuracy on as strings.
     */
    public void fetchLocation() {
        try {
            if (!deviceMonitor.i())
                return;

            try {
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            LocationManager locationManager = (LocationManager) getContext()
                .getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
            List<String> providers = locationManager.getProviders(criteria, true);

            if (providers != null) {
                Location location = null;
                // Providers are tried in list order, and the first one with a cached location
                // wins; when none has one, nothing is passed on.
                for (String p : providers) {
                    location = locationManager.getLastKnownLocation(p);
                    if (location != null) {
                        deviceMonitor.k(String.valueOf(location.getLatitude()),
                            String.valueOf(location.getLongitude()), String.valueOf(location.getAccuracy()));
                        break;
                    }
                }
            }
        } catch (NoClassDefFoundError | Exception e) {
            e.printStackTrace();
        }
    }

    public AdNetwork getAdNetwork() {
        return adNetwork;
    }

    public AdConfig2 getPlacement2(String id) throws AdException {
        if (!this.initialized) {
            throw new AdException("calling getPlacement() before calling init()");
        }
        AdConfig2 p = this.placements.get(id);
        if (!placements.containsKey(id) || p == null) {
            throw new AdException("No placement with id " + id);
        }
        return p;
    }

    protected ApiClient getApiClient() {
        return apiClient;
    }

    public String getUserSession() {
        return userSession;
    }

    public boolean isPermissionsEnabled() {
        return permissionsEnabled;
    }

    public String getSdkVersion() {
        return "4.6.6.8";
    }

    /**
     * Ignored while an attempt is running or after one has finished, so the listener and config of
     * a repeated call are dropped; a null config is replaced by a default SdkConfig.
     */
    public void init2(@NonNull Context context, @Nullable SdkConfig config, @NonNull String appId, @NonNull SdkInitListener listener) {
        if (initialized || initializing)
            return;

        this.initListener = listener;

        if (config != null) {
            this.config = config;
        } else {
            this.config = new SdkConfig();
        }
        initialize(context, appId);
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public boolean isNetworkAvailable() {
        if (!this.initialized)
            return false;

        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
        }

        return isConnected;
    }

    /**
     * Sends the session log collected so far along with the message, then clears it, so each
     * report carries only the lines logged since the previous one. The two methods below differ
     * only in also passing a stack trace and metadata.
     */
    public void reportError(String error, ErrorLevel errorLevel) {
        apiClient.sendError(
            this.appId,
            sessionTracker.getLog(),
            error,
            null,
            null,
            errorLevel
        );
        sessionTracker.clear();
    }

    public void reportErrorWithStack(String error, String stackTrace, ErrorLevel errorLevel) {
        apiClient.sendError(
            this.appId,
            sessionTracker.getLog(),
            error,
            stackTrace,
            null,
            errorLevel
        );
        sessionTracker.clear();
    }

    public void reportErrorDetailed(String error, String stackTrace,
                                    JSONObject meta, ErrorLevel errorLevel) {
        apiClient.sendError(
            this.appId,
            sessionTracker.getLog(),
            error,
            stackTrace,
            meta,
            errorLevel
        );
        sessionTracker.clear();
    }

    /**
     * Every message is appended to the session log before the level is checked, so the next error
     * report includes it; levels 0, 1 and 2 also print to the Android log as info, debug and
     * error.
     */
    public void log(String message, int logType, String tag) {
        sessionTracker.append(message);
        // Other levels are only kept in the session log
        switch (logType) {
            case 0:
                Log.i(tag, message);
                break;
            case 1:
                Log.d(tag, message);
                break;
            case 2:
                Log.e(tag, message);
                break;
        }
    }

    /**
     * Takes the lock only when it is free and tells the caller whether it did; later calls get
     * false until unlock runs.
     */
    public boolean tryLock() {
        if (!sdkLocked) {
            sdkLocked = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Destroys each placement and drops the init listener, but keeps the map entries and the
     * initialized flag, so init2 still returns early afterwards.
     */
    public void destroy() {
        initListener = null;
        for (AdConfig2 pc : placements.values()) {
            if (pc != null)
                pc.destroy();
        }
    }

    public void unlock() {
        sdkLocked = false;
    }

    public String getAppId() {
        return appId;
    }

    public ConfigStore getLocalStorage() {
        return localStorage;
    }

    public Context getContext() {
        return this.appContext;
    }

    public static void startActivityTracked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
