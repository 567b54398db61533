package consent;

import android.util.Log;

/** Keeps the user's ad consent (GDPR) that the game sets through MopubHelper.SetGDPR. */
public class ConsentSetter {
    private static boolean consent;

    public static void setConsent(boolean hasConsent) {
        consent = hasConsent;
        Log.d("ConsentSetter", "consent " + consent);
    }
}
