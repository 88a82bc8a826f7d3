/*
 * Dialog button handler for StoryDetailActivity with an empty click method; the stored activity is
 * never read in the shown code.
 */
package app.ads;

import android.content.DialogInterface;

import com.wellelin.whatsweb.Activities.StoryDetailActivity;

public class StoryDetailNoOpListener implements DialogInterface.OnClickListener {
    public final StoryDetailActivity activity;

    public StoryDetailNoOpListener(StoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
