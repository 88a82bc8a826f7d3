/*
 * Confirm handler for GalleryFullScreenActivity. It deletes the file at filePath, sets
 * MyApplication.flag and removes the entry at currentPosition from storyList. It then finishes
 * when the list is empty, or relaunches the viewer at the previous position using the original
 * extras.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.wellelin.whatsweb.Activities.GalleryFullScreenActivity;
import com.wellelin.whatsweb.Application.MyApplication;

import java.io.File;

public class GalleryFullScreenDeleteListener implements DialogInterface.OnClickListener {
    public final GalleryFullScreenActivity activity;
    public final String filePath;


    public GalleryFullScreenDeleteListener(GalleryFullScreenActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        File file = new File(filePath);
        file.delete();
        // Only flag is set here; the ClearFullScreen handler also sets active.
        MyApplication.flag = true;
        activity.storyList.remove(activity.currentPosition);
        if (activity.storyList.size() == 0) {
            activity.finish();
        } else if (activity.currentPosition - 1 >= 0) {

            Bundle bundle = activity.getIntent().getExtras();
            bundle.putInt("position", activity.currentPosition - 1);
            activity.startActivity(new Intent(activity, GalleryFullScreenActivity.class).putExtras(bundle));
            activity.finish();
        } else {

            Bundle bundle = activity.getIntent().getExtras();
            bundle.putInt("position", 0);
            activity.startActivity(new Intent(activity, GalleryFullScreenActivity.class).putExtras(bundle));
            activity.finish();

        }

    }
}
