/*
 * Dialog button handler that opens the system app details settings screen for this app, where the
 * user can change its permissions.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.wellelin.whatsweb.Activities.SavedMediaActivity;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final SavedMediaActivity activity;

    public AppSettingsClickListener(SavedMediaActivity savedMediaActivity) {
        this.activity = savedMediaActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with the activity's own package name picks which app's details page
        // opens.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
