/*
 * Holds a Bitmap that NativeBridge has already decoded and, when run on the UI thread, requests
 * WRITE_EXTERNAL_STORAGE through Dexter. SaveImagePermissionListener then reads this task's bridge
 * and bitmap to open the image save dialog.
 */
package com.wellelin.whatsweb.Activities;

import android.Manifest;
import android.graphics.Bitmap;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class SaveImageTask implements Runnable {
    public final WhatsWebActivity.NativeBridge bridge;
    /**
     * BitmapFactory.decodeByteArray returns null for bytes it cannot decode as an image, so this
     * field can be null.
     */
    public final Bitmap bitmap;

    public SaveImageTask(WhatsWebActivity.NativeBridge nativeBridge, Bitmap new_bitmap) {
        bridge = nativeBridge;
        this.bitmap = new_bitmap;
    }

    @Override
    public void run() {
        Dexter.withActivity(bridge.activity)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new SaveImagePermissionListener(this)).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {

            }
        })
                .check();

    }
}
