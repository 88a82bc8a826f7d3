/*
 * Handles the answer to the storage-permission request made by SaveFileTask. Only when every
 * requested permission is granted does it open a FileSaveDialog for the task's decoded bytes. The
 * dialog kind comes from the data URL prefix. A rationale request just continues the prompt.
 */
package com.wellelin.whatsweb.Activities;

import com.wellelin.whatsweb.Dialog.FileSaveDialog;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class SaveFilePermissionListener implements MultiplePermissionsListener {

    public final SaveFileTask task;

    public SaveFilePermissionListener(SaveFileTask task) {
        this.task = task;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // A PDF prefix gives "Pdf" and anything else gives "Audio". NativeBridge builds
            // SaveFileTask only for PDF or audio URLs, so "data:audio/ogg;base64,…" fails this
            // test and lands in "Audio".
            if (task.url.startsWith("data:application/pdf")) {
                new FileSaveDialog(task.bridge.activity.context, "Pdf", null, null, null, task.data).show();
            } else
                new FileSaveDialog(task.bridge.activity.context, "Audio", null, null, null, task.data).show();
        }

    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
