/*
 * Answers the storage-permission request made by SaveImageTask. Once every requested permission is
 * granted, it opens an "Image" FileSaveDialog for the task's bitmap. A denial shows nothing, and a
 * rationale request simply continues the prompt.
 */
package com.wellelin.whatsweb.Activities;

import com.wellelin.whatsweb.Dialog.FileSaveDialog;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class SaveImagePermissionListener implements MultiplePermissionsListener {
    public final SaveImageTask task;

    public SaveImagePermissionListener(SaveImageTask saveImageTask) {
        task = saveImageTask;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {

            // The bitmap goes in the third argument, and the three byte or data slots stay null
            // for images.
            new FileSaveDialog(task.bridge.activity.context, "Image", task.bitmap, null, null, null).show();

        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
