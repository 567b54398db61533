package com.calratec.example;

import android.app.Activity;

import com.solbevio.mopub.MopubHelper;
import com.solbevio.mopub.MopubSubscribeType;

/**
 * The Unity game's part for the second plug-in, MopubHelper: it hands in its activity, subscribes
 * its "Ads" object to each ad event, and shows an interstitial and a rewarded ad. What Unity
 * receives is printed by UnitySendMessage.
 */
public class UnityPluginExample {
    public static void start(Activity activity) {
        MopubHelper.setMainActivity(activity);
        for (MopubSubscribeType type : MopubSubscribeType.values()) {
            MopubHelper.MopubHelperSubscribeUnityCallBackFunctions(type.getValue(), "Ads", type.name());
        }
    }

    public static void play() throws Exception {
        MopubHelper.SetGDPR(1);
        if (MopubHelper.IsReadyInterstitial(0) == 1) {
            MopubHelper.ShowInterstitial(0);
        }
        if (MopubHelper.HasRewardedAd(0) == 1) {
            MopubHelper.ShowRewardedAd(0);
        }
        MopubHelper.TGAEvent("level_start", "{\"level\":1}");
    }
}
