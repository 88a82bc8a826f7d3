/*
 * Shows one status item full screen: a zoomable image when type is 1, otherwise a video. The
 * constructor stores the item and type in the arguments so onCreate can restore them after the
 * system recreates the fragment. Video playback follows visibility: setMenuVisibility starts
 * playVideo when the page becomes visible and stops playback when it is hidden, and onCreateView
 * starts it too if the page is already the visible one.
 */
package com.wellelin.whatsweb.Fragments;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

public class StoryFullScreenFragment extends Fragment implements View.OnClickListener {

    /**
     * The item shown. Null only when the fragment was created without arguments.
     */
    public StoryWrapper storyWrapper;
    public int type = 0;


    /**
     * Intrinsic size of the top_row_box drawable, read in onCreateView.
     */
    public int recentimgwidth;
    public int recentimgheight;

    public VideoView videoView;
    public SubsamplingScaleImageView imageview;

    public StoryFullScreenFragment() {
    }

    @SuppressLint("ValidFragment")
    public StoryFullScreenFragment(StoryWrapper sentimage, int type) {
        this.storyWrapper = sentimage;
        this.type = type;
        Bundle args = new Bundle();
        args.putSerializable("story", sentimage);
        args.putInt("type", type);
        setArguments(args);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated through the empty constructor gets its item back from the arguments.
        if (getArguments() != null) {
            storyWrapper = (StoryWrapper) getArguments().getSerializable("story");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_storyfullscreen, container, false);

        videoView = view.findViewById(R.id.videoView);
        imageview = view.findViewById(R.id.imageview);

        recentimgwidth = getResources().getDrawable(R.mipmap.top_row_box).getIntrinsicWidth();
        recentimgheight = getResources().getDrawable(R.mipmap.top_row_box).getIntrinsicHeight();

        if (type == 1) {
            imageview.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);

            if (storyWrapper != null)
                imageview.setImage(ImageSource.uri(storyWrapper.getFilePath()));

        }else {
            videoView.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.GONE);
            // Plays right away only if this page is already the visible one. Otherwise
            // setMenuVisibility starts playback when the page is shown.
            if (getUserVisibleHint()) {

                if (storyWrapper !=null)
                    playVideo();
            }
        }


        return view;
    }

    @Override
    public void onClick(View v) {

    }



    @Override
    public void setMenuVisibility(boolean menuVisible) {
        try {
            if (menuVisible) {
                // Can be called before onCreateView sets videoView; the resulting exception is
                // caught and dropped inside playVideo. An image page (type 1) plays nothing.
                if (type != 1)
                    playVideo();
            } else {

                if (videoView != null)
                    videoView.stopPlayback();


            }
            super.setMenuVisibility(menuVisible);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets up the controller and the source. Playback and the controls start in onPrepared, once
     * the video has loaded. Any exception, including one from a null storyWrapper or videoView, is
     * dropped.
     */
    private void playVideo() {
        try {

            if (storyWrapper.getFilePath() == null)
                return;

            final MediaController mMediaController = new MediaController(getActivity());

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    videoView.start();
                    mMediaController.show();
                }
            });
            videoView.setMediaController(mMediaController);
            mMediaController.setMediaPlayer(videoView);
            videoView.setVideoURI(Uri.parse(storyWrapper.getFilePath()));
            videoView.requestFocus();
        }catch (Exception e){}
    }

}
