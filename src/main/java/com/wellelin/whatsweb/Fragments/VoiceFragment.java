/*
 * Lists voice-note files from two storage roots, grouped into month-and-year albums, under a Sent
 * tab and a Received tab, and lets the user open, select, share or delete them. onCreateView and
 * onTabSelected set path and newpath, then getImagesFromStorage swaps in a fresh sentimagelist and
 * starts a BackgroundTask. That task scans both roots off the main thread through
 * getFilesFromStorage and hands the albums to a new AlbumAdapter. The adapter reports clicks back
 * through the GalleryClickListener methods, which toggle the isselected flags held in
 * sentimagelist. ShareAudio, deleteFile, EnabletoAction and the selection methods read or change
 * those same flags, and the host must be a WhatsCleanerDetailsActivity for the casts to work.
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

import org.apache.commons.io.comparator.LastModifiedFileComparator;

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
import java.util.List;

public class VoiceFragment extends Fragment implements GalleryClickListener , TabLayout.OnTabSelectedListener {


    /**
     * Albums shown by the adapter. Each load replaces this list, and every selection, share and
     * delete method changes it in place, so adapter positions index into it.
     */
    public List<AlbumWrapper> sentimagelist;
    public ProgressBar progressbar;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public ImageView nostories;
    /**
     * The two roots each load scans: one under the external-storage folder and one under
     * Android/media. Both are read, and a root that cannot be listed adds nothing.
     */
    public String path="";
    public String newpath="";
    public AlbumAdapter albumAdapter=null;
    public RelativeLayout toplayout;
    /**
     * Set by getAudioUris to whether any item is selected; ShareAudio starts the share only when
     * this is true.
     */
    public boolean enable=true;
    /**
     * True while in selection mode, where a child click toggles selection instead of opening the
     * file.
     */
    public boolean selectionedStart=false;

    public VoiceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.fragment_cleaner, container, false);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recyclerView);
        nostories=(ImageView)rootView.findViewById(R.id.nostories);
        tabLayout=(TabLayout)rootView.findViewById(R.id.tabLayout);
        progressbar=(ProgressBar)rootView.findViewById(R.id.progressbar);
        toplayout=(RelativeLayout)rootView.findViewById(R.id.toplayout);
        nostories.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        TabLayout.Tab sentTab = tabLayout.newTab();
        sentTab.setText(getResources().getString(R.string.sent));
        // Only the first tab added is selected, since the tab count is 0 just then. The listener
        // is attached afterwards, so this selection does not fire onTabSelected, and the load
        // below starts the Sent tab directly.
        tabLayout.addTab(sentTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab receivedTab = tabLayout.newTab();
        receivedTab.setText(getResources().getString(R.string.received));
        tabLayout.addTab(receivedTab, tabLayout.getTabCount() == 0);
        tabLayout.setTabRippleColor(null);
        tabLayout.addOnTabSelectedListener(this);
        toplayout.setBackgroundColor(getResources().getColor(R.color.color_voice));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.color_voice));
        path=Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Voice Notes/Sent/";
        newpath=Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/Sent/";
        getImagesFromStorage();
        return rootView;
    }
    /**
     * Appends to albums one AlbumWrapper per month-year label, each holding the paths and names of
     * its files and their summed size. Labels come from MyApplication.formatMonthYear of each
     * file's last-modified time.
     */
    private void getFilesFromStorage(String folderPath, List<AlbumWrapper> albums) {
        File[] listFile;
        File[] file = new File(folderPath).listFiles();
        if (file != null) {
            // Top-level entries are sorted newest first, so labels are collected in order of first
            // appearance and the newest month usually comes first.
            Arrays.sort(listFile = file, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            ArrayList<StoryWrapper> files = new ArrayList<>();
            // selectedList holds distinct month labels in first-seen order, and files holds every
            // entry still waiting to be grouped.
            ArrayList<String> selectedList = new ArrayList<>();
            for (int index = 0; index < listFile.length; index ++) {
                File child = listFile[index];
                MyApplication.formatMonthYear(child.lastModified());
                if(child.isDirectory()){
                    // Only one level of subfolders is read; any deeper directory inside it is
                    // added as an entry like a file. An unreadable folder (null listing) and the
                    // Sent folder, which the sent tab lists, are skipped.
                    File[] allfiles = child.listFiles();
                    if(allfiles==null || child.getName().equalsIgnoreCase("Sent")) continue;
                    for (File file1 : allfiles){
                        // .nomedia marker files are never listed.
                        if(!file1.getName().equalsIgnoreCase(".nomedia")){
                            if(!selectedList.contains(MyApplication.formatMonthYear(file1.lastModified()))){
                                selectedList.add(MyApplication.formatMonthYear(file1.lastModified()));
                            }
                            StoryWrapper storyWrapper=new StoryWrapper();
                            storyWrapper.setFilePath(file1.getAbsolutePath());
                            storyWrapper.setFileName(file1.getName());
                            storyWrapper.setFilelenght(file1.length());
                            storyWrapper.setCreationdate(file1.lastModified());
                            files.add(storyWrapper);
                        }
                    }
                }
                else{
                    if(!child.getName().equalsIgnoreCase(".nomedia")){
                        if(!selectedList.contains(MyApplication.formatMonthYear(child.lastModified()))){
                            selectedList.add(MyApplication.formatMonthYear(child.lastModified()));
                        }
                        StoryWrapper storyWrapper=new StoryWrapper();
                        storyWrapper.setFilePath(child.getAbsolutePath());
                        storyWrapper.setFileName(child.getName());
                        storyWrapper.setFilelenght(child.length());
                        storyWrapper.setCreationdate(child.lastModified());
                        files.add(storyWrapper);
                    }
                }

            }

            // Each label moves its matching entries out of files into one album. Example: entries
            // dated Jan (100 bytes), Jan (200) and Feb (50) give labels [Jan, Feb]. The Jan album
            // gets two items and a filesize of 300, leaving only the Feb entry for the next label.
            for(String item :selectedList){
                MyApplication.logMessage(item);
                AlbumWrapper albumWrapper=new AlbumWrapper();
                albumWrapper.setTitle(item);
                ArrayList<PhotoWrapper> photos=new ArrayList<>();
                double filesize=0;
                for(int i =0;i<files.size();i++){
                    if(item.equalsIgnoreCase(MyApplication.formatMonthYear(files.get(i).getCreationdate()))){
                        PhotoWrapper photo=new PhotoWrapper();
                        photo.setFilePath(files.get(i).getFilePath());
                        photo.setFilename(files.get(i).getFileName());
                        photos.add(photo);
                        filesize=filesize+files.get(i).getFilelenght();
                        // Removing an entry shifts the next one into index i, so i-- keeps it from
                        // being skipped.
                        files.remove(i);
                        i--;
                    }
                }
                albumWrapper.setFilesize(filesize);
                albumWrapper.setPhotoWrapperList(photos);
                // Each call keeps its own label list, so a month found under both roots gives two
                // albums with the same title.
                albums.add(albumWrapper);
            }
        }
    }

    /**
     * Loads albums in the background. onPreExecute and onPostExecute run on the main thread and
     * touch views, while doInBackground only scans files into found.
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
        public String doInBackground(String... strings) {

            // Both roots feed the same list, with path scanned before newpath.
            getFilesFromStorage(path, found);
            getFilesFromStorage(newpath, found);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // shown is set when the task is built, after getImagesFromStorage has assigned the new
            // list. A task that has been superseded returns here and leaves the progress bar and
            // views to the newer task.
            if (shown != sentimagelist) return;
            shown.addAll(found);
            // Any exception while updating the views is swallowed.
            try{
                progressbar.setVisibility(View.GONE);
                if (sentimagelist.size() == 0) {
                    nostories.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    nostories.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // The adapter is built only here, so albumAdapter stays null until a load that
                    // finds albums completes; this is why the selection methods check it for null.
                    albumAdapter=new AlbumAdapter(getActivity(), sentimagelist , VoiceFragment.this,1,getResources().getString(R.string.voices));
                    recyclerView.setAdapter(albumAdapter);

                }
            }catch (Exception e){
            }

        }
    }

    /**
     * Must be called on the main thread, because the task's callbacks touch views. The empty list
     * is in place at once, so any method reading sentimagelist before the task ends sees no
     * albums.
     */
    public void getImagesFromStorage() {
        sentimagelist = new ArrayList<>();
        new BackgroundTask().execute("");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 lists only the Sent subfolder; any other tab scans the voice-notes folder, whose
        // dated subfolders other than Sent are read one level deep.
        if(tab.getPosition() ==0){
            path=Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Voice Notes/Sent/";
            newpath=Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/Sent/";
        }
        else{
            path=Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Voice Notes/";
            newpath=Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/";
        }
        // Selection mode ends, but flags on the old list are left as they are; the coming load
        // replaces that list.
        selectionedStart=false;
        ((WhatsCleanerDetailsActivity)getActivity()).hideButtonLayout();
        // The reload runs 200 ms later on this thread's looper. Until then, sentimagelist still
        // holds the previous tab's albums.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getImagesFromStorage();
            }
        },200);
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
    /**
     * Indices address sentimagelist. Any exception, such as an out-of-range index, is swallowed by
     * the outer catch.
     */
    @Override
    public void OnChildImageClick(int parentPosition, int childPosition) {
        try {
            if(selectionedStart){
                sentimagelist.get(parentPosition).getPhotoWrapperList().get(childPosition).
                        setIsselected(!sentimagelist.get(parentPosition).getPhotoWrapperList().get(childPosition).isIsselected());
                albumAdapter.notifyDataSetChanged();
            }
            else {
                File file = new File(sentimagelist.get(parentPosition).getPhotoWrapperList().get(childPosition).getFilePath());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.wellelin.whatsweb.provider", file);
                    intent.setDataAndType(photoURI, MyApplication.getMimeType(file.getAbsolutePath()));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        // Reached when no app can handle the intent, for instance for the MIME
                        // type returned by MyApplication.getMimeType.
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
        catch (Exception e){

        }

    }

    /**
     * Starts selection mode with the pressed item selected, makes the adapter selectable and shows
     * the host activity's buttons.
     */
    @Override
    public void OnChildImageLongClick(int parentPositon, int positon) {
        selectionedStart=true;
        sentimagelist.get(parentPositon).getPhotoWrapperList().get(positon).setIsselected(true);
        albumAdapter.selectable=true;
        albumAdapter.notifyDataSetChanged();
        ((WhatsCleanerDetailsActivity)getActivity()).showButtonLayout();
    }


    @Override
    public void OnImageClick(int positon) {
    }

    @Override
    public void OnImageLongClick(int positon) {
    }

    /**
     * Toggles a whole group based on the group's own flag, then copies that flag to every child.
     * The group flag can differ from its children after single toggles. For example, a group whose
     * flag is false but which has one child selected becomes fully selected on the first click.
     */
    @Override
    public void OnTitleClick(int positon) {
        if(!sentimagelist.get(positon).isIsselected()){
            sentimagelist.get(positon).setIsselected(true);
            for(int i = 0; i< sentimagelist.get(positon).getPhotoWrapperList().size(); i++){
                sentimagelist.get(positon).getPhotoWrapperList().get(i).setIsselected(true);
            }
        }

        else{
            sentimagelist.get(positon).setIsselected(false);
            for(int i = 0; i< sentimagelist.get(positon).getPhotoWrapperList().size(); i++){
                sentimagelist.get(positon).getPhotoWrapperList().get(i).setIsselected(false);
            }
        }

        albumAdapter.notifyDataSetChanged();

    }

    public void ShareAudio() {
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND_MULTIPLE);
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
            share.setType("audio/*");
            // getAudioUris runs here, before the enable check below, and that call is what sets
            // enable.
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getAudioUris());
            // With nothing selected, no share sheet opens and nothing is shown.
            if(enable){
                startActivity(share);
            }
        } catch (Exception e){
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns one URI per selected item across all albums, built as in OnChildImageClick, and sets
     * enable to whether there were any. With none selected it returns an empty list.
     */
    public ArrayList<Uri> getAudioUris(){
        enable=false;
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for(AlbumWrapper item :sentimagelist) {
            for (PhotoWrapper item1 :item.getPhotoWrapperList() ) {
                if (item1.isIsselected()) {
                    enable=true;
                    File file = new File(item1.getFilePath());
                    Uri photoURI;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoURI = FileProvider.getUriForFile(getActivity(), "com.wellelin.whatsweb.provider", file);
                    } else {
                        photoURI = Uri.fromFile(file);
                    }
                    imageUris.add(photoURI);
                }
            }
        }
        return imageUris;

    }

    /**
     * Deletes every selected file from storage and from sentimagelist, then refreshes the views on
     * the calling thread.
     */
    public void deleteFile(){

        for(int i=0;i<sentimagelist.size();i++) {
            for (int j = 0; j < sentimagelist.get(i).getPhotoWrapperList().size(); j++) {
                if (sentimagelist.get(i).getPhotoWrapperList().get(j).isIsselected()) {
                    File file=new File(sentimagelist.get(i).getPhotoWrapperList().get(j).getFilePath());
                    // A file that fails to delete stays listed; a deleted one leaves the list and its
                    // size leaves the group's total. The j-- step keeps the next item from being
                    // skipped.
                    long length = file.length();
                    // length is read before the delete because a deleted file reports 0. If delete
                    // returns false but the file is already gone, it still counts as deleted.
                    if (!file.delete() && file.exists()) continue;
                    // Example: a group totalling 500 bytes that loses a 120-byte file drops to
                    // 380.
                    sentimagelist.get(i).setFilesize(sentimagelist.get(i).getFilesize() - length);
                    sentimagelist.get(i).getPhotoWrapperList().remove(j);
                    j--;
                }
            }
        }

        // Groups left with no items are removed, stepping i back after each removal. The group
        // sizes were lowered above.
        for(int i=0;i<sentimagelist.size();i++) {
            if (sentimagelist.get(i).getPhotoWrapperList().size()==0) {
                sentimagelist.remove(i);
                i--;
            }
        }

        // albumAdapter holds this same list, so notifyDataSetChanged is enough to show the
        // removals.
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
     * Returns true at the first selected item found, and false for an empty list.
     */
    public boolean EnabletoAction(){
        for(AlbumWrapper item :sentimagelist) {
            for (PhotoWrapper item1 :item.getPhotoWrapperList() ) {
                if(item1.isIsselected()){
                  return true;
                }
            }
        }
        return false;
    }

    /**
     * Selects every group and item. Without an adapter, that is before any load has shown albums,
     * only selection mode is set.
     */
    public void enableselectionAll() {
        try {
            selectionedStart=true;
            if(albumAdapter!=null){
                albumAdapter.selectable=true;
                for(int i=0;i<sentimagelist.size();i++){
                    sentimagelist.get(i).setIsselected(true);
                    for(int j=0;j<sentimagelist.get(i).getPhotoWrapperList().size();j++){
                        sentimagelist.get(i).getPhotoWrapperList().get(j).setIsselected(true);
                    }
                }
                albumAdapter.notifyDataSetChanged();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Enters selection mode without selecting anything.
     */
    public void enableselection() {
        try {
            selectionedStart=true;
            if(albumAdapter!=null){
                albumAdapter.selectable=true;
                albumAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Leaves selection mode and clears every flag, but does nothing unless selection mode was on.
     * With an adapter but an empty list, only selectionedStart is reset.
     */
    public void clearList() {
        try {
            if(selectionedStart){
                selectionedStart=false;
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
