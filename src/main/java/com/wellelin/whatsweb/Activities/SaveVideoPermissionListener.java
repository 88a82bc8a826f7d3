/*
 * Answers the storage-permission request made by SaveVideoTask. When all requested permissions are
 * granted, it opens a "Video" FileSaveDialog over the task's raw bytes; otherwise nothing happens.
 * A rationale request continues the prompt.
 */
package com.wellelin.whatsweb.Activities;

import com.wellelin.whatsweb.Dialog.FileSaveDialog;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class SaveVideoPermissionListener implements MultiplePermissionsListener {
    public final SaveVideoTask task;

    public SaveVideoPermissionListener(SaveVideoTask saveVideoTask) {
        task = saveVideoTask;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // Video bytes go in the fourth argument, whereas SaveFilePermissionListener passes its
            // bytes in the sixth.
            new FileSaveDialog(task.bridge.activity.context, "Video", null, task.data, null, null).show();

        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
