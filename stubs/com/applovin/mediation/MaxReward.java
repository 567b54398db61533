package com.applovin.mediation;

/** Stand-in for AppLovin MAX's reward (ad service; see README): passed to onUserRewarded, no member is called. */
public interface MaxReward {
}
