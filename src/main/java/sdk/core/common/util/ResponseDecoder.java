package sdk.core.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.calratec.sdk.base.MJSDK;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small helpers over server answers, id lists, sizes and resources.
 */
public class ResponseDecoder {
    /**
     * A server answer sent as Base64 of AES (ECB, PKCS5 padding) under the given key, back to text.
     */
    public static String decode(String body, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(body.trim(), Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    public static String join(String[] items, String separator) {
        return TextUtils.join(separator, items);
    }

    public static String joinArray(String[] items, String separator) {
        return join(items, separator);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The id of a resource of the game's package, looked up by name; 0 if there is none. */
    public static int getResourceId(String packageName, String type, String name) {
        return MJSDK.currentActivity.getResources().getIdentifier(name, type, packageName);
    }
}
