package com.mopub.mobileads;

/**
 * Stand-in for the MoPub ad SDK's FacebookRewardedVideo mediation adapter (ad service, see README): the SDK uses only
 * its class name.
 */
public class FacebookRewardedVideo {
}
