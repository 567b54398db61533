/*
 * Keeps stored files on local disk, and the transfer work runs on the main thread. Firebase
 * instead moves data over the network on its own worker threads and only calls listeners on the
 * main thread.
 */
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.LocalStore;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Storage's StorageReference (local replacement of Firebase, see README): a
 * path among the stored files. a(child) child, k() getMetadata, h(file) getFile (download),
 * q(uri) putFile, r(uri, metadata) putFile with custom metadata. Metadata reads answer at once;
 * uploads and downloads run on the main looper, so they can be canceled before they run. A path
 * with no stored file fails with StorageException -13010.
 */
public class a0 {
    private final u storage;
    private final String path;

    a0(u storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public a0 a(String child) {
        String joined = (path + "/" + child).replaceAll("/+", "/").replaceAll("^/|/$", "");
        for (String part : joined.split("/")) {
            if (part.equals("..") || part.equals(".")) {
                throw new IllegalArgumentException("invalid path " + child);
            }
        }
        return new a0(storage, joined);
    }

    private File object() {
        return new File(storage.objects, path);
    }

    private File meta() {
        return new File(storage.metadata, path + ".json");
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND,
                "Object does not exist at location: " + path, null);
    }

    public Task<z> k() {
        synchronized (storage) {
            if (path.isEmpty() || !object().isFile()) {
                return Task.forException(notFound());
            }
            try {
                JSONObject custom = LocalStore.read(meta()).optJSONObject("customMetadata");
                Map<String, String> map = new LinkedHashMap<>();
                if (custom != null) {
                    for (Iterator<String> keys = custom.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, custom.getString(key));
                    }
                }
                // The resulting metadata holds only the custom entries, so the size and update
                // time that r() writes are never read back. Firebase's StorageMetadata also gives
                // size, times and content type.
                return Task.forResult(new z(map));
            } catch (Exception e) {
                return Task.forException(new StorageException(StorageException.ERROR_UNKNOWN, String.valueOf(e), e));
            }
        }
    }

    public t h(final File destination) {
        final t task = new t();
        // The file copy happens inside this posted block on the main thread, so a large file
        // blocks the UI while it copies.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (task.canceled) {
                return;
            }
            synchronized (storage) {
                if (path.isEmpty() || !object().isFile()) {
                    task.setException(notFound());
                    return;
                }
                try {
                    Files.copy(object().toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    task.setResult(new t.a());
                } catch (Exception e) {
                    task.setException(new StorageException(StorageException.ERROR_UNKNOWN, String.valueOf(e), e));
                }
            }
        });
        return task;
    }

    public f0 q(Uri uri) {
        return r(uri, new z.b().a());
    }

    public f0 r(final Uri uri, final z metadata) {
        final f0 task = new f0();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (task.canceled) {
                return;
            }
            synchronized (storage) {
                try (InputStream in = open(uri)) {
                    if (path.isEmpty()) {
                        throw new IllegalArgumentException("cannot upload to the root");
                    }
                    object().getParentFile().mkdirs();
                    Files.copy(in, object().toPath(), StandardCopyOption.REPLACE_EXISTING);
                    JSONObject meta = new JSONObject();
                    meta.put("customMetadata", LocalStore.toJson(metadata.custom));
                    meta.put("size", object().length());
                    meta.put("updated", System.currentTimeMillis());
                    LocalStore.write(meta(), meta);
                    task.setResult(new f0.b());
                } catch (Exception e) {
                    task.setException(new StorageException(StorageException.ERROR_UNKNOWN, String.valueOf(e), e));
                }
            }
        });
        return task;
    }

    private InputStream open(Uri uri) throws Exception {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return storage.app.context.getContentResolver().openInputStream(uri);
    }
}
