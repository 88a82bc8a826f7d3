/*
 * Tests the media gallery screen opened from the home button. Images planted under the older media
 * root and a video under the newer root are listed, deleted, shared and shown full screen.
 * plantMedia resets statics and plants five files, among them a .nomedia marker and an image in
 * the Sent subfolder, which the expected lists leave out. Each test reaches the gallery through
 * openFromHome and drives its image fragment by position.
 */
package com.wellelin.whatsweb;

import static com.wellelin.whatsweb.GalleryStatusSaverTest.names;
import static com.wellelin.whatsweb.GalleryTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellelin.whatsweb.Activities.GalleryFullScreenActivity;
import com.wellelin.whatsweb.Activities.WhatsGalleryActivity;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Fragments.GalleryFullScreenFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

/** Issue 6, gallery: WhatsApp images and videos planted under both roots, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryWhatsGalleryTest {
    static final String IMAGES = "/WhatsApp/Media/WhatsApp Images/";
    static final String VIDEOS = "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/";
    final long now = System.currentTimeMillis();
    File img1, img2, vid1;

    @Before
    public void plantMedia() throws Exception {
        setUp();
        // IMG-1 is one minute old and IMG-2 two minutes old, and the list expects IMG-1 first.
        img1 = plant(IMAGES + "IMG-1.jpg", now - 60_000L);
        img2 = plant(IMAGES + "IMG-2.jpg", now - 120_000L);
        plant(IMAGES + ".nomedia", now);
        // Newest of the images yet absent from the expected list, so the image scan must not
        // include the Sent subfolder.
        plant(IMAGES + "Sent/IMG-sent.jpg", now);
        vid1 = plant(VIDEOS + "VID-1.mp4", now);
    }

    @Test
    public void listsThePlantedImagesAndVideos() {
        WhatsGalleryActivity gallery = openFromHome(R.id.gallerybtn, WhatsGalleryActivity.class);

        assertEquals(List.of("IMG-1.jpg", "IMG-2.jpg"), names(gallery.imageFragment.imagelist));
        assertEquals(List.of("VID-1.mp4"), names(gallery.videoFragment.imagelist));
    }

    @Test
    public void deleteRemovesOnlyTheSelectedImage() {
        WhatsGalleryActivity gallery = openFromHome(R.id.gallerybtn, WhatsGalleryActivity.class);
        // A long press on position 1 selects only IMG-2.jpg.
        gallery.imageFragment.OnImageLongClick(1);
        gallery.saveordeletebtn.performClick();
        confirmDialog();

        assertTrue(img1.exists());
        assertFalse(img2.exists());
        assertEquals(List.of("IMG-1.jpg"), names(gallery.imageFragment.imagelist));
    }

    @Test
    public void shareSendsContentUrisOfTheSelection() {
        WhatsGalleryActivity gallery = openFromHome(R.id.gallerybtn, WhatsGalleryActivity.class);
        // Select all picks both listed images, so the share must carry two content URIs with
        // IMG-1.jpg first, typed with the image wildcard.
        shadowOf(gallery).clickMenuItem(R.id.action_selectall);
        gallery.sharebtn.performClick();

        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/*", share.getType());
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri uri : uris) {
            assertEquals("content", uri.getScheme());
            assertEquals("com.wellelin.whatsweb.provider", uri.getAuthority());
        }
        assertTrue(uris.get(0).getPath().endsWith("IMG-1.jpg"));
    }

    @Test
    public void fullScreenDeleteRemovesTheShownFileAndTheGalleryReloads() {
        WhatsGalleryActivity gallery = openFromHome(R.id.gallerybtn, WhatsGalleryActivity.class);
        // Position 0 is IMG-1.jpg, the file the full-screen delete removes.
        gallery.imageFragment.OnImageClick(0);
        GalleryFullScreenActivity full = follow(gallery, GalleryFullScreenActivity.class);
        full.saveordeletebtn.performClick();
        confirmDialog();

        assertFalse(img1.exists());
        // Deleting from full screen sets the application flag and finishes that screen.
        assertTrue(MyApplication.flag);
        assertTrue(full.isFinishing());
        // The result is delivered by hand with request 101, which must make the gallery clear the
        // flag and reload to the remaining image.
        gallery.onActivityResult(101, 0, null);
        idle();
        assertFalse(MyApplication.flag);
        assertEquals(List.of("IMG-2.jpg"), names(gallery.imageFragment.imagelist));
    }

    @Test
    public void fullScreenImagePageKeepsItsImageAfterRecreate() {
        WhatsGalleryActivity gallery = openFromHome(R.id.gallerybtn, WhatsGalleryActivity.class);
        gallery.imageFragment.OnImageClick(0);
        ActivityController<GalleryFullScreenActivity> controller = Robolectric.buildActivity(
                GalleryFullScreenActivity.class, shadowOf(gallery).getNextStartedActivity()).setup();
        controller.recreate();
        idle();
        GalleryFullScreenFragment page = (GalleryFullScreenFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // Type, wrapper and visible image must survive recreation, as in the status saver's
        // full-screen test.
        assertEquals(1, page.type);
        assertEquals("IMG-1.jpg", page.storyWrapper.getFileName());
        assertEquals(View.VISIBLE, page.imageview.getVisibility());
    }
}
