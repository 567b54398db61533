package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase-flow listener (billing service; see README). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
