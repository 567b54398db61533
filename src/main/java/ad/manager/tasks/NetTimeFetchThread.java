/*
 * One-shot thread, named MJFNT, that reads the Date header from an HTTP connection and stores it
 * as seconds in h_2.getInstance().ntUtcStamp. It uses primaryUrl unless the current activity's
 * locale country is CN, in which case it uses backupUrl.
 */
package ad.manager.tasks;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.h_2;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetTimeFetchThread extends Thread {
    public final String primaryUrl;
    public final String backupUrl;

    public NetTimeFetchThread(final h_2 host, final String primaryUrl, final String backupUrl) {
        this.primaryUrl = primaryUrl;
        this.backupUrl = backupUrl;
    }

    @Override
    public void run() {
        HttpURLConnection urlConnection = null;
        try {
            setName("MJFNT");
            URL url = new URL(primaryUrl);
            // contentEquals is case-sensitive, so only the exact country code CN selects the
            // backup URL. A null currentActivity throws here and lands in the catch.
            boolean isChina = MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry().contentEquals("CN");
            if (isChina) {
                url = new URL(backupUrl);
            }
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            // getDate gives milliseconds since the epoch, or 0 when there is no Date header.
            // Dividing by 1000 truncates, so 5999 ms becomes 5 s.
            h_2.getInstance().ntUtcStamp = urlConnection.getDate();
            h_2.getInstance().ntUtcStamp /= 1000L;

            LogUtil.logDebug("get net time success!");
        } catch (Exception e) {
            // On any failure the stored stamp keeps its previous value; the error is only printed
            // and logged.
            e.printStackTrace();
            LogUtil.logDebug("get net time failed!");
        } finally {
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }
    }
}
