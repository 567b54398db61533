package com.mopub.common;

/**
 * Stand-in for the MoPub ad SDK's initialisation listener (ad service, see README).
 */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
