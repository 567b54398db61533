/*
 * Carries SDK results into the game. onCreate first stores this activity in MJSDK's statics as the
 * current activity, the Unity call type and the Unity callback, then makes the h_2 calls. The
 * lifecycle overrides pass activity results, permission answers, new intents and each resume on to
 * h_2's instance. Every CallBackInterfaceForUnity method only prints its name and arguments
 * through one helper. In ExampleStart, Robolectric's setup runs onCreate before onResume, so oGCRs
 * follows ia and iSDK.
 */
package com.calratec.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.Config;
import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.h_2;

import java.util.Arrays;

/**
 * The game engine's part, and no more: a Unity game's activity that hands itself to the SDK as its
 * callback, starts the SDK and forwards its activity events. Each callback it receives is printed.
 */
public class GameActivity extends Activity implements CallBackInterfaceForUnity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first, as Activity requires of every override of this method.
        super.onCreate(savedInstanceState);
        // The three MJSDK fields are set before the h_2 calls, so any code that reads them during
        // those calls finds this activity and its callback; ResponseDecoder.getResourceId, for
        // one, reads MJSDK.currentActivity.
        MJSDK.currentActivity = this;
        MJSDK.callType = Config.CALLTYPE_CALLBYUNITY;
        MJSDK.callbackUnity = this;
        System.out.println("GameActivity started");
        h_2.getInstance().ia("1", "en", "1", "");
        h_2.iSDK();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each activity result goes to both oMJAR and oGCAR with the same three values, in that
        // order, and neither call's outcome is checked here.
        super.onActivityResult(requestCode, resultCode, data);
        h_2.getInstance().oMJAR(requestCode, resultCode, data);
        h_2.getInstance().oGCAR(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission answers reach h_2 as Android delivers them, with permissions and
        // grantResults matched by index.
        h_2.getInstance().oMJRPR(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes on to h_2 as it is; setIntent is not called, so getIntent still
        // returns the intent the activity was started with.
        h_2.getInstance().oNIt(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate and onStart, so oGCRs
        // is reached each time the game comes back to the front.
        h_2.getInstance().oGCRs();
    }

    private static void print(String callback, Object... args) {
        // Arrays.toString lists the varargs, so print("onShowAdListener") gives "game received
        // onShowAdListener[]" and print("onFirebaseGetGameDataFailedListener", 3) gives "game
        // received onFirebaseGetGameDataFailedListener[3]"; primitives are boxed and a null
        // argument prints as null.
        System.out.println("game received " + callback + Arrays.toString(args));
    }

    /**
     * Price and purchase results carry a success flag that is printed with the other values but
     * not acted on; no callback here changes the activity's state or answers the SDK.
     */
    public void onGetProductPriceListener(String strProductID, String strLocalPrice, String strCurrency, boolean bSuccess) { print("onGetProductPriceListener", strProductID, strLocalPrice, strCurrency, bSuccess); }
    public void onPurchaseIDListener(String strInPurchaseID, boolean bSuccess, String strLocalPrice, String strCurrency, String strReceipt, boolean bAlreadyPurchaseFlag) { print("onPurchaseIDListener", strInPurchaseID, bSuccess, strLocalPrice, strCurrency, strReceipt, bAlreadyPurchaseFlag); }
    public void onStartAudioListener() { print("onStartAudioListener"); }
    public void onFinishAudioListener() { print("onFinishAudioListener"); }
    /**
     * The ad and banner callbacks take no arguments, so each prints an empty list.
     */
    public void onShowAdListener() { print("onShowAdListener"); }
    public void onFetchSuccessAdListener() { print("onFetchSuccessAdListener"); }
    public void onClickAdListener() { print("onClickAdListener"); }
    public void onBannerShowListener() { print("onBannerShowListener"); }
    public void onBannerClickListener() { print("onBannerClickListener"); }
    public void onBannerFailedListener() { print("onBannerFailedListener"); }
    /**
     * A reward's extension string is printed as given, whether the video was finished or not.
     */
    public void onFinishRewardListener(String strExtension) { print("onFinishRewardListener", strExtension); }
    public void onHideAdListener() { print("onHideAdListener"); }
    public void onNotFinishRewardListener(String strExtension) { print("onNotFinishRewardListener", strExtension); }
    public void onFetchFailedAdListener() { print("onFetchFailedAdListener"); }
    public void onFacebookLoginSuccessListener() { print("onFacebookLoginSuccessListener"); }
    public void onFacebookLoginFailedListener() { print("onFacebookLoginFailedListener"); }
    public void onFacebookShareSuccessListener() { print("onFacebookShareSuccessListener"); }
    public void onFacebookShareFailedListener() { print("onFacebookShareFailedListener"); }
    public void onFacebookReqPublishPermissionFailedListener() { print("onFacebookReqPublishPermissionFailedListener"); }
    public void onFacebookReqPublishPermissionSuccessListener() { print("onFacebookReqPublishPermissionSuccessListener"); }
    public void onFacebookInviteSuccessListener() { print("onFacebookInviteSuccessListener"); }
    public void onFacebookInviteFailedListener() { print("onFacebookInviteFailedListener"); }
    public void onLocalVideoCloseListener() { print("onLocalVideoCloseListener"); }
    /**
     * Friend lists arrive as JSON text and are printed without being parsed.
     */
    public void onFacebookGetGameFriendsSuccessListener(String strInJson) { print("onFacebookGetGameFriendsSuccessListener", strInJson); }
    public void onFacebookGetGameFriendsFailedListener() { print("onFacebookGetGameFriendsFailedListener"); }
    public void onGoogleLoginSuccessListener() { print("onGoogleLoginSuccessListener"); }
    public void onGoogleLoginFailedListener() { print("onGoogleLoginFailedListener"); }
    public void onPurchaseOrderIDListener(String orderId, boolean isSuccess, String currency, String productID, String price, String strReceipt, boolean isAlreadyPurchase) { print("onPurchaseOrderIDListener", orderId, isSuccess, currency, productID, price, strReceipt, isAlreadyPurchase); }
    /**
     * The event and leaderboard callbacks pair an int with JSON text; both are printed in the
     * order received.
     */
    public void onGetActiveTimeAndRankCallback(int intTime, String strInJson) { print("onGetActiveTimeAndRankCallback", intTime, strInJson); }
    public void onJoinActiveCallback(int intTime, String strInJson) { print("onJoinActiveCallback", intTime, strInJson); }
    public void onActiveRankClaimRewardCallback(int intTime, String strInJson) { print("onActiveRankClaimRewardCallback", intTime, strInJson); }
    public void onGetGlobalLeaderBoardValues(int intTime, String strInJson) { print("onGetGlobalLeaderBoardValues", intTime, strInJson); }
    public void onGetLocalLeaderBoardValues(int intTime, String strInJson) { print("onGetLocalLeaderBoardValues", intTime, strInJson); }
    public void onGetUserinfoVaules(int intTime, String strInJson) { print("onGetUserinfoVaules", intTime, strInJson); }
    public void onGetGameCenterScoresListener(int intTime, String strInJson) { print("onGetGameCenterScoresListener", intTime, strInJson); }
    public void onGetFriendsLeaderBoardValues(int intTime, String strInJson) { print("onGetFriendsLeaderBoardValues", intTime, strInJson); }
    public void onActiveUploadScoreCallback(int intTime, String strInJson) { print("onActiveUploadScoreCallback", intTime, strInJson); }
    public void onFirebaseGetScoresSuccessListener(String scoreBoardJson) { print("onFirebaseGetScoresSuccessListener", scoreBoardJson); }
    public void onFirebaseGetScoresFailedListener() { print("onFirebaseGetScoresFailedListener"); }
    public void onFirebaseGetGameDataSuccessListener(String gameData) { print("onFirebaseGetGameDataSuccessListener", gameData); }
    /**
     * Firebase failures that carry an int code print it; those without one print an empty list.
     */
    public void onFirebaseGetGameDataFailedListener(int code) { print("onFirebaseGetGameDataFailedListener", code); }
    public void onFirebaseDownloadFileSuccessListener() { print("onFirebaseDownloadFileSuccessListener"); }
    public void onFirebaseDownloadFileFailedListener(int code) { print("onFirebaseDownloadFileFailedListener", code); }
    public void onFirebaseIsNeedDownloadFileListener(int code) { print("onFirebaseIsNeedDownloadFileListener", code); }
    public void onFirebaseGetMetaDataSuccessListener(String gameData) { print("onFirebaseGetMetaDataSuccessListener", gameData); }
    public void onFirebaseGetMetaDataFailedListener() { print("onFirebaseGetMetaDataFailedListener"); }
    public void onFirebaseInfoboxIsNeedUpdateListener(int code) { print("onFirebaseInfoboxIsNeedUpdateListener", code); }
    public void onFirebaseInfoboxGetUpdateSuccessListener(String info) { print("onFirebaseInfoboxGetUpdateSuccessListener", info); }
    public void onFirebaseInfoboxGetUpdateFailedListener() { print("onFirebaseInfoboxGetUpdateFailedListener"); }
    public void onSelectAlbumSuccessListener(String filepath) { print("onSelectAlbumSuccessListener", filepath); }
    public void onTenjinDeepLinkListener(String deeplinkInfo) { print("onTenjinDeepLinkListener", deeplinkInfo); }
    public void onUseRedeemCallback(String strUrl) { print("onUseRedeemCallback", strUrl); }
    /**
     * The GDPR callback prints its int type first, then both strings, in the order they arrive.
     */
    public void onShowGDPRDialogListener(int type, String redeembase64, String redeemdata) { print("onShowGDPRDialogListener", type, redeembase64, redeemdata); }
    public void onNewIntentCallback(String data) { print("onNewIntentCallback", data); }
    public void onFacebookGetFriendsImageSuccessListener(String strInJson) { print("onFacebookGetFriendsImageSuccessListener", strInJson); }
    /**
     * Like every callback above, this one only prints, here
     * onFacebookGetFriendsImageFailedListener[].
     */
    public void onFacebookGetFriendsImageFailedListener() { print("onFacebookGetFriendsImageFailedListener"); }
}
