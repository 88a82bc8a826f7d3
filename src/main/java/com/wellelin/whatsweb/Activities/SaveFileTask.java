/*
 * Carries a data URL and its decoded bytes from NativeBridge onto the UI thread. There run() asks
 * Dexter for WRITE_EXTERNAL_STORAGE. SaveFilePermissionListener then reads this task's public
 * bridge, url and data fields to decide which save dialog to show.
 */
package com.wellelin.whatsweb.Activities;

import android.Manifest;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class SaveFileTask implements Runnable {
    public final WhatsWebActivity.NativeBridge bridge;
    public final String url;
    public final byte[] data;

    public SaveFileTask(WhatsWebActivity.NativeBridge bridge, String url, byte[] data) {
        this.bridge = bridge;
        this.url = url;
        this.data = data;
    }

    @Override
    public void run() {
        // Dexter needs the hosting activity, which the bridge supplies; the outcome arrives later
        // through the listener, not from check().
        Dexter.withActivity(bridge.activity)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new SaveFilePermissionListener(this)).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {

            }
        })
                .check();

    }
}
