/*
 * On any click of the dialog, asks for WRITE_EXTERNAL_STORAGE on MJSDK.currentActivity through
 * ActivityCompat. The answer arrives in that activity's onRequestPermissionsResult under request
 * code 101. The owner argument is not kept.
 */
package ad.manager.tasks;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.calratec.sdk.base.MJSDK;

import com.facebook.m.t.s.h_2;

/**
 * Requests the storage permission when the dialog is clicked.
 */
public class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public StoragePermissionClickListener(h_2 owner) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 101);
    }
}
