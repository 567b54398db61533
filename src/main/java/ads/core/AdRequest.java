/*
 * Requests the ad list for one placement and turns it into an AdQueueLoader for the caller.
 * request sends the app id, the placement id and the configured request parameters through the API
 * client. On success each "ads" entry becomes an AdUnit tagged with this request's placement and
 * request ids, and the queue goes to onAdReceived. Empty results, error responses and a request
 * that throws go to onNoAds instead.
 */
package ads.core;

import androidx.annotation.NonNull;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.error.AdError;
import ads.error.AdErrorCode;
import ads.error.AdRenderException;
import ads.interscroller.AdLayout;
import ads.interscroller.AdUnit;
import ads.listener.AdRequestListener;
import ads.listener.ResponseListener;

public class AdRequest {
    private AdRequestListener listener;
    private String placementId;
    private String requestId;
    private JSONObject requestParams;
    private AdQueueLoader queueLoader;
    private AdLayout.AdPosition placementPosition = AdLayout.AdPosition.ABOVE_THE_FOLD;

    public AdRequest(String placementId) {
        this.placementId = placementId;
        buildRequestId();
        // The parameters come from the controller's config, which stays null until init2 has run,
        // so an AdRequest built before init2 throws here.
        requestParams = AdsController.getInstance().getConfig().getRequestParams();
    }

    private void buildRequestId() {
        // Combines the simple class name with hashCode, for example "AdRequest@12345"; hash codes
        // can repeat, so the id is not guaranteed to be unique.
        this.requestId = getClass().getSimpleName() + "@" + hashCode();
    }

    public AdQueueLoader getQueueLoader() {
        return queueLoader;
    }

    public String getRequestId() {
        return requestId;
    }

    public void request() {
        // Reset first, so getQueueLoader returns null while a response is pending and after a
        // request that yields no ads.
        queueLoader = null;
        AdsController controller = AdsController.getInstance();
        ApiClient apiClient = controller.getApiClient();
        try {
            apiClient.requestAds(controller.getAppId(), placementId, requestParams, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    try {
                        JSONArray ads = data.getJSONArray("ads");
                        LinkedList<AdUnit> providers = new LinkedList<>();
                        for (int i = 0; i < ads.length(); i++) {
                            // Each entry has its own try, so a malformed entry is skipped while
                            // the rest still load; a null from fromJson is skipped the same way.
                            try {
                                JSONObject entry = (JSONObject) ads.get(i);
                                JSONObject adData = entry.getJSONObject("ad");
                                JSONObject offeringData = entry.optJSONObject("offering");
                                AdUnit provider = AdUnit.fromJson(requestId, adData, offeringData);
                                if (provider != null) {
                                    provider.setPlacementId(placementId);
                                    provider.setRequestId(requestId);
                                    providers.add(provider);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (providers.size() == 0) {
                            if (listener != null) {
                                listener.onNoAds(new AdError(AdErrorCode.ErrorNoAds, "No ads"));
                                AdsController.getInstance().log(" No ads. ", 3, "AdRequest");
                            }
                            return;
                        }
                        queueLoader = new AdQueueLoader(providers);
                        if (listener != null)
                            listener.onAdReceived(queueLoader);

                    } catch (JSONException e) {
                        // Reached when the response lacks an "ads" array; the exception is printed
                        // and the listener gets no callback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String reason, String data) {
                    // Every error response gets the same missing-data code, whatever reason the
                    // API client gives.
                    if (listener != null)
                        listener.onNoAds(new AdError(AdErrorCode.ErrorNoDataSectionInResponse, "No data section in response"));
                }
            });
        } catch (AdRenderException e) {
            // A throw from requestAds itself, before any response arrives, ends as onNoAds with
            // ErrorMisc.
            e.printStackTrace();
            if (listener != null)
                listener.onNoAds(new AdError(AdErrorCode.ErrorMisc, "No ads"));
        }
    }

    public void setListener(@NonNull AdRequestListener listener) {
        this.listener = listener;
    }

}
