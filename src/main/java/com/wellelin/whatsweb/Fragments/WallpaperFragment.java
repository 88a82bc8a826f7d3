/*
 * Lists the images in the two WhatsApp wallpaper folders as albums, one per month-year of each
 * file's modification time, and lets the user select, share, delete or open them. onCreateView
 * sets both folder paths and calls getImagesFromStorage. Its BackgroundTask scans the folders off
 * the main thread, then fills sentimagelist and attaches an AlbumAdapter. sentimagelist is the
 * shared state: every selection, share and delete method walks or edits its albums and photos,
 * then calls notifyDataSetChanged on the adapter. selectionedStart decides whether tapping a photo
 * toggles its selection or opens the full-screen viewer.
 */
package com.wellelin.whatsweb.Fragments;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.Iterator;
import java.util.List;

/**
 * Also receives the adapter's tap callbacks as its GalleryClickListener; the album-level tap and
 * long-tap callbacks do nothing.
 */
public class WallpaperFragment extends Fragment implements GalleryClickListener {
    /**
     * Albums in display order, replaced by a new list on each load; callback positions index into
     * it, and child indexes into that album's photo list.
     */
    public List<AlbumWrapper> sentimagelist;
    public RecyclerView recyclerView;
    public AlbumAdapter albumAdapter = null;
    /**
     * Old and new locations of the wallpaper folder; both are scanned, the old one first.
     */
    public String path = "", newpath = "";
    public ProgressBar progressbar;
    public ImageView nostories;
    public RelativeLayout toplayout;
    /**
     * Set by getImageUris to whether any photo is selected; ShareImages reads it to decide whether
     * to launch the share sheet.
     */
    public boolean enable =true;

    /**
     * True while in selection mode; a photo tap then toggles its selection instead of opening the
     * viewer.
     */
    public boolean selectionedStart = false;

    public WallpaperFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_cleaner, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        nostories = view.findViewById(R.id.nostories);
        progressbar = view.findViewById(R.id.progressbar);
        toplayout = view.findViewById(R.id.toplayout);
        // Starts in the empty state with the list hidden; the load task shows the list only if it
        // finds at least one file.
        nostories.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        toplayout.setBackgroundColor(getResources().getColor(R.color.color_wallpaper));


        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WallPaper/";
        newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WallPaper/";
        getImagesFromStorage();







        return view;
    }

    /**
     * Enters selection mode and marks every album and photo selected; if no adapter exists yet,
     * only the flag is set.
     */
    public void enableselectionAll() {
        try {
            selectionedStart = true;

            if(albumAdapter!=null){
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


    public void ShareImages()
    {
        final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
        intent.setType("image/*");
        // getImageUris runs here, before the check below, and is what sets enable; with nothing
        // selected the intent is built but never started.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getImageUris());
        if(enable)
            startActivity(intent);
    }

    public void deleteFile()//Delete Files
    {
        for (int i = 0; i < sentimagelist.size(); i++) {
            for (int j = 0; j < sentimagelist.get(i).getPhotoWrapperList().size(); j++) {

                if (sentimagelist.get(i).getPhotoWrapperList().get(j).isIsselected()) {
                    File file = new File(sentimagelist.get(i).getPhotoWrapperList().get(j).getFilePath());
                    // Length is read before deleting because File.length returns 0 once the file
                    // is gone; a delete that fails while the file still exists leaves it listed
                    // and selected, while a file already missing is treated as deleted.
                    long length = file.length();
                    if (!file.delete() && file.exists()) continue;
                    // Keeps the album's byte total in step, e.g. 300 minus a deleted 100-byte
                    // photo leaves 200.
                    sentimagelist.get(i).setFilesize(sentimagelist.get(i).getFilesize() - length);


                    // Removing at j shifts the next photo down into slot j, so j is stepped back
                    // to re-check that slot; without it every photo right after a deleted one
                    // would be skipped. A file that fails to delete stays in the list.
                    sentimagelist.get(i).getPhotoWrapperList().remove(j);
                    j--;
                }
            }
        }
        // Drops albums emptied by the deletes, stepping i back after each removal so the album
        // shifted into slot i is still checked.
        for (int i = 0; i < sentimagelist.size(); i++) {
            if (sentimagelist.get(i).getPhotoWrapperList().size() == 0) {
                sentimagelist.remove(i);
                i--;
            }
        }

        if(sentimagelist.size()==0){
            nostories.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }else{
            nostories.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            albumAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Returns true at the first selected photo and false when none is selected or the list is
     * empty; album flags are not consulted.
     */
    public boolean EnabletoAction() {
        for (int i = 0; i < sentimagelist.size(); i++) {
            for (PhotoWrapper photoWrapper : sentimagelist.get(i).getPhotoWrapperList()) {
                if (photoWrapper.isIsselected()) {
                    return true;

                }
            }
        }
        return false;
    }

    public void clearList() {
        try {
            // Only acts in selection mode; the flag is cleared even when there is no adapter or no
            // album, and then selectable is left unchanged.
            if(selectionedStart) {
                selectionedStart = false;
                if(albumAdapter!=null) {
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

    @Override
    public void OnImageClick(int pos) {

    }

    @Override
    public void OnImageLongClick(int pos) {

    }

    @Override
    public void OnChildImageClick(int position, int child) {
        // In selection mode, toggles the tapped photo. Otherwise, opens the viewer on that album's
        // photos at the tapped one, using request code 111.
        if (selectionedStart) {
            sentimagelist.get(position).getPhotoWrapperList().get(child).setIsselected(!sentimagelist.get(position).getPhotoWrapperList().get(child).isIsselected());
            albumAdapter.notifyDataSetChanged();
        } else {
            startActivityForResult(new Intent(getActivity(), ClearFullScreenActivity.class).putExtra("title", getResources().getString(R.string.images)).
                    putExtra("list", (Serializable) sentimagelist.get(position).getPhotoWrapperList()).putExtra("position", child).putExtra("type", 1), 111);
        }
    }

    @Override
    public void OnChildImageLongClick(int position, int child) {
        // A long tap enters selection mode with the pressed photo selected; the cast below
        // requires the host activity to be a WhatsCleanerDetailsActivity.
        selectionedStart = true;
        this.sentimagelist.get(position).getPhotoWrapperList().get(child).setIsselected(true);
        albumAdapter.selectable = true;
        albumAdapter.notifyDataSetChanged();

        ((WhatsCleanerDetailsActivity) getActivity()).showButtonLayout();
    }

    @Override
    public void OnTitleClick(int position) {
        // Flips the album's own flag and gives every photo in it the new value, so a partly
        // selected album whose flag is off becomes fully selected.
        if (!sentimagelist.get(position).isIsselected()) {
            sentimagelist.get(position).setIsselected(true);
            for (int i = 0; i < sentimagelist.get(position).getPhotoWrapperList().size(); i++) {
                sentimagelist.get(position).getPhotoWrapperList().get(i).setIsselected(true);
            }
        } else {
            sentimagelist.get(position).setIsselected(false);
            for (int i = 0; i < sentimagelist.get(position).getPhotoWrapperList().size(); i++) {
                sentimagelist.get(position).getPhotoWrapperList().get(i).setIsselected(false);
            }
        }
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Turns selection mode on without selecting anything, unlike enableselectionAll.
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

    public ArrayList<Uri> getImageUris() {
        // Starts false and turns true at the first selected photo, so ShareImages knows whether
        // the returned list is empty.
        enable = false;
        final ArrayList<Uri> uris = new ArrayList<>();
        for (final AlbumWrapper albumWrapper : sentimagelist) {
            for (final PhotoWrapper photo : albumWrapper.getPhotoWrapperList())
                if (photo.isIsselected()) {
                    enable =true;
                    final File file = new File(photo.getFilePath());
                    final Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getActivity(),
                            "com.wellelin.whatsweb.provider", file) : Uri.fromFile(file);
                    uris.add(uri);
                }
        }
        return uris;
    }

    public void getImagesFromStorage() {// Loads files from the old and new WhatsApp wallpaper folders

        // A new list object marks this load as the latest; the task created next captures it, and
        // any earlier task, seeing a different list, drops its results.
        sentimagelist = new ArrayList<>();


        new BackgroundTask().execute("");


    }

    /**
     * Constructed on the main thread right after sentimagelist is reset, so shown captures that
     * new list at construction time.
     */
    @SuppressLint("StaticFieldLeak")
    public class BackgroundTask extends AsyncTask<String, String, String> {
        // Fills its own list; its albums are shown only if no later load has replaced sentimagelist.
        final List<AlbumWrapper> shown = sentimagelist, found = new ArrayList<>();
        // Scans both wallpaper folders off the main thread
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner and hides the list while the scan runs.
            progressbar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);


        }

        @Override
        public String doInBackground(String... strings) {
            // Both folders append into the task's own list, so a month present in both folders
            // yields two separate albums with the same title.
            getFilesFromStorage(path, found);
            getFilesFromStorage(newpath, found);
            return null;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Reference check: if a newer load has replaced sentimagelist, these results are
            // discarded and the views are left to that task.
            if (shown != sentimagelist) return;
            // Results reach the shared list only here, on the main thread, after the scan into
            // found has finished.
            shown.addAll(found);

            try {
                progressbar.setVisibility(View.GONE);
                if( sentimagelist.size()==0){
                    nostories.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                }else{
                    nostories.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // A fresh layout manager and adapter are built on each non-empty load; any
                    // exception while updating the views is swallowed.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    albumAdapter = new AlbumAdapter(getActivity(), sentimagelist, WallpaperFragment.this, 1
                            , getResources().getString(R.string.wallpapers));
                    recyclerView.setAdapter(albumAdapter);

                }

            } catch (Exception ignored) {
            }
        }
    }

    private void getFilesFromStorage(String path, List<AlbumWrapper> albums) {


        // listFiles returns null when the folder is missing or unreadable, and that folder then
        // adds no albums.
        File[] filelust = new File(path).listFiles();
        if (filelust != null) {
            // Newest first, so month titles are collected in order of first appearance, with the
            // newest month first.
            Arrays.sort(filelust, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            List<String> sentimages = new ArrayList<>();

            List<StoryWrapper> statuses = new ArrayList<>();

            for (File mfiles : filelust) {
                MyApplication.formatMonthYear(mfiles.lastModified());
                // Subfolders and the .nomedia marker are skipped; every other file becomes a
                // StoryWrapper.
                if (!mfiles.isDirectory()) {
                    if (!mfiles.getName().equalsIgnoreCase(".nomedia")) {
                        if (!sentimages.contains(MyApplication.formatMonthYear(mfiles.lastModified()))) {
                            sentimages.add(MyApplication.formatMonthYear(mfiles.lastModified()));
                        }
                        StoryWrapper storyWrapper = new StoryWrapper();
                        storyWrapper.setFilePath(mfiles.getAbsolutePath());
                        storyWrapper.setFileName(mfiles.getName());
                        storyWrapper.setFilelenght(mfiles.length());
                        storyWrapper.setCreationdate(mfiles.lastModified());
                        statuses.add(storyWrapper);
                    }
                }
            }
            // E.g. sorted files x and y from month M2 (100 and 200 bytes) and z from M1 give
            // titles [M2, M1]; album M2 gets x and y with size 300, and album M1 gets z.
            for (String images : sentimages) {
                MyApplication.logMessage(images);
                AlbumWrapper albumWrapper = new AlbumWrapper();
                albumWrapper.setTitle(images);
                ArrayList<PhotoWrapper> photoWrapperList = new ArrayList<>();
                double size = 0;
                for (int i = 0; i < statuses.size(); i++) {
                    if (images.equalsIgnoreCase(MyApplication.formatMonthYear(statuses.get(i).getCreationdate()))) {
                        PhotoWrapper photoWrapper = new PhotoWrapper();
                        photoWrapper.setFilePath(statuses.get(i).getFilePath());
                        photoWrapper.setFilename(statuses.get(i).getFileName());
                        photoWrapperList.add(photoWrapper);
                        size = size + statuses.get(i).getFilelenght();
                        // Each matched file is removed so that later months scan fewer entries; i
                        // is stepped back so the file shifted into slot i is still checked.
                        statuses.remove(i);
                        i--;
                    }
                }
                // The album size is the sum of its files' lengths in bytes, as reported when the
                // folder was scanned.
                albumWrapper.setFilesize(size);
                albumWrapper.setPhotoWrapperList(photoWrapperList);
                albums.add(albumWrapper);
            }
        }
    }

    /**
     * Only defers to the superclass; loading starts in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

    }
}
