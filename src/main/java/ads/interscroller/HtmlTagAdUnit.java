/*
 * Builds HTML tag units on top of AdFactory.HtmlAd. createAdUnit returns one for "html", "jsTag"
 * or "mraidTag", typed "html", and returns null for any other type, without checking the context
 * or WebView feature. load defers the inherited load by two seconds, and the empty
 * applyWebViewScale override turns off scaling.
 */
package ads.interscroller;

import android.os.Handler;
import android.view.View;

import org.json.JSONObject;

public class HtmlTagAdUnit extends AdFactory.HtmlAd {

    static AdUnit createAdUnit(String creativeType, String placement, JSONObject response, JSONObject data) {
        AdUnit adUnit = null;
        switch (creativeType){
            case "html":
            case "jsTag":
            case "mraidTag":{
                adUnit = new HtmlTagAdUnit(placement, response, data);
                adUnit.setType("html");
            }
            break;
        }
        return adUnit;
    }

    public HtmlTagAdUnit(String placement, JSONObject data, JSONObject response) {
        super(placement, data, response);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void load(final ReadyCallback callback) {
        // new Handler() binds to the calling thread's Looper, so load must be called on a thread
        // that has one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HtmlTagAdUnit.super.load(callback);
            }
        }, 2000);
    }

    @Override
    protected void applyWebViewScale(){
        //here we don't need scaling
    }
}
