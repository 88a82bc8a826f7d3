package app.ads;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Shared instance that drops permission request errors without reporting them.
 */
public final class SilentPermissionErrorListener2 implements PermissionRequestErrorListener {
    public static final SilentPermissionErrorListener2 instance = new SilentPermissionErrorListener2();

    @Override // com.karumi.dexter.listener.PermissionRequestErrorListener
    public final void onError(DexterError dexterError) {
        dexterError.name();
    }
}
