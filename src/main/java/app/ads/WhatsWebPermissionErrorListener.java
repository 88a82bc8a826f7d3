/*
 * Dexter error callback for the WhatsWeb permission request. It only reads the error's enum name
 * and drops it, so an error leaves the activity untouched and shows nothing.
 */
package app.ads;

import com.wellelin.whatsweb.Activities.WhatsWebActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class WhatsWebPermissionErrorListener implements PermissionRequestErrorListener {
    public final WhatsWebActivity activity;

    public WhatsWebPermissionErrorListener(WhatsWebActivity whatsWebActivity) {
        this.activity = whatsWebActivity;
    }

    @Override
    // com.karumi.dexter.listener.PermissionRequestErrorListener
    public void onError(DexterError dexterError) {
        dexterError.name();
    }
}
