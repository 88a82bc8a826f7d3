/*
 * Confirm handler in StoryDetailActivity that deletes the file on the current page through the
 * matching fragment, then goes back.
 */
package app.ads;

import android.content.DialogInterface;

import com.wellelin.whatsweb.Activities.StoryDetailActivity;

public class StoryDeleteClickListener implements DialogInterface.OnClickListener {
    public final StoryDetailActivity activity;

    public StoryDeleteClickListener(StoryDetailActivity storyDetailActivity) {
        this.activity = storyDetailActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.activity.currentPosition;
        // Position 0 means the photos fragment; every other position, such as 1, goes to the
        // videos fragment.
        if (i2 == 0) {
            this.activity.photosFragment.deleteFile();
        } else {
            this.activity.videosFragment.deleteFile();
        }
        this.activity.onBackPressed();
    }
}
