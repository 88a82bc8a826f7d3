/*
 * Shows GIF files from two external-storage folders, grouped into month-and-year albums, with tabs
 * that switch between the Sent subfolder and its parent folder. Each load replaces sentimagelist
 * and starts BackgroundTask. The task scans path and newpath off the main thread and, if its list
 * is still current, adds its albums and installs a new AlbumAdapter. Adapter callbacks toggle
 * per-photo and per-album selection flags on that same list. The public selection, delete, clear
 * and share methods read or set those flags or the adapter's selectable mode, and selectionedStart
 * tracks whether taps select or open.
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

import org.apache.commons.io.comparator.LastModifiedFileComparator;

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
import java.util.List;

public class GifsFragment extends Fragment implements GalleryClickListener, TabLayout.OnTabSelectedListener {

    public RecyclerView recyclerView;
    public ImageView nostories;
    /**
     * True while taps on child images toggle selection instead of opening the full-screen viewer;
     * long-click and the enable methods set it, while tab changes and clearList reset it.
     */
    public boolean selectionedStart = false;
    public RelativeLayout toplayout;
    public TabLayout tabLayout;
    public ProgressBar progressbar;
    /**
     * Albums shown by the adapter, one per month-year label per folder; replaced on every load, so
     * BackgroundTask compares against it to drop results that are no longer current.
     */
    public List<AlbumWrapper> sentimagelist;
    /**
     * Folders scanned on each load; both start at the Sent subfolder and onTabSelected switches
     * them.
     */
    public String path = "", newpath = "";
    public AlbumAdapter albumAdapter = null;
    /**
     * Result flag of getVideoUris: false when no photo is selected, which keeps ShareVideos from
     * starting the send intent.
     */
    public boolean enable = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_cleaner, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        nostories = root.findViewById(R.id.nostories);
        toplayout = root.findViewById(R.id.toplayout);
        tabLayout = root.findViewById(R.id.tabLayout);
        progressbar = root.findViewById(R.id.progressbar);
        // The empty state shows until a scan finishes, and onPostExecute then picks between it and
        // the list.
        nostories.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.sent)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.received)));
        toplayout.setBackgroundColor(getResources().getColor(R.color.color_gifs));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.color_gifs));
        tabLayout.setTabRippleColor(null);
        tabLayout.addOnTabSelectedListener(this);
        // The listener is added after both tabs, so the automatic selection of the first tab does
        // not call onTabSelected; these paths are set here to match tab 0.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Animated Gifs/Sent/";
        newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/Sent/";
        getImagesFromStorage();
        return root;
    }

    public void getImagesFromStorage() {
        // A fresh list is assigned before the task starts, and the task fills it on the main
        // thread once its scan is done. The adapter created earlier still holds the old list until
        // onPostExecute builds a new adapter.
        sentimagelist = new ArrayList<>();
        new BackgroundTask().execute("");
    }


    @Override
    public void OnImageClick(int parentpos) {

    }

    @Override
    public void OnImageLongClick(int i) {

    }

    /**
     * Toggles a whole album: the album flag decides the new state and every photo is set to match,
     * e.g. an album flagged false with 2 of 5 photos selected ends with all 5 selected.
     */
    @Override
    public void OnTitleClick(int parentpos) {

        if (!sentimagelist.get(parentpos).isIsselected()) {
            sentimagelist.get(parentpos).setIsselected(true);
            for (int k = 0; k < sentimagelist.get(parentpos).getPhotoWrapperList().size(); k++) {
                sentimagelist.get(parentpos).getPhotoWrapperList().get(k).setIsselected(true);
            }
        } else {
            sentimagelist.get(parentpos).setIsselected(false);
            for (int k = 0; k < sentimagelist.get(parentpos).getPhotoWrapperList().size(); k++) {
                sentimagelist.get(parentpos).getPhotoWrapperList().get(k).setIsselected(false);
            }
        }

        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Selects every album and photo and turns on the adapter's selection mode; with no adapter
     * yet, only selectionedStart changes.
     */
    public void enableselectionAll() {

        try {
            selectionedStart = true;
            if (albumAdapter != null) {

                albumAdapter.selectable = true;

                for (int i = 0; i < sentimagelist.size(); i++) {
                    sentimagelist.get(i).setIsselected(true);
                    for (int k = 0; k < sentimagelist.get(i).getPhotoWrapperList().size(); k++) {
                        sentimagelist.get(i).getPhotoWrapperList().get(k).setIsselected(true);
                    }
                }
                albumAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters selection mode without selecting any photo.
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
     * Returns true at the first selected photo; album flags are not checked, so a flagged album
     * with an empty photo list does not count.
     */
    public boolean EnabletoAction() {

        for (AlbumWrapper albumWrapper : sentimagelist) {
            for (PhotoWrapper photoWrapper : albumWrapper.getPhotoWrapperList()) {
                if (photoWrapper.isIsselected()) {
                    return true;
                }
            }
        }
        return false;

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // first tab lists the sent GIFs, the other one the received ones
        if (tab.getPosition() == 0) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Animated Gifs/Sent/";
            newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/Sent/";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Animated Gifs/";
            newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/";
        }
        // A tab change ends selection mode and asks the activity to hide its action buttons.
        selectionedStart = false;
        ((WhatsCleanerDetailsActivity) getActivity()).hideButtonLayout();
        // The reload runs 200 ms later on the main thread's looper; the list is swapped only then,
        // and the old adapter keeps showing the old list until the new task finishes.
        final android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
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


    @Override
    public void OnChildImageClick(int parentpos, int childpos) {

        // In selection mode a tap flips one photo's flag and leaves the album flag alone, so
        // OnTitleClick still goes by the album's earlier state.
        if (selectionedStart) {

            sentimagelist.get(parentpos).getPhotoWrapperList().get(childpos).setIsselected(!sentimagelist.get(parentpos).getPhotoWrapperList().get(childpos).isIsselected());
            albumAdapter.notifyDataSetChanged();

        } else {

            // Otherwise the tapped album's photos open in the full-screen viewer with request code
            // 111; the Serializable cast holds because getFilesFromStorage stores ArrayList
            // instances.
            startActivityForResult(new Intent(getActivity(), ClearFullScreenActivity.class)
                    .putExtra("title", getResources().getString(R.string.gifs))
                    .putExtra("list", (Serializable) sentimagelist.get(parentpos).getPhotoWrapperList())
                    .putExtra("position", childpos).putExtra("type", 2), 111);


        }

    }

    /**
     * A long press enters selection mode, selects the pressed photo and asks the activity to show
     * its action buttons.
     */
    @Override
    public void OnChildImageLongClick(int parentpos, int childpos) {
        selectionedStart = true;
        sentimagelist.get(parentpos).getPhotoWrapperList().get(childpos).setIsselected(true);
        albumAdapter.selectable = true;
        albumAdapter.notifyDataSetChanged();
        ((WhatsCleanerDetailsActivity) getActivity()).showButtonLayout();
    }

    public class BackgroundTask extends AsyncTask<String, String, String> {
        // Fills its own list; its albums are shown only if no later load has replaced sentimagelist.
        final List<AlbumWrapper> shown = sentimagelist, found = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                // Any exception from these view calls is ignored.
                progressbar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }


        @Override
        public String doInBackground(String... strings) {
            // Both folders feed one list, and each scan keeps its own labels, so a month found in
            // both folders yields two albums with the same title, path's album first.
            getFilesFromStorage(path, found);
            getFilesFromStorage(newpath, found);

            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // If another load has assigned a new sentimagelist meanwhile, these albums are dropped
            // and the views are left to the newer task.
            if (shown != sentimagelist) return;
            // Albums are added on the main thread, so the list never changes while the background
            // scan runs.
            shown.addAll(found);
            try {
                progressbar.setVisibility(View.GONE);
                if (sentimagelist.size() == 0) {
                    nostories.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    nostories.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Every non-empty result builds a new layout manager and adapter over
                    // sentimagelist, passing type 2 and the GIFs title.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    albumAdapter = new AlbumAdapter(getActivity(), sentimagelist, GifsFragment.this, 2, getResources().getString(R.string.gifs));
                    recyclerView.setAdapter(albumAdapter);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lists one folder newest first, skips subfolders and .nomedia, and appends one album per
     * distinct month-year label in first-seen order, so albums come out newest month first; a null
     * listing, e.g. for a missing folder, adds nothing.
     */
    private void getFilesFromStorage(String path, List<AlbumWrapper> albums) {

        File[] yourDir = new File(path).listFiles();

        if (yourDir != null) {
            Arrays.sort(yourDir, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            List<String> monthYearList = new ArrayList<>();
            List<StoryWrapper> storiesWrapperList = new ArrayList<>();
            for (File f : yourDir) {
                MyApplication.formatMonthYear(f.lastModified());
                if (f.isDirectory())
                    continue;

                if (f.getName().equalsIgnoreCase(".nomedia"))
                    continue;

                // Labels stay unique and ordered by first sighting; files from March, March,
                // February give two labels, March then February.
                if (!monthYearList.contains(MyApplication.formatMonthYear(f.lastModified())))
                    monthYearList.add(MyApplication.formatMonthYear(f.lastModified()));

                StoryWrapper storyWrapper = new StoryWrapper();
                storyWrapper.setFilePath(f.getAbsolutePath());
                storyWrapper.setFileName(f.getName());
                storyWrapper.setFilelenght(f.length());
                storyWrapper.setCreationdate(f.lastModified());
                storiesWrapperList.add(storyWrapper);

            }

            for (String monthYear : monthYearList) {
                MyApplication.logMessage(monthYear);
                AlbumWrapper albumWrapper = new AlbumWrapper();
                albumWrapper.setTitle(monthYear);
                List<PhotoWrapper> storiesWrapperArrayList = new ArrayList<>();
                double _totalSize = 0;
                // Each matching entry moves into the album and is removed from storiesWrapperList,
                // with k stepped back so the element shifted into slot k is not skipped; later
                // months scan fewer entries.
                for (int k = 0; k < storiesWrapperList.size(); k++) {
                    if (monthYear.equalsIgnoreCase(MyApplication.formatMonthYear(storiesWrapperList.get(k).getCreationdate()))) {
                        PhotoWrapper photoWrapper = new PhotoWrapper();
                        photoWrapper.setFilePath(storiesWrapperList.get(k).getFilePath());
                        photoWrapper.setFilename(storiesWrapperList.get(k).getFileName());
                        storiesWrapperArrayList.add(photoWrapper);
                        // Album size is the sum of its files' byte lengths, held as a double.
                        _totalSize += storiesWrapperList.get(k).getFilelenght();
                        storiesWrapperList.remove(k);
                        k--;
                    }
                }
                albumWrapper.setFilesize(_totalSize);
                albumWrapper.setPhotoWrapperList(storiesWrapperArrayList);
                albums.add(albumWrapper);
            }
        }
    }

    /**
     * Deletes each selected file from disk and its album; a file that fails to delete and still
     * exists stays listed and selected.
     */
    public void deleteFile() {
        for (int i = 0; i < sentimagelist.size(); i++) {
            for (int k = 0; k < sentimagelist.get(i).getPhotoWrapperList().size(); k++) {
                if (sentimagelist.get(i).getPhotoWrapperList().get(k).isIsselected()) {
                    File file = new File(sentimagelist.get(i).getPhotoWrapperList().get(k).getFilePath());
                    // Length is read before deleting because File.length returns 0 once the file
                    // is gone; it is then subtracted from the album size.
                    long length = file.length();
                    // A failed delete of a file that no longer exists still counts as removed, so
                    // its entry is dropped.
                    if (!file.delete() && file.exists()) continue;
                    sentimagelist.get(i).setFilesize(sentimagelist.get(i).getFilesize() - length);
                    sentimagelist.get(i).getPhotoWrapperList().remove(k);
                    k--;
                }
            }
        }

        // Albums left with no photos are removed, with i stepped back as in the loop above.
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
            // The existing adapter holds this same list, so a notify is enough.
            albumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves selection mode by clearing every album and photo flag; nothing happens unless
     * selectionedStart is set, and with no adapter or an empty list only that flag is reset.
     */
    public void clearList() {
        try {
            if (selectionedStart) {
                selectionedStart = false;

                if (albumAdapter != null && sentimagelist.size() > 0) {

                    for (int i = 0; i < sentimagelist.size(); i++) {
                        sentimagelist.get(i).setIsselected(false);
                        for (int k = 0; k < sentimagelist.get(i).getPhotoWrapperList().size(); k++) {
                            sentimagelist.get(i).getPhotoWrapperList().get(k).setIsselected(false);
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
     * Sends the selected files as a multiple-item share with a text extra; getVideoUris runs while
     * the intent is built, before the enable check, because it sets enable.
     */
    public void ShareVideos() {
        final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
        intent.setType("video/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getVideoUris());
        if (enable)
            startActivity(intent);
    }

    public ArrayList<Uri> getVideoUris() {
        enable = false;
        ArrayList<Uri> uris = new ArrayList<>();
        for (AlbumWrapper albumWrapper : sentimagelist) {
            for (PhotoWrapper photoWrapper : albumWrapper.getPhotoWrapperList()) {
                if (photoWrapper.isIsselected()) {
                    enable = true;
                    final File file = new File(photoWrapper.getFilePath());
                    // From API 24 a content URI is made through FileProvider under the app's
                    // provider authority, since file URIs passed to other apps raise
                    // FileUriExposedException there; older versions use a plain file URI.
                    final Uri uri =
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                    FileProvider.getUriForFile(getActivity(), "com.wellelin.whatsweb.provider", file) :
                                    Uri.fromFile(file);

                    uris.add(uri);

                }
            }
        }
        return uris;
    }

}
