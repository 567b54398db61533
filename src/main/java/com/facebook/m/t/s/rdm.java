/*
 * Sends redeem-code requests as HTTP POSTs on behalf of native code and passes redeem results from
 * native code to the game engine. rstURdm posts sendRedeemRequest through MainThreadPoster. That
 * method either reports failure at once or enqueues the POST on the singleton's OkHttpClient. The
 * OkHttp callbacks then post the outcome to native oRsURdm: true with the body text, or false with
 * an empty string. Separately, URdm hands a code to native nURdm, and uRdmCb brings a result back,
 * which redeemCallback routes by MJSDK.callType.
 */
package com.facebook.m.t.s;

import app.core.util.thread.MainThreadPoster;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

public class rdm {
    /**
     * Created eagerly at class load, so the static entry points share one OkHttpClient through
     * getInstance.
     */
    public static rdm INSTANCE = new rdm();
    public OkHttpClient httpClient;
    public ConnectionSpec tlsSpec;

    public rdm() {
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
        this.tlsSpec = specBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Listing CLEARTEXT beside the TLS spec lets the client accept plain http URLs as well as
        // https; OkHttp refuses http URLs when CLEARTEXT is absent from connectionSpecs.
        clientBuilder.connectionSpecs(Util.immutableList(new ConnectionSpec[]{this.tlsSpec, ConnectionSpec.CLEARTEXT}));
        this.httpClient = clientBuilder.build();
    }

    public static rdm getInstance() {
        return INSTANCE;
    }

    /**
     * The argument order differs from sendRedeemRequest: url is first here but last there, and the
     * runnable reorders the arguments when it forwards them.
     */
    public static void rstURdm(final String url, final String mediaType, final String body) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendRedeemRequest(mediaType,body,url);
            }
        },0);
    }

    public static void sendRedeemRequest(String mediaType, String body,String url) {
        try {
            // When c.iNCn() returns 0, no request is built and native code gets a failure with an
            // empty result.
            if (c.iNCn() == 0) {
                oRsURdm(false,"");
            }
            else {
                // An unparsable mediaType gives a null MediaType, and OkHttp then sends the body
                // with no Content-Type. An invalid url makes url() throw, which is caught below.
                RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), body);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.post(requestBody);
                requestBuilder.url(url);
                Request request = requestBuilder.build();
                rdm.getInstance().httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException iOException) {
                        MainThreadPoster.instance.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.logError("request onFailure:" + iOException.getMessage());
                                oRsURdm(false,"");
                            }
                        },0);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        LogUtil.logDebug("request onResponse:" + response.code());
                        // Only status 200 counts as success; any other code, including other 2xx
                        // codes, is reported as failure with an empty result.
                        if (200 == response.code() && response.body() != null) {
                            // string() reads the body fully and closes it, which is why only the
                            // else branch closes the response explicitly.
                            final String respone = response.body().string();
                            MainThreadPoster.instance.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    oRsURdm(true,respone);
                                }
                            },0);
                        } else {
                            response.close();
                            MainThreadPoster.instance.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    oRsURdm(false,"");
                                }
                            },0);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // A failure while building or enqueuing the request is reported through the same
            // posted failure path as a network error.
            ex.printStackTrace();
            MainThreadPoster.instance.postDelayed(new Runnable() {
                @Override
                public void run() {
                    oRsURdm(false,"");
                }
            },0);
        }
    }

    /**
     * Static entry for a redeem result; it delegates to the singleton's redeemCallback.
     */
    public static void uRdmCb(String str) {
        rdm.getInstance().redeemCallback(str);
    }

    public final void redeemCallback(final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                int callType = MJSDK.callType;
                // 2: Cocos, 3: Unity
                if (callType == 2) {
                    CallBackInterfaceForCocos.nativeUseRedeemCallback(str);
                } else if (callType == 3) {
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if (callbackUnity != null) {
                        callbackUnity.onUseRedeemCallback(str);
                    } else {
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else {
                    LogUtil.logError("NO CALL TYPE");
                }
                // Runs after every branch, passing the time captured before dispatch together with
                // a label for this callback.
                e_2.tgFiTCBPE(startTime,"useRedeemCallback");
            }
        },0);
    }

    native public static void nURdm(String str);
    /**
     * An instance method, unlike the static request entry points; the code is handed to nURdm from
     * the posted runnable rather than from the caller's thread.
     */
    public void URdm(final String redeemCode) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                nURdm(redeemCode);
            }
        },0);
    }
    native public static void oRsURdm(boolean success,String result);
}
