/*
 * On a named background thread, fetches the body at url through HttpURLConnection, reading it 1024
 * bytes at a time into an in-memory buffer, then decodes it as UTF-8 into the manager's dbData and
 * sets dbDataDate to the current time. The finally block closes the buffer and disconnects whether
 * or not the fetch worked.
 */
package ad.manager.tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import com.facebook.m.t.s.f_2;

/**
 * URL 抓取线程
 */
public class UrlFetchThread extends Thread {
    public final f_2 adManager;
    public final String url;

    public UrlFetchThread(f_2 manager, String str) {
        this.adManager = manager;
        this.url = str;
    }

    @Override
    public void run() {
        HttpURLConnection urlConnection = null;
        ByteArrayOutputStream outputStream = null;
        setName("MJGFbDB");
        try {
            urlConnection = (HttpURLConnection) new URL(this.url).openConnection();
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int readBytes = urlConnection.getInputStream().read(buffer);
                // read returns -1 only at end of stream; any other count, such as 1024 for a full
                // buffer or fewer for the last chunk, is appended as it is.
                if (readBytes == -1) {
                    break;
                }
                outputStream.write(buffer, 0, readBytes);
            }
            this.adManager.dbData = outputStream.toString("UTF-8");
            this.adManager.dbDataDate = new Date();
        } catch (Exception e) {
            // A failed fetch sets only this flag; dbData and dbDataDate keep whatever values they
            // held before.
            this.adManager.dbDataNeedsFetch = Boolean.TRUE;
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
