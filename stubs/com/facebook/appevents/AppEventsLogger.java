package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.GraphRequest;
import com.facebook.j;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the Facebook SDK's app events logger (social/analytics service, see README). What
 * it would send to Facebook it prints, one line each; the user properties are kept, and the
 * update's callback gets them back as JSON on the main looper.
 */
public class AppEventsLogger {
    private static final Bundle userProperties = new Bundle();

    /** Activates app events for the application. */
    public static void a(Application application) {
        System.out.println("AppEventsLogger activateApp " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        System.out.println("AppEventsLogger logEvent " + eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        System.out.println("AppEventsLogger logEvent " + eventName + " " + parameters);
    }

    public void logPurchase(BigDecimal amount, Currency currency) {
        System.out.println("AppEventsLogger logPurchase " + amount + " " + currency.getCurrencyCode());
    }

    public static void updateUserProperties(Bundle properties, final GraphRequest.Callback callback) {
        final JSONObject json = new JSONObject();
        synchronized (userProperties) {
            userProperties.putAll(properties);
            try {
                for (String key : userProperties.keySet()) {
                    json.put(key, String.valueOf(userProperties.get(key)));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(new j(null, json));
            }
        });
    }
}
