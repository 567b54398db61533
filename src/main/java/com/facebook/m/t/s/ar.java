/*
 * Bridges native code to HTTP: the static rst* methods POST a body with one shared OkHttpClient
 * and report each outcome to a matching native oRs* method, while the instance methods forward
 * calls to native n* methods. Every native callback is handed to MainThreadPoster with a zero
 * delay, so it is never invoked on OkHttp's callback thread or on the caller's stack. Results flow
 * one way: native calls rst*, OkHttp completes asynchronously, then oRs* receives a success flag
 * plus the response text or an error marker. The notify* methods route join, score, reward and
 * rank results to a Cocos or Unity host, chosen by MJSDK.callType, and then pass a start timestamp
 * to e_2.tgFiTCBPE.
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

/**
 * Used as a process-wide singleton through instance and getInstance(). The constructor is still
 * public, so each extra instance builds its own client that the rst* methods never use.
 */
public class ar {

    public ConnectionSpec tlsSpec = new ConnectionSpec.Builder(okhttp3.ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0).build();

    /**
     * Assigned once in the constructor. Every rst* method reaches it through getInstance(), so all
     * requests share its connection pool and dispatcher.
     */
    public OkHttpClient client;
    /**
     * Built eagerly when the class initialises, so the client exists before the first static rst*
     * call.
     */
    public static ar instance = new ar();

    public static ar getInstance(){
        return instance;
    }

    public ar(){
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectionSpecs(okhttp3.internal.Util.immutableList(tlsSpec, ConnectionSpec.CLEARTEXT));
        client = clientBuilder.build();
    }


    /**
     * Exactly one oRsJAFS call is posted per attempt. It is (false, "no network") when offline,
     * (false, "exception") when building or enqueuing throws, (false, "") on transport failure or
     * a non-200 status, and (true, body) for a 200 with a body.
     */
    public static void rstJAFS(String requestUrl, String postParams, String postBody){
        try{
            // A result of 0 from c.iNCn() ends the request before any OkHttp work. The caller
            // still receives a failure callback rather than silence.
            if (c.iNCn() == 0) {
                // No Network
                MainThreadPoster.instance.postDelayed(() -> oRsJAFS(false, "no network"), 0);
                return;
            }

            // postParams is used as the Content-Type of the body, not as query or form parameters.
            // postBody is sent as the raw payload.
            RequestBody requestBody = RequestBody.create(MediaType.parse(postParams), postBody);
            Request.Builder builder = new Request.Builder();
            builder.post(requestBody);
            // An invalid or null URL makes the builder throw. The catch block below turns that
            // into the "exception" callback.
            builder.url(requestUrl);
            Request myPostRequest = builder.build();

            // enqueue returns immediately. onFailure or onResponse later runs on an OkHttp worker
            // thread.
            ar.getInstance().client.newCall(myPostRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call request, IOException exception) {
                    LogUtil.logError("request onFailure:"+exception.getMessage());
                    // The exception message is only logged, so native code sees an empty string
                    // for every transport failure.
                    MainThreadPoster.instance.postDelayed(() -> oRsJAFS(false, ""), 0);

                }

                @Override
                public void onResponse(Call request, Response response) throws IOException {
                    // 请求结果
                    LogUtil.logDebug("request onResponse:"+response.code());

                    // Only status 200 exactly counts as success. For example, a 204 or a 302 takes
                    // the else branch and reports (false, "").
                    if(200 == response.code() && response.body()!= null){
                        // string() reads the whole body and closes it on this worker thread. The
                        // posted lambda therefore captures a plain String rather than the live
                        // response.
                        String body = response.body().string();

                        MainThreadPoster.instance.postDelayed(() -> oRsJAFS(true, body), 0);
                    }
                    else{
                        // Closing here releases the connection, because on this branch the body is
                        // never read.
                        response.close();
                        MainThreadPoster.instance.postDelayed(() -> oRsJAFS(false, ""), 0);
                    }


                }
            });

        }catch (Exception e){
            // Anything thrown while preparing the request lands here, including a bad URL or media
            // type. It is reported with the "exception" marker, so native code can tell it apart
            // from "no network" and from "".
            e.printStackTrace();
            MainThreadPoster.instance.postDelayed(() -> oRsJAFS(false, "exception"), 0);

        }
    }

    /**
     * Implemented in native code. It receives the outcome of rstJAFS exactly as described above
     * that method.
     */
    public static native void oRsJAFS(boolean success, String res);

    /**
     * Follows the same flow as rstJAFS, but requestState and fitBox are passed through untouched
     * to every oRsCmRd call. This lets native code match each result to its request.
     */
    public static void rstCmRd(String requestUrl, String postParams, String requestState, String postBody, boolean fitBox){
        try{
            if (c.iNCn() == 0) {
                // No Network
                MainThreadPoster.instance.postDelayed(() -> oRsCmRd(false, requestState, "no network", fitBox), 0);
                return;
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse(postParams), postBody);
            Request.Builder builder = new Request.Builder();
            builder.post(requestBody);
            builder.url(requestUrl);
            Request myPostRequest = builder.build();

            ar.getInstance().client.newCall(myPostRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call request, IOException exception) {
                    LogUtil.logError("request onFailure:"+exception.getMessage());
                    MainThreadPoster.instance.postDelayed(() -> oRsCmRd(false, requestState, "", fitBox), 0);

                }

                @Override
                public void onResponse(Call request, Response response) throws IOException {
                    // 请求结果
                    LogUtil.logDebug("request onResponse:"+response.code());

                    if(200 == response.code() && response.body()!= null){
                        String body = response.body().string();
                        // requestState precedes res in this callback's argument order, unlike
                        // oRsRIFS, where requestState comes last.
                        MainThreadPoster.instance.postDelayed(() -> oRsCmRd(true, requestState, body, fitBox), 0);
                    }
                    else{
                        response.close();
                        MainThreadPoster.instance.postDelayed(() -> oRsCmRd(false, requestState, "", fitBox), 0);
                    }


                }
            });

        }catch (Exception e){
            e.printStackTrace();
            MainThreadPoster.instance.postDelayed(() -> oRsCmRd(false, requestState, "exception", fitBox), 0);

        }
    }

    /**
     * The argument order is (success, requestState, res, fitBox), and it must stay in step with
     * the native declaration.
     */
    public static native void oRsCmRd(boolean success, String requestState, String res, boolean fitBox);

    /**
     * Same request and callback pattern as rstJAFS, reporting to oRsAATFS with the same "no
     * network", "exception", "" and body values.
     */
    public static void rstAATFS(String requestUrl, String postParams, String postBody){
        try{
            if (c.iNCn() == 0) {
                // No Network
                MainThreadPoster.instance.postDelayed(() -> oRsAATFS(false, "no network"), 0);
                return;
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse(postParams), postBody);
            Request.Builder builder = new Request.Builder();
            builder.post(requestBody);
            builder.url(requestUrl);
            Request myPostRequest = builder.build();

            ar.getInstance().client.newCall(myPostRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call request, IOException exception) {
                    LogUtil.logError("request onFailure:"+exception.getMessage());
                    MainThreadPoster.instance.postDelayed(() -> oRsAATFS(false, ""), 0);

                }

                @Override
                public void onResponse(Call request, Response response) throws IOException {
                    // 请求结果
                    LogUtil.logDebug("request onResponse:"+response.code());

                    if(200 == response.code() && response.body()!= null){
                        String body = response.body().string();

                        MainThreadPoster.instance.postDelayed(() -> oRsAATFS(true, body), 0);
                    }
                    else{
                        response.close();
                        MainThreadPoster.instance.postDelayed(() -> oRsAATFS(false, ""), 0);
                    }


                }
            });

        }catch (Exception e){
            e.printStackTrace();
            MainThreadPoster.instance.postDelayed(() -> oRsAATFS(false, "exception"), 0);

        }
    }

    /**
     * Native receiver for rstAATFS results.
     */
    public static native void oRsAATFS(boolean success, String res);


    /**
     * Same request and callback pattern as rstJAFS, reporting to oRsUSTS.
     */
    public static void rstUSTS(String requestUrl, String postParams, String postBody){
        try{
            if (c.iNCn() == 0) {
                // No Network
                MainThreadPoster.instance.postDelayed(() -> oRsUSTS(false, "no network"), 0);
                return;
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse(postParams), postBody);
            Request.Builder builder = new Request.Builder();
            builder.post(requestBody);
            builder.url(requestUrl);
            Request myPostRequest = builder.build();

            ar.getInstance().client.newCall(myPostRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call request, IOException exception) {
                    LogUtil.logError("request onFailure:"+exception.getMessage());
                    MainThreadPoster.instance.postDelayed(() -> oRsUSTS(false, ""), 0);

                }

                @Override
                public void onResponse(Call request, Response response) throws IOException {
                    // 请求结果
                    LogUtil.logDebug("request onResponse:"+response.code());

                    if(200 == response.code() && response.body()!= null){
                        String body = response.body().string();

                        MainThreadPoster.instance.postDelayed(() -> oRsUSTS(true, body), 0);
                    }
                    else{
                        response.close();
                        MainThreadPoster.instance.postDelayed(() -> oRsUSTS(false, ""), 0);
                    }


                }
            });

        }catch (Exception e){
            e.printStackTrace();
            MainThreadPoster.instance.postDelayed(() -> oRsUSTS(false, "exception"), 0);

        }
    }

    /**
     * Native receiver for rstUSTS results.
     */
    public static native void oRsUSTS(boolean success, String res);


    /**
     * Fire-and-forget variant: it has no native result callback. Offline, failing and exceptional
     * cases are only logged or dropped.
     */
    public static void rstMPTS(String requestUrl, String postParams, String postBody){
        try{
            // Unlike the other rst* methods, being offline here produces no callback at all.
            if (c.iNCn() == 0) {
                // No Network
                return;
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse(postParams), postBody);
            Request.Builder builder = new Request.Builder();
            builder.post(requestBody);
            builder.url(requestUrl);
            Request myPostRequest = builder.build();

            ar.getInstance().client.newCall(myPostRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call request, IOException exception) {
                    LogUtil.logError("request onFailure:"+exception.getMessage());

                }

                @Override
                public void onResponse(Call request, Response response) throws IOException {
                    // 请求结果
                    LogUtil.logDebug("request onResponse:"+response.code());

                    // The response is closed without reading the body, which frees the connection.
                    // Its status is only logged.
                    response.close();


                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The instance methods GATAR, CmRd, AMdPy, JAc and AUdSc each forward to their native
     * counterpart through MainThreadPoster. Callers need an ar instance, usually getInstance().
     */
    public void GATAR(){
        MainThreadPoster.instance.postDelayed(ar::nGATAR, 0);
    }

    public void CmRd(){
        MainThreadPoster.instance.postDelayed(ar::nCmRd, 0);
    }

    /**
     * res is captured by the lambda and handed unchanged to nAMdPy when the posted task runs.
     */
    public void AMdPy(String res){
        MainThreadPoster.instance.postDelayed(() -> nAMdPy(res), 0);
    }

    /**
     * Same request and callback pattern as rstJAFS, reporting to oRsAURD.
     */
    public static void rstAURD(String requestUrl, String postParams, String postBody){
        try{
            if (c.iNCn() == 0) {
                // No Network
                MainThreadPoster.instance.postDelayed(() -> oRsAURD(false, "no network"), 0);
                return;
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse(postParams), postBody);
            Request.Builder builder = new Request.Builder();
            builder.post(requestBody);
            builder.url(requestUrl);
            Request myPostRequest = builder.build();

            ar.getInstance().client.newCall(myPostRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call request, IOException exception) {
                    LogUtil.logError("request onFailure:"+exception.getMessage());
                    MainThreadPoster.instance.postDelayed(() -> oRsAURD(false, ""), 0);

                }

                @Override
                public void onResponse(Call request, Response response) throws IOException {
                    // 请求结果
                    LogUtil.logDebug("request onResponse:"+response.code());

                    if(200 == response.code() && response.body()!= null){
                        String body = response.body().string();

                        MainThreadPoster.instance.postDelayed(() -> oRsAURD(true, body), 0);
                    }
                    else{
                        response.close();
                        MainThreadPoster.instance.postDelayed(() -> oRsAURD(false, ""), 0);
                    }


                }
            });

        }catch (Exception e){
            e.printStackTrace();
            MainThreadPoster.instance.postDelayed(() -> oRsAURD(false, "exception"), 0);

        }
    }

    /**
     * Native receiver for rstAURD results.
     */
    public static native void oRsAURD(boolean success, String res);

    /**
     * The native targets nAMdPy, nGATAR, nCmRd, nJAc and nAUdSc are only reached through the
     * posting wrappers in this class.
     */
    public static native void nAMdPy(String res);

    public static native void nGATAR();

    public static native void nCmRd();

    /**
     * appKey is forwarded as given. Nothing here checks it for null or empty.
     */
    public void JAc(String appKey){
        MainThreadPoster.instance.postDelayed(() -> nJAc(appKey), 0);
    }

    public static native void nJAc(String appKey);


    /**
     * Same flow as rstCmRd with only requestState echoed back. Note that requestState is the last
     * parameter here, after postBody.
     */
    public static void rstRIFS(String requestUrl, String postParams, String postBody, String requestState){
        try{
            if (c.iNCn() == 0) {
                // No Network
                MainThreadPoster.instance.postDelayed(() -> oRsRIFS(false, "no network", requestState), 0);
                return;
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse(postParams), postBody);
            Request.Builder builder = new Request.Builder();
            builder.post(requestBody);
            builder.url(requestUrl);
            Request myPostRequest = builder.build();

            ar.getInstance().client.newCall(myPostRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call request, IOException exception) {
                    LogUtil.logError("request onFailure:"+exception.getMessage());
                    MainThreadPoster.instance.postDelayed(() -> oRsRIFS(false, "", requestState), 0);

                }

                @Override
                public void onResponse(Call request, Response response) throws IOException {
                    // 请求结果
                    LogUtil.logDebug("request onResponse:"+response.code());

                    if(200 == response.code() && response.body()!= null){
                        String body = response.body().string();

                        MainThreadPoster.instance.postDelayed(() -> oRsRIFS(true, body, requestState), 0);
                    }
                    else{
                        response.close();
                        MainThreadPoster.instance.postDelayed(() -> oRsRIFS(false, "", requestState), 0);
                    }


                }
            });

        }catch (Exception e){
            e.printStackTrace();
            MainThreadPoster.instance.postDelayed(() -> oRsRIFS(false, "exception", requestState), 0);

        }
    }

    /**
     * The argument order is (success, res, requestState). Compare oRsCmRd, which puts requestState
     * second.
     */
    public static native void oRsRIFS(boolean success, String res, String requestState);


    /**
     * newUserId and loginTs are captured at call time and delivered together in one posted task.
     */
    public void AUdSc(String newUserId, int loginTs){
        MainThreadPoster.instance.postDelayed(() -> nAUdSc(newUserId, loginTs), 0);
    }

    public static native void nAUdSc(String newUserId, int loginTs);

    /**
     * Shares its shape with the other notify* methods. The timestamp is taken inside the posted
     * task, before dispatch, so e_2.tgFiTCBPE receives the moment the callback started rather than
     * when it finished.
     */
    public final void notifyJoinActive(int statusCode, String stResult){
        MainThreadPoster.instance.postDelayed(() -> {
            long ts = System.currentTimeMillis();
            // MJSDK.callType is read when the task runs, not when notify* is called. A value
            // changed in between picks the newer target.
            int callType = MJSDK.callType;
            if(callType == 2){
                CallBackInterfaceForCocos.nativeJoinActiveCallback(statusCode, stResult);
            }
            else if(callType == 3){
                // The Unity callback is read into a local and null-checked. A missing listener is
                // logged and the result is dropped, with no exception thrown.
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if(callbackUnity != null){
                    callbackUnity.onJoinActiveCallback(statusCode, stResult);
                }
                else{
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else{
                // Any callType other than 2 or 3 delivers nothing to the host. Only the log line
                // and the e_2 call below still happen.
                LogUtil.logError("NO CALL TYPE");
            }

            // Runs on every branch, including the logged no-target cases, with a label naming the
            // callback.
            e_2.tgFiTCBPE(ts,"joinActiveCallback");

        }, 0);
    }

    /**
     * Same dispatch as notifyJoinActive, targeting the score-upload callback of whichever host
     * callType selects.
     */
    public final void notifyActiveUploadScore(int statusCode, String stResult){
        MainThreadPoster.instance.postDelayed(() -> {
            long ts = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if(callType == 2){
                CallBackInterfaceForCocos.nativeActiveUploadScoreCallback(statusCode, stResult);
            }
            else if(callType == 3){
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if(callbackUnity != null){
                    callbackUnity.onActiveUploadScoreCallback(statusCode, stResult);
                }
                else{
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else{
                LogUtil.logError("NO CALL TYPE");
            }

            e_2.tgFiTCBPE(ts,"activeUploadScoreCallback");

        }, 0);
    }

    /**
     * Same dispatch as notifyJoinActive, targeting the rank-reward-claim callback.
     */
    public final void notifyActiveRankClaimReward(int statusCode, String stResult){
        MainThreadPoster.instance.postDelayed(() -> {
            long ts = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if(callType == 2){
                CallBackInterfaceForCocos.nativeActiveRankClaimRewardCallback(statusCode, stResult);
            }
            else if(callType == 3){
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if(callbackUnity != null){
                    callbackUnity.onActiveRankClaimRewardCallback(statusCode, stResult);
                }
                else{
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else{
                LogUtil.logError("NO CALL TYPE");
            }

            e_2.tgFiTCBPE(ts,"activeRankClaimRewardCallback");

        }, 0);
    }

    /**
     * Same dispatch as notifyJoinActive, targeting the active time and rank callback. Its label is
     * getActiveTimeAndRankCallback.
     */
    public final void notifyActiveTimeAndRank(int statusCode, String stResult){
        MainThreadPoster.instance.postDelayed(() -> {
            long ts = System.currentTimeMillis();
            int callType = MJSDK.callType;
            if(callType == 2){
                CallBackInterfaceForCocos.nativeGetActiveTimeAndRankCallback(statusCode, stResult);
            }
            else if(callType == 3){
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if(callbackUnity != null){
                    callbackUnity.onGetActiveTimeAndRankCallback(statusCode, stResult);
                }
                else{
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else{
                LogUtil.logError("NO CALL TYPE");
            }

            e_2.tgFiTCBPE(ts,"getActiveTimeAndRankCallback");

        }, 0);
    }

    /**
     * The static entry points jACCb, aUdScCb, aRCRwCb and gATARCb forward to the singleton's
     * notify* methods, so callers without an instance can report results.
     */
    public static void jACCb(int statusCode, String stResult){
        getInstance().notifyJoinActive(statusCode, stResult);
    }

    public static void aUdScCb(int statusCode, String stResult){
        getInstance().notifyActiveUploadScore(statusCode, stResult);
    }

    public static void aRCRwCb(int statusCode, String stResult){
        getInstance().notifyActiveRankClaimReward(statusCode, stResult);
    }

    /**
     * Passes statusCode and stResult through unchanged. Interpreting them is left to the Cocos or
     * Unity side.
     */
    public static void gATARCb(int statusCode, String stResult){
        getInstance().notifyActiveTimeAndRank(statusCode, stResult);
    }

}
