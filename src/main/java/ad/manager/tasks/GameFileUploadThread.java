/*
 * Background thread that uploads a local game file to Firebase Storage together with version
 * metadata. It copies the file to a sibling ".FirebaseTmp" file via h_2.getInstance().cpFUFC. It
 * then builds a remote path from the bucket, the owner's storage user key and the original file
 * name, and uploads the copy with metadata. The metadata holds an incremented version plus every
 * key of the JSON string. On success the new version is saved under the user key in AppLifecycle's
 * "firebase_storage" store, so a later upload can start from it; failures are only logged.
 */
package ad.manager.tasks;

import sdk.internal.core.util.AppLifecycle;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GameFileUploadThread extends Thread {
    public final String bucket;
    public final String json;
    public final String filePath;
    public final boolean useMaxVersion;
    public final long version;
    public final long fallbackVersion;
    public final f_2 owner;

    public GameFileUploadThread(f_2 firebaseManager, String str, String filePath, String str4, boolean z, long j, long j2) {
        this.owner = firebaseManager;
        this.json = str;
        this.filePath = filePath;
        this.bucket = str4;
        this.useMaxVersion = z;
        this.version = j;
        this.fallbackVersion = j2;
    }

    @Override
    public void run() {
        super.run();
        setName("MJFbUF");
        com.google.firebase.storage.a0 reference = com.google.firebase.storage.u.f().k();
        JSONObject jsonObject = null;
        // Malformed JSON leaves jsonObject null; the upload still proceeds, just without the extra
        // metadata entries.
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            File file = new File(filePath);
            File file2 = new File(filePath + ".FirebaseTmp");
            // A missing source file ends the thread before any temporary copy is created.
            if (!file.exists()) {
                LogUtil.logError("uploadGameFile failed, file not exist");
                return;
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }
            Uri fromFile = Uri.fromFile(file);
            Uri fromFile2 = Uri.fromFile(file2);
            // If the copy into the temp file reports false, the thread ends without uploading or
            // logging anything.
            if (!h_2.getInstance().cpFUFC(file, file2)) {
                return;
            }
            if (owner.getStorageUserKey().isEmpty()) {
                return;
            }

            // Example: bucket "saves", key "k1" and file /data/x/slot1.dat give
            // saves/files/k1/slot1.dat. The remote name comes from the original file, not from the
            // .FirebaseTmp copy.
            com.google.firebase.storage.a0 fileRef = reference.a(bucket + "/files/" + owner.getStorageUserKey() + "/" + fromFile.getLastPathSegment());
            com.google.firebase.storage.z.b metadataBuilder = new com.google.firebase.storage.z.b();
            // The sent version is the old one plus one. With useMaxVersion, version 4 and
            // fallbackVersion 7 give 8; without it, version 4 gives 5.
            if (useMaxVersion) {
                metadataBuilder.i("version", String.valueOf(Math.max(version, fallbackVersion) + 1));
            } else {
                metadataBuilder.i("version", String.valueOf(version + 1));
            }
            // Each JSON value is converted with optString, so numbers and nested objects are
            // stored as their string form.
            if (!json.isEmpty() && jsonObject != null) {
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String nextKey = keys.next();
                    metadataBuilder.i(nextKey, jsonObject.optString(nextKey));
                }
            }
            // The temporary copy is uploaded, named after the original file
            com.google.firebase.storage.b0 uploadTask = fileRef.r(fromFile2, metadataBuilder.a());
            uploadTask.H(new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    LogUtil.logDebug("uploadGameFile success");
                    // The saved value repeats the metadata arithmetic, so the local record matches
                    // the version that was sent.
                    if (useMaxVersion) {
                        AppLifecycle.getInstance().putLong("firebase_storage", owner.getStorageUserKey() + "version", Math.max(version, fallbackVersion) + 1);
                    } else {
                        AppLifecycle.getInstance().putLong("firebase_storage", owner.getStorageUserKey() + "version", version + 1);
                    }
                }
            });
            uploadTask.E(new OnFailureListener() {

                @Override
                public void onFailure(@NonNull Exception exception) {
                    exception.printStackTrace();
                    LogUtil.logError("uploadGameFile failed");
                }
            });
        } catch (Exception e2) {
            // Any other exception, such as an IOException from createNewFile, is printed, and the
            // thread ends without notifying the owner.
            e2.printStackTrace();
        }
    }
}
