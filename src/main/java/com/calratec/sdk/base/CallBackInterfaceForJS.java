package com.calratec.sdk.base;

/**
 * Implemented by the JS engine's side and handed in as MJSDK.callbackJS. Each call names the JS
 * function (from MJSDK.mapCallbackJS) that takes the result.
 */
public interface CallBackInterfaceForJS {
    void onGetPrice(String callbackName, String msg);

    void onPurchase(String callbackName, String msg);

    void onShowAd(String callbackName);

    void onHideAd(String callbackName);

    void onClickAd(String callbackName);

    void onShowBanner(String callbackName);

    void onClickBanner(String callbackName);

    void onFailedBanner(String callbackName);

    void onFinishRewardVideo(String callbackName, String placement);

    void onNotFinishRewardVideo(String callbackName, String placement);

    void onShowGDPRDialog(String callbackName, String msg);

    void onGetGameCenterScores(String callbackName, String msg);

    void checkIsNeedUpdate(String callbackName, int needUpdate);

    void getUpdateInfoSuc(String callbackName, String info);

    void getUpdateInfoFail(String callbackName);
}
