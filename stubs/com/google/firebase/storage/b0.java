package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Storage's StorageTask, an upload or download (local replacement of
 * Firebase, see README): H addOnSuccessListener, E addOnFailureListener, J() cancel, which stops a
 * transfer that has not run yet (it fails with -13040) and answers false once it is done.
 */
public class b0<ResultT> extends Task<ResultT> {
    volatile boolean canceled;

    public b0<ResultT> H(OnSuccessListener<? super ResultT> listener) {
        addOnSuccessListener(listener);
        return this;
    }

    public b0<ResultT> E(OnFailureListener listener) {
        addOnFailureListener(listener);
        return this;
    }

    public boolean J() {
        canceled = setException(new StorageException(StorageException.ERROR_CANCELED,
                "The operation was canceled.", null));
        return canceled;
    }
}
