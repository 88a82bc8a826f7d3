/*
 * Acts on the answer to the storage permission request of the video splitter screen. When every
 * permission is granted it opens the video picker through VideoSplitterActivity.openVideoPicker.
 * When at least one is denied for good it shows a dialog whose Enable button is handled by
 * AppSettingsOpenListener. A plain denial does nothing, so the user can simply ask again.
 */
package app.core.main.ads;

import androidx.appcompat.app.AlertDialog;

import app.ads.AppSettingsOpenListener;

import com.wellelin.whatsweb.Activities.VideoSplitterActivity;
import com.wellelin.whatsweb.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Opens the video picker once storage permissions are granted, or points to app settings when one
 * is denied for good.
 */
public final class StoragePermissionListener implements MultiplePermissionsListener {
    public final VideoSplitterActivity activity;

    public StoragePermissionListener(VideoSplitterActivity videoSplitterActivity) {
        this.activity = videoSplitterActivity;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request goes on straight away, so no rationale is shown before the system prompt.
        permissionToken.continuePermissionRequest();
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            VideoSplitterActivity.openVideoPicker(this.activity);
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.app_name));
            builder.setMessage(this.activity.getResources().getString(R.string.video_permission_message));
            builder.setPositiveButton(R.string.enable, new AppSettingsOpenListener(this.activity));
            // A null listener means Cancel only closes the dialog.
            builder.setNegativeButton(R.string.cancel, null);
            builder.create().show();
        }
    }
}
