/*
 * Dexter error callback for saved-media permissions. It reads the error's name and drops it, so
 * the activity is left unchanged.
 */
package app.ads;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class SavedMediaPermissionErrorListener implements PermissionRequestErrorListener {
    public static final SavedMediaPermissionErrorListener instance = new SavedMediaPermissionErrorListener();

    @Override // com.karumi.dexter.listener.PermissionRequestErrorListener
    public final void onError(DexterError dexterError) {
        dexterError.name();
    }
}
