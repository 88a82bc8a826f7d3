/*
 * Handles each click on the split screen in one class. The action code chosen in the activity's
 * onCreate selects a branch that goes back, plays the preview, starts a split, shares or saves the
 * parts, or steps the split length up or down. Every branch casts target to
 * VideoSplitterProcessActivity, so target must be one. An unknown code throws a
 * NullPointerException.
 */
package com.wellelin.whatsweb.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSplitterProcessClickListener implements View.OnClickListener {
   /**
    * Branch selector from 0 to 6, as read in onClick.
    */
   public final int action;
   /**
    * Stored as Object and cast in each branch.
    */
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.action){
         case 0:
            ((VideoSplitterProcessActivity)this.target).onBackPressed();
            break;
         case 1:
            // Starts playback and hides the play icon; nothing in this class shows the icon again.
            VideoView videoView = VideoSplitterProcessActivity.getBinding((VideoSplitterProcessActivity)this.target).videoView;
            Intrinsics.checkNotNull(videoView);
            videoView.start();
            ImageView playButton = VideoSplitterProcessActivity.getBinding((VideoSplitterProcessActivity)this.target).playButton;
            Intrinsics.checkNotNullExpressionValue(playButton, "binding.playbutton");
            playButton.setVisibility(View.GONE);
            break;
         // The duration controls are hidden whether or not the split started.
         case 2:
            // This call must come before the splitThread check below, because it is what sets
            // splitThread.
            VideoSplitterProcessActivity.requestPermissionAndSplit((VideoSplitterProcessActivity)this.target);
            RelativeLayout durationBox = VideoSplitterProcessActivity.getBinding((VideoSplitterProcessActivity)this.target).durationBox;
            Intrinsics.checkNotNull(durationBox);
            Intrinsics.checkNotNullExpressionValue(durationBox, "binding.durationbox!!");
            durationBox.setVisibility(View.GONE);
            TextView secText = VideoSplitterProcessActivity.getBinding((VideoSplitterProcessActivity)this.target).secText;
            Intrinsics.checkNotNull(secText);
            Intrinsics.checkNotNullExpressionValue(secText, "binding.sec!!");
            secText.setVisibility(View.GONE);
            ProgressDialog dialog = ((VideoSplitterProcessActivity)this.target).progressDialog;
            Intrinsics.checkNotNull(dialog);
            // Without the storage permission no split thread starts, and nothing would close it.
            if (((VideoSplitterProcessActivity)this.target).splitThread != null) {
               dialog.show();
            }
            break;
         // Shares only when parts exist.
         case 3:
            VideoSplitterProcessActivity activity = (VideoSplitterProcessActivity)this.target;
            ArrayList<Uri> list = activity.splitVideoUris;
            if (list != null) {
               Intrinsics.checkNotNull(list);
               if (list.size() > 0) {
                  Intent shareIntent = new Intent();
                  shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
                  shareIntent.putExtra("android.intent.extra.SUBJECT", "Status Video From Video Splitter");
                  shareIntent.setType("video/*");
                  // The parts are handed out as content Uris, as file paths cannot be shared.
                  ArrayList<Uri> shareUris = new ArrayList<>();
                  for (Uri part : activity.splitVideoUris) {
                     // getUriForFile throws IllegalArgumentException if the file is not under a
                     // path configured for this authority.
                     shareUris.add(FileProvider.getUriForFile(activity, "com.wellelin.whatsweb.provider", new File(part.getPath())));
                  }
                  shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", shareUris);
                  activity.startActivity(shareIntent);
               }
            }
            break;
         case 4:
            ((VideoSplitterProcessActivity)this.target).new SaveVideosTask().execute(new String[]{""});
            break;
         case 5:
            TextView durationText = VideoSplitterProcessActivity.getBinding((VideoSplitterProcessActivity)this.target).durationText;
            Intrinsics.checkNotNull(durationText);
            Intrinsics.checkNotNullExpressionValue(durationText, "binding.durationtext!!");
            // Steps the length up by one second, so 30 becomes 31. The estimate is updated from
            // the new value before the text is changed.
            int durationbox = Integer.parseInt(durationText.getText().toString()) + 1;
            ((VideoSplitterProcessActivity)this.target).updatePartCount(String.valueOf(durationbox));
            TextView increasedText = VideoSplitterProcessActivity.getBinding((VideoSplitterProcessActivity)this.target).durationText;
            Intrinsics.checkNotNull(increasedText);
            increasedText.setText(String.valueOf(durationbox));
            break;
         case 6:
            TextView currentText = VideoSplitterProcessActivity.getBinding((VideoSplitterProcessActivity)this.target).durationText;
            Intrinsics.checkNotNull(currentText);
            Intrinsics.checkNotNullExpressionValue(currentText, "binding.durationtext!!");
            // Steps the length down by one. From 1 it reaches 0, which updatePartCount treats as
            // no split, and further taps go negative.
            int decreasedDuration = Integer.parseInt(currentText.getText().toString()) - 1;
            ((VideoSplitterProcessActivity)this.target).updatePartCount(String.valueOf(decreasedDuration));
            TextView decreasedText = VideoSplitterProcessActivity.getBinding((VideoSplitterProcessActivity)this.target).durationText;
            Intrinsics.checkNotNull(decreasedText);
            decreasedText.setText(String.valueOf(decreasedDuration));
            break;
         default:
            throw null;
      }
   }

   public VideoSplitterProcessClickListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }
}
