/*
 * Lists the files kept under a folder named after the app on external storage, grouped into one
 * album per month of last modification, and lets the user open, select, share or delete them.
 * onCreate sets mediaDirectory and starts loading, either directly or after a Dexter
 * storage-permission check. LoadMediaTask scans the folder off the UI thread, fills the shared
 * albums list, then attaches a FilteredAlbumAdapter or shows the empty image. A long press turns
 * on selectionMode, after which taps toggle PhotoWrapper flags that the share and delete buttons
 * read, and back clears them again.
 */
package com.wellelin.whatsweb.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsActivity;
import app.ads.AppSettingsClickListener;
import app.ads.DeleteSelectedClickListener;
import app.ads.EmptyClickListener;
import app.ads.SavedMediaNoOpListener;
import app.ads.SavedMediaPermissionListener;
import app.ads.SavedMediaPermissionErrorListener;
import app.gallery.FilteredAlbumAdapter;
import app.prefs.PrefsHelper;
import app.ui.click.GalleryClickListener;

import com.google.android.gms.ads.AdView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.AlbumWrapper;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;
import com.karumi.dexter.Dexter;

import kotlin.text.StringsKt;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SavedMediaActivity extends AdsActivity implements GalleryClickListener {
    
    /**
     * One AlbumWrapper per month, newest month first; loadMedia replaces it and LoadMediaTask
     * fills it, and the click callbacks index it with the adapter's parent and child positions.
     */
    public List<AlbumWrapper> albums;
    public FilteredAlbumAdapter adapter;
    /**
     * True from the first long press until back is handled; it decides whether a tap toggles
     * selection or opens the file.
     */
    public boolean selectionMode;
    /**
     * Stays empty until onCreate builds the folder path, so loadMedia must not run before that
     * assignment.
     */
    public String mediaDirectory = "";
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;
    @BindView(R.id.buttonlayout)
    public LinearLayout buttonlayout;
    @BindView(R.id.backbtn)
    public ImageButton backbtn;
    @BindView(R.id.saveordeletebtn)
    public ImageButton saveordeletebtn;
    @BindView(R.id.sharebtn)
    public ImageButton sharebtn;
    @BindView(R.id.progressbar)
    public ProgressBar progressbar;
    @BindView(R.id.ad_view_container)
    public FrameLayout adViewContainer;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.nostories)
    public ImageView nostories;
    
    /**
     * Static helper taking the activity explicitly; a null activity raises NullPointerException
     * through throw null. The dialog title is the app name, and the negative button uses the
     * shared EmptyClickListener instance.
     */
    public static final void showPermissionDialog(SavedMediaActivity activity) {
        if (activity == null) {
            throw null;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String text = activity.getResources().getString(R.string.app_name);
            // dialog title
            builder.setTitle(text);
            text = activity.getResources().getString(R.string.permission_msg);
            // dialog message
            builder.setMessage(text);
            builder.setPositiveButton(R.string.enable, new AppSettingsClickListener(activity));
            builder.setNegativeButton(R.string.cancel, EmptyClickListener.instance);
            Dialog dialog = builder.create();
            dialog.show();
        }
    }
    
    /**
     * A fresh list is assigned before the task starts, so a reload does not append months to the
     * old albums. The single empty-string parameter is never read by doInBackground.
     */
    public final void loadMedia() {
        this.albums = new ArrayList<>();
        (new SavedMediaActivity.LoadMediaTask()).execute(new String[] { "" });
    }
    
    @Override
    public void OnChildImageClick(int parentPosition, int childPosition) {
        if (this.selectionMode) {
            Object item = this.albums.get(parentPosition).getPhotoWrapperList().get(childPosition);
            PhotoWrapper photo = (PhotoWrapper) item;
            item = this.albums.get(parentPosition).getPhotoWrapperList().get(childPosition);
            photo.setIsselected(!((PhotoWrapper) item).isIsselected());
            RecyclerView.Adapter currentAdapter = this.adapter;
            // refresh the whole list
            currentAdapter.notifyDataSetChanged();
        } else {
            // Both positions come from the adapter and index albums and then that album's photo
            // list.
            String filePath = (albums.get(parentPosition).getPhotoWrapperList()
                    .get(childPosition)).getFilePath();
            File file = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(this, "com.wellelin.whatsweb.provider", file), MyApplication.getMimeType(file.getAbsolutePath()));
                
                try {
                    this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "No intent found", Toast.LENGTH_SHORT).show();
                }
            } else {
                
                intent.setDataAndType(Uri.fromFile(file), MyApplication.getMimeType(file.getAbsolutePath()));
                
                try {
                    this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "No intent found", Toast.LENGTH_SHORT).show();
                }
            }
        }
        
    }
    
    @Override
    public void OnChildImageLongClick(int parentPosition, int childPosition) {
        this.selectionMode = true;
        Object item = this.albums.get(parentPosition).getPhotoWrapperList().get(childPosition);
        ((PhotoWrapper) item).setIsselected(true);
        FilteredAlbumAdapter currentAdapter = this.adapter;
        currentAdapter.selectable = true;
        currentAdapter = this.adapter;
        currentAdapter.notifyDataSetChanged();
        LinearLayout layout = this.buttonlayout;
        // 0 is View.VISIBLE, so slideIn runs only while the button bar is not already shown; later
        // long presses leave it alone.
        if (layout.getVisibility() != 0) {
            MyApplication.slideIn(this.buttonlayout);
        }
        
    }
    
    @Override
    public void OnImageClick(int position) {
    }
    
    @Override
    public void OnImageLongClick(int position) {
    }
    
    @Override
    public void OnTitleClick(int position) {
        boolean selected = this.albums.get(position).isIsselected();
        int photoCount;
        int index;
        if (!selected) {
            this.albums.get(position).setIsselected(true);
            photoCount = this.albums.get(position).getPhotoWrapperList().size();
            
            for (index = 0; index < photoCount; ++index) {
                Object photo = this.albums.get(position).getPhotoWrapperList().get(index);
                ((PhotoWrapper) photo).setIsselected(true);
            }
        } else {
            this.albums.get(position).setIsselected(false);
            photoCount = this.albums.get(position).getPhotoWrapperList().size();
            
            for (index = 0; index < photoCount; ++index) {
                Object photo = this.albums.get(position).getPhotoWrapperList().get(index);
                ((PhotoWrapper) photo).setIsselected(false);
            }
        }
        
        this.adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onBackPressed() {
        if (this.buttonlayout.getVisibility() == View.VISIBLE) {
            try {
                if (this.selectionMode) {
                    this.selectionMode = false;
                    if (this.adapter != null) {
                        int photoCount;
                        int albumIndex;
                        // With an empty albums list nothing is reset or redrawn, but slideOut
                        // still runs below.
                        if (this.albums.size() > 0) {
                            int albumCount = this.albums.size();
                            
                            for (albumIndex = 0; albumIndex < albumCount; ++albumIndex) {
                                this.albums.get(albumIndex).setIsselected(false);
                                photoCount = this.albums.get(albumIndex).getPhotoWrapperList().size();
                                
                                int photoIndex;
                                for (photoIndex = 0; photoIndex < photoCount; ++photoIndex) {
                                    Object photo = this.albums.get(albumIndex).getPhotoWrapperList().get(photoIndex);
                                    ((PhotoWrapper) photo).setIsselected(false);
                                }
                            }
                            
                            FilteredAlbumAdapter currentAdapter = this.adapter;
                            currentAdapter.selectable = false;
                            RecyclerView.Adapter observedAdapter = this.adapter;
                            observedAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            MyApplication.slideOut(this.buttonlayout);
        }else{
            // default back handling
            getOnBackPressedDispatcher().onBackPressed();
        }

    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_savedmedia);
        // Must follow setContentView, because the generated binding looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        this.setSupportActionBar(this.toolbar);
        // The button bar starts out slid away; onBackPressed uses its visibility to tell whether
        // selection mode is on.
        MyApplication.slideOut(this.buttonlayout);
        ImageButton deleteButton = this.saveordeletebtn;
        deleteButton.setImageResource(R.mipmap.delete_round_button);
        // The banner is built only when the stored "rmb_bgn_id" value equals "get_don_id",
        // ignoring case; the default makes an unset preference match as well.
        if (StringsKt.equals(PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id"), "get_don_id", true)) {
            setAdView(new AdView(this));
            getAdView().setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
            adViewContainer.addView(getAdView());
            setupBannerAd();
        } else {
            adViewContainer.setVisibility(View.GONE);
        }
        // For example, an app name of Foo gives the external storage root followed by /Foo/.
        mediaDirectory = Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/";
        // Below API 23 storage permissions are granted at install time, so loading starts at once;
        // from 23 on Dexter checks WRITE_EXTERNAL_STORAGE at runtime and reports to the given
        // listeners.
        if (Build.VERSION.SDK_INT < 23) {
            this.loadMedia();
        } else {
            Dexter.withActivity(this).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new SavedMediaPermissionListener(this)).withErrorListener(SavedMediaPermissionErrorListener.instance).check();
        }
        
    }
    
    /**
     * The three buttons are wired to this method by SavedMediaActivity_ViewBinding, which is why
     * the annotation lists no ids.
     */
    @OnClick
    public final void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.backbtn) {
            if (id != R.id.saveordeletebtn) {
                if (id == R.id.sharebtn) {
                    // Shares every selected photo across all albums at once; with nothing selected
                    // the stream list is sent empty.
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra("android.intent.extra.TEXT", this.getString(R.string.share_msg));
                    intent.setType("*/*");
                    ArrayList arrayList = new ArrayList();
                    int i = this.albums.size();
                    
                    for (int j = 0; j < i; ++j) {
                        int size = this.albums.get(j).getPhotoWrapperList().size();
                        
                        for (int k = 0; k < size; ++k) {
                            PhotoWrapper item =
                                    this.albums.get(j).getPhotoWrapperList().get(k);
                            
                            if (item.isIsselected()) {
                                String filePath = (this.albums.get(j).getPhotoWrapperList().get(k)).getFilePath();
                                File file = new File(filePath);
                                
                                // Uses the same API 24 split and provider authority as
                                // OnChildImageClick.
                                arrayList.add(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(SavedMediaActivity.this, "com.wellelin.whatsweb.provider", file) : Uri.fromFile(file));
                            }
                        }
                    }
                    
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                    // The Uri list is already built, so clearing the selection flags here does not
                    // change what is shared.
                    this.onBackPressed();
                    this.startActivity(intent);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(SavedMediaActivity.this);
                String appname = getResources().getString(R.string.app_name);
                builder.setTitle(appname);
                builder.setMessage(R.string.delete_anything);
                // The delete itself is left to DeleteSelectedClickListener, which gets this
                // activity.
                builder.setPositiveButton(R.string.yes, new DeleteSelectedClickListener(this));
                builder.setNegativeButton(R.string.no, SavedMediaNoOpListener.instance);
                Dialog dialog = builder.create();
                dialog.show();
            }
        } else {
            onBackPressed();
        }
        
    }
/**
 * Inner, not static, so it reads mediaDirectory and writes albums on the enclosing activity.
 * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker thread.
 */
public final class LoadMediaTask extends AsyncTask {
    @Override
    public Object doInBackground(Object[] params) {
        // listFiles returns null when the path is not a readable directory; albums then stays
        // empty and onPostExecute shows the empty image.
        File[] files = (new File(SavedMediaActivity.this.mediaDirectory)).listFiles();
        if (files != null) {
            // Newest first, so monthTitles gets its entries in newest-to-oldest order and the
            // albums follow that order. Files inside a subfolder are added in whatever order
            // listFiles returns them.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            ArrayList monthTitles = new ArrayList();
            ArrayList stories = new ArrayList();
            
            for (File file : files) {
                // A .nomedia file is skipped at both levels; folders below the first level are not
                // searched.
                if (!file.isDirectory()) {
                    if (!file.getName().equalsIgnoreCase(".nomedia")) {
                        if (!monthTitles.contains(MyApplication.formatMonthYear(file.lastModified()))) {
                            String title = MyApplication.formatMonthYear(file.lastModified());
                            monthTitles.add(title);
                        }
                        
                        StoryWrapper story = new StoryWrapper();
                        story.setFilePath(file.getAbsolutePath());
                        story.setFileName(file.getName());
                        story.setFilelenght(file.length());
                        story.setCreationdate(file.lastModified());
                        stories.add(story);
                    }
                } else {
                    // one level of sub folders is scanned as well; one that cannot be listed is skipped
                    File[] children = file.listFiles();
                    if (children == null) continue;
                    for (File child : children) {
                        if (!child.getName().equalsIgnoreCase(".nomedia")) {
                            if (!monthTitles.contains(MyApplication.formatMonthYear(child.lastModified()))) {
                                String title = MyApplication.formatMonthYear(child.lastModified());
                                monthTitles.add(title);
                            }
                            
                            StoryWrapper story = new StoryWrapper();
                            story.setFilePath(child.getAbsolutePath());
                            story.setFileName(child.getName());
                            story.setFilelenght(child.length());
                            story.setCreationdate(child.lastModified());
                            stories.add(story);
                        }
                    }
                }
            }
            
            // group the files into one album per month
            for (String title : (ArrayList<String>) monthTitles) {
                MyApplication.logMessage(title);
                AlbumWrapper album = new AlbumWrapper();
                album.setTitle(title);
                ArrayList<PhotoWrapper> photos = new ArrayList<>();
                double totalSize = 0.0D;
                
                // Each matching story is removed and i stepped back so the next element is not
                // skipped. Example: stories [A March 100 bytes, B February, C March 300 bytes]
                // with the March title: A matches and is removed, i goes back to 0 and B is
                // checked, then C matches, giving 2 photos and totalSize 400.0. Titles are
                // compared as the strings MyApplication.formatMonthYear returns, ignoring case.
                for (int i = 0; i < stories.size(); ++i) {
                    if (title.equalsIgnoreCase(MyApplication.formatMonthYear(((StoryWrapper) stories.get(i)).getCreationdate()))) {
                        PhotoWrapper photo = new PhotoWrapper();
                        photo.setFilePath(((StoryWrapper) stories.get(i)).getFilePath());
                        photo.setFilename(((StoryWrapper) stories.get(i)).getFileName());
                        photos.add(photo);
                        // Sums the byte lengths from File.length as a double.
                        totalSize = ((StoryWrapper) stories.get(i)).getFilelenght() + totalSize;
                        stories.remove(i);
                        --i;
                    }
                }
                
                album.setFilesize(totalSize);
                album.setPhotoWrapperList(photos);
                albums.add(album);
            }
        }
        return null;
    }
    
    @Override
    public void onPostExecute(Object result) {
        // Any exception while switching the views is caught and dropped, leaving them as they
        // were.
        super.onPostExecute(result);
        
        try {
            progressbar.setVisibility(View.GONE);
            if (albums.isEmpty()) {
                nostories.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(SavedMediaActivity.this);
                nostories.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(layoutManager);
                // The activity is passed both as the context and as the GalleryClickListener that
                // receives the click callbacks above.
                adapter = new FilteredAlbumAdapter(SavedMediaActivity.this, albums, SavedMediaActivity.this, (getResources().getString(R.string.videos)));
                recyclerView.setAdapter( adapter);
            }
        } catch (Exception e) {
            ;
        }
        
        
    }
    
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The list stays hidden until onPostExecute has chosen between it and the empty image.
        progressbar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
}
