package com.tenjin.android;

import android.content.Context;

/**
 * Replacement for the Tenjin SDK's event API (Tenjin is not served; see README): each event and
 * transaction is logged on one line, nothing is sent.
 */
public class TenjinSDK {
    private static TenjinSDK instance;

    private final String apiKey;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK(apiKey);
        }
        return instance;
    }

    public void eventWithName(String name) {
        System.out.println("Tenjin event " + name);
    }

    public void eventWithNameAndValue(String name, int value) {
        System.out.println("Tenjin event " + name + " value=" + value);
    }

    public void transaction(String productName, String currencyCode, int quantity, double unitPrice, String purchaseData, String dataSignature) {
        System.out.println("Tenjin transaction " + productName + " " + currencyCode + " x" + quantity + " @" + unitPrice);
    }
}
