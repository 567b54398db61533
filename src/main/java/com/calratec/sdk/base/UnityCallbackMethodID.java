/*
 * Assigns a fixed int to each callback name, one constant per callback, with names mostly matching
 * the CallBackInterfaceForUnity methods. The numbering is not contiguous: 8 and 9, 12 through 22,
 * 36 through 47, and 50 are unused, while 48 and 49 sit at the end of the list, out of numeric
 * order. Every value is distinct, and a new constant must avoid the existing ones, including that
 * out-of-order pair.
 */
package com.calratec.sdk.base;

public class UnityCallbackMethodID {
    /**
     * notDef holds 0, below every other ID.
     */
    public static final int notDef =0;

    public static final int onGetProductPriceListener = 1;
    public static final int onPurchaseIDListener = 2;
    public static final int onStartAudioListener = 3;
    public static final int onFinishAudioListener = 4;
    /**
     * onnativeTestFuncListener has no method of that name in CallBackInterfaceForUnity.
     */
    public static final int onnativeTestFuncListener = 5;
    public static final int onShowAdListener = 6;
    public static final int onHideAdListener = 7;

    public static final int onFinishRewardListener = 10;
    public static final int onNotFinishRewardListener = 11;

    public static final int onFacebookLoginSuccessListener = 23;
    public static final int onFacebookLoginFailedListener = 24;
    public static final int onFacebookShareSuccessListener = 25;
    public static final int onFacebookShareFailedListener = 26;
    public static final int onFacebookInviteSuccessListener = 27;
    public static final int onFacebookInviteFailedListener = 28;
    public static final int onLocalVideoCloseListener = 29;

    public static final int onFacebookReqPublishPermissionSuccessListener = 30;
    public static final int onFacebookReqPublishPermissionFailedListener = 31;
    /**
     * The submit-score and friends-score constants from 32 to 35 have no matching method in the
     * Unity interface.
     */
    public static final int onFacebookSubmitScoreSuccessListener = 32;
    public static final int onFacebookSubmitScoreFailedListener = 33;
    public static final int onFacebookGetFriendsScoreSuccessListener = 34;
    public static final int onFacebookGetFriendsScoreFailedListener = 35;

    /**
     * onBackPressedListener and onNetworkStateChangeddListener, at 51 and 52, likewise have no
     * interface method of the same name.
     */
    public static final int onBackPressedListener = 51;
    public static final int onNetworkStateChangeddListener = 52;
    public static final int onFetchFailedAdListener = 53;
    public static final int onFetchSuccessAdListener = 54;

    public static final int onFirebaseGetScoresSuccessListener = 55;
    public static final int onFirebaseGetScoresFailedListener = 56;
    public static final int onFirebaseDownloadFileSuccessListener = 57;
    public static final int onFirebaseDownloadFileFailedListener = 58;
    public static final int onFirebaseGetMetaDataSuccessListener = 59;
    public static final int onFirebaseGetMetaDataFailedListener = 60;
    public static final int onFirebaseIsNeedDownloadFileListener = 61;

    public static final int onFirebaseInfoboxIsNeedUpdateListener = 62;
    public static final int onFirebaseInfoboxGetUpdateSuccessListener = 63;
    public static final int onFirebaseInfoboxGetUpdateFailedListener = 64;

    public static final int onSelectAlbumSuccessListener = 65;
    public static final int onTenjinDeepLinkListener = 66;
    public static final int onBannerShowListener = 67;
    public static final int onShowGDPRDialogListener = 68;
    public static final int onGetGameCenterScoresListener = 69;

    public static final int onBannerFailedListener = 70;
    public static final int onFacebookGetGameFriendsSuccessListener = 71;
    public static final int onFacebookGetGameFriendsFailedListener = 72;
    public static final int onBannerClickListener = 73;
    public static final int onPurchaseOrderIDListener = 74;
    public static final int onGoogleLoginSuccessListener = 75;
    public static final int onGoogleLoginFailedListener = 76;
    /**
     * The spelling Vaules matches the interface method onGetUserinfoVaules.
     */
    public static final int onGetUserinfoVaules = 77;
    public static final int onGetGlobalLeaderBoardValues = 78;
    public static final int onGetLocalLeaderBoardValues = 79;
    public static final int onGetFriendsLeaderBoardValues = 80;
    public static final int onActiveRankClaimRewardCallback = 81;
    public static final int onGetActiveTimeAndRankCallback = 82;
    public static final int onJoinActiveCallback = 83;
    public static final int onActiveUploadScoreCallback = 84;
    public static final int onUseRedeemCallback = 85;
    public static final int onNewIntentCallback = 86;
    /**
     * These two take 48 and 49 from the otherwise unused gap between 35 and 51, so the largest
     * value stays 86.
     */
    public static final int onFacebookGetFriendsImageSuccessListener = 48;
    public static final int onFacebookGetFriendsImageFailedListener = 49;
}
