package com.android.billingclient.api;

/** Stand-in for Play Billing's connection listener (billing service; see README). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
