package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad error (ad service; see README): passed to the listeners, no member is called. */
public interface MaxError {
}
