package config;

import java.net.URL;

/** The app's own URL (the URL prefix plus its package name), handed to ReferrerRegistry. */
public class AppUrlConfig {
    private URL url;

    public void setUrl(URL url) {
        this.url = url;
    }
}
