/*
 * Gathers the ad unit id, the network adapter class names with optional settings, and the log
 * level (INFO unless set), which MoPub.initializeSdk here only prints.
 */
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the MoPub ad SDK's initialisation settings (ad service, see README), kept for
 * MoPub.initializeSdk.
 */
public class SdkConfiguration {
    final String adUnitId;
    final Map<String, Map<String, String>> networks;
    final MoPubLog.LogLevel logLevel;

    private SdkConfiguration(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.networks = builder.networks;
        this.logLevel = builder.logLevel;
    }

    public static class Builder {
        private final String adUnitId;
        private final Map<String, Map<String, String>> networks = new LinkedHashMap<>();
        private MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.INFO;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withAdditionalNetwork(String networkClassName) {
            if (!networks.containsKey(networkClassName)) {
                networks.put(networkClassName, null);
            }
            return this;
        }

        public Builder withMediatedNetworkConfiguration(String networkClassName, Map<String, String> configuration) {
            networks.put(networkClassName, configuration);
            return this;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(this);
        }
    }
}
