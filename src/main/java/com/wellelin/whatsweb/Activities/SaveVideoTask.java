/*
 * Carries the raw bytes of a data:video URL from NativeBridge onto the UI thread. Its run()
 * requests WRITE_EXTERNAL_STORAGE through Dexter, and SaveVideoPermissionListener reads this
 * task's fields to open the video save dialog.
 */
package com.wellelin.whatsweb.Activities;

import android.Manifest;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class SaveVideoTask implements Runnable {
    public final WhatsWebActivity.NativeBridge bridge;
    /**
     * Raw decoded video bytes; no URL or Bitmap is kept because the video dialog takes only bytes.
     */
    public final byte[] data;

    public SaveVideoTask(WhatsWebActivity.NativeBridge nativeBridge, byte[] data) {
        bridge = nativeBridge;
        this.data = data;
    }

    @Override
    public void run() {
        Dexter.withActivity(bridge.activity)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new SaveVideoPermissionListener(this)).
                withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {

            }
        })
                .check();

    }
}
