/*
 * Wraps the Google Play Billing client as one shared PurchaseManager singleton that engine
 * bindings call through static and instance entry points. The calls run in this order:
 * initBillingClient connects; cacheProductIds records which ids must be acknowledged;
 * startInAppQuery or queryProductsAsync fetch SkuDetails into skuDetailsMap and prices into
 * productInfos; launchPurchaseFlow opens checkout. Results from onPurchasesUpdated, queryPurchases
 * and consumeListener go through handlePurchase, which either hands the purchase to
 * savePurchaseRecord for server verification with retries or reports it directly through
 * notifyPurchaseResult. Most steps are re-posted to the main thread through MainThreadPoster.
 * Mutable state is shared across all of them: queryInProgress serves as one busy flag for queries,
 * checkout and consumption.
 */
package com.facebook.network;

import sdk.internal.core.util.AppLifecycle;
import app.core.util.thread.MainThreadPoster;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.c;
import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.h_2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ad.manager.tasks.HeartbeatThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.model.product.ProductInfo;

/**
 * Receives checkout results through onPurchasesUpdated because initBillingClient registers this
 * instance as the client listener.
 */
public class PurchaseManager implements PurchasesUpdatedListener {
  /**
   * Eagerly created singleton; all static entry points operate on this one object through
   * getInstance.
   */
  public static PurchaseManager instance = new PurchaseManager();

  /**
   * Busy flag shared by product queries, checkout and consumption. It is set before each async
   * call and cleared in the matching callback or on a synchronous failure, and while it is true
   * new queries and purchases are refused.
   */
  public boolean queryInProgress = false;
  /**
   * Not read or written anywhere in this class.
   */
  public boolean queryEnabled = true;
  /**
   * Caches only a true answer from rOVFS. A false answer is asked again on each checkCachedFlag
   * call.
   */
  public boolean cachedFlag = false;
  /**
   * Billing connection state: 0 while disconnected, 1 after a successful setup. Queries and
   * checkout require 1, and startBillingConnection returns early when it is 2.
   */
  public int connectionState = 0;
  /**
   * Set by any product query request or cacheProductIds call. queryPurchases does nothing until it
   * is true.
   */
  public boolean queryRequested = false;

  public static native boolean rOVFS();
  public static native void sPVI();

  /**
   * Keyed by product id, filled with empty placeholders before each product query and completed by
   * skuDetailsListener. price holds micros divided by 1000, so 1,990,000 micros is stored as 1990.
   */
  public Map<String, ProductInfo> productInfos = new HashMap<>();
  /**
   * Ids registered here are acknowledged and kept by handlePurchase; purchases of ids missing from
   * this map are consumed instead. Keys map to themselves.
   */
  public Map<String, String> productIdMap = new HashMap<>();
  /**
   * SkuDetails from the last successful queries, keyed by sku. launchPurchaseFlow refuses any id
   * that has no entry here.
   */
  public Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

  public BillingClient billingClient;
  /**
   * Purchases keyed by purchase token, so that consumeListener, which only receives a token, can
   * find the purchase again.
   */
  public Map<String, Purchase> purchaseMap = new HashMap<>();
  /**
   * Id of the last checkout started. Failure and consume callbacks report against it when no
   * Purchase object is available.
   */
  public String pendingSku = "";

  public static PurchaseManager getInstance() { return instance; }

  public static native void sSOISP(String p0, int p1);

  public static native String gPBOId(String p0);
  public static native void irtP(String p0, String p1);
  public static native void nIPT();
  public static native void pThR();

  /**
   * Reads the string map stored under key on the main thread and passes every entry to aDTDPAC. A
   * key with an empty map makes no calls.
   */
  public static void iDPAC(final String key) {
    MainThreadPoster.instance.postDelayed(new Runnable() {

      @Override
      public void run() {
        AppLifecycle appLifecycle = AppLifecycle.getInstance();
        HashMap<String, String> hashMap = (HashMap<String, String>) appLifecycle.readMap(key);
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
          String entryKey = entry.getKey();
          String value = entry.getValue();
          aDTDPAC(entryKey, value);
        }
      }
    }, 0L);
  }

  public static native void aDTDPAC(String p0, String p1);

  /**
   * True when the map stored under key has no entries.
   */
  public static boolean iSPE(String key) {
    AppLifecycle appLifecycle = AppLifecycle.getInstance();
    HashMap hashMap = (HashMap) appLifecycle.readMap(key);
    return hashMap.isEmpty();
  }

  /**
   * The token argument is ignored; the only effect is creating and connecting the billing client.
   */
  public static void ii(String token) {
    PurchaseManager pMgr = PurchaseManager.getInstance();
    pMgr.initBillingClient();
  }

  /**
   * True once productId has been registered through cacheProductIds or launchPurchaseFlow.
   */
  public static boolean ncmCPI(String productId) {
    PurchaseManager pMgr = PurchaseManager.getInstance();
    return pMgr.productIdMap.containsKey(productId);
  }

  /**
   * Reports an externally verified purchase with the cached price converted back to currency
   * units. For example, a stored 1990 becomes 1.99. An unknown id is reported with price 0.0 and
   * currency "INVALID", and a null or empty productId reports nothing.
   */
  public static void pCb(final String productId, final boolean success, final String purchaseInfo, final String signature, final String orderId, final boolean isRestore) {
    MainThreadPoster.instance.postDelayed(new Runnable() {
      @Override
      public void run() {
        String currency = "INVALID";
        double price = 0.0D;
        LogUtil.logDebug("purchasecallback enter");
        if (productId != null && !productId.isEmpty()) {
          PurchaseManager pMgr = null;
          pMgr = PurchaseManager.getInstance();
          ProductInfo productInfo = pMgr.productInfos.get(productId);
          if (productInfo != null) {
            price = productInfo.price;

            price /= 1000.0D;
            currency = productInfo.currency;
          }
          
          pMgr.notifyPurchaseResult(productId, success, price, currency, purchaseInfo, signature, orderId, isRestore);
        }
      }
    }, 0L);
  }

  /**
   * Starts or continues the verification chain; sequence selects the server address through
   * gIASSU.
   */
  public static void sTTj(String purchaseInfo, String signature, int type, int sequence) {
    PurchaseManager pMgr = PurchaseManager.getInstance();
    pMgr.verifyPurchaseAsync(purchaseInfo, signature, type, sequence);
  }

  public static native String gIASSU(int p0, int p1);

  /**
   * Entry point for checkout. Any exception thrown while starting it is printed and swallowed, so
   * the caller gets no result for that case.
   */
  public void MJpae(final String productId, final int source) {
    try {
      launchPurchaseFlow(productId, source);
    } catch (Exception e) {
      System.out.println("Exception: purchase?? ");
      e.printStackTrace();
    }
  }

  /**
   * Delivers one price result to the engine selected by MJSDK.callType: 2 uses the static Cocos
   * bridge, 3 uses callbackUnity, and 4 uses callbackJS with the name registered under
   * "onGetPrice". skuDetailsListener passes the currency code second and the formatted price
   * third.
   */
  public final void notifyProductPrice(final String productId, final String currencyRaw, final String currencyFallback, final boolean flag) {
    MainThreadPoster.instance.postDelayed(new Runnable() {
 
      @Override
      public void run() {
        // Start time handed to e_2.tgFiTCBPE after dispatch, together with the callback name.
        long tm = System.currentTimeMillis();
        if (MJSDK.callType == 2) {
          CallBackInterfaceForCocos.nativeGetProductPrice(productId, currencyRaw, currencyFallback, flag);
        } else if (MJSDK.callType == 3) {
          CallBackInterfaceForUnity cb0 = MJSDK.callbackUnity;
          if (cb0 != null) {
            MJSDK.callbackUnity.onGetProductPriceListener(productId, currencyRaw, currencyFallback, flag);
          } else {
            LogUtil.logError("MJSDK.callbackUnity == null");
          }
        } else if (MJSDK.callType == 4) {
          if (MJSDK.callbackJS != null) {
            Map<String, String> goCB = MJSDK.mapCallbackJS;
            if (goCB != null) {
              String acallback = goCB.get("onGetPrice");
              if (acallback != null) {
                // JS argument format, e.g. "gem::::USD::::$1.99::::1" for a valid price; the flag
                // is sent as 1 or 0.
                String argMsg = productId + "::::";
                argMsg = argMsg + currencyRaw + "::::" + currencyFallback + "::::" + (flag ? 1 : 0);
                MJSDK.callbackJS.onGetPrice(acallback, argMsg);
              } else {
                LogUtil.logWarn("not regist onGetPrice");
              }
            } else {
              LogUtil.logError("MJSDK.callbackJS == null");
            }
          } else {
            LogUtil.logError("MJSDK.callbackJS == null");
          }
        } else {
          LogUtil.logError("NO CALL TYPE");
        }
        e_2.tgFiTCBPE(tm, "getProductPriceCallback");
      }
    }, 0L);
  }

  /**
   * Sends a "tga_test_purchase" event through e_2.TGAdE carrying the verification sequence as
   * "nval" and, when non-empty, a stage message as "sval".
   */
  public static void sendTestPurchaseEvent(final int seq, final String msg) {
    MainThreadPoster.instance.postDelayed(new Runnable() {

      @Override
      public void run() {
        try {
          JSONObject ev = new JSONObject();
          ev.put("nval", seq);
          if (msg != null && !msg.isEmpty()) {
              ev.put("sval", msg);
          }
          e_2.TGAdE("tga_test_purchase", ev.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }, 0L);
  }

  /**
   * Runs on the UI thread and asks the billing client for details of the first productCount ids as
   * in-app products; the answer arrives in skuDetailsListener.
   */
  public class QueryInAppProductsTask implements Runnable {
    public String[] productIds;
    public int productCount;

    public QueryInAppProductsTask(String[] ids, int count) {
      productIds = ids;
      productCount = count;
    }

    @Override
    public void run() {
      ArrayList<String> products = new ArrayList<>();
      // Copies only productCount entries, so count must not exceed the array length.
      for (int i = 0; i < productCount; i++) {
        products.add(productIds[i]);
      }

      if (billingClient != null) {
        try {
          SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
          paramsBuilder.setSkusList(products);
          paramsBuilder.setType("inapp");
          SkuDetailsParams params = paramsBuilder.build();
          billingClient.querySkuDetailsAsync(params, skuDetailsListener);
        } catch (Exception e) {
          // The listener will never fire for a failed request, so the busy flag is cleared here or
          // later queries and purchases would stay blocked.
          queryInProgress = false;
          return;
        }
      }
    }
  }

  /**
   * Runs on the UI thread and issues two detail requests, one for in-app ids and one for
   * subscription ids. Both answers arrive in the same skuDetailsListener, and the first one clears
   * the busy flag.
   */
  public class QueryAllProductsTask implements Runnable {
    public String[] inAppIds;
    public int inAppCount;
    public String[] subsIds;
    public int subsCount;

    public QueryAllProductsTask(String[] inApp, int inAppLen, String[] subs, int subsLen) {
      inAppIds = inApp;
      inAppCount = inAppLen;
      subsIds = subs;
      subsCount = subsLen;
    }

    @Override
    public void run() {
      List<String> inAppList = new ArrayList<>();
      for (int i = 0; i < inAppCount; i++) {
        inAppList.add(inAppIds[i]);
      }

      List<String> subsList = new ArrayList<>();
      for (int i = 0; i < subsCount; i++) {
        subsList.add(subsIds[i]);
      }

      if (billingClient != null) {
        try {
          SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
          paramsBuilder.setSkusList(inAppList);
          paramsBuilder.setType("inapp");
          SkuDetailsParams params = paramsBuilder.build();
          // The subscription request is sent without waiting for this one; responses may come back
          // in either order.
          billingClient.querySkuDetailsAsync(params, skuDetailsListener);

          paramsBuilder = SkuDetailsParams.newBuilder();
          paramsBuilder.setSkusList(subsList);
          paramsBuilder.setType("subs");
          params = paramsBuilder.build();
          billingClient.querySkuDetailsAsync(params, skuDetailsListener);
        } catch (Exception e) {
          // An exception from either request clears the busy flag. If the in-app request was
          // already sent, its response still arrives.
          queryInProgress = false;
          return;
        }
      }
    }
  }

  /**
   * Replaces all price placeholders with the requested ids, starts the detail query, then restores
   * owned purchases. Placeholders must exist before the response, because skuDetailsListener only
   * fills and reports ids already present in productInfos.
   */
  private void queryInAppProducts(int count, String[] products) {
    productInfos.clear();
    for (int i = 0; i < count; i++) {
      ProductInfo info = new ProductInfo();
      String sku = products[i];
      productInfos.put(sku, info); 
    }

    QueryInAppProductsTask t = new QueryInAppProductsTask(products, count);

    MJSDK.currentActivity.runOnUiThread(t);
    queryPurchases();
  }

  /**
   * Same as queryInAppProducts but registers placeholders for both in-app and subscription ids. An
   * id present in both arrays ends up with one placeholder.
   */
  private void queryAllProducts(int inAppCount, String[] inApp, int subsCount, String[] subs) {
    productInfos.clear();
    for (int i = 0; i < inAppCount; i++) {
      ProductInfo info = new ProductInfo();
      String sku = inApp[i];
      productInfos.put(sku, info);
    }

    for (int i = 0; i < subsCount; i++) {
      ProductInfo info = new ProductInfo();
      String sku = subs[i];
      productInfos.put(sku, info);
    }

    QueryAllProductsTask t = new QueryAllProductsTask(inApp, inAppCount, subs, subsCount);

    MJSDK.currentActivity.runOnUiThread(t);
    queryPurchases();
  }

  /**
   * Handles detail responses on the main thread. Each returned sku is stored in skuDetailsMap, and
   * skus that have a placeholder get their currency and scaled price and are reported through
   * notifyProductPrice. An error or empty response produces a single "INVALID" report with flag
   * false instead.
   */
  public SkuDetailsResponseListener skuDetailsListener = new SkuDetailsResponseListener() {
    @Override
    public void onSkuDetailsResponse(@NonNull final BillingResult billingResult, @Nullable final List<SkuDetails> skuDetailsList) {
      MainThreadPoster.instance.postDelayed(new Runnable() {
        @Override
        public void run() {
          queryInProgress = false;
          checkConnectionResult(billingResult);
          if (billingResult.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
            for (SkuDetails skuDetails: skuDetailsList) {
              skuDetailsMap.put(skuDetails.getSku(), skuDetails);
              ProductInfo productInfo = productInfos.get(skuDetails.getSku());
              if (productInfo != null) {
                skuDetails.getPrice();
                productInfo.currency = skuDetails.getPriceCurrencyCode();
                // micros divided by 1000; divided by 1000 again where a price is reported
                productInfo.price = skuDetails.getPriceAmountMicros() / 1000L;
              

              String formattedPrice = skuDetails.getPrice();
              double priceDivisor = 1000.0D;
              // Debug print of the sku, the formatted price, the stored value and that value
              // divided by 1000, e.g. "…::::$1.99::::1990::::1.99".
              String productInfoStr = "<=======> getProductPriceCallback::::" + skuDetails.getSku() + "::::" + skuDetails.getPrice() + "::::" + productInfo.price + "::::" + (Double.valueOf(productInfo.price).doubleValue() / priceDivisor);
              System.out.println(productInfoStr);

              String productId = skuDetails.getSku();
              notifyProductPrice(productId, skuDetails.getPriceCurrencyCode(), formattedPrice, true);
              }
            }
          } else {
            notifyProductPrice("INVALID", "INVALID", "INVALID", false);
          }
        }
      }, 0L);
    }
  };

  public static native void oPSR(String p0);
  public static native void pcE(String p0, double p1, String p2);
  public static native boolean gsIPPF(String p0);
  public static native void ePFh(String p0);
  public static native boolean iIASSPE();
  public static native void sFSE(String p0, double p1);

  /**
   * Builds a record of a granted purchase and stores it only when gPBOId returns an empty string
   * for its order id. That keeps each order from being stored and verified twice. A new record
   * also triggers sPVI and the server verification chain starting at sequence 0.
   */
  private  void savePurchaseRecord(Purchase purchase, int restoreFlag, int purchaseType) {
    if (purchase == null) {
      LogUtil.logError("helper or purchase is null");
      return;
    }

    JSONObject record = new JSONObject();
    try {
        record.put("purchasestate", 1);
        record.put("purchaseinfo", purchase.getOriginalJson());
        record.put("signature", purchase.getSignature());
        record.put("isrestore", restoreFlag);
        record.put("purchasetype", purchaseType);

        // Orders without an id fall back to the purchase time in milliseconds as the lookup key.
        String orderId = purchase.getOrderId();
        if (orderId.isEmpty()) {
            orderId = String.valueOf(purchase.getPurchaseTime());
        }

        String existing = gPBOId(orderId);
        if (existing.isEmpty()) {
            irtP(orderId, record.toString());
            refreshPurchases();
            verifyPurchaseAsync(purchase.getOriginalJson(), purchase.getSignature(), purchaseType, 0);
        }
    } catch (JSONException e) {
        e.printStackTrace();
    }
  }

    /**
     * Posts device, app and product price details plus the raw purchase as a form to the address
     * that gIASSU returns for this type and sequence. A failure or a non-200 status calls itself
     * again with sequence + 1, so the chain ends only on a 200 response, on an empty address, or
     * on an exception while building the request.
     */
    private void sendPurchaseVerification(String purchaseInfo, int purchaseType, int sequence, String signature) {
        AdvertisingIdClient.Info adInfo = c.getInstance().getAIdC();
        // Without an advertising id or an activity, nothing is sent and no retry is scheduled.
        if (adInfo == null || MJSDK.currentActivity == null) {
            LogUtil.logDebug("no adinfo");
            return;
        }
        JSONObject userInfoJson = new JSONObject();
        try {
            userInfoJson.put("advertiseid", adInfo.getId());
            userInfoJson.put("bundleid", MJSDK.currentActivity.getApplicationContext().getPackageName());
            userInfoJson.put("limitadtrack", adInfo.isLimitAdTrackingEnabled() ? "1" : "0");
            userInfoJson.put("osversion", String.valueOf(Build.VERSION.SDK_INT));
            userInfoJson.put("appversion",
                MJSDK.currentActivity.getApplicationContext().getPackageManager().getPackageInfo(MJSDK.currentActivity.getApplicationContext().getPackageName(), 0).versionName
                    + "." + MJSDK.currentActivity.getApplicationContext().getPackageManager().getPackageInfo(MJSDK.currentActivity.getApplicationContext().getPackageName(), 0).versionCode);
            userInfoJson.put("country", MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry());
            userInfoJson.put("osversionrelease", String.valueOf(Build.VERSION.RELEASE));
            userInfoJson.put("buildid", String.valueOf(Build.ID));

            Locale locale = Locale.getDefault();
            userInfoJson.put("locale", locale.toString());
            userInfoJson.put("devicemodel", Build.MODEL);

            // These fields are added only when MJSDK.getIsUseTG() is true. The app id prefers
            // getTgRAId and falls back to getTgMAId when it is empty, and a null distinct id is
            // sent as "0".
            if (MJSDK.getIsUseTG()) {
                if (!e_2.getInstance().getTgRAId().isEmpty()) {
                    userInfoJson.put("tgaappid", e_2.getInstance().getTgRAId());
                } else {
                    userInfoJson.put("tgaappid", e_2.getInstance().getTgMAId());
                }
                userInfoJson.put("tgamainappid", e_2.getInstance().getTgMAId());

                String distinctId = h_2.gTGDID();
                if (distinctId == null) {
                    distinctId = "0";
                }
                userInfoJson.put("tgadistinctid", distinctId);
            }

            JSONArray productsJson = new JSONArray();
            // Lists every product from the last query with its price converted to currency units,
            // e.g. stored 1990 becomes "1.99". Placeholders not yet filled by a response are sent
            // with their default values.
            for (Map.Entry<String, ProductInfo> entry : productInfos.entrySet()) {
                String sku = entry.getKey();
                ProductInfo info = entry.getValue();
                Double priceDivisor = 1000.0;
                JSONObject productObj = new JSONObject();
                productObj.put("name", sku);
                productObj.put("price", String.valueOf(Double.valueOf(info.price).doubleValue() / priceDivisor));
                productObj.put("currency", info.currency);
                productsJson.put(productObj);
            }
            userInfoJson.put("products", productsJson);
            userInfoJson.put("signature", signature);

            String serverUrl = gIASSU(purchaseType, sequence);
            // An empty address is how the retry chain ends; the warning logs the sequence that had
            // no address.
            if (serverUrl.isEmpty()) {
                LogUtil.logWarn("xy okhttp url is empty:" + sequence);
                return;
            }

            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
            // The client accepts TLS 1.2, 1.1 and 1.0 connections and also plain-text connections.
            ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
            specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
            ConnectionSpec spec = specBuilder.build();
            List<ConnectionSpec> specs = Util.immutableList(new ConnectionSpec[]{spec, ConnectionSpec.CLEARTEXT});
            okBuilder.connectionSpecs(specs);
            OkHttpClient client = okBuilder.build();
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("userinfo", userInfoJson.toString());
            formBuilder.add("purchaseinfo", purchaseInfo);
            FormBody postBody = formBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.post(postBody);
            requestBuilder.url(serverUrl);
            Request request = requestBuilder.build();
            Call call = client.newCall(request);
            sendTestPurchaseEvent(sequence, "start");
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.logError("xy okhttp onFailure" + e.toString());
                    sendTestPurchaseEvent(sequence, "onfailur:" + e.toString());
                    // Retries through the main thread with the next sequence, which may resolve to
                    // a different address or to an empty one.
                    verifyPurchaseAsync(purchaseInfo, signature, purchaseType, sequence + 1);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    sendTestPurchaseEvent(sequence, "onresponse:" + response.code());
                    if (200 != response.code()) {
                        LogUtil.logWarn("xy okhttp success, status code:" + response.code());
                        verifyPurchaseAsync(purchaseInfo, signature, purchaseType, sequence + 1);
                        return;
                    }
                    // The body is read on the OkHttp callback thread; only the native handler oPSR
                    // is posted to the main thread.
                    final String result = response.body().string();
                    MainThreadPoster.instance.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            oPSR(result);
                        }
                    }, 0L);
                }
            });
        } catch (JSONException e) {
            sendTestPurchaseEvent(sequence, "exception0:" + e.getMessage());
            LogUtil.logError("xy okhttp exception:" + e.getMessage());
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            sendTestPurchaseEvent(sequence, "exception1:" + e.getMessage());
            LogUtil.logError("xy okhttp exception1:" + e.getMessage());
            e.printStackTrace();
        }
    }

  /**
   * Consults native rOVFS until it first returns true. From then on, purchases go through
   * recordPurchaseAsync and server verification instead of being reported directly.
   */
  public final boolean checkCachedFlag() {
    if (cachedFlag) return true;

    boolean hasFlag = rOVFS();
    cachedFlag = hasFlag;
    return cachedFlag;
  }

  /**
   * Processes one purchase that is either new or being restored (isRestore > 0). Ids in
   * productIdMap are acknowledged when still unacknowledged, then either recorded for verification
   * or reported at once with tracking events. All other ids are consumed, and consumeListener
   * reports them after consumption finishes.
   */
  private void handlePurchase(final Purchase purchase, final int isRestore) {
    purchaseMap.put(purchase.getPurchaseToken(), purchase);
    if (productIdMap.containsKey(purchase.getSku())) {
      // State 1 is PURCHASED; pending purchases are not acknowledged but still continue through
      // the reporting steps below.
      if (purchase.getPurchaseState() == 1) {
        if (!purchase.isAcknowledged()) {
          AcknowledgePurchaseParams.Builder ackBuilder = AcknowledgePurchaseParams.newBuilder();
          ackBuilder.setPurchaseToken(purchase.getPurchaseToken());
          AcknowledgePurchaseParams params = ackBuilder.build();
          billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull final BillingResult billingResult) {
                checkConnectionResult(billingResult);
            }
          });
        }
      }

      // Subscription detection prefers the queried type "subs"; without details it falls back to
      // the id containing "week", "month" or "year".
      SkuDetails skuDetail = skuDetailsMap.get(purchase.getSku());
      Boolean isSubItem = false;
      if (null == skuDetail) {
        if (purchase.getSku().contains("week") || purchase.getSku().contains("month") || purchase.getSku().contains("year")) {
          isSubItem = true;
        }
      } else {
        if (skuDetail.getType().contentEquals("subs")) {
          isSubItem = true;
        }
      }

      ProductInfo productInfo = productInfos.get(purchase.getSku());
      if (productInfo != null) {
        if (checkCachedFlag()) {
          // The second argument is the purchase type: 2 for subscriptions and 1 for in-app items.
          recordPurchaseAsync(purchase, isSubItem ? 2 : 1, isRestore);
        } else {
          notifyPurchaseResult(purchase.getSku(), true, productInfo.price / 1000.0D, productInfo.currency, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(), isRestore > 0);
          if (MJSDK.getIsUseT()) {
            if (isSubItem) {
              // Weekly subscriptions send the purchase event only while iIASSPE() is false. Other
              // subscriptions always send it, and every subscription is then marked through sSOISP
              // with its order id.
              if (purchase.getSku().endsWith("week")) {
                if (!iIASSPE()) {
                  if (MJSDK.getIsUseT() && e_2.getIsTIS()) {
                    e_2.tjPE(purchase.getSku(), productInfo.currency, 1, productInfo.price / 1000.0D, purchase.getOriginalJson(), purchase.getSignature());
                  }
                  ePFh(purchase.getSku());
                }
              } else {
                if (MJSDK.getIsUseT() && e_2.getIsTIS()) {
                  e_2.tjPE(purchase.getSku(), productInfo.currency, 1, productInfo.price / 1000.0D, purchase.getOriginalJson(), purchase.getSignature());
                }
                ePFh(purchase.getSku());
              }

              sSOISP(purchase.getOrderId(), 1);
            } else {
              // Non-subscription purchases send the event only when gsIPPF accepts the order id.
              if (gsIPPF(purchase.getOrderId())) {
                if (MJSDK.getIsUseT() && e_2.getIsTIS()) {
                  e_2.tjPE(purchase.getSku(), productInfo.currency, 1, productInfo.price / 1000.0D, purchase.getOriginalJson(), purchase.getSignature());
                }
                ePFh(purchase.getSku());
              }
            }
          }
        }
        // Runs for subscriptions in both the verified and the direct reporting path.
        if (isSubItem) {
          sFSE(productInfo.currency, productInfo.price / 1000.0D);
        }
      } else {
        // Without a price entry the same paths run with price 0 and currency "INVALID" in the
        // callback and "USD" in the tracking events.
        if (checkCachedFlag()) {
          recordPurchaseAsync(purchase, isSubItem ? 2 : 1, isRestore);
        } else {
          notifyPurchaseResult(purchase.getSku(), true, 0.0D, "INVALID", purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(), isRestore > 0);
          if (gsIPPF(purchase.getOrderId())) {
            if (MJSDK.getIsUseT() && e_2.getIsTIS()) {
              e_2.tjPE(purchase.getSku(), "USD", 1, 0.000000, purchase.getOriginalJson(), purchase.getSignature());
            }
            ePFh(purchase.getSku());
          }
        }
        if (isSubItem) {
          sFSE("USD", 0.0D);
        }
      }
    } else {
      try {
        ConsumeParams.Builder consumeParamsBuilder = ConsumeParams.newBuilder();
        consumeParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams consumeParams = consumeParamsBuilder.build();
        billingClient.consumeAsync(consumeParams, consumeListener);
      } catch (Exception e) {
        // Consumption could not be started, so the purchase is reported as failed with whatever
        // price is cached.
        ProductInfo productInfo = productInfos.get(purchase.getSku());
        if (productInfo != null) {
          notifyPurchaseResult(purchase.getSku(), false, productInfo.price / 1000.0D, productInfo.currency, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(), isRestore > 0);
        } else {
          notifyPurchaseResult(purchase.getSku(), false, 0.0D, "INVALID", purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(), isRestore > 0);
        }
      }
    }
  }

  /**
   * Requires MJSDK.currentActivity to be set. This instance becomes the listener for checkout
   * results, then the connection is started and connectWhenReady begins polling.
   */
  public final void initBillingClient() {
    BillingClient.Builder builder = BillingClient.newBuilder(MJSDK.currentActivity);
    builder.enablePendingPurchases();
    builder.setListener(this);
    billingClient = builder.build();
    startBillingConnection();
    connectWhenReady();
  }

  /**
   * Checks AppLifecycle.ready every 1000 ms on the main thread and starts one HeartbeatThread with
   * this manager once it is true. Each call that reaches the ready state starts its own thread.
   */
  public final void connectWhenReady() {
    AppLifecycle appLifecycle = AppLifecycle.getInstance();
    if (appLifecycle.ready) {
      HeartbeatThread thread = new HeartbeatThread(this);
      thread.start();
    } else {
      MainThreadPoster.instance.postDelayed(new Runnable() {
        @Override
        public void run() {
          connectWhenReady();
        }
      }, 1000);
    }
  }

  /**
   * Restores owned purchases synchronously from the client cache. Every owned in-app purchase and
   * subscription goes through processPurchase with isRestore 1, so each one is acknowledged or
   * consumed and reported again.
   */
  public final void queryPurchases() {
    if (billingClient == null || !queryRequested) {
      return;
    }

    Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
    final BillingResult billingResult = result.getBillingResult();
    final List<Purchase> purchasesList = result.getPurchasesList();
    checkConnectionResult(billingResult);
    if (billingResult.getResponseCode() == 0 && purchasesList != null) {
      for (Purchase purchase : purchasesList) {
        processPurchase(purchase, 1);
      }
    }

    result = billingClient.queryPurchases("subs");
    final BillingResult billingResult2 = result.getBillingResult();
    final List<Purchase> purchasesList2 = result.getPurchasesList();
    checkConnectionResult(billingResult2);
    if (billingResult2.getResponseCode() == 0) {
      // Collects the registered ids that look like subscriptions ("week", "month" or "year" in the
      // id). Owned ones are removed below.
      Map<String, String> reverseMap = new HashMap<>();
      for (String key : productIdMap.keySet()) {
        if (key.contains("week") || key.contains("month") || key.contains("year")) {
          reverseMap.put(key, key);
        }
      }
      if (purchasesList2 != null) {
        for (Purchase purchase : purchasesList2) {
          processPurchase(purchase, 1);
          reverseMap.remove(purchase.getSku());
        }
      }

      // subscriptions known to the game but not owned are reported as failed restores
      for (String key : reverseMap.keySet()) {
        notifyPurchaseResult(key, false, 0.0D, "INVALID", "INVALID", "INVALID", "INVALID", true);
      }
    }
  }

  /**
   * Posts a native sPVI call to the main thread and always returns true.
   */
  public final boolean refreshPurchases() {
    MainThreadPoster.instance.postDelayed(new Runnable() {

      @Override
      public void run() {
        sPVI();
      }
    }, 0L);
    return true;
  }

  /**
   * Replaces the registered ids with the first length entries of data.
   */
  public void dcNCP(String[] data, int length) {
    cacheProductIds(data, length);
  }

  /**
   * Splits a comma list; an empty string registers one empty id, because splitting "" yields a
   * single element.
   */
  public void dcNCPFJS(String data) {
    String[] ids = data.split(",");

    cacheProductIds(ids, ids.length);
  }

  /**
   * Starts an in-app price query only when h_2.iGPSt() is true. Exceptions are printed and
   * swallowed.
   */
  public void gAPI(String[] data, int length) {
    try {
      if (h_2.iGPSt()) {
        
        String[] p = data;
        int i = length;
        startInAppQuery(p, i);
      }
    } catch (Exception e) {
      System.out.println("Exception: getAllProductsInfo?? ");
      e.printStackTrace();
    }
  }

  /**
   * Comma-list variant; a null or empty string starts nothing.
   */
  public void gAPIFJS(String data) {
    if (data == null || data.isEmpty()) return;
    String[] ids = data.split(",");
    int len = ids.length;

    try {
      if (h_2.iGPSt()) {
        
        String[] p = ids;
        int i = len;
        startInAppQuery(p, i);
      }
    } catch (Exception e) {
      System.out.println("Exception: getAllProductsInfo?? ");
      e.printStackTrace();
    }
  }

  /**
   * Marks purchases as wanted and starts the in-app detail query. When the client is missing,
   * disconnected or busy, the request is dropped rather than queued, and a reconnect is attempted
   * when the client is not connected. Callers must request again later.
   */
  public final void startInAppQuery(String[] pipelineIds, int resRequestId) {
    queryRequested = true;
    if (billingClient == null || 1 != connectionState || queryInProgress) {
      if (1 != connectionState) {
        startBillingConnection();
      }
      return;
    }
    
    queryInProgress = true;
    int len = resRequestId;
    String[] q = pipelineIds;

    MainThreadPoster.instance.postDelayed(new Runnable() {
      @Override
      public void run() {
        queryInAppProducts(len, q);
      }
    }, 0L);
  }

  /**
   * Starts a combined in-app and subscription query only when h_2.iGPSt() is true.
   */
  public void gAPIN(String[] data, int length, String[] data2, int length2) {
    try {
      if (h_2.iGPSt()) {
        
        String[] p = data;
        int i = length;
        String[] p2 = data2;
        int i2 = length2;
        queryProductsAsync(p, i, p2, i2);
      }
    } catch (Exception e) {
      System.out.println("Exception: getAllProductsInfoNew?? ");
      e.printStackTrace();
    }
  }

  public void gAPINFJS(String inAppLine, String subsLine) {
    String[] inApp = inAppLine.split(",");
    String[] subs = subsLine.split(",");
    // An empty line gives a count of 0 even though split returns one empty element, so no empty id
    // is queried.
    int inAppCount = (!inAppLine.isEmpty()) ? inApp.length : 0;
    int subsCount = (!subsLine.isEmpty()) ? subs.length : 0;
    try {
      if (h_2.iGPSt()) {
        
        String[] p = inApp;
        int i = inAppCount;
        String[] p2 = subs;
        int i2 = subsCount;
        queryProductsAsync(p, i, p2, i2);
      }
    } catch (Exception e) {
      System.out.println("Exception: getAllProductsInfoNew?? ");
      e.printStackTrace();
    }
  }

  /**
   * Same gating as startInAppQuery, but posts queryAllProducts for both product kinds.
   */
  public final void queryProductsAsync(String[] inApp, int inAppLen, String[] subs, int subsLen) {
    queryRequested = true;
    if (billingClient == null || 1 != connectionState || queryInProgress) {
      if (1 != connectionState) {
        startBillingConnection();
      }
      return;
    }
    
    queryInProgress = true;
    final String[] inAppIds = inApp;
    final int inAppCount = inAppLen;
    final String[] subsIds = subs;
    final int subsCount = subsLen;
    MainThreadPoster.instance.postDelayed(new Runnable() {
      @Override
      public void run() {
        queryAllProducts(inAppCount, inAppIds, subsCount, subsIds);
      }
    }, 0L);
  }

  /**
   * Ignores its arguments; handleActivityResult has an empty body, so this call currently has no
   * effect.
   */
  public void oIAAR(int requestId, int resultCode, Intent data) {
    try {
      if (h_2.iGPSt()) {
        handleActivityResult();
      }
    } catch (Exception e) {
      System.out.println("Exception: onIAPActivityResult?? ");
      e.printStackTrace();
    }
  }

  public final void handleActivityResult() {
  }

  @Override
  public void onPurchasesUpdated(@NonNull final BillingResult billingResult, @Nullable final List<Purchase> purchases) {
    MainThreadPoster.instance.postDelayed(new Runnable() {
      @Override
      public void run() {
        queryInProgress = false;
        checkConnectionResult(billingResult);
        if (billingResult.getResponseCode() == 0 && purchases != null && purchases.size() > 0) {
          for (Purchase purchase: purchases) {
            processPurchase(purchase, 0);
          }
        } else {
          if (purchases != null && purchases.size() > 0) {
            for (Purchase purchase : purchases) {
              ProductInfo productInfo = productInfos.get(purchase.getSku());
              if (productInfo != null) {
                notifyPurchaseResult(purchase.getSku(), false, productInfo.price / 1000.0D, productInfo.currency, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(), false);
              } else {
                notifyPurchaseResult(purchase.getSku(), false, 0.0D, "INVALID", purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(), false);
              }
            }
          } else {
            // cb fail
            notifyPurchaseResult(pendingSku, false, 0.0D, "INVALID", "INVALID", "INVALID", "INVALID", false);
          }
        }
      }
    }, 0L);
  }

  /**
   * Defers handlePurchase to the main thread, so purchases from one batch are handled one after
   * another in list order.
   */
  public final void processPurchase(@NonNull final Purchase purchase, final int isRestore) {
    MainThreadPoster.instance.postDelayed(new Runnable() {
      @Override
      public void run() {
        handlePurchase(purchase, isRestore);
      }
    }, 0L);
  }

  /**
   * Does nothing without a client or when connectionState is 2. Only a successful setup moves the
   * state to 1, and a failed setup leaves it at 0.
   */
  public final void startBillingConnection() {
    if (billingClient == null) return;
    if (2 == connectionState) return;
    
    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
          connectionState = 1;
        }
      }

      @Override
      public void onBillingServiceDisconnected() {
        connectionState = 0;
      }
    });
  }


  /**
   * Argument order differs from savePurchaseRecord: type here is the purchase type, and restored
   * becomes that method's restore flag.
   */
  public final void recordPurchaseAsync(final Purchase purchase, final int type, final int restored) {
    MainThreadPoster.instance.postDelayed(new Runnable() {
      @Override
      public void run() {
        savePurchaseRecord(purchase, restored, type);
      }
    }, 0L);
  }

  /**
   * Reports one purchase result to the engine chosen by MJSDK.callType. flag marks restores; only
   * successful non-restore results are passed to pcE. Every path ends by recording the dispatch
   * time with e_2.tgFiTCBPE.
   */
  public final void notifyPurchaseResult(final String productId, final Boolean success, final double price, final String currency, final String raw, final String data,
      final String orderId, final Boolean flag) {
    MainThreadPoster.instance.postDelayed(new Runnable() {
      @Override
      public void run() {
        long tm = System.currentTimeMillis();
        LogUtil.logDebug("purchasecallback:" + productId + "," + success + "," + currency + "," + flag);
        if (success && !flag) {
          pcE(productId, price, currency);
        }
        if (MJSDK.callType == 2) {
          CallBackInterfaceForCocos.nativePurchaseID(productId, success, flag);
        } else if (MJSDK.callType == 3) {
          CallBackInterfaceForUnity cb = MJSDK.callbackUnity;
          if (cb != null) {
            MJSDK.callbackUnity.onPurchaseIDListener(productId, success, currency, raw, data, flag);
            MJSDK.callbackUnity.onPurchaseOrderIDListener(orderId, success, currency, productId, String.valueOf(price), raw, flag);
          } else {
            LogUtil.logError("MJSDK.callbackUnity == null");
          }
        } else if (MJSDK.callType == 4) {
          if (MJSDK.callbackJS != null) {
            Map<String, String> goCB = MJSDK.mapCallbackJS;
            if (goCB != null) {
              String acallback = goCB.get("onPurchase");
              if (acallback != null) {
                // JS argument format, e.g. "gem::::1::::0" for a successful new purchase of "gem".
                String argMsg = productId + "::::";
                argMsg = argMsg + (success ? 1 : 0);
                argMsg = argMsg + "::::";
                argMsg = argMsg + (flag ? 1 : 0);
                MJSDK.callbackJS.onPurchase(acallback, argMsg);
              } else {
                LogUtil.logWarn("not regist onPurchase");
              }
            } else {
              LogUtil.logWarn("MJSDK.callbackJS == null");
            }
          } else {
            LogUtil.logWarn("MJSDK.callbackJS == null");
          }
        } else {
          LogUtil.logError("NO CALL TYPE");
        }
        e_2.tgFiTCBPE(tm, "purchaseCallback");
      }
    }, 0L);
  }


  /**
   * Argument order differs from sendPurchaseVerification: data is the signature and status the
   * purchase type, which are swapped into place there.
   */
  public final void verifyPurchaseAsync(final String rawData, final String data, final int status, final int sequence) {
    MainThreadPoster.instance.postDelayed(new Runnable() {
      @Override
      public void run() {
        sendPurchaseVerification(rawData, status, sequence, data);
      }
    }, 0L);
  }

  /**
   * -1 is the billing library's SERVICE_DISCONNECTED code; on it the state is reset and a
   * reconnect is started. Every callback runs this before reading the response code.
   */
  public final void checkConnectionResult(final BillingResult billingResult) {
    if (billingResult.getResponseCode() == -1) {
      connectionState = 0;
      startBillingConnection();
    }
  }

  /**
   * Requires a connected, idle client and SkuDetails for the id from an earlier query; otherwise
   * failure is reported at once. Sources 0 and 2 register the id in productIdMap, so
   * handlePurchase acknowledges the purchase instead of consuming it. pendingSku and the busy flag
   * stay set until onPurchasesUpdated runs.
   */
  public final void launchPurchaseFlow(String pipelineId, int source) {
    if (billingClient == null || 1 != connectionState || queryInProgress || skuDetailsMap == null || skuDetailsMap.get(pipelineId) == null) {
      // cb failed result
      notifyPurchaseResult(pipelineId, false, 0.0D, "INVALID", "INVALID", "INVALID", "INVALID", false);
      return;
    }

    if (source == 0 || 2 == source) {
      productIdMap.put(pipelineId, pipelineId);
    }
    pendingSku = pipelineId;
    queryInProgress = true;
    try {
      SkuDetails skuDetails = skuDetailsMap.get(pipelineId);
      BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
      paramsBuilder.setSkuDetails(skuDetails);
      BillingFlowParams billingFlowParams = paramsBuilder.build();
      BillingResult billingResult2 = billingClient.launchBillingFlow(MJSDK.currentActivity, billingFlowParams);
      // A synchronous error clears the busy flag here, because onPurchasesUpdated is not relied on
      // for launch failures.
      checkConnectionResult(billingResult2);
      if (billingResult2.getResponseCode() != 0) {
        // cb fail
        queryInProgress = false;
        notifyPurchaseResult(pipelineId, false, 0.0D, "INVALID", "INVALID", "INVALID", "INVALID", false);
      }
    } catch (Exception e) {
      // cb fail
      queryInProgress = false;
      notifyPurchaseResult(pipelineId, false, 0.0D, "INVALID", "INVALID", "INVALID", "INVALID", false);
      return;
    }
  }


  /**
   * When h_2.iGPSt() is false the registered ids stay unchanged and queryRequested is not set.
   * Otherwise the map is rebuilt from the first count ids.
   */
  public final void cacheProductIds(String[] ids, int count) {
    if (h_2.iGPSt()) {
      productIdMap.clear();
    } else {
      return;
    }

    for (int i = 0; i < count; i++) {
      productIdMap.put(ids[i], ids[i]);
    }
    queryRequested = true;
  }

  /**
   * Reports consumed purchases on the main thread. The token finds the original purchase, and
   * without it success is reported for pendingSku. Consumed purchases are always treated as new
   * in-app items (type 1, restore 0), even when they came from restoration.
   */
  public ConsumeResponseListener consumeListener = new ConsumeResponseListener() {

    @Override
    public void onConsumeResponse(final BillingResult billingResult, final String purchaseToken) {
      MainThreadPoster.instance.postDelayed(new Runnable() {

        @Override
        public void run() {
          queryInProgress = false;
          checkConnectionResult(billingResult);
          if (billingResult.getResponseCode() == 0) {
            Purchase purchase = purchaseMap.get(purchaseToken);
            if (purchase == null) {
              notifyPurchaseResult(pendingSku, true, 0.0D, "INVALID", "INVALID", "INVALID", "INVALID", false);
              return;
            }
            
            ProductInfo productInfo = productInfos.get(purchase.getSku());
            if (productInfo != null) {
              if (checkCachedFlag()) {
                recordPurchaseAsync(purchase, 1, 0);
              } else {
                notifyPurchaseResult(purchase.getSku(), true, productInfo.price / 1000.0D, productInfo.currency, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(), false);
                if (MJSDK.getIsUseT() && e_2.getIsTIS()) {
                  e_2.tjPE(purchase.getSku(), productInfo.currency, 1, productInfo.price / 1000.0D, purchase.getOriginalJson(), purchase.getSignature());
                }
                ePFh(purchase.getSku());
              }
            } else {
              if (checkCachedFlag()) {
                recordPurchaseAsync(purchase, 1, 0);
              } else {
                notifyPurchaseResult(purchase.getSku(), true, 0.0D, "INVALID", purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(), false);
                if (MJSDK.getIsUseT() && e_2.getIsTIS()) {
                  e_2.tjPE(purchase.getSku(), "USD", 1, 0.000000, purchase.getOriginalJson(), purchase.getSignature());
                }
                ePFh(purchase.getSku());
              }
            }
          } else {
            // cb fail
            notifyPurchaseResult(pendingSku, false, 0.0D, "INVALID", "INVALID", "INVALID", "INVALID", false);
          }
        }
      }, 0L);
    }
  };
}
