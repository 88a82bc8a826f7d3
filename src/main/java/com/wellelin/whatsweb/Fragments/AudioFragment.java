/*
 * Lists the audio files in two WhatsApp audio folders on external storage, one album per month,
 * under a Sent tab and a Received tab, and lets the user select, share, delete or open them.
 * Creating the view builds the tabs, sets the Sent folders and starts a load; choosing a tab swaps
 * the folder pair and reloads 200 ms later. Each load gives sentimagelist a fresh list and runs
 * BackgroundTask, which scans both folders off the main thread and publishes only if that list is
 * still current. Selection lives in the isselected flags of the album and file wrappers, and
 * selectionedStart decides whether a tap toggles a file or opens it.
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

import androidx.annotation.Nullable;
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

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioFragment extends Fragment implements  GalleryClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Folder scanned first. newpath is the matching folder under Android/media/com.whatsapp, and
     * both are scanned into the same result on each load.
     */
    public String path = "";
    public String newpath="";
    /**
     * Albums shown by the adapter and used by every selection, share and delete method; each load
     * replaces the list object, not its contents.
     */
    public List<AlbumWrapper> sentimagelist;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public AlbumAdapter albumAdapter = null;
    public RelativeLayout toplayout;
    /**
     * Written by getAudioUris: false when no file is selected, which stops ShareAudio from
     * starting the share sheet.
     */
    public boolean enable = true;
    public ImageView nostories;
    public ProgressBar progressbar;
    /**
     * When true, a tap on a file toggles its selection instead of opening it.
     */
    public boolean selectionedStart = false;

    public AudioFragment() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cleaner, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        nostories = view.findViewById(R.id.nostories);
        toplayout = view.findViewById(R.id.toplayout);
        tabLayout = view.findViewById(R.id.tabLayout);
        progressbar = view.findViewById(R.id.progressbar);
        nostories.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        TabLayout.Tab sentTab = tabLayout.newTab();
        sentTab.setText(getResources().getString(R.string.sent));
        // Only the first tab added is selected, so Sent ends up at index 0 and selected. The
        // listener is not registered yet, so this selection does not trigger onTabSelected; the
        // first load is started directly below.
        tabLayout.addTab(sentTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab receivedTab = tabLayout.newTab();
        receivedTab.setText(getResources().getString(R.string.received));
        tabLayout.addTab(receivedTab, tabLayout.getTabCount() == 0);
        tabLayout.setTabRippleColor(null);
        // Register this fragment as tab listener only once
        tabLayout.addOnTabSelectedListener(this);
        toplayout.setBackgroundColor(getResources().getColor(R.color.color_audio));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.color_audio));
        // Sent folders, to match the tab selected above.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Audio/Sent/";
        newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/Sent/";
        getImagesFromStorage();
        return view;
    }


    /**
     * A fresh list is created before the task starts; the task's albums are added to it once both
     * scans are done, instead of to the previous tab's albums.
     */
    public void getImagesFromStorage() {
        sentimagelist = new ArrayList<>();
        new BackgroundTask().execute("");
    }

    /**
     * Appends albums to the given list and never clears it. A null listing, such as a missing
     * folder, adds nothing. Months come in first-seen order after sorting.
     */
    private void getFilesFromStorage(String path, List<AlbumWrapper> albums) {
        // Returns null when the folder does not exist or cannot be read.
        File[] files = new File(path).listFiles();
        if (files != null) {
            // Newest first, so months are listed newest first, and so are the files within each
            // month.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            ArrayList<String> monthlist = new ArrayList<>();
            ArrayList<StoryWrapper> storyWrapperArrayList = new ArrayList<>();
            for (File file : files) {
                MyApplication.formatMonthYear(file.lastModified());
                // Subfolders and the .nomedia marker are skipped.
                if (!file.isDirectory() && !file.getName().equalsIgnoreCase(".nomedia")) {
                    // The formatted month-year string is the grouping key. For example, three
                    // files in months A, A, B, newest first, give monthlist [A, B].
                    if(!monthlist.contains(MyApplication.formatMonthYear(file.lastModified()))){
                        monthlist.add(MyApplication.formatMonthYear(file.lastModified()));
                    }
                    StoryWrapper aud = new StoryWrapper();
                    aud.setFilePath(file.getAbsolutePath());
                    aud.setFileName(file.getName());
                    aud.setFilelenght(file.length());
                    aud.setCreationdate(file.lastModified());
                    storyWrapperArrayList.add(aud);
                }
            }
            // Group the files into one album per month
            for (String s : monthlist) {
                MyApplication.logMessage(s);
                AlbumWrapper albumWrapper = new AlbumWrapper();
                albumWrapper.setTitle(s);
                ArrayList<PhotoWrapper> photoWrapperList = new ArrayList<>();
                double filesize=0;
                // Each matched file is removed and i is stepped back so the next entry is not
                // skipped; every file lands in exactly one album, and later months scan a shorter
                // list.
                for (int i = 0; i < storyWrapperArrayList.size(); i++) {
                    if (s.equalsIgnoreCase(MyApplication.formatMonthYear(storyWrapperArrayList.get(i).getCreationdate()))) {
                        PhotoWrapper photoWrapper=new PhotoWrapper();
                        photoWrapper.setFilePath(storyWrapperArrayList.get(i).getFilePath());
                        photoWrapper.setFilename(storyWrapperArrayList.get(i).getFileName());
                        photoWrapperList.add(photoWrapper);
                        // filesize is the sum of the files' lengths in bytes, kept as a double.
                        filesize = filesize + storyWrapperArrayList.get(i).getFilelenght();
                        storyWrapperArrayList.remove(i);
                        i--;
                    }
                }
                albumWrapper.setFilesize(filesize);
                albumWrapper.setPhotoWrapperList(photoWrapperList);
                albums.add(albumWrapper);
            }
        }
    }

    /**
     * True as soon as any single file is selected; an album's own flag is not checked.
     */
    public boolean EnabletoAction() {
        for (AlbumWrapper albumWrapper:sentimagelist){
            for (PhotoWrapper photoWrapper:albumWrapper.getPhotoWrapperList()){
                if(photoWrapper.isIsselected()){
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * getAudioUris runs first, so enable reflects the current selection. With nothing selected, no
     * activity is started.
     */
    public void ShareAudio() {
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
        share.setType("audio/*");
        // On API 24 and above these are FileProvider content URIs, on older versions file URIs.
        ArrayList<Uri> uris = getAudioUris();

        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (enable) {
            startActivity(share);
        }

    }




    /**
     * Deletes each selected file, removes it from its album, subtracts its size and drops albums
     * that are left empty.
     */
    public void deleteFile(){

        for (int i = 0; i < sentimagelist.size(); i++) {
            for (int j = 0; j < sentimagelist.get(i).getPhotoWrapperList().size(); j++) {

                if (sentimagelist.get(i).getPhotoWrapperList().get(j).isIsselected()) {
                    File file = new File(sentimagelist.get(i).getPhotoWrapperList().get(j).getFilePath());
                    // Read before deleting, because File.length returns 0 for a file that no
                    // longer exists.
                    long length = file.length();
                    // A file that failed to delete but still exists stays listed and selected. A
                    // failed delete of a file that is already gone counts as deleted.
                    if (!file.delete() && file.exists()) continue;
                    sentimagelist.get(i).setFilesize(sentimagelist.get(i).getFilesize() - length);
                    sentimagelist.get(i).getPhotoWrapperList().remove(j);
                    // Steps back after the removal so the next file is not skipped.
                    j--;
                }
            }
        }

        // The same step-back rule applies when removing albums that are now empty.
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
     * Leaves selection mode: clears every album and file flag and turns off selectable on the
     * adapter. selectionedStart is reset even when there is no adapter or no album. Exceptions are
     * printed and ignored.
     */
    public void clearList() {
        try {
            if (selectionedStart) {
                selectionedStart = false;
                if (albumAdapter != null) {
                    if(sentimagelist.size()>0) {
                        for (int i = 0; i < sentimagelist.size(); i++) {
                            sentimagelist.get(i).setIsselected(false);
                            for (int j = 0; j < sentimagelist.get(i).getPhotoWrapperList().size(); j++) {
                                sentimagelist.get(i).getPhotoWrapperList().get(j).setIsselected(false);
                            }
                        }
                        albumAdapter.selectable=false;
                        albumAdapter.notifyDataSetChanged();
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}


    }




    /**
     * Turns on selection mode without selecting anything.
     */
    public void enableselection() {
        try {
            selectionedStart = true;

            if (albumAdapter != null) {
                albumAdapter.selectable = true;
                albumAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Selects every album and file. With no adapter yet, only selectionedStart changes.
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
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Collects a URI for each selected file across all albums. It also sets enable to whether any
     * file was found, so an empty result leaves enable false.
     */
    public ArrayList<Uri> getAudioUris() {
        enable = false;
        ArrayList<Uri> uris = new ArrayList<>();

        for (AlbumWrapper albumWrapper:sentimagelist){
            for (PhotoWrapper photoWrapper : albumWrapper.getPhotoWrapperList()) {




                if (photoWrapper.isIsselected()) {
                    enable = true;
                    Uri uri;
                    File file = new File(photoWrapper.getFilePath());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The authority string must match a FileProvider declared for this app.
                        uri = FileProvider.getUriForFile(getActivity(),
                                "com.wellelin.whatsweb.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    uris.add(uri);



                }
            }
        }
        return uris;
    }

    /**
     * Toggles an album from its own flag and copies the new value to every file in it. For
     * example, an unselected album with two of five files selected becomes fully selected, and the
     * next tap clears all five. This works whether or not selection mode is on.
     */
    @Override
    public void OnTitleClick(int position) {
        if(!sentimagelist.get(position).isIsselected()) {
            sentimagelist.get(position).setIsselected(true);
            for (int j = 0; j < sentimagelist.get(position).getPhotoWrapperList().size(); j++) {
                sentimagelist.get(position).getPhotoWrapperList().get(j).setIsselected(true);
            }
        }else {
            sentimagelist.get(position).setIsselected(false);
            for (int j = 0; j < sentimagelist.get(position).getPhotoWrapperList().size(); j++) {
                sentimagelist.get(position).getPhotoWrapperList().get(j).setIsselected(false);
            }
        }
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnImageClick(int position) {
    }

    @Override
    public void OnImageLongClick(int position) {
    }

    /**
     * In selection mode, flips the tapped file's flag. Otherwise opens the file with ACTION_VIEW
     * and the MIME type from MyApplication.getMimeType.
     */
    @Override
    public void OnChildImageClick(int position, int childposition) {
        if(selectionedStart) {
            sentimagelist.get(position).getPhotoWrapperList().get(childposition).setIsselected(!sentimagelist.get(position).getPhotoWrapperList().get(childposition).isIsselected());
            albumAdapter.notifyDataSetChanged();

        }else {
            File file;
            file = new File(sentimagelist.get(position).getPhotoWrapperList().get(childposition).getFilePath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the receiving app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.wellelin.whatsweb.provider", file);

                intent.setDataAndType(uri, MyApplication.getMimeType(file.getAbsolutePath()));


                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // Shown when starting the viewer throws, for example when no app handles the
                    // type.
                    Toast.makeText(getActivity(), "No intent found", Toast.LENGTH_SHORT).show();
                }
            } else {

                intent.setDataAndType(Uri.fromFile(file), MyApplication.getMimeType(file.getAbsolutePath()));
                try  {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "No intent found", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Enters selection mode and sets the pressed file to selected; it does not toggle it. This
     * needs the host activity to be WhatsCleanerDetailsActivity.
     */
    @Override
    public void OnChildImageLongClick(int position, int childposition) {
        selectionedStart = true;
        sentimagelist.get(position).getPhotoWrapperList().get(childposition).setIsselected(true);
        albumAdapter.selectable=true;
        albumAdapter.notifyDataSetChanged();
        ((WhatsCleanerDetailsActivity)getActivity()).showButtonLayout();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Index 0 is Sent. The other tab scans the parent audio folders, whose Sent subfolder is
        // skipped as a directory.
        if(tab.getPosition()==0){
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Audio/Sent/";
            newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/Sent/";
        }else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Audio/";
            newpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/";
        }
        // Selection mode is ended here, but the item flags are not cleared; the reload replaces
        // the list that holds them.
        selectionedStart=false;
        ((WhatsCleanerDetailsActivity)getActivity()).hideButtonLayout();
        // The Handler is created on the main thread, so the reload also starts there. Because
        // getImagesFromStorage replaces sentimagelist, a task still running for the previous tab
        // discards its result.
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
     * Scans both folders on a worker thread and updates the views on the main thread. It must be
     * created right after sentimagelist is replaced, because its field captures that list.
     */
    public class BackgroundTask extends AsyncTask<String, String, String> {
        // Fills its own list; its albums are shown only if no later load has replaced sentimagelist.
        final List<AlbumWrapper> shown = sentimagelist, found = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... params) {
            // path and newpath are read when the scan runs, not when the task is created.
            getFilesFromStorage(path, found);
            getFilesFromStorage(newpath, found);
            return null;
        }

        @Override
        public void onPostExecute(String string) {
            super.onPostExecute(string);
            // Identity check for a stale task. For example, a Sent load is still running when
            // Received is chosen; 200 ms later the new load replaces sentimagelist, so the Sent
            // task returns here, and the progress bar stays visible until the newer task finishes.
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
                    // A new layout manager and a new adapter are built on each non-empty load. An
                    // empty load leaves the old adapter in place with the list hidden.
                    LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(recyclerViewLayoutManager);
                    albumAdapter = new AlbumAdapter(getActivity(), sentimagelist, AudioFragment.this,1,getResources().getString(R.string.audio));
                    recyclerView.setAdapter(albumAdapter);
                }
            }catch (Exception e){

            }

        }
    }

}
