/*
 * Confirm handler for StoryFullScreenActivity. It deletes fileName through
 * MyApplication.deleteAppFile and removes the entry at currentPosition from storyList. It then
 * finishes when the list is empty, or relaunches the viewer one position back with the original
 * extras. Unlike the other full-screen delete handlers, it takes a file name rather than a path
 * and sets no MyApplication statics.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.wellelin.whatsweb.Activities.StoryFullScreenActivity;
import com.wellelin.whatsweb.Application.MyApplication;

public class StoryFullScreenDeleteListener implements DialogInterface.OnClickListener {

    public final StoryFullScreenActivity activity;
    public final String fileName;

    public StoryFullScreenDeleteListener(StoryFullScreenActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApplication.deleteAppFile(fileName);
        activity.storyList.remove(activity.currentPosition);
        if (activity.storyList.size() == 0) {
            activity.finish();
        } else if (activity.currentPosition - 1 >= 0) {

            Bundle bundle = activity.getIntent().getExtras();
            bundle.putInt("position", activity.currentPosition - 1);
            activity.startActivity(new Intent(activity, StoryFullScreenActivity.class).putExtras(bundle));
            activity.finish();
        } else {

            Bundle bundle = activity.getIntent().getExtras();
            bundle.putInt("position", 0);
            activity.startActivity(new Intent(activity, StoryFullScreenActivity.class).putExtras(bundle));
            activity.finish();
        }
    }
}
