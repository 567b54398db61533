package com.calratec.sdk.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.Config;
import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.h_2;

import org.robolectric.Robolectric;
import sdk.internal.core.util.AppLifecycle;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game's part in the tests, as the example's GameActivity plays it: a started activity handed
 * to the SDK with a Unity callback that records each call as "name[args]".
 */
public class GameHost {
    public final List<String> calls = new ArrayList<>();
    public final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    public final Activity activity = controller.get();

    public GameHost() {
        // a new application each test: the stores are set up again in its files folder
        AppLifecycle lifecycle = AppLifecycle.getInstance();
        lifecycle.initialized = lifecycle.ready = lifecycle.foreground = false;
        lifecycle.stores.clear();
        // the device's own id, which every device has and Robolectric leaves unset
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
        MJSDK.currentActivity = activity;
        MJSDK.callType = Config.CALLTYPE_CALLBYUNITY;
        MJSDK.callbackUnity = (CallBackInterfaceForUnity) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CallBackInterfaceForUnity.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    synchronized (calls) {
                        calls.add(method.getName() + Arrays.toString(args == null ? new Object[0] : args));
                    }
                    return null;
                });
    }

    /** The SDK's init as the game calls it. */
    public GameHost init() {
        h_2.getInstance().ia("1", "en", "1", "");
        h_2.iSDK();
        idle();
        return this;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock forward, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The recorded calls of the named callback. */
    public List<String> calls(String name) {
        List<String> found = new ArrayList<>();
        synchronized (calls) {
            for (String call : calls) {
                if (call.startsWith(name + "[")) {
                    found.add(call);
                }
            }
        }
        return found;
    }
}
