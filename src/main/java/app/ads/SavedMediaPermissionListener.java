/*
 * Dexter callback for the saved-media permission request. When every permission is granted, it
 * tells the activity to load its media. When any permission is permanently denied, it calls the
 * activity's static helper to show a permission dialog.
 */
package app.ads;

import com.wellelin.whatsweb.Activities.SavedMediaActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class SavedMediaPermissionListener implements MultiplePermissionsListener {
    public final SavedMediaActivity activity;

    public SavedMediaPermissionListener(SavedMediaActivity savedMediaActivity) {
        this.activity = savedMediaActivity;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing straight away skips any rationale and shows the system prompt again.
        permissionToken.continuePermissionRequest();
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.activity.loadMedia();
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            SavedMediaActivity.showPermissionDialog(this.activity);
        }
    }
}
