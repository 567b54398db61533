/* Stand-in for the Cocos engine's side of CallBackInterfaceForCocos: each callback prints what a
   Cocos game would receive. See README. */
#include "helloWd.h"

/* com.calratec.sdk.base.CallBackInterfaceForCocos */

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetProductPrice(JNIEnv *env, jclass clazz, jstring strProductID, jstring strLocalPrice, jstring strCurrency, jboolean bSuccess)
{
    print_call(env, "CallBackInterfaceForCocos.nativeGetProductPrice", "sssz", strProductID, strLocalPrice, strCurrency, bSuccess);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativePurchaseID(JNIEnv *env, jclass clazz, jstring strInPurchaseID, jboolean bSuccess, jboolean bAlreadyPurchaseFlag)
{
    print_call(env, "CallBackInterfaceForCocos.nativePurchaseID", "szz", strInPurchaseID, bSuccess, bAlreadyPurchaseFlag);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeStartAudio(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeStartAudio", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFinishAudio(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFinishAudio", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeShowAd(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeShowAd", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFetchSuccessdAd(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFetchSuccessdAd", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeClickAd(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeClickAd", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeShowBanner(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeShowBanner", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeClickBanner(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeClickBanner", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFailedBanner(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFailedBanner", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFinishReward(JNIEnv *env, jclass clazz, jstring strExtension)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFinishReward", "s", strExtension);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeHideAd(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeHideAd", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeNotFinishReward(JNIEnv *env, jclass clazz, jstring strExtension)
{
    print_call(env, "CallBackInterfaceForCocos.nativeNotFinishReward", "s", strExtension);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFetchFailedAd(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFetchFailedAd", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookLoginSuccess(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookLoginSuccess", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookLoginFailed(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookLoginFailed", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookShareSuccess(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookShareSuccess", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookShareFailed(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookShareFailed", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookReqPublishPermissionFailed(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookReqPublishPermissionFailed", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookReqPublishPermissionSuccess(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookReqPublishPermissionSuccess", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookInviteSuccess(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookInviteSuccess", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookInviteFailed(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookInviteFailed", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeLocalVideoClose(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeLocalVideoClose", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookGetGameFriendsSuccess(JNIEnv *env, jclass clazz, jstring strInJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookGetGameFriendsSuccess", "s", strInJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookGetGameFriendsFailed(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookGetGameFriendsFailed", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGoogleLoginSuccess(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeGoogleLoginSuccess", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGoogleLoginFailed(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeGoogleLoginFailed", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetActiveTimeAndRankCallback(JNIEnv *env, jclass clazz, jint intTime, jstring strInJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativeGetActiveTimeAndRankCallback", "is", intTime, strInJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeJoinActiveCallback(JNIEnv *env, jclass clazz, jint intTime, jstring strInJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativeJoinActiveCallback", "is", intTime, strInJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeActiveRankClaimRewardCallback(JNIEnv *env, jclass clazz, jint intTime, jstring strInJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativeActiveRankClaimRewardCallback", "is", intTime, strInJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetGlobalLeaderBoardValues(JNIEnv *env, jclass clazz, jint intTime, jstring strInJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativeGetGlobalLeaderBoardValues", "is", intTime, strInJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetLocalLeaderBoardValues(JNIEnv *env, jclass clazz, jint intTime, jstring strInJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativeGetLocalLeaderBoardValues", "is", intTime, strInJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetUserinfoValues(JNIEnv *env, jclass clazz, jint intTime, jstring strInJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativeGetUserinfoValues", "is", intTime, strInJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeGetFriendsLeaderBoardValues(JNIEnv *env, jclass clazz, jint intTime, jstring strInJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativeGetFriendsLeaderBoardValues", "is", intTime, strInJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeActiveUploadScoreCallback(JNIEnv *env, jclass clazz, jint intTime, jstring strInJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativeActiveUploadScoreCallback", "is", intTime, strInJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetScoresSuccess(JNIEnv *env, jclass clazz, jstring scoreBoardJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseGetScoresSuccess", "s", scoreBoardJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetScoresFailed(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseGetScoresFailed", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetGameDataSuccess(JNIEnv *env, jclass clazz, jstring gameDataJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseGetGameDataSuccess", "s", gameDataJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetGameDataFailed(JNIEnv *env, jclass clazz, jint doubReward)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseGetGameDataFailed", "i", doubReward);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseDownloadFileSuccess(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseDownloadFileSuccess", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseDownloadFileFailed(JNIEnv *env, jclass clazz, jint doubReward)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseDownloadFileFailed", "i", doubReward);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetMetaDataSuccess(JNIEnv *env, jclass clazz, jstring scoreBoardJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseGetMetaDataSuccess", "s", scoreBoardJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseGetMetaDataFailed(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseGetMetaDataFailed", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseIsNeedDownloadFile(JNIEnv *env, jclass clazz, jint iIsNeedDownload)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseIsNeedDownloadFile", "i", iIsNeedDownload);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseInfoboxIsNeedUpdate(JNIEnv *env, jclass clazz, jint iIsNeedUpdate)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseInfoboxIsNeedUpdate", "i", iIsNeedUpdate);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseInfoboxGetUpdateSuccess(JNIEnv *env, jclass clazz, jstring updateJson)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseInfoboxGetUpdateSuccess", "s", updateJson);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativefirebaseInfoboxGetUpdateFailed(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativefirebaseInfoboxGetUpdateFailed", "");
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeSelectAlbumSuccess(JNIEnv *env, jclass clazz, jstring path)
{
    print_call(env, "CallBackInterfaceForCocos.nativeSelectAlbumSuccess", "s", path);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeTenjinDeeplink(JNIEnv *env, jclass clazz, jstring deeplinkInfo)
{
    print_call(env, "CallBackInterfaceForCocos.nativeTenjinDeeplink", "s", deeplinkInfo);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeUseRedeemCallback(JNIEnv *env, jclass clazz, jstring strUrl)
{
    print_call(env, "CallBackInterfaceForCocos.nativeUseRedeemCallback", "s", strUrl);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeShowGDPRDialog(JNIEnv *env, jclass clazz, jint type, jstring redeembase64, jstring redeemdata)
{
    print_call(env, "CallBackInterfaceForCocos.nativeShowGDPRDialog", "iss", type, redeembase64, redeemdata);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativGetGameCenterScores(JNIEnv *env, jclass clazz, jint type, jstring GameCenterData)
{
    print_call(env, "CallBackInterfaceForCocos.nativGetGameCenterScores", "is", type, GameCenterData);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookGetFriendsImageSuccess(JNIEnv *env, jclass clazz, jstring imageUrls)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookGetFriendsImageSuccess", "s", imageUrls);
}

JNIEXPORT void JNICALL Java_com_calratec_sdk_base_CallBackInterfaceForCocos_nativeFacebookGetFriendsImageFailed(JNIEnv *env, jclass clazz)
{
    print_call(env, "CallBackInterfaceForCocos.nativeFacebookGetFriendsImageFailed", "");
}
