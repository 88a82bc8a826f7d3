/*
 * Scan-completion callback built from a video save task; it keeps nothing from the task and takes
 * no action when called.
 */
package app.media.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.wellelin.whatsweb.Dialog.FileSaveDialog;

public class DialogScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public DialogScanListener(FileSaveDialog.VideoSaveTask saveTask) {
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
