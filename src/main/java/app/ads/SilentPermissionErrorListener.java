/*
 * Stateless singleton Dexter permission-request error listener that drops every error it receives,
 * so request errors cause no reaction.
 */
package app.ads;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class SilentPermissionErrorListener implements PermissionRequestErrorListener {
    public static final SilentPermissionErrorListener INSTANCE = new SilentPermissionErrorListener();

    @Override // com.karumi.dexter.listener.PermissionRequestErrorListener
    public final void onError(DexterError dexterError) {
    }
}
