/*
 * Shows one stored item full screen: a zoomable image when type is 1, otherwise a video with
 * playback controls. The item and type are also kept in the fragment arguments, so a recreated
 * fragment gets them back in onCreate before onCreateView chooses the view. Video playback follows
 * visibility. It starts in onCreateView only if the fragment is already visible, starts when
 * setMenuVisibility reports it visible, and stops when it is hidden.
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

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

public class GalleryFullScreenFragment extends Fragment implements View.OnClickListener {

    public StoryWrapper storyWrapper;
    public VideoView videoView;
    public SubsamplingScaleImageView imageview;

    public int recentimgwidth,recentimgheight;

    public int type=0;

    /**
     * Empty constructor used when the framework recreates the fragment; the item then comes from
     * the arguments.
     */
    public GalleryFullScreenFragment(){

    }


    /**
     * Stores the item and type both in fields and in the arguments under "story" and "type";
     * putSerializable requires StoryWrapper to be Serializable.
     */
    public GalleryFullScreenFragment(StoryWrapper storyWrapper, int type) {
        this.storyWrapper = storyWrapper;
        this.type = type;
        Bundle args = new Bundle();
        args.putSerializable("story", storyWrapper);
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_storyfullscreen, container, false);
        videoView=view.findViewById(R.id.videoView);
        imageview=view.findViewById(R.id.imageview);
        recentimgwidth =getResources().getDrawable(R.mipmap.top_row_box).getIntrinsicWidth();
        recentimgheight =getResources().getDrawable(R.mipmap.top_row_box).getIntrinsicHeight();

        if (type==1){
            imageview.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            if (storyWrapper!=null){
                imageview.setImage( ImageSource.uri(storyWrapper.getFilePath()));
            }
        }else{
            videoView.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.GONE);
            // Video starts here only when the fragment is marked visible; otherwise it waits for
            // setMenuVisibility.
            if (getUserVisibleHint() && storyWrapper!=null){
                playVideo();
            }
        }
        return view;
    }

    private void playVideo() {
        try {
            final MediaController mMediaController = new MediaController(getActivity());

            // The listener is set before setVideoURI, which begins preparing the player; playback
            // and the controller start once preparation finishes. Any exception during setup is
            // swallowed, for example when videoView has not been set yet.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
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



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onClick(View v) {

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
    public void setMenuVisibility(boolean menuVisible) {
        try {
            // A visible video page starts playback through playVideo; a hidden one stops playback,
            // which releases the player, if the view exists.
            if (menuVisible){

                if (type != 1)
                    playVideo();

            }else{
                if (videoView!=null){
                    videoView.stopPlayback();
                }
            }
            super.setMenuVisibility(menuVisible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
