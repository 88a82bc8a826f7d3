/*
 * Finds the image files in two storage folders per tab, groups them into one album per month-year,
 * and lets the user open, select, share or delete them. onCreateView and onTabSelected set path
 * and newpath, then getImagesFromStorage gives sentimagelist a new empty list and starts
 * BackgroundTask, which scans both folders off the main thread and binds a new AlbumAdapter. The
 * adapter's click callbacks set isselected flags on albums and photos in sentimagelist.
 * selectionedStart decides whether a photo tap toggles its flag or opens the full-screen viewer.
 * EnabletoAction, ShareImages, deleteFile and clearList all read those flags on whichever list is
 * current.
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

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ImageFragment extends Fragment implements GalleryClickListener, TabLayout.OnTabSelectedListener {

    public RecyclerView recyclerView;
    /**
     * Replaced with a new list on every load, not cleared, so code holding an older list reference
     * can tell it is stale.
     */
    public List<AlbumWrapper> sentimagelist;
    public RelativeLayout toplayout;
    /**
     * BackgroundTask scans path first and newpath second; both are set before every load.
     */
    public String path = "";
    public String newpath = "";
    public ImageView nostories;
    public AlbumAdapter albumAdapter = null;
    public ProgressBar progressbar;
    public TabLayout tabLayout;
    /**
     * Written only by getImageUris: true when at least one photo was selected; ShareImages reads
     * it to decide whether to start the share.
     */
    public boolean enable = true;
    /**
     * While true, a photo tap toggles its selection instead of opening the viewer.
     */
    public boolean selectionedStart = false;

    @Override
    public void OnTitleClick(int Position) {
        // The album's own flag decides the new state, and every photo gets it. With the album flag
        // false and 2 of 5 photos selected, all 5 become selected.
        if (!sentimagelist.get(Position).isIsselected()) {
            sentimagelist.get(Position).setIsselected(true);
            for (int s = 0; s < sentimagelist.get(Position).getPhotoWrapperList().size(); s++) {
                sentimagelist.get(Position).getPhotoWrapperList().get(s).setIsselected(true);
            }
        } else {
            sentimagelist.get(Position).setIsselected(false);
            for (int s = 0; s < sentimagelist.get(Position).getPhotoWrapperList().size(); s++) {
                sentimagelist.get(Position).getPhotoWrapperList().get(s).setIsselected(false);
            }
        }
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnImageClick(int Position) {

    }

    @Override
    public void OnImageLongClick(int Position) {

    }

    @Override
    public void OnChildImageClick(int ParentPosition, int ChildPosition) {

        // In selection mode a tap flips one photo's flag and leaves the album flag as it is.
        if (selectionedStart) {
            sentimagelist.get(ParentPosition).getPhotoWrapperList().get(ChildPosition).setIsselected(!sentimagelist.get(ParentPosition).getPhotoWrapperList().get(ChildPosition).isIsselected());
            albumAdapter.notifyDataSetChanged();
        } else {
            Intent i = new Intent(getActivity(), ClearFullScreenActivity.class);
            i.putExtra("title", getResources().getString(R.string.images));
            // The viewer gets the whole album's photo list, the tapped index and type 1, and is
            // started with request code 111.
            i.putExtra("list", (Serializable) sentimagelist.get(ParentPosition).getPhotoWrapperList());
            i.putExtra("position", ChildPosition);
            i.putExtra("type", 1);
            startActivityForResult(i, 111);
        }

    }

    @Override
    public void OnChildImageLongClick(int ParentPosition, int ChildPosition) {
        // A long press enters selection mode and selects the pressed photo. The cast below expects
        // the host activity to be WhatsCleanerDetailsActivity.
        selectionedStart = true;
        sentimagelist.get(ParentPosition).getPhotoWrapperList().get(ChildPosition).setIsselected(true);
        albumAdapter.selectable = true;
        albumAdapter.notifyDataSetChanged();

        ((WhatsCleanerDetailsActivity) getActivity()).showButtonLayout();


    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        // Tab 0 is the Sent tab added first in onCreateView. Other tabs scan the parent images
        // folder, and since only top-level files are read, the Sent subfolder's files are not
        // listed again there.
        if (position == 0) {

            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images/Sent/";
            // newpath is the second location for the same folder; its albums are appended after
            // those from path.
            newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/Sent/";

        } else {


            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images/";
            newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/";


        }


        // A tab switch leaves selection mode and hides the action buttons, because the reloaded
        // list starts with nothing selected.
        selectionedStart = false;

        ((WhatsCleanerDetailsActivity) getActivity()).hideButtonLayout();

        // Handler() binds to the looper of the calling thread, here the main thread, so the reload
        // runs there 200 ms later.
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


    /**
     * doInBackground runs on a worker thread; onPreExecute and onPostExecute run on the main
     * thread, which is where views and sentimagelist are touched.
     */
    public class BackgroundTask extends AsyncTask<String, String, String> {
        // Fills its own list; its albums are shown only if no later load has replaced sentimagelist.
        final List<AlbumWrapper> shown = sentimagelist, found = new ArrayList<>();


        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The list stays hidden behind the progress bar until onPostExecute decides between it
            // and the empty image.
            progressbar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... strings) {

            // Albums are built per folder, so a month with files in both folders gives two albums
            // with the same title: one from path, then one from newpath.
            getFilesFromStorage(path, found);
            getFilesFromStorage(newpath, found);


            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (shown != sentimagelist) return;
            // Albums are added on the main thread in one step, so the list the adapter reads is
            // never seen half filled.
            shown.addAll(found);

            // Exceptions here are swallowed. For example, getResources throws
            // IllegalStateException once the fragment is detached, and the list then stays
            // unbound.
            try {
                progressbar.setVisibility(View.GONE);
                if (sentimagelist.size() == 0) {
                    nostories.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    nostories.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    LinearLayoutManager lm = new LinearLayoutManager(getActivity());


                    recyclerView.setLayoutManager(lm);

                    // Each load builds a fresh adapter over the current list. albumAdapter stays
                    // null until the first non-empty load, which enableselection and clearList
                    // check.
                    albumAdapter = new AlbumAdapter(getActivity(), sentimagelist, ImageFragment.this, 1, getResources().getString(R.string.images));

                    recyclerView.setAdapter(albumAdapter);

                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cleaner, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        toplayout = view.findViewById(R.id.toplayout);
        nostories = view.findViewById(R.id.nostories);
        tabLayout = view.findViewById(R.id.tabLayout);
        progressbar = view.findViewById(R.id.progressbar);
        nostories.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);

        TabLayout.Tab sentimage = tabLayout.newTab();
        sentimage.setText(getResources().getString(R.string.sent));
        // Passing true only when no tab exists yet selects Sent. This fires no callback here,
        // because this fragment registers as listener only afterwards.
        tabLayout.addTab(sentimage, tabLayout.getTabCount() == 0);
        TabLayout.Tab receivedimage = tabLayout.newTab();
        receivedimage.setText(getResources().getString(R.string.received));
        tabLayout.addTab(receivedimage, tabLayout.getTabCount() == 0);
        tabLayout.setTabRippleColor(null);
        // Register this fragment as a tab selection listener only once
        tabLayout.addOnTabSelectedListener(this);

        toplayout.setBackgroundColor(getResources().getColor(R.color.color_image));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.color_image));

        // Matches tab 0. The first load must be started by hand below, since no tab-selected
        // callback came.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images/Sent/";
        newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/Sent/";

        getImagesFromStorage();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Reads one directory and appends its files to albums as one album per month-year
     * header; a null listing (missing or unreadable directory) adds nothing.
     */
    private void getFilesFromStorage(String path, List<AlbumWrapper> albums) {

        final File[] fileList = new File(path).listFiles();
        if (fileList != null) {

            // Files are sorted newest first, so headers are added newest month first and each
            // album's photos keep that order.
            Arrays.sort(fileList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            List<String> headerlist = new ArrayList<>();
            List<StoryWrapper> storyWrapperList = new ArrayList<>();
            for (File file : fileList) {

                String creationdate = MyApplication.formatMonthYear(file.lastModified());

                // Subfolders and the .nomedia marker file are skipped; every other file is listed.
                if (!file.isDirectory()) {
                    if (!file.getName().equalsIgnoreCase(".nomedia")) {

                        // Headers are compared as exact strings, so each month-year appears once
                        // however many files share it.
                        if (!headerlist.contains(MyApplication.formatMonthYear(file.lastModified()))) {


                            headerlist.add(MyApplication.formatMonthYear(file.lastModified()));

                        }
                        StoryWrapper sw = new StoryWrapper();
                        sw.setFilePath(file.getAbsolutePath());
                        sw.setFileName(file.getName());
                        sw.setFilelenght(file.length());
                        sw.setCreationdate(file.lastModified());
                        storyWrapperList.add(sw);
                    }
                }


            }

            // Group the collected files into one album per date header
            for (String s : headerlist) {

                MyApplication.logMessage(s);
                AlbumWrapper albumWrapper = new AlbumWrapper();
                albumWrapper.setTitle(s);
                List<PhotoWrapper> photoWrapperList = new ArrayList<>();
                // Sum of the album's file lengths in bytes.
                double size = 0.0;

                for (int i = 0; i < storyWrapperList.size(); i++) {
                    String creationdate = MyApplication.formatMonthYear(storyWrapperList.get(i).getCreationdate());
                    if (s.equalsIgnoreCase(creationdate)) {
                        PhotoWrapper pw = new PhotoWrapper();
                        pw.setFilePath(storyWrapperList.get(i).getFilePath());
                        pw.setFilename(storyWrapperList.get(i).getFileName());
                        photoWrapperList.add(pw);
                        size = size + storyWrapperList.get(i).getFilelenght();
                        // Each matched entry is removed and i steps back so the element that
                        // shifted into slot i is still checked. With [A, A, B] and header A: i=0
                        // matches, the list becomes [A, B] and i is 0 again; it matches again,
                        // leaving [B].
                        storyWrapperList.remove(i);
                        i--;

                    }

                }

                albumWrapper.setFilesize(size);
                albumWrapper.setPhotoWrapperList(photoWrapperList);
                albums.add(albumWrapper);
            }


        }

    }


    /**
     * Returns true at the first selected photo. Album flags are ignored, so an album marked
     * selected whose photos are all cleared counts as nothing selected.
     */
    public boolean EnabletoAction() {

        for (AlbumWrapper storyWrapper : sentimagelist) {
            for (PhotoWrapper pw : storyWrapper.getPhotoWrapperList()) {
                if (pw.isIsselected()) {
                    return true;
                }

            }
        }

        return false;
    }


    /**
     * Enters selection mode without selecting anything. With no adapter yet, only the flag is set.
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
            // selectionedStart is set even when no adapter exists, but the album and photo flags
            // are then left unchanged.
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
     * Sets enable as a side effect, so callers read enable only after this returns.
     */
    public ArrayList<Uri> getImageUris() {
        enable = false;
        ArrayList<Uri> imagesPath = new ArrayList<>();
        for (AlbumWrapper storyWrapper : sentimagelist) {
            for (PhotoWrapper pw : storyWrapper.getPhotoWrapperList()) {
                if (pw.isIsselected()) {
                    enable = true;
                    File file = new File(pw.getFilePath());
                    Uri photoURI = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        photoURI = FileProvider.getUriForFile(getActivity(), "com.wellelin.whatsweb.provider", file);
                    } else {
                        photoURI = Uri.fromFile(file);
                    }
                    imagesPath.add(photoURI);
                }

            }
        }
        return imagesPath;
    }

    public void ShareImages() {


        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
        shareIntent.setType("image/*");

        // getImageUris runs here, before enable is read below. With nothing selected, no share
        // starts.
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getImageUris());
        if (enable) {
            startActivity(shareIntent);
        }

    }

    public void deleteFile() {

        for (int i = 0; i < sentimagelist.size(); i++) {

            for (int j = 0; j < sentimagelist.get(i).getPhotoWrapperList().size(); j++) {

                if (sentimagelist.get(i).getPhotoWrapperList().get(j).isIsselected()) {

                    File file = new File(sentimagelist.get(i).getPhotoWrapperList().get(j).getFilePath());
                    // The length is read before the delete, because a deleted file reports 0.
                    long length = file.length();
                    // A photo stays listed only when the delete fails and the file still exists. A
                    // file that was already gone is dropped from the list too.
                    if (!file.delete() && file.exists()) continue;
                    sentimagelist.get(i).setFilesize(sentimagelist.get(i).getFilesize() - length);

                    sentimagelist.get(i).getPhotoWrapperList().remove(j);
                    // Steps back so the photo that shifted into slot j is checked next.
                    j--;


                }
            }
        }

        // Albums left with no photos are removed, stepping i back as above.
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
            // The adapter is notified only when albums remain; otherwise the empty image replaces
            // the list.
            albumAdapter.notifyDataSetChanged();
        }

    }

    public void clearList() {
        try {
            // Only acts in selection mode. With no adapter or an empty list, the mode is still
            // left, but the flags stay as they were.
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

    public void getImagesFromStorage() {
        // A new list, set before the task is built, is what the task captures as its shown list. A
        // load still running for the old list then sees the change and discards its results.
        sentimagelist = new ArrayList<>();

        BackgroundTask backgroundTask = new BackgroundTask();
        backgroundTask.execute("");
    }
}
