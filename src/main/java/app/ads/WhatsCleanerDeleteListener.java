/*
 * Handles the cleaner screen's delete confirmation. The list returned by
 * MyApplication.getDatabaseFiles goes to deleteSelected, and the activity's float totalSize is
 * reset to 0. A new ScanTask, an inner class of the activity, then starts on the shared AsyncTask
 * thread pool with two video folder paths.
 */
package app.ads;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.wellelin.whatsweb.Activities.WhatsCleanerActivity;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import java.util.ArrayList;

/**
 * On the positive button, deletes the database backups, resets the total and rescans all the
 * folders.
 */
public final class WhatsCleanerDeleteListener implements DialogInterface.OnClickListener {

    public final WhatsCleanerActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ArrayList<StoryWrapper> arrayList = MyApplication.getDatabaseFiles();
            MyApplication.deleteSelected(arrayList);
            this.activity.totalSize = 0.0f;
            // activity.new binds the inner task to this activity; the two paths name the same
            // video folder relative to the storage root and under Android/media.
            WhatsCleanerActivity.ScanTask task = activity.new ScanTask("/WhatsApp/Media/WhatsApp Video/", "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/");
            // THREAD_POOL_EXECUTOR lets this scan run alongside other AsyncTasks instead of
            // waiting on the default serial executor; the task gets no string arguments.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    public WhatsCleanerDeleteListener(WhatsCleanerActivity activity) {
        this.activity = activity;
    }
}
