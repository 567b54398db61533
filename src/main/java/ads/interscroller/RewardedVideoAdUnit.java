/*
 * Video unit that also holds a reward type and amount, read from the "rewardedVideoData" object in
 * data. createRewardedAdUnit builds one only for "videoVast", when a context exists and the
 * platform has the WebView feature. It tags the unit "rewardedVideo" and returns null in every
 * other case.
 */
package ads.interscroller;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import ads.core.AdsController;

public class RewardedVideoAdUnit extends AdUnitFactory.VideoAdUnit{

    private String rewardType;
    private int rewardAmount;


    public RewardedVideoAdUnit(String placement, JSONObject data, JSONObject response) {
        super(placement, data, response);

        Log.d("RewardedVideo", "RewardedVideo AdUnit created!");

        try {
            JSONObject rewardData = data.getJSONObject("rewardedVideoData");
            rewardType = rewardData.getString("rewardType");
            rewardAmount = rewardData.getInt("rewardAmount");
        } catch (JSONException e) {
            Log.d("RewardedVideo", "Failed to get reward info!");
        }
    }

    /**
     * Only "videoVast" yields a unit here; every other creative type, and a missing context or
     * WebView feature, returns null.
     */
    static AdUnit createRewardedAdUnit(String creativeType, String placement, JSONObject response, JSONObject data) {
        Context context = AdsController.getInstance().getContext();
        if (context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            AdUnit adUnit;
            switch (creativeType) {
                case "videoVast":
                    adUnit = new RewardedVideoAdUnit(placement, response, data);
                    adUnit.setType("rewardedVideo");
                    return adUnit;
                default:
                    return null;
            }
        }

        return null;
    }
}
