/*
 * Dialog button handler for StoryFullScreenActivity whose click does nothing; the held activity
 * reference is not read in the shown code.
 */
package app.ads;

import android.content.DialogInterface;

import com.wellelin.whatsweb.Activities.StoryFullScreenActivity;

public class StoryFullScreenNoOpListener implements DialogInterface.OnClickListener {
    public final StoryFullScreenActivity activity;

    public StoryFullScreenNoOpListener(StoryFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
