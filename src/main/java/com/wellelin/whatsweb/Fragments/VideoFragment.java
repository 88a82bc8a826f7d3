/*
 * Lists the video files in two storage folders, one legacy and one under Android/media, as albums
 * grouped by the MyApplication.formatMonthYear string of each file's last-modified time, with Sent
 * and received tabs. onCreateView and each tab change set path and newpath, then call
 * getImagesFromStorage, which resets sentimagelist and starts BackgroundTask to scan both folders
 * and build an AlbumAdapter over the result. The adapter reports clicks back through the
 * GalleryClickListener methods, which toggle selection flags on the shared albums or open a
 * full-screen viewer. The hosting WhatsCleanerDetailsActivity drives selection mode, deletion and
 * sharing through the public methods, all of which act on sentimagelist and selectionedStart.
 */
package com.wellelin.whatsweb.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import app.gallery.AlbumAdapter;
import app.ui.click.GalleryClickListener;

import com.google.android.material.tabs.TabLayout;
import com.wellelin.whatsweb.Activities.ClearFullScreenActivity;
import com.wellelin.whatsweb.Activities.WhatsCleanerDetailsActivity;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.AlbumWrapper;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class VideoFragment extends Fragment implements GalleryClickListener,TabLayout.OnTabSelectedListener {

    public RecyclerView recyclerView;
    public ImageView nostories;
    public TabLayout tabLayout;
    public ProgressBar progressbar;
    /**
     * Albums shown by the adapter; replaced by a new instance on every load, and BackgroundTask
     * compares against that instance to tell whether its result is still current.
     */
    public List<AlbumWrapper> sentimagelist;
    /**
     * Folder under the old WhatsApp location; newpath is the same folder under Android/media. Both
     * are scanned on every load.
     */
    public String path = "";
    public String newpath = "";
    /**
     * Stays null until a load finds at least one file; clearList, enableselection and
     * enableselectionAll check for null before using it.
     */
    public AlbumAdapter albumAdapter = null;
    /**
     * Written by getVideoUris as a side effect: true only when at least one photo is selected, and
     * ShareVideos starts the share only then.
     */
    public boolean enable = true;
    /**
     * Selection mode flag: while true a child click toggles selection, otherwise it opens the
     * full-screen viewer.
     */
    public boolean selectionedStart = false;
    public RelativeLayout toplayout;

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_cleaner, viewGroup, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.nostories = (ImageView) view.findViewById(R.id.nostories);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        this.progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        toplayout = (RelativeLayout) view.findViewById(R.id.toplayout);
        // The empty-state image shows until the first load finishes and onPostExecute decides
        // which view to show.
        this.nostories.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.sent)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.received)));
        toplayout.setBackgroundColor(getResources().getColor(R.color.color_video));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.color_video));
        tabLayout.setTabRippleColor(null);
        tabLayout.addOnTabSelectedListener(this);
        // Starts on the Sent folders to match the first tab added above; onTabSelected uses the
        // same strings for position 0.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/Sent/";
        newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/Sent/";
        getImagesFromStorage();
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is Sent; any other tab uses the parent video folder, whose Sent subfolder is
        // skipped because getFilesFromStorage ignores directories, so only files directly in that
        // folder are listed.
        if (tab.getPosition() == 0) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/Sent/";
            newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/Sent/";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/";
            newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/";
        }
        // Leaves selection mode without clearing the old flags; the reload replaces sentimagelist,
        // so they are dropped with it.
        selectionedStart = false;
        ((WhatsCleanerDetailsActivity) getActivity()).hideButtonLayout();
        // The reload runs 200 ms later through a Handler bound to the calling thread's looper, so
        // getImagesFromStorage still starts on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getImagesFromStorage();
            }
        }, 200);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public class BackgroundTask extends AsyncTask<String, String, String> {
        // Fills its own list; its albums are shown only if no later load has replaced sentimagelist.
        final List<AlbumWrapper> shown = sentimagelist, found = new ArrayList<>();

        /**
         * Runs on the main thread before the scan, hiding the list so stale albums are not shown
         * while the folders are read.
         */
        public void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        /**
         * Both folders feed the task's own list, added to the sentimagelist that
         * getImagesFromStorage resets just before this task starts.
         */
        @Override
        public String doInBackground(String... params) {
            getFilesFromStorage(path, found);
            getFilesFromStorage(newpath, found);
            return null;
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (shown != sentimagelist) return;
            // The albums are added only after the identity check, so a superseded task never
            // touches the list that a newer load now owns.
            shown.addAll(found);
            // Exceptions from the view work below are swallowed; for instance getResources throws
            // IllegalStateException if the fragment has been detached by the time the task
            // finishes.
            try {
                progressbar.setVisibility(View.GONE);
                if (sentimagelist.size() == 0) {
                    nostories.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    nostories.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // A new layout manager and adapter are built on every load, so albumAdapter
                    // always points at the adapter for the current sentimagelist.
                    albumAdapter = new AlbumAdapter(getActivity(), sentimagelist, VideoFragment.this, 2, getResources().getString(R.string.videos));
                    recyclerView.setAdapter(albumAdapter);
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Reads one folder and appends to albums one album per last-modified date, each holding
     * that date's files and their combined size. A null listing adds nothing. Each call groups
     * only its own folder, so a date found in both path and newpath gives two albums.
     */
    private void getFilesFromStorage(String folderPath, List<AlbumWrapper> albums) {
        File[] files = new File(folderPath).listFiles();
        if (files != null) {
            // Newest first, so dates are collected in newest-first order and albums are appended
            // in that order.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            ArrayList dates = new ArrayList();
            ArrayList stories = new ArrayList();
            for (File file : files) {
                MyApplication.formatMonthYear(file.lastModified());
                // Only plain files count; subfolders and the .nomedia marker file are skipped.
                if (!file.isDirectory() && !file.getName().equalsIgnoreCase(".nomedia")) {
                    // Each date string is added once, at the position of its newest file.
                    if (!dates.contains(MyApplication.formatMonthYear(file.lastModified()))) {
                        dates.add(MyApplication.formatMonthYear(file.lastModified()));
                    }
                    StoryWrapper storyWrapper = new StoryWrapper();
                    storyWrapper.setFilePath(file.getAbsolutePath());
                    storyWrapper.setFileName(file.getName());
                    storyWrapper.setFilelenght(file.length());
                    storyWrapper.setCreationdate(file.lastModified());
                    stories.add(storyWrapper);
                }
            }
            // One album per date, holding the files from that date and their total size
            Iterator it = dates.iterator();
            double size;
            double newSize;
            while (it.hasNext()) {
                size = 0;
                String date = (String) it.next();
                MyApplication.logMessage(date);
                AlbumWrapper albumWrapper = new AlbumWrapper();
                albumWrapper.setTitle(date);
                ArrayList photos = new ArrayList();
                // Each story matched is removed, so every file lands in exactly one album and
                // later dates scan a shorter list. Example: stories [a Mar, b Feb, c Mar] with
                // date Mar: a is removed at i=0, i goes back to 0 and finds b (no match), then c
                // at i=1 is removed.
                for (int i = 0; i < stories.size(); i++) {
                    if (date.equalsIgnoreCase(MyApplication.formatMonthYear(((StoryWrapper) stories.get(i)).getCreationdate()))) {
                        PhotoWrapper photoWrapper = new PhotoWrapper();
                        photoWrapper.setFilePath(((StoryWrapper) stories.get(i)).getFilePath());
                        photoWrapper.setFilename(((StoryWrapper) stories.get(i)).getFileName());
                        photos.add(photoWrapper);
                        // Sizes are summed as doubles from byte lengths; files of 1,000 and 2,500
                        // bytes give an album size of 3,500.
                        newSize = size + ((StoryWrapper) stories.get(i)).getFilelenght();
                        stories.remove(i);
                        // Steps back after the removal so the element shifted into slot i is not
                        // skipped.
                        i--;
                        size = newSize;
                    }
                }
                albumWrapper.setFilesize(size);
                albumWrapper.setPhotoWrapperList(photos);
                albums.add(albumWrapper);
            }
        }
    }

    @Override
    public void OnImageClick(int position) {


    }

    @Override
    public void OnImageLongClick(int position) {

    }

    @Override
    public void OnChildImageClick(int position, int mPosition) {
        if (selectionedStart) {
            // position is the album index in sentimagelist and mPosition the file index inside
            // that album.
            sentimagelist.get(position).getPhotoWrapperList().get(mPosition).setIsselected(!sentimagelist.get(position).getPhotoWrapperList().get(mPosition).isIsselected());
            albumAdapter.notifyDataSetChanged();
        } else {
            // Opens the viewer on the whole album with the tapped file as its start index, under
            // request code 111.
            startActivityForResult(new Intent(getActivity(), ClearFullScreenActivity.class)
                    .putExtra("title", getResources().getString(R.string.videos))
                    .putExtra("list", (Serializable) sentimagelist.get(position).getPhotoWrapperList())
                    .putExtra("position", mPosition)
                    .putExtra("type", 2), 111);
        }
    }

    @Override
    public void OnChildImageLongClick(int position, int mPosition) {
        // A long press enters selection mode, selects the pressed file, switches the adapter to
        // selectable and shows the activity's action buttons.
        selectionedStart = true;
        sentimagelist.get(position).getPhotoWrapperList().get(mPosition).setIsselected(true);
        albumAdapter.selectable = true;
        albumAdapter.notifyDataSetChanged();
        ((WhatsCleanerDetailsActivity) getActivity()).showButtonLayout();
    }

    @Override
    public void OnTitleClick(int position) {
        try {
            // The album flag decides the direction and every file is set to match it, so an album
            // with some files selected but its own flag off becomes fully selected.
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
        } catch (Exception ignored) {

        }
    }


    /**
     * Deletes every selected file from storage and from its album, then drops albums left empty.
     * A file that fails to delete stays listed and selected.
     */
    public void deleteFile() {
        for (int i = 0; i < sentimagelist.size(); i++) {
            for (int j = 0; j < sentimagelist.get(i).getPhotoWrapperList().size(); j++) {
                if (sentimagelist.get(i).getPhotoWrapperList().get(j).isIsselected()) {
                    File file = new File(sentimagelist.get(i).getPhotoWrapperList().get(j).getFilePath());
                    // The length is read before deletion, since File.length returns 0 once the
                    // file is gone, and the album size must drop by the real amount.
                    long length = file.length();
                    // A file skipped here keeps its place; a failed delete of a file that no
                    // longer exists still removes it from the album.
                    if (!file.delete() && file.exists()) continue;
                    sentimagelist.get(i).setFilesize(sentimagelist.get(i).getFilesize() - length);
                    sentimagelist.get(i).getPhotoWrapperList().remove(j);
                    // Steps back after the removal, as in getFilesFromStorage, so the next file is
                    // not skipped.
                    j--;
                }
            }
        }
        // A second pass removes albums emptied by the first, stepping i back after each removal.
        for (int i = 0; i < sentimagelist.size(); i++) {
            if (sentimagelist.get(i).getPhotoWrapperList().size() == 0) {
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

    public void ShareVideos() {
        Intent intent =  new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
        intent.setType("video/*");
        // getVideoUris runs as an argument before the enable check, so enable reflects the current
        // selection by the time it is read.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getVideoUris());
        if (enable) {
            startActivity(intent);
        }
    }

    public ArrayList<Uri> getVideoUris() {
        enable = false;
        ArrayList<Uri> arrayList = new ArrayList<>();
        Iterator<AlbumWrapper> it = sentimagelist.iterator();
        while (it.hasNext()) {
            for (PhotoWrapper photoWrapper : it.next().getPhotoWrapperList()) {
                if (photoWrapper.isIsselected()) {
                    enable = true;
                    File file = new File(photoWrapper.getFilePath());
                    if (Build.VERSION.SDK_INT >= 24) {
                        arrayList.add(FileProvider.getUriForFile(getActivity(), "com.wellelin.whatsweb.provider", file));
                    } else {
                        arrayList.add(Uri.fromFile(file));
                    }
                }
            }
        }
        return arrayList;
    }

    public void getImagesFromStorage() {
        // The list must be replaced before the task is constructed, because BackgroundTask
        // captures sentimagelist in its field initializer.
        sentimagelist = new ArrayList();
        new BackgroundTask().execute("");
    }

    public boolean EnabletoAction() {
        // Returns true at the first selected file; album-level flags are not consulted, and an
        // empty list gives false.
        Iterator<AlbumWrapper> it = sentimagelist.iterator();
        while (it.hasNext()) {
            for (PhotoWrapper photoWrapper : it.next().getPhotoWrapperList()) {
                if (photoWrapper.isIsselected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void clearList() {
        try {
            // Does nothing unless selection mode is on; with no adapter or no albums, only the
            // flag is reset.
            if (selectionedStart) {
                selectionedStart = false;
                if (albumAdapter != null && sentimagelist.size() > 0) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on selection mode without selecting anything, so child clicks start toggling instead
     * of opening the viewer.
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

    public void enableselectionAll() {
        try {
            // The flag is set even when no adapter exists yet, but files are selected only once
            // one does.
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
}
