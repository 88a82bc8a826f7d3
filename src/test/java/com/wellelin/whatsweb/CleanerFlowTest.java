/*
 * Robolectric tests of the cleaner screens, run as a user would on a fixed set of planted files.
 * Before each test, files are planted in both storage layouts, MyApplication's two flags are
 * cleared, and LibraryStatics.reset() is called. Scans run at once on the calling thread, but
 * their results are posted to the main looper, so every step ends with idle(). The helpers chain:
 * openOverview starts from the home screen, openKind from an overview card, and listed reads an
 * image tab's groups.
 */
package com.wellelin.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.wellelin.whatsweb.Activities.ClearFullScreenActivity;
import com.wellelin.whatsweb.Activities.DuplicateActivity;
import com.wellelin.whatsweb.Activities.MainActivity;
import com.wellelin.whatsweb.Activities.WhatsCleanerActivity;
import com.wellelin.whatsweb.Activities.WhatsCleanerDetailsActivity;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Fragments.ClearFullScreenFragment;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Cleaner overview, its category tabs, deleting there, database backups and duplicate files. */
@RunWith(RobolectricTestRunner.class)
public class CleanerFlowTest {
    /**
     * Two storage layouts, the older one and the newer one under Android/media; the video is
     * planted only in the newer one, so its count proves that layout is scanned.
     */
    static final String LEGACY = "/WhatsApp/Media/", NEW = "/Android/media/com.whatsapp/WhatsApp/Media/";
    File root;

    /** One file of each kind; a.jpg and Sent/a_copy.jpg are identical, audio.mp3 has their length only. */
    @Before
    public void plant() throws Exception {
        // A fresh external storage folder for each test.
        root = Environment.getExternalStorageDirectory();
        // Sizes are picked for easy sums: images 100 + 200 + 100 = 400 bytes over three files.
        write(LEGACY + "WhatsApp Images/a.jpg", 100, 'x');
        write(LEGACY + "WhatsApp Images/b.jpg", 200, 'y');
        write(LEGACY + "WhatsApp Images/Sent/a_copy.jpg", 100, 'x');
        write(NEW + "WhatsApp Video/v.mp4", 400, 'v');
        write(LEGACY + "WhatsApp Audio/audio.mp3", 100, 'z');
        write(LEGACY + "WhatsApp Voice Notes/202401/voice.opus", 60, 'o');
        write(LEGACY + "WhatsApp Documents/d.pdf", 70, 'd');
        write(LEGACY + "WhatsApp Animated Gifs/g.mp4", 80, 'g');
        write(LEGACY + "WhatsApp Profile Photos/p.jpg", 90, 'p');
        write(LEGACY + "WallPaper/w.jpg", 110, 'w');
        write("/WhatsApp/Databases/msgstore.db.crypt12", 500, 'c');
        // Cleared so that flags set by an earlier test's deletes do not carry over.
        MyApplication.active = MyApplication.flag = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Background scans run in the calling thread; their results wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LibraryStatics.reset();
    }

    /**
     * Writes length copies of c, so the same length and the same c give identical bytes, as for
     * a.jpg and a_copy.jpg.
     */
    void write(String path, int length, char c) throws Exception {
        File file = new File(root, path);
        // Creates missing folders such as Voice Notes/202401.
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[length];
        Arrays.fill(bytes, (byte) c);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    static void idle() {
        // Runs main-looper work due within 300 ms of fake time, including posted scan results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** The home screen's cleaner button, as the user opens it. */
    static ActivityController<WhatsCleanerActivity> openOverview() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the started activity without launching it, so the next steps build
        // it from that intent.
        main.findViewById(R.id.whatscleanerbtn).performClick();
        idle();
        ActivityController<WhatsCleanerActivity> controller = Robolectric.buildActivity(WhatsCleanerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    @Test
    public void overviewShowsSizeAndCountOfEachKindAndTheTotal() throws Exception {
        WhatsCleanerActivity overview = openOverview().get();
        // a.jpg, b.jpg and Sent/a_copy.jpg: 400 bytes in 3 files.
        assertEquals("400 bytes", text(overview.imagessize));
        assertEquals("3 files", text(overview.imagecounttxt));
        // Only v.mp4, from the newer layout, at 400 bytes.
        assertEquals("400 bytes", text(overview.videosizebtntxt));
        // The voice note inside the dated 202401 folder is counted.
        assertEquals("1 files", text(overview.voicecounttxt));
        assertEquals("110 bytes", text(overview.wallpaperssize));
        // The total below is 1810 bytes, and 1810 / 1024 = 1.767, shown as 1.77 KB.
        assertEquals("500 bytes", text(overview.databasesize));
        // 400+400+100+60+70+80+90+110+500 bytes
        assertEquals("1.77 KB", text(overview.totalsizetxt));
    }

    @Test
    public void databaseRowDeletesTheBackupsAfterYesAndRescans() throws Exception {
        WhatsCleanerActivity overview = openOverview().get();
        // The card asks first; confirm() answers yes.
        overview.databasecardview.performClick();
        confirm();
        assertEquals("0 bytes", text(overview.databasesize));
        assertFalse(new File(root, "/WhatsApp/Databases/msgstore.db.crypt12").exists());
        // 1810 - 500 = 1310 bytes, and 1310 / 1024 = 1.279, shown as 1.28 KB.
        assertEquals("1.28 KB", text(overview.totalsizetxt));
    }

    static WhatsCleanerDetailsActivity openKind(WhatsCleanerActivity overview, int card) {
        overview.findViewById(card).performClick();
        // The card's started intent is built into the details screen by hand.
        Intent started = shadowOf(overview).getNextStartedActivity();
        WhatsCleanerDetailsActivity details = Robolectric.buildActivity(WhatsCleanerDetailsActivity.class, started).setup().get();
        idle();
        return details;
    }

    static List<String> listed(WhatsCleanerDetailsActivity details) {
        List<String> names = new ArrayList<>();
        // Flattens the file names of every group of the image tab's list.
        for (int i = 0; i < details.imageFragment.sentimagelist.size(); i++) {
            for (PhotoWrapper photo : details.imageFragment.sentimagelist.get(i).getPhotoWrapperList()) {
                names.add(photo.getFilename());
            }
        }
        return names;
    }

    @Test
    public void aKindOpensItsTabWithSentAndReceivedLists() throws Exception {
        WhatsCleanerActivity overview = openOverview().get();
        WhatsCleanerDetailsActivity details = openKind(overview, R.id.imagecardview);
        // The image card opens page 0 of the pager.
        assertEquals(0, details.viewPager.getCurrentItem());
        // The first tab lists only the file in the Sent folder.
        assertEquals(Arrays.asList("a_copy.jpg"), listed(details));

        // The second tab lists the received images; their order is not asserted, hence size plus
        // containsAll.
        details.imageFragment.tabLayout.getTabAt(1).select();
        idle();
        assertEquals(2, listed(details).size());
        assertTrue(listed(details).containsAll(Arrays.asList("a.jpg", "b.jpg")));

        WhatsCleanerDetailsActivity wallpapers = openKind(overview, R.id.wallpapercardview);
        // The wallpaper card opens page 7 instead.
        assertEquals(7, wallpapers.viewPager.getCurrentItem());
        assertEquals("w.jpg", wallpapers.wallpaperFragment.sentimagelist.get(0).getPhotoWrapperList().get(0).getFilename());
    }

    @Test
    public void aTabsLoadStillScanningWhenTheTabChangesAgainAddsNothingToTheNewList() throws Exception {
        WhatsCleanerDetailsActivity details = openKind(openOverview().get(), R.id.imagecardview);
        List<Runnable> scans = new ArrayList<>();
        // Scans are now queued instead of run, so tab 1's load is still pending when tab 0 is
        // picked again.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        details.imageFragment.tabLayout.getTabAt(1).select();
        idle();
        details.imageFragment.tabLayout.getTabAt(0).select();
        idle();
        // The stale scans run last; the list must still hold only tab 0's result.
        scans.forEach(Runnable::run);
        idle();
        assertEquals(Arrays.asList("a_copy.jpg"), listed(details));
    }

    @Test
    public void receivedVoiceNotesLeaveOutTheSentFolder() throws Exception {
        // Inside Voice Notes/Sent, so it must not appear on the received tab, while voice.opus in
        // 202401 must.
        write(LEGACY + "WhatsApp Voice Notes/Sent/sent.opus", 50, 's');
        WhatsCleanerDetailsActivity details = openKind(openOverview().get(), R.id.voicecardview);
        details.voiceFragment.tabLayout.getTabAt(1).select();
        idle();
        List<String> names = new ArrayList<>();
        details.voiceFragment.sentimagelist.forEach(album -> album.getPhotoWrapperList().forEach(p -> names.add(p.getFilename())));
        assertEquals(Arrays.asList("voice.opus"), names);
    }

    @Test
    public void deletingASelectionRemovesTheFileAndTheOverviewShowsLessOnReturn() throws Exception {
        ActivityController<WhatsCleanerActivity> controller = openOverview();
        WhatsCleanerActivity overview = controller.get();
        WhatsCleanerDetailsActivity details = openKind(overview, R.id.imagecardview);
        // Group 0, child 0 is a_copy.jpg, the only file on the first tab.
        details.imageFragment.OnChildImageLongClick(0, 0);
        details.deletebtn.performClick();
        confirm();
        assertFalse(new File(root, LEGACY + "WhatsApp Images/Sent/a_copy.jpg").exists());
        assertTrue(details.imageFragment.sentimagelist.isEmpty());

        // Drives the overview through the lifecycle of a return from the details screen, which
        // makes it scan again.
        controller.pause().stop().restart().start().resume();
        idle();
        // 400 - 100 = 300 bytes in 2 files; total 1810 - 100 = 1710, and 1710 / 1024 = 1.669,
        // shown as 1.67 KB.
        assertEquals("300 bytes", text(overview.imagessize));
        assertEquals("2 files", text(overview.imagecounttxt));
        assertEquals("1.67 KB", text(overview.totalsizetxt));
    }

    @Test
    public void aPhotoThatCannotBeDeletedStaysListed() throws Exception {
        WhatsCleanerDetailsActivity details = openKind(openOverview().get(), R.id.imagecardview);
        // now a folder with a file in it, which File.delete() refuses
        File copy = new File(root, LEGACY + "WhatsApp Images/Sent/a_copy.jpg");
        copy.delete();
        new File(copy, "inside").mkdirs();
        // The selection is deleted anyway; the refused delete must leave the entry listed.
        details.imageFragment.OnChildImageLongClick(0, 0);
        details.deletebtn.performClick();
        confirm();
        assertEquals(Arrays.asList("a_copy.jpg"), listed(details));
    }

    @Test
    public void anImageOpensFullScreenWhereDeleteRemovesIt() throws Exception {
        WhatsCleanerDetailsActivity details = openKind(openOverview().get(), R.id.imagecardview);
        // Opening the image starts the full-screen activity, built by hand from its intent.
        details.imageFragment.OnChildImageClick(0, 0);
        Intent started = shadowOf(details).getNextStartedActivity();
        ActivityController<ClearFullScreenActivity> controller = Robolectric.buildActivity(ClearFullScreenActivity.class, started).setup();
        // a rotation recreates the pages from their saved state
        ClearFullScreenActivity full = controller.recreate().get();
        // Picks the page among all attached fragments, skipping any other fragment type.
        ClearFullScreenFragment page = (ClearFullScreenFragment) full.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ClearFullScreenFragment).findFirst().get();
        assertEquals("a_copy.jpg", page.storyWrapper.getFilename());
        assertEquals(View.VISIBLE, page.imageview.getVisibility());
        // currentIndex must point at the image that was clicked.
        assertEquals("a_copy.jpg", full.photos.get(full.currentIndex).getFilename());
        full.saveordeletebtn.performClick();
        confirm();
        assertFalse(new File(root, LEGACY + "WhatsApp Images/Sent/a_copy.jpg").exists());
        // A full-screen delete sets MyApplication.flag and closes the screen.
        assertTrue(MyApplication.flag && full.isFinishing());
    }

    @Test
    public void duplicateCardListsIdenticalCopiesAndDeletingOneRemovesIt() throws Exception {
        WhatsCleanerActivity overview = openOverview().get();
        // The two identical 100-byte copies together make 200 bytes.
        assertEquals("200 bytes", text(overview.duplicatefilesizebtntxt));
        overview.duplicatecardview.performClick();
        Intent started = shadowOf(overview).getNextStartedActivity();
        DuplicateActivity duplicates = Robolectric.buildActivity(DuplicateActivity.class, started).setup().get();

        // audio.mp3 has the same length but other bytes, so one group of the two image copies
        assertEquals(1, duplicates.adapter.getItemCount());
        List<String> paths = new ArrayList<>();
        duplicates.duplicateGroups.get(0).getFilelist().forEach(f -> paths.add(new File(f.getFilePath()).getName()));
        assertTrue(paths.containsAll(Arrays.asList("a.jpg", "a_copy.jpg")) && paths.size() == 2);

        // Index 0 is kept and index 1 chosen, matching OnChildImageClick(0, 1) below.
        String kept = duplicates.duplicateGroups.get(0).getFilelist().get(0).getFilePath();
        String chosen = duplicates.duplicateGroups.get(0).getFilelist().get(1).getFilePath();
        duplicates.OnChildImageClick(0, 1);
        // This delete shows no dialog, so idle() alone lets it finish.
        duplicates.saveordeletebtn.performClick();
        idle();
        assertFalse(new File(chosen).exists());
        assertTrue(new File(kept).exists());
        // The one file left no longer makes a group, so the list is empty.
        assertEquals(0, duplicates.adapter.getItemCount());
        assertTrue(MyApplication.active);
    }
}
