/*
 * Full-screen viewer for one story file passed in as a StoryWrapper. Images go to a zoomable
 * SubsamplingScaleImageView, and any other file plays in a VideoView with media controls. One
 * button toggles between copying the file into the app folder and deleting that copy, and its icon
 * shows which action comes next; another button shares the file. When opened with "fromduplicate"
 * set, it shows a plain Image or Video title and hides the buttons. Landscape hides the toolbar
 * and the button row.
 */
package com.wellelin.whatsweb.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ads.AdsActivity;
import app.ads.VideoPreparedListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

public class RecentStoryFullActivity extends AdsActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.imageview)
    public SubsamplingScaleImageView imageView;
    @BindView(R.id.saveordeletebtn)
    public ImageButton saveordeletebtn;
    @BindView(R.id.sharebtn)
    public ImageButton sharebtn;
    @BindView(R.id.bottomlayoout)
    public LinearLayout bottomlayoout;
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;
    @BindView(R.id.backbtn)
    public ImageButton backbtn;
    @BindView(R.id.bottombtnlayout)
    public LinearLayout bottombtnlayout;
    @BindView(R.id.title)
    public TextView title;

    /**
     * Comes from the required "recentstory" extra. onCreate reads it without a null check, so
     * launching without that extra throws.
     */
    public StoryWrapper story;

    /**
     * Source path of the story, used for playback, copying and sharing; the app-folder checks use
     * the file name instead.
     */
    public String filePath = "";

    /**
     * Set from the "fromduplicate" extra; when true, the save-and-share row is hidden.
     */
    public boolean fromDuplicate = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation value other than these two leaves visibility unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);
            bottombtnlayout.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            toolbar.setVisibility(View.VISIBLE);
            bottombtnlayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentstatusfullscreen);
        ButterKnife.bind(this);


        story = (StoryWrapper) getIntent().getSerializableExtra("recentstory");
        if (getIntent().hasExtra("fromduplicate"))
            fromDuplicate = getIntent().getBooleanExtra("fromduplicate", false);
        filePath = story.getFilePath();
        // The choice between image and video is made by file name, and any name not recognized as
        // an image is treated as video.
        if (MyApplication.isImageFile(story.getFileName())) {
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            imageView.setImage(ImageSource.uri(story.getFilePath()));
            if (fromDuplicate) {
                title.setText("Image");
            }
        } else {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            MediaController mediaController = new MediaController(this);
            // The controller is wired both ways, as the view's controller and with the view as its
            // player, and the prepared listener receives it as well.
            videoView.setOnPreparedListener(new VideoPreparedListener(this,mediaController));
            videoView.setMediaController(mediaController);
            mediaController.setMediaPlayer(videoView);
            videoView.setVideoURI(Uri.parse(filePath));
            videoView.requestFocus();
            if (fromDuplicate) {
                title.setText("Video");
            }
        }

        // The icon reflects whether a copy with this file name is already in the app folder: the
        // delete icon if it is, the download icon if not.
        if (MyApplication.existsInAppFolder(story.getFileName()))
            saveordeletebtn.setImageResource(R.mipmap.delete_icon_offlinegallery_white);
        else
            saveordeletebtn.setImageResource(R.mipmap.dow_button_white);
        // Hidden after the rest of setup, so the icon is still set even though the row is not
        // shown.
        if (fromDuplicate) {
            bottombtnlayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.backbtn, R.id.saveordeletebtn, R.id.sharebtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.saveordeletebtn:
                // Checks the folder again on each tap instead of relying on the icon, so the
                // action follows the actual file state.
                if (MyApplication.existsInAppFolder(story.getFileName())) {
                    MyApplication.deleteAppFile(story.getFileName());
                    MyApplication.showSnackbar(RecentStoryFullActivity.this, coordinatorlayout, "Story has been deleted!!!");
                    saveordeletebtn.setImageResource(R.mipmap.dow_button_white);
                } else {
                    MyApplication.copyToAppFolder(RecentStoryFullActivity.this, filePath);
                    MyApplication.showSnackbar(RecentStoryFullActivity.this, coordinatorlayout, "Story has been saved!!!");
                    saveordeletebtn.setImageResource(R.mipmap.delete_icon_offlinegallery_white);
                }
                break;
            case R.id.sharebtn:
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
                if (MyApplication.isImageFile(filePath)) {
                    shareintent.setType("image/*");
                    shareintent.putExtra(Intent.EXTRA_STREAM, MyApplication.getInstance().getFileUri(filePath));
                } else {
                    shareintent.setType("video/*");
                    shareintent.putExtra(Intent.EXTRA_STREAM, MyApplication.getInstance().getContentUri(filePath));
                }
                startActivity(shareintent);
                break;
        }
    }
}
