/*
 * Runnable that puts the stored text on the system clipboard as plain text labelled "clip label",
 * using the activity in MJSDK.currentActivity. The constructor keeps only the string.
 */
package ad.manager.tasks;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.h_2;

public class ClipboardCopyTask implements Runnable {
    public final String text;

    public ClipboardCopyTask(h_2 sdkBridge, String str) {
        this.text = str;
    }

    @Override
    public void run() {
        ((ClipboardManager) MJSDK.currentActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("clip label", text));
    }
}
