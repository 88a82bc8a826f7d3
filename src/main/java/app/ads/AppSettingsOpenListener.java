package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wellelin.whatsweb.Activities.MainActivity;

/**
 * Opens this app's system details page, where the user can grant permissions.
 */
public final class AppSettingsOpenListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a "package:<name>" URI, which is the form the details settings screen expects.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }

    public AppSettingsOpenListener(MainActivity activity) {
        this.activity = activity;
    }
}
