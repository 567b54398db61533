package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's result of a billing call (billing service; see README): the
 * response code only (0 OK, 1 USER_CANCELED, -1 SERVICE_DISCONNECTED, 8 ITEM_NOT_OWNED).
 */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
