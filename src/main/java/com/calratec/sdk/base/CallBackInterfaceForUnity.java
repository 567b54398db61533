/*
 * Defines the listener that a Unity-facing object implements to receive, as ordinary Java calls,
 * the same SDK events that the Cocos bridge delivers through native methods. Most methods mirror
 * one native method there, but some carry more data and a few exist only here, so a change on one
 * side needs checking against the other. Method names also match constants in
 * UnityCallbackMethodID, including odd spellings such as onGetUserinfoVaules, so a rename here
 * should be mirrored there.
 */
package com.calratec.sdk.base;

/**
 * 
 * @description 为了支持不通的引擎的回调，特地添加的接口类。<br/>
 *                                               由于是Java到Layer层的回调，使用jnix层封装<br/>
 *                                               较为复杂，因此采用现在这种方式进行回调<br/>
 */
public interface CallBackInterfaceForUnity {

    void onGetProductPriceListener(String strProductID, String strLocalPrice, String strCurrency, boolean bSuccess);

    /**
     * Carries local price, currency and receipt in addition to what nativePurchaseID passes to
     * Cocos, so a handler can read every purchase detail from this one call.
     */
    void onPurchaseIDListener(String strInPurchaseID, boolean bSuccess, String strLocalPrice, String strCurrency, String strReceipt, boolean bAlreadyPurchaseFlag);

    void onStartAudioListener();

    void onFinishAudioListener();

    void onShowAdListener();

    void onFetchSuccessAdListener();

    void onClickAdListener();

    void onBannerShowListener();

    void onBannerClickListener();

    void onBannerFailedListener();

    void onFinishRewardListener(String strExtension);

    void onHideAdListener();

    void onNotFinishRewardListener(String strExtension);

    void onFetchFailedAdListener();

    void onFacebookLoginSuccessListener();

    void onFacebookLoginFailedListener();

    void onFacebookShareSuccessListener();

    void onFacebookShareFailedListener();

    void onFacebookReqPublishPermissionFailedListener();

    void onFacebookReqPublishPermissionSuccessListener();

    void onFacebookInviteSuccessListener();

    void onFacebookInviteFailedListener();

    void onLocalVideoCloseListener();

    void onFacebookGetGameFriendsSuccessListener(String strInJson);

    void onFacebookGetGameFriendsFailedListener();

    void onGoogleLoginSuccessListener();

    void onGoogleLoginFailedListener();

    /**
     * Has no counterpart in the Cocos class; it adds the order ID and product ID alongside price,
     * currency and receipt.
     */
    void onPurchaseOrderIDListener(String orderId, boolean isSuccess, String currency, String productID, String price, String strReceipt, boolean isAlreadyPurchase);

    void onGetActiveTimeAndRankCallback(int intTime, String strInJson);

    void onJoinActiveCallback(int intTime, String strInJson);

    void onActiveRankClaimRewardCallback(int intTime, String strInJson);

    void onGetGlobalLeaderBoardValues(int intTime, String strInJson);

    void onGetLocalLeaderBoardValues(int intTime, String strInJson);

    void onGetUserinfoVaules(int intTime, String strInJson);

    /**
     * Shares the int-plus-JSON shape of the leaderboard callbacks around it; the Cocos equivalent
     * is nativGetGameCenterScores, whose int is named type.
     */
    void onGetGameCenterScoresListener(int intTime, String strInJson);

    void onGetFriendsLeaderBoardValues(int intTime, String strInJson);

    void onActiveUploadScoreCallback(int intTime, String strInJson);

    void onFirebaseGetScoresSuccessListener(String scoreBoardJson);

    void onFirebaseGetScoresFailedListener();

    void onFirebaseGetGameDataSuccessListener(String gameData);

    void onFirebaseGetGameDataFailedListener(int code);

    void onFirebaseDownloadFileSuccessListener();

    void onFirebaseDownloadFileFailedListener(int code);

    void onFirebaseIsNeedDownloadFileListener(int code);

    void onFirebaseGetMetaDataSuccessListener(String gameData);

    void onFirebaseGetMetaDataFailedListener();

    void onFirebaseInfoboxIsNeedUpdateListener(int code);

    void onFirebaseInfoboxGetUpdateSuccessListener(String info);

    void onFirebaseInfoboxGetUpdateFailedListener();

    void onSelectAlbumSuccessListener(String filepath);

    void onTenjinDeepLinkListener(String deeplinkInfo);

    void onUseRedeemCallback(String strUrl);

    void onShowGDPRDialogListener(int type,String redeembase64,String redeemdata);

    /**
     * Has no native counterpart in the Cocos class; it receives a single data string.
     */
    void onNewIntentCallback(String data);

    void onFacebookGetFriendsImageSuccessListener(String strInJson);

    void onFacebookGetFriendsImageFailedListener();
}
