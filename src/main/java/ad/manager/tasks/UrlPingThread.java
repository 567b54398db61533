/*
 * Sends one request to the given URL, reads only the response status code and disconnects, so the
 * body is never read. Any error, including a malformed URL, is printed and dropped. The owner
 * argument is not kept.
 */
package ad.manager.tasks;

import java.net.HttpURLConnection;
import java.net.URL;

import com.facebook.m.t.s.h_2;

public class UrlPingThread extends Thread {
    public final String url;

    public UrlPingThread(h_2 owner, String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            setName("MJRQIMU");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode is what actually sends the request, which is a GET by default, and
            // waits for the reply.
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
