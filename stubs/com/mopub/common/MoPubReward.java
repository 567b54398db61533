package com.mopub.common;

/**
 * Stand-in for the MoPub ad SDK's reward (ad service, see README). The stand-in's ad units name no
 * currency, so a reward has the empty label and amount 0.
 */
public class MoPubReward {
    private final boolean successful;
    private final String label;
    private final int amount;

    public MoPubReward(boolean successful, String label, int amount) {
        this.successful = successful;
        this.label = label;
        this.amount = amount;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
