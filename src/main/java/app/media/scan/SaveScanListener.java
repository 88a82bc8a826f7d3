/*
 * Scan-completion callback built from an image save task; it keeps nothing from the task and takes
 * no action when called.
 */
package app.media.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.wellelin.whatsweb.Dialog.FileSaveDialog;

public class SaveScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public SaveScanListener(FileSaveDialog.ImageSaveTask saveTask) {
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
