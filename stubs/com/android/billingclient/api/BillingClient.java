/*
 * The catalogue, the owned purchases and the paid-flow marks are static, so every client in the
 * process shares them and no method resets them. No Play Store service is ever contacted.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Currency;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONObject;

/**
 * Stand-in for the Play Billing client, 3.x API (billing service; see README). It answers unpaid:
 * the connection succeeds, product details come from the catalogue set through putProduct, and a
 * purchase flow answers USER_CANCELED with nothing owned, unless a test's own call to payNextFlow
 * marked the next flow for that product as paid. Answers are posted to the main looper.
 */
public class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int ITEM_NOT_OWNED = 8;

    /** The store's catalogue: product id to its details JSON. */
    private static final Map<String, String> catalogue = new LinkedHashMap<>();
    /** Owned purchases: purchase token to purchase JSON, and to product type. */
    private static final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private static final Map<String, String> ownedType = new LinkedHashMap<>();
    private static final Set<String> paidNext = new HashSet<>();
    private static int orderCount;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** For runs and tests: puts one product ("inapp" or "subs") into the store's catalogue. */
    public static synchronized void putProduct(String sku, String type, long priceAmountMicros, String currencyCode) {
        try {
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(Currency.getInstance(currencyCode));
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", type);
            json.put("price", format.format(priceAmountMicros / 1000000.0));
            json.put("price_amount_micros", priceAmountMicros);
            json.put("price_currency_code", currencyCode);
            catalogue.put(sku, json.toString());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** For tests only: the next purchase flow for sku ends paid instead of canceled. */
    public static synchronized void payNextFlow(String sku) {
        paidNext.add(sku);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Nothing is checked here; the library's 3.x build throws when enablePendingPurchases was
         * not called or no listener was set.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Connection always succeeds at once and onBillingServiceDisconnected is never called,
        // whereas the library binds to the Play Store service, which can fail or drop.
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        if (!connected) {
            main.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(SERVICE_DISCONNECTED), null));
            return;
        }
        final List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.skus) {
                String json = catalogue.get(sku);
                try {
                    if (json != null && new JSONObject(json).optString("type").equals(params.type)) {
                        found.add(new SkuDetails(json));
                    }
                } catch (Exception ignored) {
                }
            }
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(OK), found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(new BillingResult(SERVICE_DISCONNECTED), null);
        }
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Map.Entry<String, JSONObject> entry : owned.entrySet()) {
                if (skuType.equals(ownedType.get(entry.getKey()))) {
                    list.add(toPurchase(entry.getValue()));
                }
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(OK), list);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        int code = SERVICE_DISCONNECTED;
        if (connected) {
            synchronized (BillingClient.class) {
                JSONObject json = owned.get(params.purchaseToken);
                code = json == null ? ITEM_NOT_OWNED : OK;
                if (json != null) {
                    try {
                        json.put("acknowledged", true);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        final int answer = code;
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(new BillingResult(answer)));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        int code = SERVICE_DISCONNECTED;
        if (connected) {
            synchronized (BillingClient.class) {
                code = owned.remove(params.purchaseToken) == null ? ITEM_NOT_OWNED : OK;
                ownedType.remove(params.purchaseToken);
            }
        }
        final int answer = code;
        main.post(() -> consumeListener.onConsumeResponse(new BillingResult(answer), params.purchaseToken));
    }

    /** The store's purchase screen is the host's; the flow ends canceled unless payNextFlow marked it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no purchase screen starts; the only answer is the listener
        // call posted below.
        if (!connected) {
            return new BillingResult(SERVICE_DISCONNECTED);
        }
        String sku = params.skuDetails.getSku();
        Purchase paid = null;
        synchronized (BillingClient.class) {
            if (paidNext.remove(sku)) {
                paid = toPurchase(newPurchaseJson(sku, params.skuDetails.getType()));
            }
        }
        System.out.println("BillingClient launchBillingFlow " + sku + (paid != null ? " paid" : " canceled"));
        final Purchase purchase = paid;
        if (listener != null) {
            main.post(() -> {
                if (purchase != null) {
                    List<Purchase> list = new ArrayList<>();
                    list.add(purchase);
                    listener.onPurchasesUpdated(new BillingResult(OK), list);
                } else {
                    listener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null);
                }
            });
        }
        return new BillingResult(OK);
    }

    private JSONObject newPurchaseJson(String sku, String type) {
        try {
            orderCount++;
            JSONObject json = new JSONObject();
            json.put("orderId", String.format(Locale.US, "GPA.0000-0000-0000-%05d", orderCount));
            json.put("packageName", context.getPackageName());
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("acknowledged", false);
            owned.put(json.getString("purchaseToken"), json);
            ownedType.put(json.getString("purchaseToken"), type);
            return json;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh Purchase from the owned JSON; its signature is a digest of the JSON (no store key here). */
    private static Purchase toPurchase(JSONObject json) {
        try {
            String original = json.toString();
            // This is a SHA-256 digest of the JSON rather than the store's RSA signature, so
            // verifying it against an app's public key fails.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(original.getBytes("UTF-8"));
            return new Purchase(original, Base64.getEncoder().encodeToString(digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
