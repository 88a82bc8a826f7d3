/*
 * Dexter multi-permission callback that starts a full-size camera capture once every requested
 * permission is granted. On success it creates a folder named after the app on external storage
 * and builds a file there with a generated name. It records that path in the activity's cameraPath
 * and launches the camera with request code 2. If any permission is permanently denied, it instead
 * shows a dialog that can open the app's settings.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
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

import java.io.File;
import java.util.List;

public class PhotoPermissionListener implements MultiplePermissionsListener {
    public final WhatsWebActivity activity;

    public PhotoPermissionListener(WhatsWebActivity whatsWebActivity) {
        this.activity = whatsWebActivity;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing at once brings the system prompt back without showing any rationale first.
        permissionToken.continuePermissionRequest();
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            WhatsWebActivity whatsWebActivity = this.activity;
            // The folder is named after the string app_name, from the app's R class.
            File file = new File(Environment.getExternalStorageDirectory() + "/" + whatsWebActivity.context.getResources().getString(R.string.app_name) + "/");
            // mkdirs also creates missing parent folders; an already existing folder is fine here.
            file.mkdirs();
            File file2 = new File(Environment.getExternalStorageDirectory() + "/" + whatsWebActivity.context.getResources().getString(R.string.app_name) + "/" + MyApplication.createImageFileName());
            // From API 24, a file URI handed to another app raises FileUriExposedException, so a
            // FileProvider content URI for this authority is used; older versions take the plain
            // file URI.
            Uri fromFile = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(whatsWebActivity.context, "com.wellelin.whatsweb.provider", file2) : Uri.fromFile(file2);
            // The camera writes to the output file and returns no path of its own, so the path is
            // kept on the activity before launching.
            whatsWebActivity.cameraPath = file2.getAbsolutePath();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The output key is MediaStore.EXTRA_OUTPUT; it tells the camera app where to write
            // the full image.
            intent.putExtra("output", fromFile);
            whatsWebActivity.startActivityForResult(intent, 2);
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.app_name));
            builder.setMessage(this.activity.getResources().getString(com.wellelin.whatsweb.R.string.permission_message));
            builder.setPositiveButton(com.wellelin.whatsweb.R.string.enable, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", PhotoPermissionListener.this.activity.getPackageName(), null));
                    PhotoPermissionListener.this.activity.startActivity(intent);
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
