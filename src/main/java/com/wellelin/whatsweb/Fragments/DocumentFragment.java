/*
 * Lists WhatsApp document files found under two external-storage roots, a legacy WhatsApp folder
 * and one under Android/media, and lets the user open, select, share or delete them. The files are
 * grouped into albums by MyApplication.formatMonthYear of each file's last-modified time.
 * onCreateView adds the sent and received tabs and starts a load, and each tab change rewrites
 * path and newpath and then reloads. A load replaces sentimagelist with an empty list and scans
 * both roots on a BackgroundTask. Back on the main thread it fills that list and builds a new
 * AlbumAdapter over it. Selection flags live in the AlbumWrapper and PhotoWrapper objects of
 * sentimagelist, which the click, share and delete methods all read and change.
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
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.AlbumAdapter;
import app.ui.click.GalleryClickListener;

import com.google.android.material.tabs.TabLayout;
import com.wellelin.whatsweb.Activities.WhatsCleanerDetailsActivity;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.AlbumWrapper;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class DocumentFragment extends Fragment implements GalleryClickListener, TabLayout.OnTabSelectedListener {
    public RecyclerView recyclerView;
    public TabLayout tabLayout;
    public RelativeLayout toplayout;
    public ImageView nostories;
    public ProgressBar progressbar;
    /**
     * Albums currently shown; the adapter is built over this same list object, so changes made
     * here appear after notifyDataSetChanged. It is replaced by a new empty list at the start of
     * every load.
     */
    public List<AlbumWrapper> sentimagelist;

    /**
     * Roots scanned by the next load: path is the legacy WhatsApp folder and newpath the
     * Android/media one; doInBackground reads both when the task runs.
     */
    public String path = "";
    public String newpath = "";

    public AlbumAdapter albumAdapter = null;

    /**
     * Set by getDocumentUris to whether at least one file is selected, and checked by
     * ShareDocument before sending.
     */
    public boolean enable = true;

    /**
     * True while the list is in selection mode, where a tap on a file toggles its flag instead of
     * opening it.
     */
    public boolean selectionedStart = false;

    public DocumentFragment() {
        // Required empty public constructor
    }

    /**
     * Called twice per load, once for the old location and once for the newer one, so files from
     * both are appended to the same given list.
     */
    private void getFilesFromStorage(String path, List<AlbumWrapper> albums) {
        // listFiles returns null when the folder is missing or cannot be read, and then nothing is
        // added for this root.
        File[] directory = new File(path).listFiles();
        if (directory != null) {
            // Newest first, so top-level files add their date strings to listDate newest first,
            // which sets album order; files inside a subfolder are taken in the order listFiles
            // gives them.
            Arrays.sort(directory, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            List<String> listDate = new ArrayList<>();
            // This local list shadows the field of the same name; albums below is the
            // task's album list, shown once the load is done.
            List<StoryWrapper> sentimagelist = new ArrayList<>();
            for (File file : directory) {
                MyApplication.formatMonthYear(file.lastModified());

                if (!file.isDirectory()) {
                    if (!file.getName().equalsIgnoreCase(".nomedia")) {
                        // contains keeps each formatted date once, e.g. three files sharing a date
                        // string add one entry.
                        if (!listDate.contains(MyApplication.formatMonthYear(file.lastModified()))) {
                            listDate.add(MyApplication.formatMonthYear(file.lastModified()));
                        }
                        StoryWrapper storyWrapper = new StoryWrapper();
                        storyWrapper.setFilePath(file.getAbsolutePath());
                        storyWrapper.setFileName(file.getName());
                        storyWrapper.setFilelenght(file.length());
                        storyWrapper.setCreationdate(file.lastModified());
                        sentimagelist.add(storyWrapper);
                    }

                } else {
                    // A subfolder is read one level deep; files within it are flattened into the
                    // same list, and deeper folders are not descended into. An unreadable folder
                    // and the Sent folder, which the sent tab lists, are skipped.
                    File[] directorydata = file.listFiles();
                    if (directorydata == null || file.getName().equalsIgnoreCase("Sent")) continue;
                    for (File file1 : directorydata) {
                        if (!file1.getName().equalsIgnoreCase(".nomedia")) {
                            if (!listDate.contains(MyApplication.formatMonthYear(file1.lastModified()))) {
                                listDate.add(MyApplication.formatMonthYear(file1.lastModified()));
                            }
                            StoryWrapper storyWrapper1 = new StoryWrapper();
                            storyWrapper1.setFilePath(file1.getAbsolutePath());
                            storyWrapper1.setFileName(file1.getName());
                            storyWrapper1.setFilelenght(file1.length());
                            storyWrapper1.setCreationdate(file1.lastModified());
                            sentimagelist.add(storyWrapper1);
                        }
                    }
                }
            }

            // Group the collected files into albums by their formatted date
            for (String datestr : listDate) {
                MyApplication.logMessage(datestr);
                AlbumWrapper albumWrapper = new AlbumWrapper();
                albumWrapper.setTitle(datestr);
                List<PhotoWrapper> photoWrapperList = new ArrayList<>();
                // Total of the file lengths in bytes for this album.
                double filesize = 0;
                for (int i = 0; i < sentimagelist.size(); i++) {
                    if (datestr.equalsIgnoreCase(MyApplication.formatMonthYear(sentimagelist.get(i).getCreationdate()))) {
                        PhotoWrapper photoWrapper = new PhotoWrapper();
                        photoWrapper.setFilePath(sentimagelist.get(i).getFilePath());
                        photoWrapper.setFilename(sentimagelist.get(i).getFileName());
                        photoWrapperList.add(photoWrapper);

                        filesize = filesize + sentimagelist.get(i).getFilelenght();

                        // A matched entry is removed and i is stepped back so the entry shifted
                        // into slot i is still checked. E.g. with A, B, C where A and B match: A
                        // is removed at i=0, i returns to 0 and B is checked next. Each later date
                        // therefore scans fewer entries.
                        sentimagelist.remove(i);
                        i--;
                    }
                }
                albumWrapper.setFilesize(filesize);
                albumWrapper.setPhotoWrapperList(photoWrapperList);
                // Each call builds its own albums, so a date found under both roots yields two
                // albums with the same title.
                albums.add(albumWrapper);
            }
        }
    }

    /**
     * True if any file in any album is selected; the break leaves only the inner loop, and later
     * iterations never reset the result.
     */
    public boolean EnabletoAction() {
        boolean clickable = false;
        for (AlbumWrapper albumWrapper : sentimagelist) {
            for (PhotoWrapper photoWrapper : albumWrapper.getPhotoWrapperList()) {
                if (photoWrapper.isIsselected()) {
                    clickable = true;
                    break;
                }
            }
        }
        return clickable;
    }

    @Override
    public void OnImageClick(int position) {

    }

    @Override
    public void OnImageLongClick(int position) {

    }

    @Override
    public void OnChildImageClick(int position, int childposition) {
        // In selection mode a tap flips that file's flag; otherwise the file is opened in another
        // app with ACTION_VIEW.
        if (selectionedStart) {
            sentimagelist.get(position).getPhotoWrapperList().get(childposition).setIsselected(!sentimagelist.get(position).getPhotoWrapperList().get(childposition).isIsselected());
            albumAdapter.notifyDataSetChanged();
        } else {
            File file = new File(sentimagelist.get(position).getPhotoWrapperList().get(childposition).getFilePath());
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // From Android N on, a plain file URI may not be handed to another app, so a content
            // URI from the FileProvider authority is used with a read grant. Older versions pass
            // Uri.fromFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.wellelin.whatsweb.provider",
                        file);
                // The MIME type comes from MyApplication.getMimeType of the path; when no app
                // handles the intent, startActivity throws and a toast is shown instead.
                intent.setDataAndType(photoURI, MyApplication.getMimeType(file.getAbsolutePath()));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "No intent found", Toast.LENGTH_SHORT).show();
                }
            } else {
                intent.setDataAndType(Uri.fromFile(file), MyApplication.getMimeType(file.getAbsolutePath()));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "No intent found", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void OnChildImageLongClick(int position, int childposition) {
        // A long press enters selection mode, selects the pressed file, makes the adapter
        // selectable and asks the host activity to show its action buttons.
        selectionedStart = true;
        sentimagelist.get(position).getPhotoWrapperList().get(childposition).setIsselected(true);
        albumAdapter.selectable = true;
        albumAdapter.notifyDataSetChanged();
        ((WhatsCleanerDetailsActivity) getActivity()).showButtonLayout();
    }

    @Override
    public void OnTitleClick(int position) {
        // Flips the album's own flag and sets every file in it to the new value, so a title tap
        // selects or clears the whole album whatever files were picked one by one.
        if (sentimagelist.get(position).isIsselected() == false) {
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

    public void ShareDocument() {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
        intent.setType("application/*");
        // This call must come before enable is checked, because it resets enable and sets it again
        // only when it finds a selected file; with nothing selected no intent is started.
        ArrayList<Uri> arrayList = getDocumentUris();
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);

        if (enable) {
            startActivity(intent);
        }
    }

    public void clearList() {
        try {
            // Does nothing outside selection mode; otherwise it clears every album and file flag
            // and turns off the adapter's selectable mode.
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
     * Deletes every selected file, removes it from its album and subtracts its size, then drops
     * albums left empty and switches between the list and the empty view.
     */
    public void deleteFile() {
        for (int i = 0; i < sentimagelist.size(); i++) {
            for (int j = 0; j < sentimagelist.get(i).getPhotoWrapperList().size(); j++) {
                if (sentimagelist.get(i).getPhotoWrapperList().get(j).isIsselected()) {
                    File file1 = new File(sentimagelist.get(i).getPhotoWrapperList().get(j).getFilePath());
                    // The length is read before delete, since a removed file reports length 0.
                    long length = file1.length();
                    // A file that could not be deleted and still exists stays listed and selected.
                    // One that was deleted, or was already gone, is removed and j is stepped back
                    // so the next file is not skipped.
                    if (!file1.delete() && file1.exists()) continue;
                    sentimagelist.get(i).setFilesize(sentimagelist.get(i).getFilesize() - length);
                    sentimagelist.get(i).getPhotoWrapperList().remove(j);
                    j--;
                }
            }
        }
        // Second pass: albums with no files left are removed, stepping i back the same way.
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


    /**
     * Enters selection mode without selecting anything; with no adapter yet only the flag is set.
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
     * Enters selection mode and marks every album and file selected; the flags change only when an
     * adapter exists.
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
     * Collects URIs of the selected files in album order, using the same FileProvider or file URI
     * choice as OnChildImageClick. As a side effect it sets enable to whether any file was
     * selected.
     */
    public ArrayList<Uri> getDocumentUris() {
        enable = false;
        ArrayList<Uri> uris = new ArrayList<>();
        for (AlbumWrapper albumWrapper : sentimagelist) {
            for (PhotoWrapper photoWrapper : albumWrapper.getPhotoWrapperList()) {
                if (photoWrapper.isIsselected()) {
                    enable = true;
                    File file = new File(photoWrapper.getFilePath());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uris.add(FileProvider.getUriForFile(getActivity(),
                                "com.wellelin.whatsweb.provider", file));
                    } else {
                        uris.add(Uri.fromFile(file));
                    }
                }
            }
        }
        return uris;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cleaner, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        nostories = view.findViewById(R.id.nostories);
        toplayout = view.findViewById(R.id.toplayout);
        tabLayout = view.findViewById(R.id.tabLayout);
        progressbar = view.findViewById(R.id.progressbar);
        nostories.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        // Add the two tabs and register this fragment as the tab listener
        TabLayout.Tab sentTab = tabLayout.newTab();
        sentTab.setText(getResources().getString(R.string.sent));
        // The second argument selects the added tab only when the layout has no tabs yet, so only
        // the first tab starts selected.
        tabLayout.addTab(sentTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab receivedTab = tabLayout.newTab();
        receivedTab.setText(getResources().getString(R.string.received));
        tabLayout.addTab(receivedTab, tabLayout.getTabCount() == 0);
        tabLayout.setTabRippleColor(null);
        // The listener is added after both tabs, so the initial selection does not call
        // onTabSelected; the first load below uses the Sent folders, matching tab 0.
        tabLayout.addOnTabSelectedListener(this);
        toplayout.setBackgroundColor(getResources().getColor(R.color.color_document));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.color_document));

        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Documents/Sent/";
        newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/Sent/";
        getImagesFromStorage();
        return view;
    }

    public void getImagesFromStorage() {
        // The new list must be assigned before the task is created, because the task's field
        // initializer captures sentimagelist as its target. An older task still running then sees
        // a different list and drops its results.
        sentimagelist = new ArrayList<>();
        new BackgroundTask().execute("");

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 reads the Sent subfolders; any other tab reads the parent Documents folder, whose
        // subfolders other than Sent are flattened by getFilesFromStorage.
        if (tab.getPosition() == 0) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Documents/Sent/";
            newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/Sent/";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Documents/";
            newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/";
        }

        // Selection mode ends without clearing flags, since the reload replaces the albums anyway.
        selectionedStart = false;
        ((WhatsCleanerDetailsActivity) getActivity()).hideButtonLayout();

        // The reload runs 200 ms later through a Handler on the current thread's looper, here the
        // main thread, where AsyncTask.execute has to be called.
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
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the scan, hiding the list behind the progress bar.
            progressbar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... strings) {
            // Both scans fill the task's own list off the main thread; the adapter is only
            // built in onPostExecute, once both scans have finished.
            getFilesFromStorage(path, found);
            // path and newpath are read here, when the background work runs, not when the task was
            // created.
            getFilesFromStorage(newpath, found);
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // A task whose list was replaced by a later load returns without touching the views,
            // leaving them to the newer task.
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


                    // Each completed load builds a new layout manager and a new AlbumAdapter over
                    // sentimagelist, so the adapter and the selection methods share the same album
                    // objects.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(mLayoutManager);
                    albumAdapter = new AlbumAdapter(getActivity(), sentimagelist, DocumentFragment.this, 1, getResources().getString(R.string.documents));
                    recyclerView.setAdapter(albumAdapter);
                }
            } catch (Exception e) {

            }
        }
    }


}
