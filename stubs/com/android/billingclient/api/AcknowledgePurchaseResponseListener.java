package com.android.billingclient.api;

/** Stand-in for Play Billing's acknowledge listener (billing service; see README). */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
