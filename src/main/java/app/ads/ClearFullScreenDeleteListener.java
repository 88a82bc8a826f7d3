/*
 * Confirm handler for deleting the file shown in ClearFullScreenActivity. It deletes the file at
 * filePath, sets the MyApplication active and flag statics, and removes the current entry from the
 * activity's photos list. It then closes the viewer if the list is empty, or starts a new viewer
 * and finishes the current one. The new viewer reuses the original intent extras with position
 * replaced.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.wellelin.whatsweb.Activities.ClearFullScreenActivity;
import com.wellelin.whatsweb.Application.MyApplication;

import java.io.File;

public class ClearFullScreenDeleteListener implements DialogInterface.OnClickListener {

    public final ClearFullScreenActivity activity;
    public final String filePath;

    public ClearFullScreenDeleteListener(ClearFullScreenActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        File file = new File(filePath);
        file.delete();
        MyApplication.active = true;
        MyApplication.flag = true;

        // The entry at currentIndex is removed, so currentIndex must still point at the photo
        // being shown.
        activity.photos.remove(activity.currentIndex);
        if (activity.photos.size() == 0) {
            activity.finish();
        } else if (activity.currentIndex - 1 >= 0) {
            Bundle bundle = activity.getIntent().getExtras();
            bundle.putInt("position", activity.currentIndex - 1);
            activity.startActivity(new Intent(activity, ClearFullScreenActivity.class).putExtras(bundle));
            activity.finish();
        } else {
            Bundle bundle = activity.getIntent().getExtras();
            bundle.putInt("position", 0);
            activity.startActivity(new Intent(activity, ClearFullScreenActivity.class).putExtras(bundle));
            activity.finish();
        }
    }
}
