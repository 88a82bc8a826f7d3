/*
 * Each test builds the path fresh: setUp grants storage permissions, registers a 7000 ms duration
 * and one 320x240 AVC track for the same content Uri in Robolectric's media shadows, and computes
 * the media folder under external storage where parts go to temp and, after saving, to SavedVideo.
 * openProcess chains home, splitter and the picker's result into the split screen; setPartLength
 * and split then drive it. split joins the activity's splitThread before draining the main looper,
 * so results are on screen when asserts run. Folder contents are read with list(), which treats a
 * missing folder as empty.
 */
package com.wellelin.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.wellelin.whatsweb.Activities.MainActivity;
import com.wellelin.whatsweb.Activities.VideoSplitterActivity;
import com.wellelin.whatsweb.Activities.VideoSplitterProcessActivity;
import com.wellelin.whatsweb.Activities.ViewsplittedvideosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Video splitter from the home screen: a picked 7 s video (Robolectric's media shadows stand in for
 * the file, one video track) is split, saved and managed on the saved-parts screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSplitterTest {
    /**
     * The picker's answer; the metadata and track registered in setUp are keyed to this exact Uri.
     */
    private final Uri video = Uri.parse("content://media/external/video/media/7");
    private Application app;
    /**
     * The app's folder under Android/media, named after the app_name string; tests create files in
     * it directly to block or seed the save and split steps.
     */
    private File media;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Duration 7000 ms is what the split screen turns into a 7 s video.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "7000");
        // The track's sample data is 3000 zero bytes.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, video), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[3000]);
        media = new File(Environment.getExternalStorageDirectory(), "Android/media/" + app.getPackageName() + "/" + app.getString(R.string.app_name));
        // Clears FileProvider's cached roots and re-enables ButterKnife's click debounce, so
        // content Uris and button clicks work for this test's media folder.
        LibraryStatics.reset();
    }

    private VideoSplitterActivity openSplitter() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.videotrimmerbtn).performClick();
        return Robolectric.buildActivity(VideoSplitterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Home -> splitter -> add video -> picker answers with the video -> split screen. */
    private VideoSplitterProcessActivity openProcess() {
        VideoSplitterActivity splitter = openSplitter();
        splitter.findViewById(R.id.btnaddvideo).performClick();
        // The add button must start a picker for a result, and the test answers it as the picker
        // would, with the registered video's Uri.
        Intent pick = shadowOf(splitter).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(splitter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        return Robolectric.buildActivity(VideoSplitterProcessActivity.class, shadowOf(splitter).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Steps down with the minus button from the shown length to the target; a target at or above
     * the current value clicks nothing, e.g. 30 to 3 takes 27 clicks.
     */
    private static void setPartLength(VideoSplitterProcessActivity process, int seconds) {
        int now = Integer.parseInt(text(process, R.id.durationtext));
        for (; now > seconds; now--) {
            process.findViewById(R.id.minus).performClick();
        }
    }

    /**
     * The split runs on the activity's splitThread, so the test joins it and then drains the main
     * looper to run the UI updates it posted.
     */
    private static void split(VideoSplitterProcessActivity process) throws InterruptedException {
        process.findViewById(R.id.vdosplit).performClick();
        process.splitThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * File.list returns null for a missing folder or a plain file, so both count as zero entries.
     */
    private static String[] list(File dir) {
        String[] names = dir.list();
        return names == null ? new String[0] : names;
    }

    @Test
    public void splitsSevenSecondsEveryThreeIntoThreePartsWithProgress() throws Exception {
        VideoSplitterProcessActivity process = openProcess();
        setPartLength(process, 3);
        // 7 s in 3 s parts gives 3, as rounding 7/3 up does.
        assertEquals("Approx 3 Parts", text(process, R.id.approxparts));

        split(process);

        // Three part files are written to temp before any save.
        assertEquals(3, list(new File(media, "temp")).length);
        // The progress dialog reaches 100 and is dismissed when the split ends.
        assertEquals(100, process.progressDialog.getProgress());
        assertFalse(process.progressDialog.isShowing());
        assertEquals("Completed", text(process, R.id.vdosplit));
        RecyclerView grid = process.findViewById(R.id.splitedvideorecyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, process.findViewById(R.id.save_videos).getVisibility());

        // A tapped part opens in a viewer through a content Uri, not a file one.
        grid.measure(0, 0);
        // Measured with an unspecified spec, then laid out in 600x600, so the grid creates its
        // first child to click.
        grid.layout(0, 0, 600, 600);
        grid.getChildAt(0).findViewById(R.id.videoimage).performClick();
        assertEquals("content", shadowOf(process).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void saveMovesThePartsIntoSavedVideo() throws Exception {
        VideoSplitterProcessActivity process = openProcess();
        setPartLength(process, 3);
        split(process);

        // The save task's background work runs at once, its end on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        process.findViewById(R.id.save_videos).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Saving moves, not copies: temp is empty and SavedVideo holds all three parts.
        assertEquals(0, list(new File(media, "temp")).length);
        assertEquals(3, list(new File(media, "SavedVideo")).length);
    }

    @Test
    public void saveThatFailsKeepsThePartsAndSaysSo() throws Exception {
        VideoSplitterProcessActivity process = openProcess();
        setPartLength(process, 3);
        split(process);
        // A file where the SavedVideo folder should be: no part can be copied.
        new FileOutputStream(new File(media, "SavedVideo")).close();

        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        process.findViewById(R.id.save_videos).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The parts stay in temp and the toast does not report success.
        assertEquals(3, list(new File(media, "temp")).length);
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith("Saved successfully"));
    }

    @Test
    public void savedPartsScreenListsThemAndSharesAndDeletesTheSelectedOne() throws Exception {
        // Three empty files seed the saved folder; this screen lists files by name without the
        // split step.
        File saved = new File(media, "SavedVideo");
        saved.mkdirs();
        for (int i = 1; i <= 3; i++) {
            new FileOutputStream(new File(saved, "part" + i + ".mp4")).close();
        }
        VideoSplitterActivity splitter = openSplitter();
        splitter.findViewById(R.id.viewsplittedvideobtn).performClick();
        ViewsplittedvideosActivity parts = Robolectric.buildActivity(ViewsplittedvideosActivity.class, shadowOf(splitter).getNextStartedActivity()).setup().get();
        RecyclerView grid = parts.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());

        grid.measure(0, 0);
        grid.layout(0, 0, 600, 600);
        // A long press selects the part and shows the share and delete buttons.
        grid.getChildAt(0).findViewById(R.id.containerlayout).performLongClick();
        assertEquals(View.VISIBLE, parts.findViewById(R.id.buttonlayout).getVisibility());
        parts.findViewById(R.id.sharebtn).performClick();
        assertEquals("video/*", shadowOf(parts).getNextStartedActivity().getType());
        // Delete asks first; the positive button confirms, and the main looper is drained so the
        // dialog's handler finishes.
        parts.findViewById(R.id.saveordeletebtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One file is removed from disk and the grid shows the other two.
        assertEquals(2, list(saved).length);
        assertEquals(2, ((RecyclerView) parts.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void partNotShorterThanTheVideoNeedsNoSplit() {
        VideoSplitterProcessActivity process = openProcess();
        // The default part length, 30 s, is longer than the 7 s video.
        assertEquals("30", text(process, R.id.durationtext));
        assertEquals("No need to split", text(process, R.id.approxparts));
        assertEquals(View.GONE, process.findViewById(R.id.vdosplit).getVisibility());

        setPartLength(process, 7);
        assertEquals("No need to split", text(process, R.id.approxparts));
        setPartLength(process, 6);
        // 6 s parts of a 7 s video give 2, as rounding 7/6 up does; the split button appears once
        // the part is shorter than the video.
        assertEquals("Approx 2 Parts", text(process, R.id.approxparts));
        assertEquals(View.VISIBLE, process.findViewById(R.id.vdosplit).getVisibility());
    }

    @Test
    public void failedSplitStillClosesTheProgressDialog() throws Exception {
        VideoSplitterProcessActivity process = openProcess();
        setPartLength(process, 3);
        // A file where the temp folder should be: no part can be written.
        media.mkdirs();
        new FileOutputStream(new File(media, "temp")).close();

        split(process);

        // Even when no part is written, the progress dialog closes and the button reads
        // "Completed".
        assertFalse(process.progressDialog.isShowing());
        assertEquals("Completed", text(process, R.id.vdosplit));
    }

    @Test
    public void shareSendsThePartsAsContentUris() throws Exception {
        VideoSplitterProcessActivity process = openProcess();
        setPartLength(process, 3);
        split(process);

        process.findViewById(R.id.share_video).performClick();

        // Sharing sends all three parts in one ACTION_SEND_MULTIPLE intent, as content Uris whose
        // paths keep the .mp4 name.
        Intent share = shadowOf(process).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        java.util.ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        assertEquals("content", uris.get(0).getScheme());
        assertTrue(uris.get(0).getPath().endsWith(".mp4"));
    }
}
