package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's purchase (billing service; see README). Like the real one it is made
 * from the store's purchase JSON and its signature, and answers from that JSON.
 */
public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /** 1 = PURCHASED, 2 = PENDING (the JSON's purchaseState 4). */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 0) == 4 ? 2 : 1;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    /** The answer of queryPurchases: a result code and the owned purchases. */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
