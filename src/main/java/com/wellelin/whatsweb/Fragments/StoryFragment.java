/*
 * Shows a list of status files in a three-column grid and handles selecting, opening, deleting,
 * sharing and saving them. The list and type arrive through the two-argument constructor, and
 * onCreateView wraps that same list in a StoryGridAdapter only when it is non-null. Selection
 * state is each StoryWrapper's isslected flag plus selectionedStart: a long press enters selection
 * mode, later taps toggle flags, and clearList leaves the mode. Outside selection mode, a tap puts
 * the list on MyApplication and opens a full-screen activity chosen by the host activity and type.
 */
package com.wellelin.whatsweb.Fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.StoryGridAdapter;
import app.ui.click.GalleryClickListener;

import com.wellelin.whatsweb.Activities.GalleryFullScreenActivity;
import com.wellelin.whatsweb.Activities.StoryDetailActivity;
import com.wellelin.whatsweb.Activities.StoryFullScreenActivity;
import com.wellelin.whatsweb.Activities.WhatsGalleryActivity;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoryFragment extends Fragment implements GalleryClickListener {

    public RecyclerView recyclerView;
    public StoryGridAdapter storyAdapter;
    public ImageView nostories;
    public ProgressBar progressbar;
    /**
     * The list object passed to the constructor, shared with the adapter, so removals in
     * deleteFile change it in place.
     */
    public List<StoryWrapper> imagelist;

    /**
     * Passed to the adapter. In OnImageClick, 1 opens the gallery viewer as images and 2 as
     * videos.
     */
    public int type = 0;
    public boolean selectionedStart = false;

    /**
     * Leaves imagelist null, so onCreateView builds no adapter.
     */
    public StoryFragment() {}

    @SuppressLint("ValidFragment")
    public StoryFragment(int type, List<StoryWrapper> imagelist) {
        this.type = type;
        this.imagelist = imagelist;
    }
    public boolean EnabletoAction() {
        for (StoryWrapper obj : imagelist) {
            if (obj.isIsslected())
                return true;
        }
        return false;
    }

    /**
     * The whole list goes through MyApplication and only the index goes in the extras. A
     * StoryDetailActivity host takes precedence over type; with another host, a type other than 1
     * or 2 opens nothing. Exceptions are dropped.
     */
    @Override
    public void OnImageClick(int position) {
        try {
            if (selectionedStart) {
                imagelist.get(position).setIsslected(!imagelist.get(position).isIsslected());
                storyAdapter.notifyDataSetChanged();

            } else {
                MyApplication.getInstance().storyList = imagelist;
                if (getActivity() instanceof StoryDetailActivity) {
                    startActivityForResult(new Intent(getActivity(), StoryFullScreenActivity.class)
                            .putExtra("title", ((StoryDetailActivity) getActivity()).storyTitle)
                            .putExtra("position", position)
                            .putExtra("type", type), 101);
                } else if (type == 1) {
                    startActivityForResult(new Intent(getActivity(), GalleryFullScreenActivity.class)
                            .putExtra("title", "Images")
                            .putExtra("position", position)
                            .putExtra("type", type), 101);
                }else if (type == 2) {
                    startActivityForResult(new Intent(getActivity(), GalleryFullScreenActivity.class)
                            .putExtra("title", "Videos")
                            .putExtra("position", position)
                            .putExtra("type", type), 101);
                }

            }

        }catch (Exception e){}
    }

    /**
     * Turns on selection mode and selects the pressed item. Any host other than
     * StoryDetailActivity is cast to WhatsGalleryActivity, and its button layout slides in only if
     * it is not already visible.
     */
    @Override
    public void OnImageLongClick(int position) {
        selectionedStart = true;
        imagelist.get(position).setIsslected(true);
        storyAdapter.selectionMode = true;
        storyAdapter.notifyDataSetChanged();

        if (getActivity() instanceof StoryDetailActivity){

            StoryDetailActivity activity = (StoryDetailActivity) getActivity();
            if (activity.buttonlayout.getVisibility() != View.VISIBLE)
                MyApplication.slideIn(activity.buttonlayout);
        }else {
            WhatsGalleryActivity activity = (WhatsGalleryActivity) getActivity();
            LinearLayout buttonlayout = activity.buttonlayout;
            if (buttonlayout.getVisibility() != View.VISIBLE)
                MyApplication.slideIn(activity.buttonlayout);
        }
    }


    @Override
    public void OnChildImageClick(int parentPos, int childpos) {

    }

    @Override
    public void OnChildImageLongClick(int parentPos, int childpos) {

    }

    @Override
    public void OnTitleClick(int position) {

    }

    /**
     * Always leaves selection mode, even when it was off. Flags are cleared only when an adapter
     * exists and the list is non-empty.
     */
    public void clearList() {
        try {
            selectionedStart = false;

            if (storyAdapter != null) {
                if (imagelist.size() > 0) {
                    for (int i = 0; i < imagelist.size(); i++) {
                        imagelist.get(i).setIsslected(false);
                    }
                    storyAdapter.selectionMode = false;
                    storyAdapter.notifyDataSetChanged();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result of file.delete is not checked, so a selected entry is removed from the list
     * either way. i steps back to recheck the shifted slot, and an exception on one item does not
     * stop the loop.
     */
    public void deleteFile() {

        for (int i = 0; i < imagelist.size(); i++) {

            try{
                if (imagelist.get(i).isIsslected()) {

                    File file = new File(imagelist.get(i).getFilePath());
                    file.delete();
                    imagelist.remove(i);
                    i--;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        storyAdapter.notifyDataSetChanged();

        if (imagelist.size() == 0) {
            nostories.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            nostories.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    public void enableselection() {
        try {
            selectionedStart = true;
            if (storyAdapter != null){
                storyAdapter.selectionMode = true;
                storyAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableselectionAll() {
        try {
            selectionedStart = true;
            if (storyAdapter != null) {
                storyAdapter.selectionMode = true;
                for (int i = 0; i < imagelist.size(); i++) {
                    imagelist.get(i).setIsslected(true);
                }
                storyAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same content-URI or file-URI choice as ProfilePictureFragment, gated on
     * Build.VERSION_CODES.N.
     */
    public ArrayList<Uri> getStoryUris() {
        ArrayList<Uri> imgList = new ArrayList<>();
        for (StoryWrapper obj : imagelist) {
            if (obj.isIsslected()) {
                File filePath = new File(obj.getFilePath());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    imgList.add(FileProvider.getUriForFile(getActivity(), "com.wellelin.whatsweb.provider", filePath));
                else
                    imgList.add(Uri.fromFile(filePath));
            }
        }
        return imgList;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_story, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        nostories = view.findViewById(R.id.nostories);
        progressbar = view.findViewById(R.id.progressbar);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // With no list, the placeholder and grid keep the visibility set in the layout.
        if (imagelist != null) {
            storyAdapter = new StoryGridAdapter(getActivity(), imagelist, this, type);
            recyclerView.setAdapter(storyAdapter);

            if (imagelist.size() == 0) {
                nostories.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                nostories.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        }
        return view;
    }


    /**
     * Copies each selected item to the app folder and counts them. The snackbar text is singular
     * for one item, plural for more, and absent for none. The cast requires a StoryDetailActivity
     * host.
     */
    public void saveFile() {

        int size = 0;
        for (StoryWrapper sent : imagelist) {
            if (sent.isIsslected()) {
                size++;
                MyApplication.copyToAppFolder(getActivity(), sent.getFilePath());
            }
        }

        if (size == 1)
            MyApplication.showSnackbar(getActivity(), ((StoryDetailActivity)getActivity()).coordinatorlayout,"Story Saved!");
        else if (size > 1)
            MyApplication.showSnackbar(getActivity(), ((StoryDetailActivity)getActivity()).coordinatorlayout,"Stories Saved!");
    }
}
