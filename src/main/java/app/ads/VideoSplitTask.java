/*
 * Runnable that splits the video of VideoSplitterProcessActivity with Splitter. The activity is
 * passed as both constructor arguments, with its tempDir as the path and its videoDurationMs as
 * the duration. The split runs only on API level 18 (JELLY_BEAN_MR2) or newer. An IOException is
 * printed and then dropped.
 */
package app.ads;

import android.os.Build;

import com.wellelin.whatsweb.Activities.VideoSplitterProcessActivity;
import com.wellelin.whatsweb.Utils.Splitter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class VideoSplitTask implements Runnable {
    public final VideoSplitterProcessActivity activity;

    @Override
    public final void run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Splitter splitter = new Splitter(activity, activity);
                String path = activity.tempDir;
                // checkNotNull throws if tempDir is null, so the activity must set it before this
                // task runs.
                Intrinsics.checkNotNull(path);
                splitter.split(path, activity.videoDurationMs, false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public VideoSplitTask(VideoSplitterProcessActivity activity) {
        this.activity = activity;
    }
}
