/*
 * Connects native code, HTTP and the game engine for leaderboards, user info and related data.
 * Outbound calls to native methods (ngMJLBB, ngOVs, nsMJLBSs, nsOnVu) are posted through
 * MainThreadPoster, adding values read from c.gPN() and h_2.tgMDID() when the runnable runs. rqLB,
 * rstPUl and stDPUl perform POSTs on the singleton's OkHttpClient and report to oRsLB, oRsPU and
 * oRsStDPU respectively. gLBCb and gUICb receive results and route them by MJSDK.callType to the
 * Cocos or Unity callbacks. OkHttp callbacks arrive on worker threads, so each report is posted
 * back through the poster.
 */
package com.facebook.m.t.s;

import app.core.util.thread.MainThreadPoster;
import sdk.core.common.util.ResponseDecoder;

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

public class u {

    /**
     * Created eagerly at class load; every static request method reaches httpClient through
     * getInstance.
     */
    public static u INSTANCE = new u();
    public OkHttpClient httpClient;
    public ConnectionSpec tlsSpec;

    public u() {
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
        this.tlsSpec = specBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // CLEARTEXT is listed with the TLS spec so that plain http URLs are accepted as well as
        // https ones.
        clientBuilder.connectionSpecs(Util.immutableList(new ConnectionSpec[]{this.tlsSpec, ConnectionSpec.CLEARTEXT}));
        this.httpClient = clientBuilder.build();

    }

    public static u getInstance() {
        return INSTANCE;
    }

    /**
     * viewType does not affect the request itself; it is only carried to oRsLB on every outcome so
     * the receiver can tell which board a result belongs to. Unlike the redeem path, building and
     * enqueuing happen inside the posted runnable.
     */
    public static void rqLB(final int viewType, final String url, final String mediaType, final String body) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A 0 from c.iNCn() short-circuits to a failure report with an empty result
                    // and sends no request.
                    if (c.iNCn() == 0) {
                        oRsLB(false, viewType, "");
                    } else {
                        RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), body);
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.post(requestBody);
                        requestBuilder.url(url);
                        Request request = requestBuilder.build();
                        u.getInstance().httpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException iOException) {
                                MainThreadPoster.instance.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil.logError("request onFailure:" + iOException.getMessage());
                                        oRsLB(false, viewType, "");
                                    }
                                }, 0);
                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                LogUtil.logDebug("request onResponse:" + response.code());
                                // Success requires exactly status 200 and a body; every other
                                // status, such as 204 or 404, goes to the failure branch.
                                if (200 == response.code() && response.body() != null) {
                                    // string() consumes and closes the body, so this branch needs
                                    // no close call, unlike the else branch.
                                    final String respone = response.body().string();
                                    MainThreadPoster.instance.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            oRsLB(true, viewType, respone);
                                        }
                                    }, 0);
                                } else {
                                    response.close();
                                    MainThreadPoster.instance.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            oRsLB(false, viewType, "");
                                        }
                                    }, 0);
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Exceptions from building or enqueuing, such as a malformed url, are reported
                    // directly here, because this code is already running inside the posted
                    // runnable.
                    oRsLB(false, viewType, "");

                }
            }
        }, 0);
    }

    /**
     * Native-facing entry for leaderboard results: viewType selects the board, and type and str
     * are passed through unchanged.
     */
    public static void gLBCb(int viewType, int type, String str) {
        u.getInstance().leaderBoardCallback(viewType, type, str);
    }

    public final void leaderBoardCallback(final int viewType, final int type, final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                int callType = MJSDK.callType;
                // 2: Cocos, 3: Unity; viewType 1: global, 2: local, 3: friends
                if (callType == 2) {
                    // A viewType other than 1, 2 or 3 matches no branch, so nothing is delivered
                    // and nothing is logged, yet the timing call still runs.
                    if (1 == viewType) {
                        CallBackInterfaceForCocos.nativeGetGlobalLeaderBoardValues(type, str);
                    } else if (2 == viewType) {
                        CallBackInterfaceForCocos.nativeGetLocalLeaderBoardValues(type, str);
                    } else if (3 == viewType) {
                        CallBackInterfaceForCocos.nativeGetFriendsLeaderBoardValues(type, str);
                    }
                } else if (callType == 3) {
                    // The Unity callback object is read once into a local, so the null check and
                    // the call use the same reference.
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if (callbackUnity != null) {
                        if (1 == viewType) {
                            callbackUnity.onGetGlobalLeaderBoardValues(type, str);
                        } else if (2 == viewType) {
                            callbackUnity.onGetLocalLeaderBoardValues(type, str);
                        } else if (3 == viewType) {
                            callbackUnity.onGetFriendsLeaderBoardValues(type, str);
                        }
                    } else {
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else {
                    LogUtil.logError("NO CALL TYPE");
                }
                // Runs after every branch, with the start time taken before dispatch and a label
                // for this callback.
                e_2.tgFiTCBPE(startTime,"getLeaderBoardCallback");
            }
        }, 0);
    }

    /**
     * Native-facing entry for user-info results; type and str are passed through unchanged.
     */
    public static void gUICb(int type, String str) {
        u.getInstance().userInfoCallback(type, str);
    }

    public final void userInfoCallback(final int type, final String str) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                int callType = MJSDK.callType;
                // Same routing as leaderBoardCallback but without a board selector: 2 goes to the
                // static Cocos method, 3 to the Unity object if it is set, and anything else only
                // logs.
                if (callType == 2) {
                    CallBackInterfaceForCocos.nativeGetUserinfoValues(type, str);
                } else if (callType == 3) {
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if (callbackUnity != null) {
                        callbackUnity.onGetUserinfoVaules(type, str);
                    } else {
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                } else {
                    LogUtil.logError("NO CALL TYPE");
                }
                e_2.tgFiTCBPE(startTime,"getUserInfoCallback");
            }
        }, 0);
    }

    public void initSet() {

    }

    native public static void nRSTd();

    /**
     * Receives the package name from c.gPN(), the icon and goto-id strings already joined by the
     * gMJ*LBd methods, the start index and a viewType of 1, 2 or 3.
     */
    native public static void ngMJLBB(String packageName, String icons, int startIndex, int viewType, String gotoids);

    native public static void ngOVs(String packageName, String deviceId, String icons);

    native public static void nlSOnVO(String packageName);

    native public static void nsMJLBSs(String packageName, String deviceId, int status);

    /**
     * Report for rqLB: the success flag, the viewType of the originating request, and the body
     * text or an empty string.
     */
    public static native void oRsLB(boolean success, int viewType, String result);

    native public static void nsOnVu(String packageName, String deviceId, String params);

    /**
     * Report for rstPUl: true with the body text, or false with an empty string.
     */
    public static native void oRsPU(boolean success, String result);

    /**
     * Same flow as rqLB without a viewType; every outcome goes to oRsPU.
     */
    public static void rstPUl(final String url, final String mediaType, final String body) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A 0 from c.iNCn() gives an immediate failure report and sends no request.
                    if (c.iNCn() == 0) {
                        oRsPU(false, "");
                    } else {
                        RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), body);
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.post(requestBody);
                        requestBuilder.url(url);
                        Request request = requestBuilder.build();
                        u.getInstance().httpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException iOException) {
                                MainThreadPoster.instance.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil.logError("request onFailure:" + iOException.getMessage());
                                        oRsPU(false, "");
                                    }
                                }, 0);
                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                LogUtil.logDebug("request onResponse:" + response.code());
                                // Only a 200 response with a body counts as success; other
                                // responses are closed and reported as failure.
                                if (200 == response.code() && response.body() != null) {
                                    final String respone = response.body().string();
                                    MainThreadPoster.instance.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            oRsPU(true, respone);
                                        }
                                    }, 0);
                                } else {
                                    response.close();
                                    MainThreadPoster.instance.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            oRsPU(false, "");
                                        }
                                    }, 0);
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Build or enqueue exceptions are reported from inside the already-posted
                    // runnable.
                    oRsPU(false, "");

                }
            }
        }, 0);
    }

    /**
     * The params string goes to nsOnVu together with c.gPN() and h_2.tgMDID(), which are read when
     * the posted runnable runs, not when sOVs is called.
     */
    public static void sOVs( String params) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                nsOnVu(c.gPN(), h_2.tgMDID(),params);
            }
        }, 0);

    }

    /**
     * Unlike oRsPU, it also receives the original request body, so each report can be matched to
     * the payload that produced it.
     */
    public static native void oRsStDPU(boolean success, String request, String result);

    /**
     * Same flow as rstPUl, but every report, failures included, echoes body back as the request
     * argument.
     */
    public static void stDPUl(final String url, final String mediaType, final String body) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (c.iNCn() == 0) {
                        // Even this no-request failure echoes the body, so the receiver can still
                        // identify which payload was not sent.
                        oRsStDPU(false, body,"");
                    } else {
                        RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), body);
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.post(requestBody);
                        requestBuilder.url(url);
                        Request request = requestBuilder.build();
                        u.getInstance().httpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException iOException) {
                                MainThreadPoster.instance.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil.logError("request1 onFailure:" + iOException.getMessage());
                                        // The native report is wrapped here, so an exception it
                                        // throws is printed instead of escaping the posted
                                        // runnable.
                                        try {
                                            oRsStDPU(false, body, "");
                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                        }
                                    }
                                }, 0);
                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                LogUtil.logDebug("request1 onResponse:" + response.code());
                                // The try also covers string(); if reading the body throws, the
                                // stack trace is printed and no report is posted for this request.
                                try {
                                    if (200 == response.code() && response.body() != null) {
                                        final String respone = response.body().string();
                                        MainThreadPoster.instance.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                oRsStDPU(true,body,respone);
                                            }
                                        }, 0);
                                    } else {
                                        response.close();
                                        MainThreadPoster.instance.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                oRsStDPU(false,body,"");
                                            }
                                        }, 0);
                                    }
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    oRsStDPU(false, body,"");

                }
            }
        }, 0);
    }

    /**
     * c.gPN() is read inside the runnable, so it reflects its value when the post runs rather than
     * at call time.
     */
    public final void sendLeaderBoardRequest(final String iconStr, final int startIndex, final int viewType, final String gotoStr) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                ngMJLBB(c.gPN(), iconStr, startIndex, viewType, gotoStr);
            }
        }, 0);
    }

    public void gMJFLBd(String[] iconArr, int startIndex, String[] goto_leaderboard_idArr) {
        // Both arrays are joined by ResponseDecoder.joinArray with an empty-string separator
        // argument, so each crosses to native code as a single string. viewType 3 is the value
        // leaderBoardCallback routes to the friends callbacks.
        String iconStr = ResponseDecoder.joinArray(iconArr, "");
        String gotoStr = ResponseDecoder.joinArray(goto_leaderboard_idArr, "");
        sendLeaderBoardRequest(iconStr, startIndex, 3, gotoStr);
    }

    public void gMJGLBd(String[] iconArr, int startIndex) {
        String iconStr = ResponseDecoder.joinArray(iconArr, "");
        // Global (1) and local (2) requests carry no goto ids, so an empty string is sent in that
        // position.
        String gotoStr = "";
        sendLeaderBoardRequest(iconStr, startIndex, 1, gotoStr);
    }

    public void gMJLLBd(String[] iconArr, int startIndex) {
        String iconStr = ResponseDecoder.joinArray(iconArr, "");
        String gotoStr = "";
        sendLeaderBoardRequest(iconStr, startIndex, 2, gotoStr);
    }

    public void gOVs(String[] iconArr) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlike the leaderboard methods, the join happens inside the runnable, so changes
                // made to iconArr after the call but before the post runs are included.
                String iconStr = ResponseDecoder.joinArray(iconArr, "");
                ngOVs(c.gPN(), h_2.tgMDID(), iconStr);
            }
        }, 0);
    }

    public void sMJLBSs(int status) {
        MainThreadPoster.instance.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The status value is forwarded unchanged, along with the values from c.gPN() and
                // h_2.tgMDID() read at run time.
                nsMJLBSs(c.gPN(), h_2.tgMDID(), status);
            }
        }, 0);
    }
}
