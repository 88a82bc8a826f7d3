/*
 * Shows status media found in two fixed .Statuses folders on external storage, alongside copies
 * this app keeps in its own folder. onCreate sizes the tiles from drawable proportions and the
 * screen width, and installs save and share actions for the single newest story. Each time the
 * screen resumes, onResume rescans both status folders, rebuilds the recent image and video lists
 * and picks latestStory. It then calls refreshSavedStories, which rescans the app folder and reads
 * all four lists to decide whether the empty message shows. Tapping a tile hands that group's
 * lists to a detail screen.
 */
package com.wellelin.whatsweb.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ads.AdsActivity;
import app.touchfeedback.ScaleOnTouch;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Utils.TimeAgo;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorySaverActivity extends AdsActivity {
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.recentimageview)
	public ImageView recentimageview;
	@BindView(R.id.recentstorylayout)
	public RelativeLayout recentstorylayout;
	@BindView(R.id.shareicon)
	public ImageButton shareicon;
	/**
	 * The recent lists are rebuilt by onResume, in folder order and newest first within each
	 * folder. The saved lists are rebuilt by refreshSavedStories. Each list is replaced with a new
	 * ArrayList rather than cleared.
	 */
	public List<StoryWrapper> recentImageStories;
	public List<StoryWrapper> savedImageStories;
	public List<StoryWrapper> recentVideoStories;
	public List<StoryWrapper> savedVideoStories;
	@BindView(R.id.recentstoriesimage)
	public ImageView recentstoriesimage;
	@BindView(R.id.recentstoriesvideo)
	public ImageView recentstoriesvideo;
	@BindView(R.id.savedstoriesimage)
	public ImageView savedstoriesimage;
	@BindView(R.id.savedstoriesvideo)
	public ImageView savedstoriesvideo;
	@BindView(R.id.coordinatorlayout)
	public CoordinatorLayout coordinatorlayout;
	@BindView(R.id.nostatusavailabletxxt)
	public TextView nostatusavailabletxxt;
	@BindView(R.id.recentimagetext)
	public TextView recentimagetext;
	@BindView(R.id.recentvideotext)
	public TextView recentvideotext;
	@BindView(R.id.toprightlayout)
	public RelativeLayout toprightlayout;
	@BindView(R.id.savedimagelayout)
	public RelativeLayout savedimagelayout;
	@BindView(R.id.savedvideolayout)
	public RelativeLayout savedvideolayout;
	@BindView(R.id.saveicon) public ImageButton saveicon;
	@BindView(R.id.recenttextlayout) public LinearLayout recenttextlayout;
	@BindView(R.id.storytime)
	public TextView storytime;
	@BindView(R.id.storyvideolayout)
	public RelativeLayout storyvideolayout;
	/**
	 * Holds the newest status across both folders. It is replaced with a fresh wrapper on every
	 * onResume. An empty path or name means nothing was found, and the click handlers check for
	 * that before acting.
	 */
	public StoryWrapper latestStory;
	@BindView(R.id.storyimagelayout)
	public RelativeLayout storyimagelayout;
	/**
	 * Intrinsic sizes of the box drawables. The top pair stays as read. The photo/video pair is
	 * overwritten in onCreate with on-screen sizes.
	 */
	public int topBoxWidth = 0;
	public int topBoxHeight = 0;
	public int photoVideoBoxWidth = 0;
	public int photoVideoBoxHeight = 0;
	public double aspectRatio = 0.0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statussaver);
		ButterKnife.bind(this);
		topBoxWidth = getResources().getDrawable(R.mipmap.top_row_box).getIntrinsicWidth();
		topBoxHeight = getResources().getDrawable(R.mipmap.top_row_box).getIntrinsicHeight();

		photoVideoBoxWidth = getResources().getDrawable(R.mipmap.photo_video_box).getIntrinsicWidth();
		photoVideoBoxHeight = getResources().getDrawable(R.mipmap.photo_video_box).getIntrinsicHeight();

		// The ratio must be taken here, while the fields still hold the drawable's own size,
		// because the next line overwrites the width.
		aspectRatio = (double)photoVideoBoxHeight / (double)photoVideoBoxWidth;
		// Each tile's width is half of the display width minus dim_18, truncated to int, and its
		// height keeps the drawable's ratio. For example, a 300 by 400 drawable gives a ratio of
		// about 1.3333. On a display 1080 pixels wide with dim_18 at 36 pixels, that yields a
		// width of 522 and a height that rounds to 696.
		photoVideoBoxWidth =  (int)((getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimension(R.dimen.dim_18))/2);
		photoVideoBoxHeight = (int)Math.round((double)photoVideoBoxWidth * aspectRatio);

		// The top preview shows a placeholder until onResume finds a story to load into it.
		MyApplication.loadPlaceholder(this, recentimageview, topBoxWidth, topBoxHeight);

		// All eight containers and thumbnails get the same computed height. requestLayout makes
		// each change apply on the next layout pass.
		storyvideolayout.getLayoutParams().height = photoVideoBoxHeight;
		storyvideolayout.requestLayout();

		storyimagelayout.getLayoutParams().height = photoVideoBoxHeight;
		storyimagelayout.requestLayout();

		savedimagelayout.getLayoutParams().height = photoVideoBoxHeight;
		savedimagelayout.requestLayout();

		savedvideolayout.getLayoutParams().height = photoVideoBoxHeight;
		savedvideolayout.requestLayout();

		recentstoriesimage.getLayoutParams().height = photoVideoBoxHeight;
		recentstoriesimage.requestLayout();

		recentstoriesvideo.getLayoutParams().height = photoVideoBoxHeight;
		recentstoriesvideo.requestLayout();

		savedstoriesimage.getLayoutParams().height = photoVideoBoxHeight;
		savedstoriesimage.requestLayout();

		savedstoriesvideo.getLayoutParams().height = photoVideoBoxHeight;
		savedstoriesvideo.requestLayout();

		// One listener serves both buttons and branches on the clicked view's id.
		ScaleOnTouch.forViews(shareicon, saveicon).setClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View paramView) {
						if (paramView.getId() == R.id.saveicon) {
							// An empty path means onResume found no story, so the tap does
							// nothing. After copying, the save button is hidden and the saved
							// thumbnails are rebuilt so the new copy can appear.
							if (!latestStory.getFilePath().equalsIgnoreCase("")) {
								MyApplication.copyToAppFolder(StorySaverActivity.this, latestStory.getFilePath());
								saveicon.setVisibility(View.GONE);
								MyApplication.showSnackbar(StorySaverActivity.this, coordinatorlayout, "Story has been saved!!!");
								refreshSavedStories();
							}
						} else if (paramView.getId() == R.id.shareicon) {
							if (!latestStory.getFilePath().equalsIgnoreCase("")){
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
								// The file name decides the branch. Images are shared with
								// getFileUri and an image MIME type, videos with getContentUri and
								// a video MIME type. The share_msg text is attached in both cases.
								if (MyApplication.isImageFile(latestStory.getFileName())) {
									intent.setType("image/*");
									intent.putExtra(Intent.EXTRA_STREAM, MyApplication.getInstance().getFileUri(latestStory.getFilePath()));
								} else {
									intent.setType("video/*");
									intent.putExtra(Intent.EXTRA_STREAM, MyApplication.getInstance().getContentUri(latestStory.getFilePath()));
								}
								startActivity(intent);
							}
						}
					}
				});

	}

	/**
	 * Shows placeholders first, then rebuilds the saved lists from the folder named after app_name
	 * at the external storage root. It loads the last entry of each list as that tile's thumbnail.
	 * The folder is not sorted here, so that entry follows listFiles order. It also reads the
	 * recent lists, so it must only run after onResume has assigned them.
	 */
	public final void refreshSavedStories() {
		savedImageStories = new ArrayList<>();
		savedVideoStories = new ArrayList<>();
		MyApplication.loadPlaceholder(StorySaverActivity.this, savedstoriesimage, photoVideoBoxWidth, photoVideoBoxHeight);
		MyApplication.loadPlaceholder(StorySaverActivity.this, savedstoriesvideo, photoVideoBoxWidth, photoVideoBoxHeight);
		File[] files = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name)).listFiles();
		// listFiles returns null when the folder is absent or cannot be listed. The saved lists
		// then stay empty and the placeholders remain.
		if(files != null) {
			for (int i = 0; i < files.length; i++) {
				// .nomedia markers are skipped in any letter case. Any other file whose name
				// isImageFile rejects is treated as a video.
				if(!files[i].getName().equalsIgnoreCase(".nomedia")) {
					StoryWrapper story = new StoryWrapper();
					story.setFilePath(files[i].getAbsolutePath());
					story.setFileName(files[i].getName());
					story.setCreationdate(files[i].lastModified());
					if (MyApplication.isImageFile(files[i].getName())) {
						savedImageStories.add(story);
					} else {
						savedVideoStories.add(story);
					}
				}
			}
		}
		if (savedImageStories.size() > 0) {
			MyApplication.loadImageResized(StorySaverActivity.this, new File(savedImageStories.get(savedImageStories.size() - 1).getFilePath()), savedstoriesimage,photoVideoBoxWidth, photoVideoBoxHeight);
		}
		if (savedVideoStories.size() > 0) {
			MyApplication.loadImageResized(StorySaverActivity.this, new File(savedVideoStories.get(savedVideoStories.size() - 1).getFilePath()), savedstoriesvideo, photoVideoBoxWidth, photoVideoBoxHeight);
		}
		// The empty message shows only when all four lists, recent and saved, are empty.
		if (recentImageStories.size() == 0 && recentVideoStories.size() == 0 && savedImageStories.size() == 0 && savedVideoStories.size() == 0) {
			nostatusavailabletxxt.setVisibility(View.VISIBLE);
		} else {
			nostatusavailabletxxt.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh wrapper on each resume keeps a story from an earlier visit from surviving once
		// the folders no longer hold it.
		latestStory = new StoryWrapper();
		recentImageStories = new ArrayList<>();
		recentVideoStories = new ArrayList<>();
		MyApplication.loadPlaceholder(StorySaverActivity.this, recentstoriesimage, photoVideoBoxWidth, photoVideoBoxHeight);
		MyApplication.loadPlaceholder(StorySaverActivity.this, recentstoriesvideo, photoVideoBoxWidth, photoVideoBoxHeight);
		// Both folder locations feed the same lists in turn. Either one may be absent, in which
		// case listFiles gives null and that block is skipped.
		File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses").listFiles();
		if(files != null) {
			// Each folder is sorted newest first before scanning. The first
			// non-.nomedia entry in that order becomes latestStory.
			Arrays.sort( files, LastModifiedFileComparator.LASTMODIFIED_REVERSE );
			for (int i = 0; i < files.length; i++) {
				if(!files[i].getName().equalsIgnoreCase(".nomedia")) {
					StoryWrapper story = new StoryWrapper();
					story.setFilePath(files[i].getAbsolutePath());
					story.setFileName(files[i].getName());
					story.setCreationdate(files[i].lastModified());
					if (MyApplication.isImageFile(files[i].getName())) {
						recentImageStories.add(story);
					} else {
						recentVideoStories.add(story);
					}
					// only the first listed file becomes the latest story
					if (latestStory.getCreationdate() == 0) {
						latestStory.setFilePath(files[i].getAbsolutePath());
						latestStory.setFileName(files[i].getName());
						latestStory.setCreationdate(files[i].lastModified());
					}
				}
			}
		}

		File[] filesNew = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").listFiles();
		if(filesNew != null) {
			Arrays.sort( filesNew, LastModifiedFileComparator.LASTMODIFIED_REVERSE );
			for (int i = 0; i < filesNew.length; i++) {
				if(!filesNew[i].getName().equalsIgnoreCase(".nomedia")) {
					StoryWrapper story = new StoryWrapper();
					story.setFilePath(filesNew[i].getAbsolutePath());
					story.setFileName(filesNew[i].getName());
					story.setCreationdate(filesNew[i].lastModified());
					if (MyApplication.isImageFile(filesNew[i].getName())) {
						recentImageStories.add(story);
					} else {
						recentVideoStories.add(story);
					}
					// A file here newer than the latest story of the first folder replaces it.
					if (latestStory.getCreationdate() < filesNew[i].lastModified()) {
						latestStory.setFilePath(filesNew[i].getAbsolutePath());
						latestStory.setFileName(filesNew[i].getName());
						latestStory.setCreationdate(filesNew[i].lastModified());
					}}
			}
		}

		// With a story found, its image and relative age fill the top tile, and share, save and
		// caption are shown. Save is hidden again when a file of the same name already exists in
		// the app folder.
		if (!latestStory.getFileName().equalsIgnoreCase("")) {
			MyApplication.loadImageResized(this, new File(latestStory.getFilePath()), recentimageview, topBoxWidth, topBoxHeight);
			storytime.setText(new TimeAgo(this).getTimeAgo(latestStory.getCreationdate()));
			shareicon.setVisibility(View.VISIBLE);
			saveicon.setVisibility(View.VISIBLE);
			recenttextlayout.setVisibility(View.VISIBLE);
			if (MyApplication.existsInAppFolder(latestStory.getFileName())) {
				saveicon.setVisibility(View.GONE);
			}
		} else {
			shareicon.setVisibility(View.GONE);
			saveicon.setVisibility(View.GONE);
			recenttextlayout.setVisibility(View.GONE);
		}
		// The thumbnail is the last list entry. Because each folder is appended newest first, that
		// is the oldest matching file of the last folder that had one.
		if (recentImageStories.size() > 0) {
				MyApplication.loadImageResized(StorySaverActivity.this, new File(recentImageStories.get(recentImageStories.size() - 1).getFilePath()), recentstoriesimage, photoVideoBoxWidth, photoVideoBoxHeight);
		}
		if (recentVideoStories.size() > 0) {
				MyApplication.loadImageResized(StorySaverActivity.this, new File(recentVideoStories.get(recentVideoStories.size() - 1).getFilePath()), recentstoriesvideo, photoVideoBoxWidth, photoVideoBoxHeight);
		}
		// This must follow the scans above, because refreshSavedStories reads the recent list
		// sizes for the empty-message check.
		refreshSavedStories();

		// Repeats the save-button decision after the saved folder was rescanned. The button is
		// hidden when a copy with the same name exists, and otherwise shown only if a story was
		// found.
		if(latestStory!= null){
			if (MyApplication.existsInAppFolder(latestStory.getFileName())) {
				saveicon.setVisibility(View.GONE);
			} else {
				if(!latestStory.getFileName().equalsIgnoreCase("")){
					saveicon.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Each tile opens its screen only when its list is non-empty, and otherwise shows a snackbar.
	 * The detail screen gets a title, type 1 from image tiles or 2 from video tiles, and both
	 * lists of that group.
	 */
	@OnClick({R.id.backbtn, R.id.recentimageview, R.id.savedimagelayout, R.id.savedvideolayout, R.id.storyvideolayout, R.id.storyimagelayout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.backbtn:
				onBackPressed();
				break;
			case R.id.recentimageview:
				if (latestStory.getFilePath().equalsIgnoreCase("")) {
					MyApplication.showSnackbar(StorySaverActivity.this, coordinatorlayout, "No Recent stories available");
				}else{
					startActivity(new Intent(StorySaverActivity.this, RecentStoryFullActivity.class).putExtra("recentstory", latestStory));
				}
				break;
			case R.id.savedimagelayout:
				if (savedImageStories.size() == 0) {
					MyApplication.showSnackbar(StorySaverActivity.this, coordinatorlayout, "No Saved Image stories available");
				}else{
					startActivity(new Intent(StorySaverActivity.this, StoryDetailActivity.class).putExtra("title", "Saved Stories").putExtra("type", 1).putExtra("imagelist", (Serializable) savedImageStories).putExtra("videolist", (Serializable) savedVideoStories));
				}
				break;
			case R.id.savedvideolayout:
				if (savedVideoStories.size() == 0) {
					MyApplication.showSnackbar(StorySaverActivity.this, coordinatorlayout, "No Saved Video stories available");
				}else{
					startActivity(new Intent(StorySaverActivity.this, StoryDetailActivity.class).putExtra("title", "Saved Stories").putExtra("type", 2).putExtra("imagelist", (Serializable) savedImageStories).putExtra("videolist", (Serializable) savedVideoStories));
				}
				break;
			case R.id.storyvideolayout:
				if (recentVideoStories.size() == 0) {
					MyApplication.showSnackbar(StorySaverActivity.this, coordinatorlayout, "No Video stories available");
				}else{
					startActivity(new Intent(StorySaverActivity.this, StoryDetailActivity.class).putExtra("title", "Recent Stories").putExtra("type", 2).putExtra("imagelist",(Serializable)recentImageStories).putExtra("videolist",(Serializable)recentVideoStories));
				}
				break;
			case R.id.storyimagelayout:
				if (recentImageStories.size() == 0) {
					MyApplication.showSnackbar(StorySaverActivity.this, coordinatorlayout, "No Image stories available");
				}else{
					startActivity(new Intent(StorySaverActivity.this, StoryDetailActivity.class).putExtra("title", "Recent Stories").putExtra("type", 1).putExtra("imagelist",(Serializable)recentImageStories).putExtra("videolist",(Serializable)recentVideoStories));
				}
				break;
		}
	}
}
