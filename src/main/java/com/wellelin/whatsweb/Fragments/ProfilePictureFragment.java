/*
 * Lists the files in two WhatsApp profile-photo folders on external storage, grouped into albums
 * by the month and year each file was last modified, and lets the user select, share or delete
 * them. onCreateView sets both folder paths and calls getImagesFromStorage. That method gives
 * sentimagelist a new empty list and starts BackgroundTask, which scans both folders off the main
 * thread, appends the albums it finds and builds a fresh AlbumAdapter. Selection state is held by
 * the isselected flags on each AlbumWrapper and PhotoWrapper, together with selectionedStart. The
 * click handlers, clearList and the enableselection methods change that state and refresh the
 * adapter, while ShareImages and deleteFile act on whichever photos are flagged.
 */
package com.wellelin.whatsweb.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.AlbumAdapter;
import app.ui.click.GalleryClickListener;

import com.wellelin.whatsweb.Activities.ClearFullScreenActivity;
import com.wellelin.whatsweb.Activities.WhatsCleanerDetailsActivity;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.AlbumWrapper;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfilePictureFragment extends Fragment implements GalleryClickListener {

    public RecyclerView recyclerView;

    public ImageView nostories;

    public ProgressBar progressbar;

    public RelativeLayout toplayout;

    /**
     * Albums handed to the adapter, one per month title, newest month first. Each load replaces
     * this list object rather than clearing it.
     */
    public List<AlbumWrapper> sentimagelist;
    /**
     * Folder scanned first. It is set in onCreateView before the first load starts.
     */
    public String path = "";
    /**
     * Second folder scanned. Its albums are appended after those from path.
     */
    public String newpath="";

    /**
     * Stays null until a load finds at least one file. clearList, enableselection and
     * enableselectionAll check for null before using it.
     */
    public AlbumAdapter albumAdapter = null;
    /**
     * Written by getImageUris: true only when at least one photo was selected. ShareImages reads
     * it after building the URI list.
     */
    public boolean enable = true;
    /**
     * While true, tapping a photo toggles its flag instead of opening the full-screen viewer.
     */
    public boolean selectionedStart = false;

    /**
     * Returns true at the first selected photo in any album. Album-level flags are not consulted,
     * and an empty list gives false.
     */
    public boolean EnabletoAction() {
        for (AlbumWrapper obj : sentimagelist) {
            for (PhotoWrapper photoWrapper : obj.getPhotoWrapperList()) {
                if (photoWrapper.isIsselected())
                    return true;
            }
        }
        return false;
    }

    @Override
    public void OnImageClick(int position) {


    }

    @Override
    public void OnImageLongClick(int position) {



    }

    /**
     * In selection mode a tap flips one photo's flag. Otherwise the tap opens
     * ClearFullScreenActivity with that album's photos, the tapped index and type 1, under request
     * code 111.
     */
    @Override
    public void OnChildImageClick(int parentPos, int childpos) {


        if (selectionedStart) {
            sentimagelist.get(parentPos).getPhotoWrapperList().get(childpos).setIsselected(!sentimagelist.get(parentPos).getPhotoWrapperList().get(childpos).isIsselected());
            albumAdapter.notifyDataSetChanged();

        } else {
            // The Serializable cast relies on the album holding an ArrayList, which is what
            // getFilesFromStorage stores.
            startActivityForResult(new Intent(getActivity(), ClearFullScreenActivity.class)
                    .putExtra("title", getResources().getString(R.string.images))
                    .putExtra("list", (Serializable) sentimagelist.get(parentPos).getPhotoWrapperList())
                    .putExtra("position", childpos)
                    .putExtra("type", 1), 111);

        }

    }

    /**
     * Turns on selection mode and selects the pressed photo. The cast requires the host to be
     * WhatsCleanerDetailsActivity, which is asked to show its button layout.
     */
    @Override
    public void OnChildImageLongClick(int parentPos, int childpos) {

        selectionedStart = true;
        sentimagelist.get(parentPos).getPhotoWrapperList().get(childpos).setIsselected(true);
        albumAdapter.selectable = true;
        albumAdapter.notifyDataSetChanged();

        ((WhatsCleanerDetailsActivity) getActivity()).showButtonLayout();

    }

    /**
     * Toggles the album flag and gives every photo in the album that same new value. For example,
     * an unflagged album with 2 of 5 photos selected becomes fully selected, and a second tap
     * clears all 5.
     */
    @Override
    public void OnTitleClick(int position) {

        if (!sentimagelist.get(position).isIsselected()) {
            sentimagelist.get(position).setIsselected(true);
            for (int j = 0; j < sentimagelist.get(position).getPhotoWrapperList().size(); j++) {
                sentimagelist.get(position).getPhotoWrapperList().get(j).setIsselected(true);
            }
        } else {
            sentimagelist.get(position).setIsselected(false);
            for (int j = 0; j < sentimagelist.get(position).getPhotoWrapperList().size(); j++) {
                sentimagelist.get(position).getPhotoWrapperList().get(j).setIsselected(false);
            }
        }

        albumAdapter.notifyDataSetChanged();

    }

    /**
     * getImageUris has to run before the enable check, because it is what sets enable. With
     * nothing selected it returns an empty list, enable becomes false and no share sheet opens.
     */
    public void ShareImages() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
        sendIntent.setType("image/*");
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getImageUris());
        if (enable)
            startActivity(sendIntent);
    }

    /**
     * Does nothing unless selection mode is on. In that case it clears every album and photo flag
     * and switches the adapter out of selection mode.
     */
    public void clearList() {
        try {
            if (selectionedStart) {
                selectionedStart = false;

                if (albumAdapter != null) {
                    if (sentimagelist.size() > 0) {
                        for (int i = 0; i < sentimagelist.size(); i++) {
                            sentimagelist.get(i).setIsselected(false);
                            for (int j = 0; j < sentimagelist.get(i).getPhotoWrapperList().size(); j++) {
                                sentimagelist.get(i).getPhotoWrapperList().get(j).setIsselected(false);
                            }
                        }
                        albumAdapter.selectable = false;
                        albumAdapter.notifyDataSetChanged();

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two passes. The first deletes each selected file, drops its entry and subtracts its
     * length from the album size. The second removes albums left with no photos, then switches
     * between the list and the empty placeholder.
     */
    public void deleteFile() {

        for (int i = 0; i < sentimagelist.size(); i++) {
            for (int j = 0; j < sentimagelist.get(i).getPhotoWrapperList().size(); j++) {
                if (sentimagelist.get(i).getPhotoWrapperList().get(j).isIsselected()) {
                    File file=new File(sentimagelist.get(i).getPhotoWrapperList().get(j).getFilePath());
                    // The length is read before deleting, because File.length returns 0 once the
                    // file no longer exists.
                    long length = file.length();
                    // A file that is already missing counts as deleted, so its entry is removed
                    // like the others.
                    if (!file.delete() && file.exists()) continue;
                    sentimagelist.get(i).setFilesize(sentimagelist.get(i).getFilesize() - length);
                    // Removing shifts later items down, so j is stepped back to recheck the same
                    // index; a failed file.delete keeps the entry.
                    sentimagelist.get(i).getPhotoWrapperList().remove(j);
                    j--;

                }
            }
        }
        // Steps i back after each removal, the same way as the photo loop above, so an album
        // shifted into the freed slot is still checked.
        for (int i = 0; i < sentimagelist.size(); i++) {

            if ( sentimagelist.get(i).getPhotoWrapperList().size()==0){
                sentimagelist.remove(i);
                i--;
            }
        }
        if (sentimagelist.size() == 0) {
            nostories.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            nostories.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            albumAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Enters selection mode without selecting anything. The flag is set even when there is no
     * adapter yet.
     */
    public void enableselection() {
        try {
            selectionedStart = true;
            if (albumAdapter != null) {
                albumAdapter.selectable = true;
                albumAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags every album and photo. The flags are set only when an adapter exists, but
     * selectionedStart is set in either case.
     */
    public void enableselectionAll() {
        try {
            selectionedStart = true;
            if (albumAdapter != null) {
                albumAdapter.selectable = true;

                for (int i = 0; i < sentimagelist.size(); i++) {
                    sentimagelist.get(i).setIsselected(true);
                    for (int j = 0; j < sentimagelist.get(i).getPhotoWrapperList().size(); j++) {
                        sentimagelist.get(i).getPhotoWrapperList().get(j).setIsselected(true);
                    }
                }
                albumAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * enable is reset to false here and set back to true by the first selected photo.
     */
    public ArrayList<Uri> getImageUris() {
        enable = false;
        ArrayList<Uri> imgList = new ArrayList<>();

        for (AlbumWrapper obj : sentimagelist) {
            for (PhotoWrapper photoWrapper : obj.getPhotoWrapperList()) {
                if (photoWrapper.isIsselected()) {

                    enable = true;
                    File filePath = new File(photoWrapper.getFilePath());
                    if (Build.VERSION.SDK_INT >= 24)
                        imgList.add(FileProvider.getUriForFile(getActivity(), "com.wellelin.whatsweb.provider", filePath));
                    else
                        imgList.add(Uri.fromFile(filePath));
                }
            }
        }
        return imgList;
    }

    /**
     * Appends to albums, so calling it for both folders merges them; files sharing a month
     * from both folders form two albums with the same title.
     */
    private void getFilesFromStorage(String path, List<AlbumWrapper> albums) {

        // listFiles returns null when the path is not a readable directory. The null check below
        // covers that case as well as an empty folder.
        File[] listFiles = new File(path).listFiles();



        if (listFiles != null && listFiles.length > 0) {
            // Sorting newest first means valuesdate collects month titles newest first, and each
            // album lists its photos newest first.
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            ArrayList<String> valuesdate = new ArrayList<>();
            ArrayList<StoryWrapper> storyWrapperArrayList = new ArrayList<>();

            for (File file : listFiles) {
                MyApplication.formatMonthYear(file.lastModified());
                // Sub-folders are skipped, so nested folders are not scanned.
                if (!file.isDirectory()) {

                    if (!file.getName().equalsIgnoreCase(".nomedia")) {

                        // Each month title is kept once, in the order it is first seen.
                        if (!valuesdate.contains(MyApplication.formatMonthYear(file.lastModified()))) {
                            valuesdate.add(MyApplication.formatMonthYear(file.lastModified()));
                        }
                        StoryWrapper storyWrapper = new StoryWrapper();
                        storyWrapper.setFilePath(file.getAbsolutePath());
                        storyWrapper.setFileName(file.getName());
                        storyWrapper.setFilelenght(file.length());
                        storyWrapper.setCreationdate(file.lastModified());
                        storyWrapperArrayList.add(storyWrapper);
                    }
                }
            }

            // Group the files into one album per date title
            for (String entry : valuesdate) {
                MyApplication.logMessage(entry);
                AlbumWrapper albumWrapper = new AlbumWrapper();
                albumWrapper.setTitle(entry);

                ArrayList<PhotoWrapper> list = new ArrayList<>();

                // Running total of the album's file lengths in bytes, stored as the album size.
                double size = 0;

                // Each match is moved out of storyWrapperArrayList, so later titles scan fewer
                // entries, and i steps back to recheck the shifted slot. For example, files from
                // March, March and February give titles [March, February]; the March album takes
                // two files and leaves one for February.
                for (int i = 0; i < storyWrapperArrayList.size(); i++) {
                    if (entry.equalsIgnoreCase(MyApplication.formatMonthYear(storyWrapperArrayList.get(i).getCreationdate()))) {
                        PhotoWrapper photoWrapper = new PhotoWrapper();
                        photoWrapper.setFilePath(storyWrapperArrayList.get(i).getFilePath());
                        photoWrapper.setFilename(storyWrapperArrayList.get(i).getFileName());
                        list.add(photoWrapper);
                        size = size + storyWrapperArrayList.get(i).getFilelenght();
                        storyWrapperArrayList.remove(i);
                        i--;
                    }
                }
                albumWrapper.setFilesize(size);
                albumWrapper.setPhotoWrapperList(list);
                albums.add(albumWrapper);
            }
        }
    }

    public class BackgroundTask extends AsyncTask<String, String, String> {
        // Fills its own list; its albums are shown only if no later load has replaced sentimagelist.
        final List<AlbumWrapper> shown = sentimagelist, found = new ArrayList<>();


        /**
         * Runs on the main thread before the scan: shows the progress bar and hides the list.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... params) {
            // Both folders feed the same list, and a missing folder adds nothing.
            getFilesFromStorage(path, found);
            getFilesFromStorage(newpath, found);

            return null;
        }

        /**
         * Runs on the main thread after the scan, so it may touch the views and sentimagelist.
         */
        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            if (shown != sentimagelist) return;
            shown.addAll(found);

            try {
                progressbar.setVisibility(View.GONE);

                if (sentimagelist.size() == 0) {
                    nostories.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    nostories.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // A new layout manager is created and set on every load, along with the new
                    // adapter.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(mLayoutManager);
                    // A new adapter is built on each load; the 1 passed here is the adapter's mode (no
                    // play icon, as for images) and the string after it the type.
                    albumAdapter = new AlbumAdapter(getActivity(), sentimagelist, ProfilePictureFragment.this, 1, getResources().getString(R.string.profile_pictures));
                    recyclerView.setAdapter(albumAdapter);

                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * The new list has to be assigned before the task is created, because the task's shown field
     * copies sentimagelist when it is constructed.
     */
    public void getImagesFromStorage() {

        sentimagelist = new ArrayList<>();

        new BackgroundTask().execute("");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows the empty placeholder until the first load finishes. The load is started again each
     * time the view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cleaner, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        nostories = view.findViewById(R.id.nostories);
        progressbar = view.findViewById(R.id.progressbar);

        nostories.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        toplayout = view.findViewById(R.id.toplayout);
        toplayout.setBackgroundColor(getResources().getColor(R.color.color_profilepicture));

        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Profile Photos/";
        newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos/";

        getImagesFromStorage();
        return view;
    }
}
