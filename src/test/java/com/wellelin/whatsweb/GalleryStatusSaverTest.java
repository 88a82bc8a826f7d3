/*
 * Exercises the status saver screen and the detail, full-screen and saved-folder screens it leads
 * to. Status files are planted in an older and a newer status folder, with modification times set
 * relative to the moment the test object was created. Each test reaches the saver through the home
 * screen button, follows each started intent into the next activity, and asserts lists, visibility
 * and files on disk. The names helper turns lists of wrappers into ordered filename lists and is
 * also imported by the gallery test.
 */
package com.wellelin.whatsweb;

import static com.wellelin.whatsweb.GalleryTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.wellelin.whatsweb.Activities.RecentStoryFullActivity;
import com.wellelin.whatsweb.Activities.StoryDetailActivity;
import com.wellelin.whatsweb.Activities.StoryFullScreenActivity;
import com.wellelin.whatsweb.Activities.StorySaverActivity;
import com.wellelin.whatsweb.Fragments.StoryFullScreenFragment;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Issue 6, status saver: statuses planted in both status folders, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryStatusSaverTest {
    /**
     * The two status roots, both relative to external storage; the detail lists below expect files
     * from both to be merged into one listing.
     */
    static final String OLD = "/WhatsApp/Media/.Statuses/";
    static final String NEW = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
    /**
     * Captured once per test instance, so the planted ages and the expected "5 minutes ago" text
     * come from the same instant.
     */
    final long now = System.currentTimeMillis();

    @Before
    public void plantStatuses() throws Exception {
        setUp();
        plant(OLD + "old.jpg", now - 3 * 3600_000L);
        // Five minutes old and the newest media file, so it becomes the latest story and its age
        // reads 5 minutes ago.
        plant(OLD + "newest.jpg", now - 5 * 60_000L);
        plant(OLD + "clip.mp4", now - 2 * 3600_000L);
        // The .nomedia marker has the newest time of all but must never be taken as the latest
        // story.
        plant(OLD + ".nomedia", now);
        plant(NEW + "other.png", now - 4 * 3600_000L);
        plant(NEW + "movie.mp4", now - 6 * 3600_000L);
    }

    @Test
    public void newestShowsWithItsAgeAndSaveCopiesItIntoTheAppFolder() {
        StorySaverActivity saver = openFromHome(R.id.statussaverbtn, StorySaverActivity.class);

        assertEquals("newest.jpg", saver.latestStory.getFileName());
        assertEquals("5 minutes ago", saver.storytime.getText().toString());
        assertEquals(View.VISIBLE, saver.saveicon.getVisibility());
        assertEquals(View.GONE, saver.nostatusavailabletxxt.getVisibility());

        // Saving copies the latest story into the app folder under the same name and then hides
        // the save icon.
        saver.saveicon.performClick();
        assertTrue(new File(appFolder(), "newest.jpg").exists());
        assertEquals(View.GONE, saver.saveicon.getVisibility());
    }

    @Test
    public void statusGoneBeforeSaveLeavesNoEmptyCopy() {
        StorySaverActivity saver = openFromHome(R.id.statussaverbtn, StorySaverActivity.class);
        // Removing the source before tapping save checks that no empty copy is left in the app
        // folder when the source is gone.
        new File(saver.latestStory.getFilePath()).delete();
        saver.saveicon.performClick();
        assertFalse(new File(appFolder(), "newest.jpg").exists());
    }

    @Test
    public void oneTapOnTheRecentStoryBackButtonGoesBackOnce() {
        StorySaverActivity saver = openFromHome(R.id.statussaverbtn, StorySaverActivity.class);
        saver.recentimageview.performClick();
        RecentStoryFullActivity full = follow(saver, RecentStoryFullActivity.class);
        // A one-element array lets the anonymous callback count presses; the dispatcher calls the
        // most recently added enabled callback first, so a count of exactly 1 shows the back
        // button dispatched back once.
        int[] backs = {0};
        full.getOnBackPressedDispatcher().addCallback(full, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backs[0]++;
            }
        });
        full.backbtn.performClick();
        assertEquals(1, backs[0]);
    }

    @Test
    public void detailWithoutTitleReloadsTheSavedFolderAndItsButtonWorks() throws Exception {
        plant("/" + appFolder().getName() + "/kept.jpg", now);
        // The intent carries no extras, so the detail screen opens without a title; kept.jpg,
        // planted just above, must still be picked up from the app folder.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class);
        StoryDetailActivity detail = Robolectric.buildActivity(StoryDetailActivity.class, intent).setup().get();
        // Request code 101 with result 0 and no data makes the screen reload its list; idle lets
        // the posted work finish before the list is read.
        detail.onActivityResult(101, 0, null);
        idle();
        assertEquals(List.of("kept.jpg"), names(detail.photosFragment.imagelist));
        // In this state the same button must finish the screen.
        detail.saveordeletebtn.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void fullScreenImagePageKeepsItsImageAfterRecreate() {
        StorySaverActivity saver = openFromHome(R.id.statussaverbtn, StorySaverActivity.class);
        saver.storyimagelayout.performClick();
        StoryDetailActivity detail = follow(saver, StoryDetailActivity.class);
        // Opening the first photo starts the full-screen activity, which is built from that intent
        // through a controller so it can be recreated.
        detail.photosFragment.OnImageClick(0);
        ActivityController<StoryFullScreenActivity> controller = Robolectric.buildActivity(
                StoryFullScreenActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        controller.recreate();
        idle();
        StoryFullScreenFragment page = (StoryFullScreenFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // After recreation the page must still hold type 1, the newest.jpg wrapper and a visible
        // image view, so its state survives the configuration change.
        assertEquals(1, page.type);
        assertEquals("newest.jpg", page.storyWrapper.getFileName());
        assertEquals(View.VISIBLE, page.imageview.getVisibility());
    }

    @Test
    public void recentImageTileListsTheImagesOfBothFolders() {
        StorySaverActivity saver = openFromHome(R.id.statussaverbtn, StorySaverActivity.class);
        saver.storyimagelayout.performClick();
        StoryDetailActivity detail = follow(saver, StoryDetailActivity.class);

        assertEquals("Recent Stories", detail.title.getText().toString());
        // Images from both folders merge newest first: newest.jpg at 5 minutes, old.jpg at 3
        // hours, other.png at 4 hours; videos go clip.mp4 at 2 hours, then movie.mp4 at 6 hours.
        assertEquals(List.of("newest.jpg", "old.jpg", "other.png"), names(detail.photosFragment.imagelist));
        assertEquals(List.of("clip.mp4", "movie.mp4"), names(detail.videosFragment.imagelist));
        assertEquals(3, detail.photosFragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void selectAllAndDeleteInTheSavedTabRemovesThoseFiles() throws Exception {
        // keep.mp4 is a video, so selecting all in the photos tab must leave it while a.jpg and
        // b.jpg are deleted.
        File keep = plant("/" + appFolder().getName() + "/keep.mp4", now);
        File a = plant("/" + appFolder().getName() + "/a.jpg", now);
        File b = plant("/" + appFolder().getName() + "/b.jpg", now);
        StorySaverActivity saver = openFromHome(R.id.statussaverbtn, StorySaverActivity.class);
        saver.savedimagelayout.performClick();
        StoryDetailActivity detail = follow(saver, StoryDetailActivity.class);

        // A fake menu item is passed straight to onOptionsItemSelected instead of clicking through
        // an inflated menu.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_selectall));
        detail.saveordeletebtn.performClick();
        confirmDialog();

        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(keep.exists());
        assertTrue(detail.photosFragment.imagelist.isEmpty());
        // Once the list is empty, the no-stories text is shown.
        assertEquals(View.VISIBLE, detail.photosFragment.nostories.getVisibility());
    }

    @Test
    public void withNoStatusTheRecentControlsHideAndTheEmptyTextShows() {
        // Empties both status folders, .nomedia included; listFiles returns non-null here because
        // the setup planted files in both.
        for (File f : new File(android.os.Environment.getExternalStorageDirectory(), OLD).listFiles()) f.delete();
        for (File f : new File(android.os.Environment.getExternalStorageDirectory(), NEW).listFiles()) f.delete();
        StorySaverActivity saver = openFromHome(R.id.statussaverbtn, StorySaverActivity.class);

        assertEquals(View.GONE, saver.shareicon.getVisibility());
        assertEquals(View.GONE, saver.saveicon.getVisibility());
        assertEquals(View.VISIBLE, saver.nostatusavailabletxxt.getVisibility());
        saver.storyimagelayout.performClick();
        // With no status, tapping the recent image tile starts no activity.
        assertNull(shadowOf(saver).getNextStartedActivity());
    }

    static List<String> names(List<StoryWrapper> list) {
        List<String> names = new ArrayList<>();
        for (StoryWrapper w : list) names.add(w.getFileName());
        return names;
    }
}
