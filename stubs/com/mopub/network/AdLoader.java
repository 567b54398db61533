package com.mopub.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the MoPub ad SDK's ad loader (ad service, see README), with the non-stock
 * getMapAdPrice: the impression data of the last ad shown per ad unit id, kept by ImpressionsEmitter.
 */
public class AdLoader {
    private static final Map<String, ImpressionData> mapAdPrice = new LinkedHashMap<>();

    public static Map<String, ImpressionData> getMapAdPrice() {
        return mapAdPrice;
    }
}
