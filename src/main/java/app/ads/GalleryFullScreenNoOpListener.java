/*
 * Dialog button handler for GalleryFullScreenActivity whose click does nothing; the held activity
 * reference is not read in the shown code.
 */
package app.ads;

import android.content.DialogInterface;

import com.wellelin.whatsweb.Activities.GalleryFullScreenActivity;

public class GalleryFullScreenNoOpListener implements DialogInterface.OnClickListener {
    public final GalleryFullScreenActivity activity;

    public GalleryFullScreenNoOpListener(GalleryFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
