/*
 * Dexter error callback for the photo permission request. It only reads the error's enum name and
 * drops it, so a request error changes nothing in the activity and shows nothing.
 */
package app.ads;

import com.wellelin.whatsweb.Activities.WhatsWebActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PhotoPermissionErrorListener implements PermissionRequestErrorListener {
    public final WhatsWebActivity activity;

    public PhotoPermissionErrorListener(WhatsWebActivity whatsWebActivity) {
        this.activity = whatsWebActivity;
    }

    @Override
    // com.karumi.dexter.listener.PermissionRequestErrorListener
    public void onError(DexterError dexterError) {
        dexterError.name();
    }
}
