/*
 * Polls flags on f_2, h_2 and MJSDK once a second until it can choose a country code, then passes
 * it upper-cased to h_2.nCkFiT and ends. It calls f_2.iFiTCDFF and f_2.iFiTGDFF once, then loops
 * while MJSDK.getIsUseFiC() is true or MJSDK.getFiTLS() is non-empty. If neither holds, the thread
 * ends without reporting anything. An interrupt during any sleep also ends it.
 */
package ad.manager.tasks;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;

import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;

/**
 * Background thread that waits until the country code can be determined and passes it on.
 */
public class CountryCodeThread extends Thread {

    public CountryCodeThread(f_2 owner) {}

    @Override
    public void run() {
        super.run();
        setName("MJCFbT");

        f_2.iFiTCDFF();
        f_2.iFiTGDFF();

        while (MJSDK.getIsUseFiC() || !MJSDK.getFiTLS().isEmpty()) {
            String country;

            // When getFFiT() is not 1 and the list is empty, a value of 0 ends the thread and -1
            // waits one second before checking again.
            if (1 != f_2.getFFiT() && MJSDK.getFiTLS().isEmpty()) {
                if (f_2.getFFiT() == 0) {
                    return;
                }
                if (-1 == f_2.getFFiT()) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } else {
                // On the other path, the country is read only after getFhC() and then getIsNeUr()
                // are no longer -1. Each -1 costs another one-second wait.
                if (-1L == h_2.getFhC()) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    if (-1 == MJSDK.getIsNeUr()) {
                        try {
                            LogUtil.logError("-1 new user not set, please set!!!");
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        // A getFhC() of 1 takes the country from h_2.getNtC(). Any other value
                        // uses the activity locale's country.
                        if (1L == h_2.getFhC()) {
                            country = h_2.getNtC();
                        } else {
                            country = MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry();
                        }

                        // A null or empty value falls back to the locale country. An empty locale
                        // country is still passed on.
                        if (country == null || country.length() <= 0) {
                            country = MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry();
                        }

                        // Upper-cases the code, for example "us" becomes "US". The return means
                        // the code is reported only once.
                        h_2.nCkFiT(country.toUpperCase());
                        return;
                    }
                }
            }
        }
    }
}
