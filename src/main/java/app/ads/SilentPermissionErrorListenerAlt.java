/*
 * A second stateless Dexter error listener that ignores each DexterError; its INSTANCE is shared
 * because it holds no state.
 */
package app.ads;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class SilentPermissionErrorListenerAlt implements PermissionRequestErrorListener {
    public static final SilentPermissionErrorListenerAlt INSTANCE = new SilentPermissionErrorListenerAlt();

    @Override // com.karumi.dexter.listener.PermissionRequestErrorListener
    public final void onError(DexterError dexterError) {
    }
}
