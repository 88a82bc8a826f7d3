/*
 * Checks the saved-media screen reached from the web client's menu. Each test starts from
 * plantAppFolder, which resets shared statics and plants files with modification times in two
 * different months in the app folder. open() then walks from the home screen through the web
 * activity to this screen and lays it out. The tests assert the grouping into monthly albums, the
 * view intent sent on a tap, deleting a selection, and how a reused cell is rebound.
 */
package com.wellelin.whatsweb;

import static com.wellelin.whatsweb.GalleryTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.MediaAdapter;

import com.wellelin.whatsweb.Activities.SavedMediaActivity;
import com.wellelin.whatsweb.Activities.WhatsWebActivity;
import com.wellelin.whatsweb.Wrapper.AlbumWrapper;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Issue 7: files of two months in the app folder, the screen opened from the web client's menu. */
@RunWith(RobolectricTestRunner.class)
public class GallerySavedMediaTest {
    static final long MARCH = 1710500000000L; // 15 Mar 2024
    static final long JANUARY = 1705300000000L; // 15 Jan 2024
    File march1, march2, january;

    @Before
    public void plantAppFolder() throws Exception {
        setUp();
        // Planted paths are relative to external storage, so the app folder is addressed by its
        // name wrapped in slashes, giving paths such as /app name/IMG_march.jpg.
        String app = "/" + appFolder().getName() + "/";
        march1 = plant(app + "IMG_march.jpg", MARCH);
        // One second newer than march1 and inside a subfolder; the first test expects it ahead of
        // IMG_march.jpg in the March album, which also shows that subfolders are scanned.
        march2 = plant(app + "Sub/VID_march.mp4", MARCH + 1000);
        january = plant(app + "IMG_january.jpg", JANUARY);
        // The .nomedia marker carries a March time but must appear in no album, as the expected
        // name lists show.
        plant(app + ".nomedia", MARCH);
    }

    SavedMediaActivity open() {
        WhatsWebActivity web = openFromHome(R.id.whatswebbtn, WhatsWebActivity.class);
        shadowOf(web).clickMenuItem(R.id.savedmedia);
        SavedMediaActivity saved = follow(web, SavedMediaActivity.class);
        // A fixed 480 by 800 measure and layout pass gives the recycler its child rows, so cell()
        // and getChildAt can reach album rows and their file cells.
        saved.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        saved.recyclerView.layout(0, 0, 480, 800);
        return saved;
    }

    /** The first file cell of album row albumIndex. */
    static View cell(SavedMediaActivity saved, int albumIndex) {
        // Each album row holds its own nested recycler with the same id, found inside the outer
        // child at albumIndex; in these tests index 0 is March and index 1 is January.
        RecyclerView row = saved.recyclerView.getChildAt(albumIndex).findViewById(R.id.recyclerview);
        return row.getChildAt(0);
    }

    @Test
    public void twoMonthsGiveTwoAlbumsWithTheirFiles() {
        SavedMediaActivity saved = open();

        // The later month, March, is expected at index 0 and January at index 1, each album titled
        // by short month name and year.
        assertEquals(2, saved.albums.size());
        assertEquals("Mar 2024", saved.albums.get(0).getTitle());
        assertEquals(List.of("VID_march.mp4", "IMG_march.jpg"), names(saved.albums.get(0)));
        assertEquals("Jan 2024", saved.albums.get(1).getTitle());
        assertEquals(List.of("IMG_january.jpg"), names(saved.albums.get(1)));
        assertEquals(View.GONE, saved.nostories.getVisibility());
        assertEquals(2, saved.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tapOpensTheFileWithAViewIntent() {
        SavedMediaActivity saved = open();
        // Album row 1 is January, whose only file is IMG_january.jpg, so the view intent must
        // point at that file.
        cell(saved, 1).performClick();

        Intent view = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        // The file is handed out as a content URI under the app's provider authority with a read
        // grant, not as a file path.
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.wellelin.whatsweb.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("IMG_january.jpg"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deletingASelectionRemovesExactlyThoseFilesAndReloads() {
        SavedMediaActivity saved = open();
        // A long press turns on selection mode and selects the January file; OnChildImageClick(0,
        // 0) then adds the first file of album 0, VID_march.mp4, so exactly those two files must
        // be deleted.
        cell(saved, 1).performLongClick();
        assertTrue(saved.adapter.selectable);
        saved.OnChildImageClick(0, 0);
        saved.saveordeletebtn.performClick();
        // Nothing is deleted until the dialog's positive button is pressed; confirmDialog also
        // idles the looper so the reload finishes before the asserts.
        confirmDialog();

        assertFalse(january.exists());
        assertFalse(march2.exists());
        assertTrue(march1.exists());
        // After the reload only the March album remains, holding the one untouched file.
        assertEquals(1, saved.albums.size());
        assertEquals(List.of("IMG_march.jpg"), names(saved.albums.get(0)));
    }

    @Test
    public void aRecycledAudioCellShowsTheVideoItIsBoundTo() throws Exception {
        // An audio file two seconds newer joins the March album before the screen opens; its cell
        // sits at index 1, after the subfolder's video, and shows its name layout.
        plant("/" + appFolder().getName() + "/AUD_march.mp3", MARCH + 2000);
        SavedMediaActivity saved = open();
        RecyclerView row = saved.recyclerView.getChildAt(0).findViewById(R.id.recyclerview);
        MediaAdapter.MediaHolder holder = (MediaAdapter.MediaHolder) row.getChildViewHolder(row.getChildAt(1));
        assertEquals(View.VISIBLE, holder.nameLayout.getVisibility());
        // the audio cell's holder (after the sub folder's video) is reused for the video
        row.getAdapter().onBindViewHolder(holder, 0);

        // Rebinding that holder to position 0, the video, must hide the name layout left over from
        // the audio cell and show the play button drawable.
        assertEquals(View.GONE, holder.nameLayout.getVisibility());
        assertEquals(R.mipmap.play_button, shadowOf(holder.playView.getDrawable()).getCreatedFromResId());
    }

    /**
     * Collects file names in album order so whole ordered lists can be compared.
     */
    static List<String> names(AlbumWrapper album) {
        List<String> names = new ArrayList<>();
        for (PhotoWrapper p : album.getPhotoWrapperList()) names.add(p.getFilename());
        return names;
    }
}
