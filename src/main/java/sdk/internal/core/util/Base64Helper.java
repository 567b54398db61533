package sdk.internal.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of a string's UTF-8 bytes, standard alphabet, on one line; null gives "".
 */
public class Base64Helper {
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
