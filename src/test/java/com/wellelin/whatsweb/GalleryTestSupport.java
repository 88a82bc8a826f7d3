/*
 * Helpers shared by the gallery tests. setUp resets shared statics, grants the storage permissions
 * and makes AsyncTasks run inline. plant writes a file under external storage with a chosen
 * modification time. openFromHome and follow walk through started intents, building each activity
 * and draining the main looper. confirmDialog accepts the latest alert dialog. Tests call setUp
 * before plant or any open, so the permissions are in place when the screens read storage.
 */
package com.wellelin.whatsweb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.wellelin.whatsweb.Activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Planting files and walking from the home screen, shared by the gallery tests. */
final class GalleryTestSupport {
    private GalleryTestSupport() {}

    static void setUp() throws ReflectiveOperationException {
        LibraryStatics.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // AsyncTasks run in the calling thread; their onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static File plant(String relPath, long lastModified) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), relPath);
        // Parent folders are created first so nested paths such as Sub/VID_march.mp4 can be
        // written.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writing the relative path as the content makes every planted file non-empty and
            // different from the others.
            out.write(relPath.getBytes());
        }
        // Set after the stream has closed, so the writes cannot leave a later modification time
        // than the one requested.
        f.setLastModified(lastModified);
        return f;
    }

    static File appFolder() {
        // The app folder sits at the top of external storage and is named after the app_name
        // string.
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /** Clicks a home-screen button and builds the activity it starts. */
    static <T extends Activity> T openFromHome(int buttonId, Class<T> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        // Idles after the click so that any work the click posts has started its activity before
        // follow reads it.
        idle();
        return follow(main, expected);
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if a different screen was started; if no activity was started, next is
        // null and this line throws.
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        // Draining the looper lets AsyncTask results and other work posted during setup reach the
        // views before the asserts.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idles after accepting so the dialog's action and any reload it triggers complete.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
