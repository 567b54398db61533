/*
 * Copies one named asset from the current activity's assets into the file at the given path, 1024
 * bytes at a time. The owner argument is accepted but not kept.
 */
package ad.manager.tasks;

import com.calratec.sdk.base.MJSDK;

import com.facebook.m.t.s.h_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopyRunnable implements Runnable {
    public final String path;
    public final String assetName;

    public AssetCopyRunnable(h_2 owner, String path, String assetName) {
        this.path = path;
        this.assetName = assetName;
    }

    @Override
    public void run() {
        try {
            File output = new File(path);
            // MJSDK.currentActivity must already be set. A missing asset or a failed write is
            // caught below and only printed.
            InputStream stream = MJSDK.currentActivity.getAssets().open(assetName);
            // FileOutputStream replaces any existing file at this path rather than appending to
            // it.
            FileOutputStream fileOutputStream = new FileOutputStream(output);
            byte[] buf = new byte[1024];
            while (true) {
                int read = stream.read(buf);
                // read returns -1 only at end of stream. Only then is the output flushed and both
                // streams closed.
                if (read != -1) {
                    fileOutputStream.write(buf, 0, read);
                } else {
                    fileOutputStream.flush();
                    stream.close();
                    fileOutputStream.close();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
