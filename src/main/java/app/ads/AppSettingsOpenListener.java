/*
 * Dialog button handler that opens the system application-details settings screen for this app's
 * package, whichever button it is attached to.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class AppSettingsOpenListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI selects whose details screen opens; the name is read from the held
        // activity at click time.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }

    public AppSettingsOpenListener(Activity activity) {
        this.activity = activity;
    }
}
