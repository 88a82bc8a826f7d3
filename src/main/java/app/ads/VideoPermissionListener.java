/*
 * Dexter callback that records a short video once all requested permissions are granted. It asks
 * MyApplication for a new video file, stores it in the activity's videoFile, and launches the
 * camera with request code 100 so the activity can match the result. If any permission is
 * permanently denied, it shows a dialog whose enable button opens the app's settings and whose
 * cancel button does nothing.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.wellelin.whatsweb.Activities.WhatsWebActivity;
import com.wellelin.whatsweb.Application.MyApplication;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.wellelin.whatsweb.R;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class VideoPermissionListener implements MultiplePermissionsListener {
    public final WhatsWebActivity activity;

    public VideoPermissionListener(WhatsWebActivity whatsWebActivity) {
        this.activity = whatsWebActivity;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing without a rationale shows the system prompt again at once.
        permissionToken.continuePermissionRequest();
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            WhatsWebActivity whatsWebActivity = this.activity;
            // videoFile is set before the intent is built because both URI branches below read it
            // back from the activity.
            whatsWebActivity.videoFile = MyApplication.createVideoFile(whatsWebActivity.context);
            Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
            // Quality 0 asks for low quality, and the duration limit of 30 caps the recording at
            // 30 seconds.
            intent.putExtra("android.intent.extra.videoQuality", 0);
            intent.putExtra("android.intent.extra.durationLimit", 30);
            if (Build.VERSION.SDK_INT >= 24) {
                // The read grant only matters for the content URI; the plain file URI in the other
                // branch carries no grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for this authority.
                intent.putExtra("output", FileProvider.getUriForFile(whatsWebActivity, "com.wellelin.whatsweb.provider", whatsWebActivity.videoFile));
            } else {
                intent.putExtra("output", Uri.fromFile(whatsWebActivity.videoFile));
            }
            whatsWebActivity.startActivityForResult(intent, 100);
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.app_name));
            builder.setMessage(this.activity.getResources().getString(com.wellelin.whatsweb.R.string.permission_message));
            builder.setPositiveButton(com.wellelin.whatsweb.R.string.enable, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", VideoPermissionListener.this.activity.getPackageName(), null));
                    VideoPermissionListener.this.activity.startActivity(intent);
                }
            });
            builder.setNegativeButton(com.wellelin.whatsweb.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.create().show();
        }
    }
}
