/*
 * Thread MJRFNT keeps host.rNtUtcStamp as seconds since the epoch, using host.ntCount as a tick
 * counter shared with the host. A count of 0 triggers a request to the next URL in the
 * comma-separated list, taken round-robin; any other count adds one second. A successful sync made
 * while c.getFTS() returns 0 also passes the time and device strings to h_2.nFRNUT. Failures back
 * off to a 10 s sleep.
 */
package ad.manager.tasks;

import android.os.Build;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.c;
import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.h_2;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Endless clock thread. It resyncs from a server Date header about every 60 ticks of one second,
 * and between syncs it advances the cached time in host.rNtUtcStamp by 1 per tick.
 */
public class NetTimeRetryThread extends Thread {
    public final h_2 host;
    public final String urlList;
    public final String backupUrl;

    public NetTimeRetryThread(final h_2 host, final String urlList, final String backupUrl) {
        this.host = host;
        this.urlList = urlList;
        this.backupUrl = backupUrl;
    }

    @Override
    public void run() {
        setName("MJRFNT");
        // An empty list splits into a single empty entry whose URL fails to parse, so every sync
        // attempt goes to the catch branch.
        String[] urlArr = urlList.split(",");
        int idx = 0;
        while (true) {
            // Tick passes sleep 1 s and add 1 to the stamp, so between syncs the cached clock
            // counts passes rather than measured elapsed time.
            long sleepTime = 1000L;
            HttpURLConnection urlConnection = null;
            try {
                // Resync with the server whenever the tick counter is zero,
                // otherwise advance the cached time by one second.
                if (0 == host.ntCount) {
                    URL url = new URL(urlArr[idx]);
                    boolean isChina = MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry().contentEquals("CN");
                    if (isChina) {
                        // With a CN locale the backup URL is always used, but idx still rotates
                        // through the list.
                        url = new URL(backupUrl);
                    }
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();

                    // The index advances here only after connect() returns; a throw from new URL
                    // or connect() is rotated by the catch branch instead.
                    idx++;
                    if (idx >= urlArr.length) {
                        idx = 0;
                    }

                    final long utcTimeStamp = urlConnection.getDate();
                    if (0L != utcTimeStamp) {
                        host.rNtUtcStamp = utcTimeStamp;
                        host.rNtUtcStamp /= 1000L;

                        // Setting ntCount to 1 starts the cycle. Ticks then take it from 1 up to
                        // 60, where it wraps to 0, so 59 one-second ticks follow each sync before
                        // the next request.
                        ++host.ntCount;
                        if (0L == c.getFTS()) {
                            final long startUp = System.currentTimeMillis();
                            h_2.nFRNUT(utcTimeStamp / 1000L,
                                            Build.BRAND+" "+Build.MODEL,
                                            "Android OS "+Build.VERSION.RELEASE+" / API-"+Build.VERSION.SDK_INT +" / "+ Build.CPU_ABI);
                            e_2.fiTPE(startUp, "nFRNUT");
                        }
                        LogUtil.logDebug("real get net time success!");
                    } else {
                        if (0L == host.rNtUtcStamp) {
                            if (0 != host.rNtUtcStamp) {
                                host.rNtUtcStamp += 10L;
                            }
                            // Without a Date header and with no earlier time, ntCount stays 0, so
                            // the next pass, 10 s later, tries the next URL.
                            sleepTime = 10 * sleepTime;
                        } else {
                            // When an earlier time is kept, a missing header is handled as an
                            // ordinary tick, so the next sync waits for the counter to wrap again.
                            host.rNtUtcStamp += 1L;
                            ++host.ntCount;
                            if (host.ntCount >= 60) {
                                host.ntCount = 0;
                            }
                        }
                    }
                } else {
                    host.rNtUtcStamp += 1L;
                    ++host.ntCount;
                    if (host.ntCount >= 60) {
                        host.ntCount = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError("real get net time failed!");
                idx++;
                if (idx >= urlArr.length) {
                    idx = 0;
                }
                // The stamp gets 10 added to cover the 10 s sleep below, unless no time is known
                // yet. A failed request leaves ntCount at 0, so the next pass retries after the
                // sleep.
                if (0L != host.rNtUtcStamp) {
                    host.rNtUtcStamp += 10L;
                }
                sleepTime = 10 * sleepTime;
            } finally {
                if (null != urlConnection) {
                    urlConnection.disconnect();
                }
            }
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                // An interrupted sleep is printed and ignored, and the loop goes on.
                e.printStackTrace();
            }
        }
    }
}
