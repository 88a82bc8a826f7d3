/*
 * Shows groups of duplicate files from MyApplication's shared duplicateList and lets the user
 * select files and delete the selected ones from storage. Each DuplicateWrapper group holds a list
 * of StoryWrapper entries. OnChildImageClick toggles an entry's selection flag, the
 * clear-selection menu item resets it, and the save-or-delete button reads it. Deletion edits the
 * shared list in place, and after each change the adapter over that same list is refreshed with
 * notifyDataSetChanged. Long-pressing a file opens images and videos in RecentStoryFullActivity,
 * and audio or documents in an external viewer.
 */
package com.wellelin.whatsweb.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsActivity;
import app.ads.DuplicateDeleteListener;
import app.ads.DuplicateNoOpListener;
import app.gallery.DuplicateAdapter;
import app.ui.click.GalleryClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.DuplicateWrapper;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.List;

public class DuplicateActivity extends AdsActivity implements GalleryClickListener {
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;

    @BindView(R.id.backbtn)
    public ImageButton backbtn;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.noduplicatestxt)
    public ImageView noduplicatestxt;

    @BindView(R.id.saveordeletebtn)
    public ImageButton saveordeletebtn;

    /**
     * Stays null when the list was empty at creation, because onCreate returns before building it.
     */
    public DuplicateAdapter adapter;

    /**
     * Holds the same list object as MyApplication's duplicateList, so any removal made here
     * changes the shared list.
     */
    public List<DuplicateWrapper> duplicateGroups;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate);
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("");
        this.duplicateGroups = MyApplication.getInstance().duplicateList;
        // An empty list shows only the placeholder image (0 is VISIBLE, 8 is GONE) and skips the
        // adapter setup.
        if (this.duplicateGroups.size() == 0) {
            this.noduplicatestxt.setVisibility(0);
            this.recyclerView.setVisibility(8);
            this.saveordeletebtn.setVisibility(8);
            return;
        }
        this.saveordeletebtn.setVisibility(0);
        this.noduplicatestxt.setVisibility(8);
        this.recyclerView.setVisibility(0);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(mLayoutManager);
        this.adapter = new DuplicateAdapter(this, this.duplicateGroups, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_duplicate, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Clears the selection flag on every file in every group. The adapter may be null here,
        // hence the check.
        if (itemId == R.id.action_clearselection) {
            if (this.duplicateGroups.size() > 0) {
                for (int j = 0; j < this.duplicateGroups.size(); j++) {
                    for (int i = 0; i < this.duplicateGroups.get(j).getFilelist().size(); i++) {
                        this.duplicateGroups.get(j).getFilelist().get(i).setIsslected(false);
                    }
                }
                DuplicateAdapter duplicateAdapter = this.adapter;
                if (duplicateAdapter != null) {
                    duplicateAdapter.notifyDataSetChanged();
                }
            }
        } else if (itemId == R.id.action_deleteall && this.duplicateGroups.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.duplicate_files));
            builder.setMessage(R.string.delete_duplicate_files);
            builder.setPositiveButton(R.string.yes, new DuplicateDeleteListener(this));
            builder.setNegativeButton(R.string.no, new DuplicateNoOpListener(this));
            builder.create().show();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.backbtn, R.id.saveordeletebtn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.backbtn) {
            if (id == R.id.saveordeletebtn) {
                // Visits every file in every group and acts only on selected entries.
                for (int j = 0; j < this.duplicateGroups.size(); j++) {
                    for (int i = 0; i < this.duplicateGroups.get(j).getFilelist().size(); i++) {
                        if (this.duplicateGroups.get(j).getFilelist().get(i).isIsslected()) {
                            // The file is deleted from storage first, then its entry is removed
                            // from the group's list; a file that could not be deleted stays.
                            File file = new File(this.duplicateGroups.get(j).getFilelist().get(i).getFilePath());
                            // A failed delete counts as done when the file no longer exists, so
                            // its entry is still removed.
                            if (!file.delete() && file.exists()) continue;
                            this.duplicateGroups.get(j).getFilelist().remove(i);
                            // Stepping i back rechecks the entry that shifted into slot i. For
                            // example, removing index 2 of 5 moves the old index 3 to 2, which is
                            // checked next instead of skipped.
                            i--;
                        }
                    }
                }
                // Drops any group left with one file or none, using the same step-back after each
                // removal.
                for (int i = 0; i < this.duplicateGroups.size(); i++) {
                    if (this.duplicateGroups.get(i).getFilelist().size() <= 1) {
                        this.duplicateGroups.remove(i);
                        i--;
                    }
                }
                // Sets the static flag on MyApplication once the delete pass ends.
                MyApplication.active = true;
                this.adapter.notifyDataSetChanged();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void OnImageClick(int position) {
    }

    @Override
    public void OnImageLongClick(int position) {
    }

    @Override
    public void OnChildImageClick(int itempos, int childpos) {
        // Flips the selection of the tapped file, where itempos picks the group and childpos the
        // file within it.
        this.duplicateGroups.get(itempos).getFilelist().get(childpos).setIsslected(!this.duplicateGroups.get(itempos).getFilelist().get(childpos).isIsslected());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void OnChildImageLongClick(int itempos, int childpos) {
        StoryWrapper item = this.duplicateGroups.get(itempos).getFilelist().get(childpos);
        // The type is matched case-insensitively against string resources. Any type other than
        // images, videos, audio or documents does nothing.
        if (item.getType().equalsIgnoreCase(getResources().getString(R.string.images)) || item.getType().equalsIgnoreCase(getResources().getString(R.string.videos))) {
            // Passes the StoryWrapper itself as an extra, together with a flag marking that the
            // viewer was opened from this screen.
            startActivity(new Intent(this, RecentStoryFullActivity.class).putExtra("fromduplicate", true).putExtra("recentstory", this.duplicateGroups.get(itempos).getFilelist().get(childpos)));
        } else if (item.getType().equalsIgnoreCase(getResources().getString(R.string.audio)) || item.getType().equalsIgnoreCase(getResources().getString(R.string.documents))) {
            File shareFile = new File(item.getFilePath());
            Intent shareIntent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(FileProvider.getUriForFile(this, "com.wellelin.whatsweb.provider", shareFile), MyApplication.getMimeType(shareFile.getAbsolutePath()));
                try {
                    // If no app handles the MIME type, startActivity throws and a short toast is
                    // shown.
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "No intent found", Toast.LENGTH_SHORT).show();
                }
            } else {
                shareIntent.setDataAndType(Uri.fromFile(shareFile), MyApplication.getMimeType(shareFile.getAbsolutePath()));
                try {
                    startActivity(shareIntent);
                } catch (Exception e2) {
                    Toast.makeText(this, "No intent found", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void OnTitleClick(int position) {

    }
}
