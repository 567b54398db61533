/*
 * Declares the callbacks the Java side uses to report SDK results into native engine code: price
 * lookups, purchases, ad and banner events, audio start and finish, social login, share and invite
 * results, leaderboard and event queries, cloud data fetches, album picks, deep links, and redeem
 * and consent prompts. Every member is static and native, so each body is bound from a native
 * library at runtime, and calling one before that library is loaded throws UnsatisfiedLinkError.
 * The set parallels the Unity listener interface in the same package, though a few signatures
 * differ.
 */
package com.calratec.sdk.base;

/**
 *
 * @description 为了支持不通的引擎的回调，特地添加的接口类。<br/>
 *                                               由于是Java到Layer层的回调，使用jnix层封装<br/>
 *                                               较为复杂，因此采用现在这种方式进行回调<br/>
 */
public class CallBackInterfaceForCocos {


    /**
     * The outcome of a price lookup for one product arrives here; bSuccess travels alongside the
     * product ID, the localized price string and the currency string.
     */
    public static native void nativeGetProductPrice(String strProductID, String strLocalPrice, String strCurrency, boolean bSuccess);

    /**
     * Unlike the Unity listener, which also receives local price, currency and receipt, the native
     * side gets only the purchase ID, the success flag and the already-purchased flag.
     */
    public static native void nativePurchaseID(String strInPurchaseID, boolean bSuccess, boolean bAlreadyPurchaseFlag);

    public static native void nativeStartAudio();

    public static native void nativeFinishAudio();

    public static native void nativeShowAd();

    public static native void nativeFetchSuccessdAd();

    public static native void nativeClickAd();

    public static native void nativeShowBanner();

    public static native void nativeClickBanner();

    public static native void nativeFailedBanner();

    /**
     * Both reward outcomes, finished here and not finished below, carry the same extension string
     * argument.
     */
    public static native void nativeFinishReward(String strExtension);

    public static native void nativeHideAd();

    public static native void nativeNotFinishReward(String strExtension);

    public static native void nativeFetchFailedAd();

    public static native void nativeFacebookLoginSuccess();

    public static native void nativeFacebookLoginFailed();

    public static native void nativeFacebookShareSuccess();

    public static native void nativeFacebookShareFailed();

    public static native void nativeFacebookReqPublishPermissionFailed();

    public static native void nativeFacebookReqPublishPermissionSuccess();

    public static native void nativeFacebookInviteSuccess();

    public static native void nativeFacebookInviteFailed();

    public static native void nativeLocalVideoClose();

    public static native void nativeFacebookGetGameFriendsSuccess(String strInJson);

    public static native void nativeFacebookGetGameFriendsFailed();

    public static native void nativeGoogleLoginSuccess();

    public static native void nativeGoogleLoginFailed();

    /**
     * The event, rank, leaderboard and user-info callbacks from here through
     * nativeActiveUploadScoreCallback all share one shape: an int followed by a JSON string.
     */
    public static native void nativeGetActiveTimeAndRankCallback(int intTime, String strInJson);

    public static native void nativeJoinActiveCallback(int intTime, String strInJson);

    public static native void nativeActiveRankClaimRewardCallback(int intTime, String strInJson);

    public static native void nativeGetGlobalLeaderBoardValues(int intTime, String strInJson);

    public static native void nativeGetLocalLeaderBoardValues(int intTime, String strInJson);

    public static native void nativeGetUserinfoValues(int intTime, String strInJson);

    public static native void nativeGetFriendsLeaderBoardValues(int intTime, String strInJson);

    public static native void nativeActiveUploadScoreCallback(int intTime, String strInJson);

    public static native void nativefirebaseGetScoresSuccess(String scoreBoardJson);

    public static native void nativefirebaseGetScoresFailed();

    public static native void nativefirebaseGetGameDataSuccess(String gameDataJson);

    /**
     * The int here is named doubReward, while the matching Unity listener names its int code; the
     * download-failure callback below has the same pairing.
     */
    public static native void nativefirebaseGetGameDataFailed(int doubReward);

    public static native void nativefirebaseDownloadFileSuccess();

    public static native void nativefirebaseDownloadFileFailed(int doubReward);

    public static native void nativefirebaseGetMetaDataSuccess(String scoreBoardJson);

    public static native void nativefirebaseGetMetaDataFailed();

    public static native void nativefirebaseIsNeedDownloadFile(int iIsNeedDownload);

    public static native void nativefirebaseInfoboxIsNeedUpdate(int iIsNeedUpdate);

    public static native void nativefirebaseInfoboxGetUpdateSuccess(String updateJson);

    public static native void nativefirebaseInfoboxGetUpdateFailed();

    public static native void nativeSelectAlbumSuccess(String path);

    public static native void nativeTenjinDeeplink(String deeplinkInfo);

    public static native void nativeUseRedeemCallback(String strUrl);

    /**
     * Takes a type selector plus two redeem strings, matching onShowGDPRDialogListener in the
     * Unity interface parameter for parameter.
     */
    public static native void nativeShowGDPRDialog(int type,String redeembase64,String redeemdata);

    /**
     * The method is spelled nativGetGameCenterScores, so the JNI symbol it binds to must use that
     * exact spelling.
     */
    public static native void  nativGetGameCenterScores(int type,String GameCenterData);

    public static native void nativeFacebookGetFriendsImageSuccess(String imageUrls);

    public static native void nativeFacebookGetFriendsImageFailed();
}
