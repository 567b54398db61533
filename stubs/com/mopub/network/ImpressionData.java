package com.mopub.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the MoPub ad SDK's impression data (ad service, see README). The stand-in's ads come
 * from no auction or network, so an impression knows only its ad unit id and format; every other
 * field is null.
 */
public class ImpressionData {
    private final String adUnitId;
    private final String adUnitFormat;

    public ImpressionData(String adUnitId, String adUnitFormat) {
        this.adUnitId = adUnitId;
        this.adUnitFormat = adUnitFormat;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdUnitName() {
        return null;
    }

    public String getAdUnitFormat() {
        return adUnitFormat;
    }

    public Double getPublisherRevenue() {
        return null;
    }

    public String getAdGroupId() {
        return null;
    }

    public String getAdGroupName() {
        return null;
    }

    public String getAdGroupType() {
        return null;
    }

    public Integer getAdGroupPriority() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getNetworkName() {
        return null;
    }

    public String getNetworkPlacementId() {
        return null;
    }

    public JSONObject getJsonRepresentation() {
        try {
            return new JSONObject().put("adunit_id", adUnitId).put("adunit_format", adUnitFormat);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
