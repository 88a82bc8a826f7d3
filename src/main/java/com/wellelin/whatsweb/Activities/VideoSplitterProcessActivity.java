/*
 * Lets the user pick a split length in seconds for the video whose Uri is in DataStorage, shows
 * roughly how many parts that gives, runs the split on a background thread, and then shows, shares
 * or saves the parts. onCreate reads the video's duration once, gives each button a
 * VideoSplitterProcessClickListener with an action code, and fills the part estimate through
 * updatePartCount. The SplitterDelegate callbacks started, progress and completed each post their
 * work to the UI thread. progress collects the part Uris into splitVideoUris, which the grid,
 * sharing and SaveVideosTask later read. Parts are written to a temp folder. Saving copies them to
 * SavedVideo and then empties that folder, and a back press also empties it when write permission
 * is held.
 */
package com.wellelin.whatsweb.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ImageThumbnailAdapter;
import app.ads.AdLoadFailedCallback;
import app.ads.AdsActivity;
import app.common.core.base.MultiPermissionListener;
import app.ads.NativeAdBinder;
import app.ads.SilentPermissionErrorListenerAlt;
import app.ads.VideoSplitTask;
import app.ui.binding.VideoSplitterProcessBinding;
import app.prefs.PrefsHelper;
import kotlin.text.StringsKt;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Utils.DataStorage;
import com.wellelin.whatsweb.Utils.SplitterDelegate;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSplitterProcessActivity extends AdsActivity implements SplitterDelegate {
   /**
    * Target folder for saved parts, at Android/media/<package>/<app name>/SavedVideo/ under
    * external storage. It is set in onCreate and read by SaveVideosTask.
    */
   public String savedVideoDir;
   /**
    * Split progress dialog, set up in onCreate as a horizontal bar from 0 to 100. It is shown from
    * the split click and dismissed in completed.
    */
   public ProgressDialog progressDialog;
   public VideoSplitterProcessBinding binding;
   public NativeAd nativeAd;
   /**
    * Used once in onCreate to read the duration, then released.
    */
   public MediaMetadataRetriever retriever;
   /**
    * The metadata duration in milliseconds; every use divides it by
    * 1000 before comparing with a split length in seconds.
    */
   public double videoDurationMs;
   /**
    * Thread running the split task. It stays null until a split starts with read permission held,
    * which the split click checks before showing the dialog. completed interrupts it.
    */
   public Thread splitThread;
   /**
    * Folder the parts are written to and later read from when saving. Only
    * requestPermissionAndSplit sets it, so SaveVideosTask needs a split to have started first.
    */
   public String tempDir;
   /**
    * Uris of finished parts, in the order progress reported them. The list is filled on the UI
    * thread and never cleared in this class.
    */
   public final ArrayList<Uri> splitVideoUris;
   /**
    * Estimated number of parts for the current split length. It starts at 1 and is the divisor for
    * the progress percentage.
    */
   public int partCount;
   /**
    * Split length in seconds that is shown and stored when the screen opens.
    */
   public int defaultSplitDuration;

   public VideoSplitterProcessActivity() {
      this.splitVideoUris = new ArrayList<>();
      this.partCount = 1;
      this.defaultSplitDuration = 30;
   }

   /**
    * Static accessor used by the click listener and the UI runnables. It throws if onCreate has
    * not yet assigned the binding.
    */
   public static final VideoSplitterProcessBinding getBinding(VideoSplitterProcessActivity activity) {
      VideoSplitterProcessBinding viewBinding = activity.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      return viewBinding;
   }

   /**
    * Sends a media scan broadcast for the file at path. SaveVideosTask calls it right after
    * deleting each temp file.
    */
   public static final void notifyMediaScanner(VideoSplitterProcessActivity activity, String path) {
      if (activity == null) {
         throw null;
      }
      File file = new File(path);
      Uri contentUri = Uri.fromFile(file);
      Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri);
      activity.sendBroadcast(mediaScanIntent);
   }

   /**
    * Starts a split only when read permission is already held. Otherwise it asks for read and
    * write permission through Dexter, and this call starts no thread.
    */
   public static final void requestPermissionAndSplit(VideoSplitterProcessActivity activity) {
      if (activity == null) {
         throw null;
      }
      if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
         Dexter.withActivity(activity).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiPermissionListener()).withErrorListener(SilentPermissionErrorListenerAlt.INSTANCE).check();
      } else {
         // Makes sure the temp folder exists before the task writes into it; mkdirs also creates
         // any missing parent folders.
         activity.tempDir = Environment.getExternalStorageDirectory().toString() + "/Android/media/" + activity.getPackageName() + "/" + activity.getResources().getString(R.string.app_name) + "/temp/";
         File myNewFolder = new File(activity.tempDir);
         if (!myNewFolder.exists()) {
            myNewFolder.mkdirs();
         }

         // The activity is handed to the task, which runs on its own thread so splitting does not
         // block the UI thread.
         activity.splitThread = new Thread(new VideoSplitTask(activity));
         activity.splitThread.start();
      }
   }

   /**
    * Parses str as a split length in seconds. If the length is positive and shorter than the
    * video, it is stored in DataStorage and the rounded-up part count is shown. Otherwise the text
    * reads No need to split and the split button is hidden. Non-numeric text throws
    * NumberFormatException, which the catch swallows, so the display stays as it was.
    */
   public final void updatePartCount(String str) {
      Intrinsics.checkNotNullParameter(str, "str");

      try {
         int splitseconds = Integer.parseInt(str);
         double splitSecondsValue = (double)splitseconds;
         // A length equal to or longer than the video would give a single part, so no split is
         // offered. For a 30 s video, a length of 30 lands in the else branch.
         if (splitSecondsValue < this.videoDurationMs / (double)1000) {
            // Zero or negative lengths, which the minus button can reach, also end with no split
            // offered. DataStorage then keeps its last valid length.
            if (splitseconds > 0) {
               DataStorage.Companion.getInstance().setSplitDuration(splitseconds);
               // Whole seconds of the duration divided by the length, using integer division:
               // 95000 ms with a 30 s length gives 95 / 30 = 3.
               this.partCount = (int)(this.videoDurationMs / (double)1000) / splitseconds;
               double durationSeconds = this.videoDurationMs / (double)1000;
               // Round up when the duration does not divide evenly
               if (durationSeconds / splitSecondsValue > (double)this.partCount) {
                  // With 95 s and 30 s, 95.0 / 30 is about 3.17, which is above 3, so the count
                  // becomes 4. With 90 s the quotient is exactly 3.0 and the count stays 3.
                  ++this.partCount;
               }

               VideoSplitterProcessBinding viewBinding = this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               TextView approxParts = viewBinding.approxParts;
               Intrinsics.checkNotNull(approxParts);
               approxParts.setText("Approx " + this.partCount + " Parts");
               viewBinding = this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               TextView splitText = viewBinding.vdoSplitText;
               Intrinsics.checkNotNull(splitText);
               Intrinsics.checkNotNullExpressionValue(splitText, "binding.vdosplit!!");
               // Visibility 0 is View.VISIBLE, so the split button becomes available.
               splitText.setVisibility(0);
            } else {
               VideoSplitterProcessBinding viewBinding = this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               TextView approxParts = viewBinding.approxParts;
               Intrinsics.checkNotNull(approxParts);
               approxParts.setText("No need to split");
               viewBinding = this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               TextView splitText = viewBinding.vdoSplitText;
               Intrinsics.checkNotNull(splitText);
               Intrinsics.checkNotNullExpressionValue(splitText, "binding.vdosplit!!");
               // 8 is View.GONE, so the split button is hidden and takes no space.
               splitText.setVisibility(8);
            }
         } else {
            VideoSplitterProcessBinding viewBinding = this.binding;
            if (viewBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            TextView approxParts = viewBinding.approxParts;
            Intrinsics.checkNotNull(approxParts);
            approxParts.setText("No need to split");
            viewBinding = this.binding;
            if (viewBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            TextView splitText = viewBinding.vdoSplitText;
            Intrinsics.checkNotNull(splitText);
            Intrinsics.checkNotNullExpressionValue(splitText, "binding.vdosplit!!");
            splitText.setVisibility(8);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout is inflated before anything else, because every later step reads binding.
      VideoSplitterProcessBinding viewBinding = VideoSplitterProcessBinding.inflate(LayoutInflater.from(this));
      Intrinsics.checkNotNullExpressionValue(viewBinding, "ActivityVideoSplitterPro…ayoutInflater.from(this))");
      this.binding = viewBinding;
      this.setContentView(viewBinding.getRoot());
      this.savedVideoDir = Environment.getExternalStorageDirectory().toString() + "/Android/media/" + this.getPackageName() + "/" + this.getResources().getString(R.string.app_name) + "/SavedVideo/";
      this.retriever = new MediaMetadataRetriever();
      // The Uri must already be stored in DataStorage; a null value fails this check at once.
      Uri vdoPath = DataStorage.Companion.getInstance().getVideoPath();
      Intrinsics.checkNotNull(vdoPath);
      // Resets the stored split length to 30 s, so a value left in the shared DataStorage instance
      // does not carry over.
      DataStorage.Companion.getInstance().setSplitDuration(this.defaultSplitDuration);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      TextView durationTextView = viewBinding.durationText;
      Intrinsics.checkNotNull(durationTextView);
      durationTextView.setText(String.valueOf(this.defaultSplitDuration));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      VideoView videoView = viewBinding.videoView;
      Intrinsics.checkNotNull(videoView);
      videoView.setVideoURI(vdoPath);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      videoView = viewBinding.videoView;
      Intrinsics.checkNotNull(videoView);
      videoView.seekTo(1);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      // Action codes select the branch in VideoSplitterProcessClickListener: 0 back, 1 play, 2
      // split, 3 share, 4 save, 5 plus, 6 minus.
      viewBinding.backButton.setOnClickListener(new VideoSplitterProcessClickListener(0, this));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      viewBinding.playButton.setOnClickListener(new VideoSplitterProcessClickListener(1, this));
      this.retriever.setDataSource(this, vdoPath);
      MediaMetadataRetriever metadataRetriever = this.retriever;
      Intrinsics.checkNotNull(metadataRetriever);
      // The duration comes back as a string of milliseconds and is parsed into videoDurationMs
      // below. A video without this entry fails the null check.
      String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      metadataRetriever = this.retriever;
      Intrinsics.checkNotNull(metadataRetriever);
      // The retriever is released right after the single read and is not reused afterwards.
      // release() declares IOException from API 29 on.
      try {
         metadataRetriever.release();
      } catch (IOException e) {
         e.printStackTrace();
      }
      Intrinsics.checkNotNull(duration);
      this.videoDurationMs = Double.parseDouble(duration);
      // Fills the part estimate from the stored length, which was set to 30 a few lines above.
      this.updatePartCount(String.valueOf(DataStorage.Companion.getInstance().getSplitDuration()));
      this.progressDialog = new ProgressDialog(this);
      ProgressDialog dialog = this.progressDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.setCancelable(true);
      dialog = this.progressDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.setMessage("Video Splitting ...");
      dialog = this.progressDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      dialog = this.progressDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.setProgress(0);
      dialog = this.progressDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.setMax(100);
      dialog = this.progressDialog;
      Intrinsics.checkNotNull(dialog);
      // This second setCancelable call, with false, is the one that holds, so the back key cannot
      // close the dialog.
      dialog.setCancelable(false);
      dialog = this.progressDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.setCanceledOnTouchOutside(false);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      TextView splitText = viewBinding.vdoSplitText;
      Intrinsics.checkNotNull(splitText);
      splitText.setOnClickListener(new VideoSplitterProcessClickListener(2, this));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      viewBinding.shareVideoButton.setOnClickListener(new VideoSplitterProcessClickListener(3, this));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      viewBinding.saveVideosButton.setOnClickListener(new VideoSplitterProcessClickListener(4, this));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      TextView currentDurationText = viewBinding.durationText;
      Intrinsics.checkNotNull(currentDurationText);
      Intrinsics.checkNotNullExpressionValue(currentDurationText, "binding.durationtext!!");
      // Recomputes the estimate from the shown text, which still matches the stored 30 at this
      // point.
      this.updatePartCount(currentDurationText.getText().toString());
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      ImageView plusButton = viewBinding.plusButton;
      Intrinsics.checkNotNull(plusButton);
      plusButton.setOnClickListener(new VideoSplitterProcessClickListener(5, this));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return;
      }

      ImageView minusButton = viewBinding.minusButton;
      Intrinsics.checkNotNull(minusButton);
      minusButton.setOnClickListener(new VideoSplitterProcessClickListener(6, this));
      // Loads a native ad only when the stored rmb_bgn_id value equals get_don_id, ignoring case.
      // That includes the case where nothing is stored, since get_don_id is also the default.
      // Otherwise the ad area is hidden.
      if (StringsKt.equals(PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id"), "get_don_id", true)) {
         String ad_unit = this.getResources().getString(R.string.videosplit_native_ad_unit_id);
         NativeAdBinder nativeAdBinder = new NativeAdBinder(this);
         // The ad's video starts with sound on.
         VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
         NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
         AdLoadFailedCallback adLoadFailedCallback = new AdLoadFailedCallback();
         // forNativeAd hands each loaded ad to NativeAdBinder, and AdLoadFailedCallback receives
         // the loader's ad events.
         AdLoader nativeAdLoader = new AdLoader.Builder(this, ad_unit).forNativeAd(nativeAdBinder).withNativeAdOptions(adOptions).withAdListener(adLoadFailedCallback).build();
         nativeAdLoader.loadAd(new AdRequest.Builder().build());
      } else {
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
         }

         RelativeLayout adLayout = viewBinding.adLayout;
         Intrinsics.checkNotNull(adLayout);
         Intrinsics.checkNotNullExpressionValue(adLayout, "binding.adslayout!!");
         adLayout.setVisibility(8);
      }

   }

   @Override
   public void onBackPressed() {
      // Empties the temp folder before leaving, but only when write permission is held; the folder
      // itself stays. Each deleted file gets a media scan broadcast.
      if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
         String path = Environment.getExternalStorageDirectory().toString() + "/Android/media/" + this.getPackageName() + "/" + this.getResources().getString(R.string.app_name) + "/temp/";
         File dir = new File(path);
         if (dir.isDirectory()) {
            String[] children = dir.list();
            Intrinsics.checkNotNullExpressionValue(children, "children");
            int count = children.length;

            for(int i = 0; i < count; ++i) {
               (new File(dir, children[i])).delete();
               String absolutePath = new File(dir, children[i]).getAbsolutePath();
               Intrinsics.checkNotNullExpressionValue(absolutePath, "File(dir, children[i]).absolutePath");
               File file = new File(absolutePath);
               Uri contentUri = Uri.fromFile(file);
               Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri);
               this.sendBroadcast(mediaScanIntent);
            }
         }
      }

      super.onBackPressed();
   }

   @Override
   public void progress(int part, String path) {
      // Posts to the UI thread, because views may only be changed there; this lets the callback
      // come from the split thread.
      this.runOnUiThread(new Runnable() {
         @Override
         public final void run() {
            TextView splitText = VideoSplitterProcessActivity.getBinding(VideoSplitterProcessActivity.this).vdoSplitText;
            Intrinsics.checkNotNull(splitText);
            splitText.setText("Progress " + part + "/" + VideoSplitterProcessActivity.this.partCount);
            // Float math followed by truncation: part 2 of 3 gives 66.67, which is shown as 66.
            int percent = (int)((float)part * 100.0F / (float)VideoSplitterProcessActivity.this.partCount);
            ProgressDialog dialog = VideoSplitterProcessActivity.this.progressDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.setProgress(percent);
            // The path is stored as a Uri. SaveVideosTask later takes the text after its last
            // slash as the file name in tempDir, and sharing uses its getPath.
            VideoSplitterProcessActivity.this.splitVideoUris.add(Uri.parse(path));
         }
      });
   }

   @Override
   public void started() {
      // Disables the split button, so it cannot start a second split while one is running.
      this.runOnUiThread(new Runnable() {
         @Override
         public final void run() {
            TextView splitText = VideoSplitterProcessActivity.getBinding(VideoSplitterProcessActivity.this).vdoSplitText;
            Intrinsics.checkNotNull(splitText);
            splitText.setEnabled(false);
            splitText = VideoSplitterProcessActivity.getBinding(VideoSplitterProcessActivity.this).vdoSplitText;
            Intrinsics.checkNotNull(splitText);
            splitText.setText("Started");
         }
      });
   }

   @Override
   public void completed() {
      // Runs when the split reports completion. It interrupts the thread, closes the dialog, swaps
      // the video preview for a grid of the parts, and reveals the done text and the save and
      // share buttons.
      this.runOnUiThread(new Runnable() {
         @Override
         public final void run() {
            Thread thread = VideoSplitterProcessActivity.this.splitThread;
            if (thread != null) {
               thread.interrupt();
            }

            TextView splitText = VideoSplitterProcessActivity.getBinding(VideoSplitterProcessActivity.this).vdoSplitText;
            Intrinsics.checkNotNull(splitText);
            splitText.setText("Completed");
            ProgressDialog dialog = VideoSplitterProcessActivity.this.progressDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
            Toast.makeText(VideoSplitterProcessActivity.this, "Splitting Process Completed", Toast.LENGTH_SHORT).show();
            RecyclerView recycler = VideoSplitterProcessActivity.getBinding(VideoSplitterProcessActivity.this).videoRecycler;
            Intrinsics.checkNotNullExpressionValue(recycler, "binding.splitedvideorecyclerview");
            recycler.setVisibility(0);
            FrameLayout cardView = VideoSplitterProcessActivity.getBinding(VideoSplitterProcessActivity.this).videoCardView;
            Intrinsics.checkNotNull(cardView);
            Intrinsics.checkNotNullExpressionValue(cardView, "binding.videocardview!!");
            cardView.setVisibility(8);
            TextView hiddenSplitText = VideoSplitterProcessActivity.getBinding(VideoSplitterProcessActivity.this).vdoSplitText;
            Intrinsics.checkNotNullExpressionValue(hiddenSplitText, "binding.vdosplit");
            hiddenSplitText.setVisibility(8);
            VideoSplitterProcessActivity activity = VideoSplitterProcessActivity.this;
            ArrayList<Uri> list = activity.splitVideoUris;
            if (list != null) {
               Intrinsics.checkNotNull(list);
               // The grid is set up only when at least one part arrived; with none, the recycler
               // is shown without an adapter.
               if (list.size() > 0) {
                  VideoSplitterProcessBinding viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  viewBinding.videoRecycler.setNestedScrollingEnabled(false);
                  viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  viewBinding.videoRecycler.setHasFixedSize(false);
                  viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  RecyclerView gridRecycler = viewBinding.videoRecycler;
                  Intrinsics.checkNotNullExpressionValue(gridRecycler, "binding.splitedvideorecyclerview");
                  // Three thumbnails per row.
                  gridRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
                  viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  RecyclerView adapterRecycler = viewBinding.videoRecycler;
                  Intrinsics.checkNotNullExpressionValue(adapterRecycler, "binding.splitedvideorecyclerview");
                  ImageThumbnailAdapter adapter = new ImageThumbnailAdapter(activity, activity.splitVideoUris);
                  adapterRecycler.setAdapter(adapter);
               }
            }

            TextView allDoneText = VideoSplitterProcessActivity.getBinding(VideoSplitterProcessActivity.this).allDoneText;
            Intrinsics.checkNotNullExpressionValue(allDoneText, "binding.alldonetext");
            allDoneText.setVisibility(0);
            TextView saveButton = VideoSplitterProcessActivity.getBinding(VideoSplitterProcessActivity.this).saveVideosButton;
            Intrinsics.checkNotNull(saveButton);
            Intrinsics.checkNotNullExpressionValue(saveButton, "binding.saveVideos!!");
            saveButton.setVisibility(0);
            TextView shareButton = VideoSplitterProcessActivity.getBinding(VideoSplitterProcessActivity.this).shareVideoButton;
            Intrinsics.checkNotNullExpressionValue(shareButton, "binding.shareVideo");
            shareButton.setVisibility(0);
         }
      });
   }

   /**
    * Copies each part from tempDir to savedVideoDir on a background thread and counts the copies
    * that fail. onPostExecute uses that count to decide whether the temp folder is emptied.
    */
   public final class SaveVideosTask extends AsyncTask {
      public ProgressDialog savingDialog;

      @Override
      public Object doInBackground(Object[] params) {
         // params must be a String[], matching the save click; its entries are not read.
         Intrinsics.checkNotNullParameter((String[])params, "p0");
         int count = VideoSplitterProcessActivity.this.splitVideoUris.size();
         int failed = 0;

         for(int inc = 0; inc < count; ++inc) {
            String uriStr = VideoSplitterProcessActivity.this.splitVideoUris.get(inc).toString();
            Intrinsics.checkNotNullExpressionValue(uriStr, "Videolist[i].toString()");
            // The source folder comes from tempDir, which is only set when a split starts.
            String srcPath = VideoSplitterProcessActivity.this.tempDir;
            Intrinsics.checkNotNull(srcPath);
            // The file name is the text after the last slash: a Uri string ending in /temp/c.mp4
            // gives c.mp4, which is then joined onto both folders.
            int videoStartIndx = uriStr.lastIndexOf("/") + 1;
            String videofile = uriStr.substring(videoStartIndx);
            Intrinsics.checkNotNullExpressionValue(videofile, "(this as java.lang.String).substring(startIndex)");
            String destinationPath = VideoSplitterProcessActivity.this.savedVideoDir;
            Intrinsics.checkNotNull(destinationPath);

            // A failed copy is logged and counted, and the loop moves on to the next part, so one
            // bad file does not stop the rest. A null exception message would fail the null check
            // inside the handler.
            try {
               File destinationDir = new File(destinationPath);
               if (!destinationDir.exists()) {
                  destinationDir.mkdirs();
               }

               // Copies in 1 KB chunks until read returns -1; the streams are closed even if an
               // exception is thrown mid-copy.
               try (InputStream inputStream = new FileInputStream(srcPath + videofile);
                    OutputStream fileOutputStream = new FileOutputStream(destinationPath + videofile)) {
                  byte[] buffer = new byte[1024];

                  while(true) {
                     int length = inputStream.read(buffer);
                     if (length == -1) {
                        break;
                     }

                     fileOutputStream.write(buffer, 0, length);
                  }

                  fileOutputStream.flush();
               }
            } catch (FileNotFoundException e) {
               ++failed;
               String message = e.getMessage();
               Intrinsics.checkNotNull(message);
               Log.e("tag", message);
            } catch (Exception e) {
               ++failed;
               String message = e.getMessage();
               Intrinsics.checkNotNull(message);
               Log.e("tag", message);
            }
         }

         // Returned boxed as an Integer, which onPostExecute casts back.
         return failed;
      }

      @Override
      public void onPostExecute(Object result) {
         super.onPostExecute((Integer)result);
         ProgressDialog dialog = this.savingDialog;
         Intrinsics.checkNotNull(dialog);
         dialog.dismiss();
         // A failed copy keeps every part in the temp folder, so saving can be tried again.
         if ((Integer)result > 0) {
            Toast.makeText(VideoSplitterProcessActivity.this, "Could not save " + result + " of the parts", Toast.LENGTH_SHORT).show();
            return;
         }
         // Rebuilds the same SavedVideo path as savedVideoDir for the message.
         String externalPath = Environment.getExternalStorageDirectory().toString() + "/Android/media/" + VideoSplitterProcessActivity.this.getPackageName() + "/" + VideoSplitterProcessActivity.this.getResources().getString(R.string.app_name) + "/SavedVideo/";
         Toast.makeText(VideoSplitterProcessActivity.this, "Saved successfully at location " + externalPath, Toast.LENGTH_SHORT).show();
         String path = Environment.getExternalStorageDirectory().toString() + "/Android/media/" + VideoSplitterProcessActivity.this.getPackageName() + "/" + VideoSplitterProcessActivity.this.getResources().getString(R.string.app_name) + "/temp/";
         File dir = new File(path);
         if (dir.isDirectory()) {
            String[] children = dir.list();
            Intrinsics.checkNotNullExpressionValue(children, "children");
            int childCount = children.length;

            // Deletes each entry in the temp folder and asks the media scanner to re-check its
            // path.
            for(int i = 0; i < childCount; ++i) {
               (new File(dir, children[i])).delete();
               VideoSplitterProcessActivity activity = VideoSplitterProcessActivity.this;
               String absolutePath = new File(dir, children[i]).getAbsolutePath();
               Intrinsics.checkNotNullExpressionValue(absolutePath, "File(dir, children[i]).absolutePath");
               VideoSplitterProcessActivity.notifyMediaScanner(activity, absolutePath);
            }
         }

      }

      @Override
      public void onPreExecute() {
         super.onPreExecute();
         this.savingDialog = new ProgressDialog(VideoSplitterProcessActivity.this);
         ProgressDialog dialog = this.savingDialog;
         Intrinsics.checkNotNull(dialog);
         dialog.setMessage("Video saving ...");
         dialog = this.savingDialog;
         Intrinsics.checkNotNull(dialog);
         dialog.show();
         dialog = this.savingDialog;
         Intrinsics.checkNotNull(dialog);
         dialog.setCanceledOnTouchOutside(false);
         dialog = this.savingDialog;
         Intrinsics.checkNotNull(dialog);
         dialog.setCancelable(false);
      }
   }
}
