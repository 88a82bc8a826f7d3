/*
 * Confirm handler in WhatsGalleryActivity. It deletes the current file through the image or video
 * StoryFragment, chosen by selectedTab, and then goes back.
 */
package app.ads;

import android.content.DialogInterface;

import com.wellelin.whatsweb.Activities.WhatsGalleryActivity;
import com.wellelin.whatsweb.Fragments.StoryFragment;

public final class GalleryDeleteClickListener implements DialogInterface.OnClickListener {
    public final WhatsGalleryActivity activity;

    public GalleryDeleteClickListener(WhatsGalleryActivity whatsGalleryActivity) {
        this.activity = whatsGalleryActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.activity.selectedTab;
        // A selectedTab of 0 goes to the image fragment; any other value, such as 1, goes to the
        // video fragment.
        if (i2 == 0) {
            StoryFragment storyFragment = this.activity.imageFragment;
            storyFragment.deleteFile();
        } else {
            StoryFragment storyFragment2 = this.activity.videoFragment;
            storyFragment2.deleteFile();
        }
        this.activity.onBackPressed();
    }
}
