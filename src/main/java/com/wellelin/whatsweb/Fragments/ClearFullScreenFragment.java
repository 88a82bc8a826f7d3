/*
 * Shows one file full screen, as a zoomable image when type is 1 and in a VideoView with media
 * controls otherwise. The file and type come from the two-argument constructor, which stores them
 * in the arguments, and onCreate reads them back. Video playback starts in onCreateView only when
 * the fragment is user-visible. Otherwise it starts when setMenuVisibility reports visible, and it
 * stops when that reports hidden.
 */
package com.wellelin.whatsweb.Fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;

public class ClearFullScreenFragment extends Fragment implements View.OnClickListener{
    public PhotoWrapper storyWrapper;
    public VideoView videoView;
    public SubsamplingScaleImageView imageview;
    public ClearFullScreenFragment() {
    }
    /**
     * 1 selects the image view; any other value selects the video view.
     */
    public int type=0;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Overwrites the constructor's values with the same ones, which also restores them
            // after the fragment is recreated.
            storyWrapper = (PhotoWrapper) getArguments().getSerializable("file");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_storyfullscreen,
                container, false);
        videoView = view.findViewById(R.id.videoView);
        imageview = view.findViewById(R.id.imageview);

        recentimgwidth = getResources().getDrawable(R.mipmap.top_row_box).getIntrinsicWidth();
                recentimgheight = getResources().getDrawable(R.mipmap.top_row_box).getIntrinsicHeight();

        if(type==1){
            imageview.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            if(storyWrapper!=null) {
                imageview.setImage(ImageSource.uri(storyWrapper.getFilePath()));
            }
        }else {
            videoView.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.GONE);
            // If the fragment is not visible yet, playback waits for setMenuVisibility(true).
            if (getUserVisibleHint() && storyWrapper != null) {
                playVideo();

            }
        }

        return view;
    }

    /**
     * The fields are also kept in the arguments, so a fragment that the framework recreates with
     * the empty constructor gets them back in onCreate.
     */
    public ClearFullScreenFragment(PhotoWrapper storyWrapper, int type) {
        this.storyWrapper = storyWrapper;
        this.type=type;
        Bundle arguments = new Bundle();
        arguments.putSerializable("file", storyWrapper);
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    public int recentimgwidth,recentimgheight;

    /**
     * Setting the URI starts preparation; the listener then starts playback and shows the
     * controls. Any exception is ignored, including the null videoView or storyWrapper when this
     * runs before the view exists.
     */
    private void playVideo() {

        try {

            MediaController mMediaController = new MediaController(getActivity());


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
        }catch (Exception ed){}
    }

    @Override
    public void onClick(View want) {

    }

    /**
     * When visible, starts playback; when hidden, stops it, if the view exists. The super call
     * sits inside the same try block, after the playback calls.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {

        try {
            if (visible) {
                playVideo();
            }else{
                if(videoView!=null) {
                    videoView.stopPlayback();
                }
            }
            super.setMenuVisibility(visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
