/*
 * Starts playback in RecentStoryFullActivity from the prepared callback, so the video only plays
 * once the media is ready. It then shows the given MediaController, which hides again after its
 * default timeout.
 */
package app.ads;

import android.media.MediaPlayer;
import android.widget.MediaController;

import com.wellelin.whatsweb.Activities.RecentStoryFullActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final RecentStoryFullActivity activity;
    public final MediaController controller;

    public VideoPreparedListener(RecentStoryFullActivity recentStoryFullActivity, MediaController mediaController) {
        this.activity = recentStoryFullActivity;
        this.controller = mediaController;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.videoView.start();
        this.controller.show();
    }
}
