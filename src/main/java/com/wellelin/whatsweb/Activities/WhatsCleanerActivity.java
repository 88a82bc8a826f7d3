/*
 * Measures how much storage the messenger's media kinds take up and shows the results. onCreate
 * wires the cards and starts a ScanTask. Its background step gathers each kind's files from both
 * media locations, adds up sizes and counts, keeps the images and videos newest first, counts the
 * database backups, and groups content duplicates through findDuplicates. onPostExecute then fills
 * the texts, the bar weights and the thumbnails, and puts the duplicate groups on the application
 * instance. totalSize is shared across scans. The MyApplication.active flag, checked in onResume,
 * triggers a fresh scan after files are deleted elsewhere.
 */
package com.wellelin.whatsweb.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ads.AdsActivity;
import app.ads.DuplicateWrapperSizeComparator;
import app.ads.StoryWrapperSizeComparator;
import app.ads.WhatsCleanerDeleteListener;

import butterknife.ButterKnife;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Utils.SquareImageView;
import com.wellelin.whatsweb.Wrapper.DuplicateWrapper;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Overview of the storage WhatsApp's media kinds use: size and count per kind, the total, a bar
 * split in proportion to the sizes, the newest images and videos, database backups and duplicate
 * files. Each kind opens its tab of WhatsCleanerDetailsActivity, in that screen's tab order.
 */
public class WhatsCleanerActivity extends AdsActivity implements View.OnClickListener {

    public ImageButton backbtn;
    public Toolbar toolbar;
    public CoordinatorLayout coordinatorlayout;
    public TextView totalsizetxt, imagessize, videossize, audiosize, voicesize, documentssize, databasesize, gifssize, profilepicsize, wallpaperssize;
    public TextView imagesizebtntxt, videosizebtntxt, audiosizebtntxt, voicesizebtntxt, documentsizebtntxt, databasesizebtntxt, gifsizebtntxt, profilepicturesizebtntxt, wallpapersizebtntxt, duplicatefilesizebtntxt;
    public TextView imagecounttxt, videocounttxt, audiocounttxt, voicecounttxt, documentcounttxt, gifscounttxt, profilepiccounttxt, wallpapercounttxt;
    public TextView imagecountimgtxt, videocountimgtxt;
    public LinearLayout imagecolorlayout, videocolorlayout, audiocolorlayout, voicecolorlayout, documentcolorlayout, databasecolorlayout, gifscolorlayout, profilepicturecolorlayout, wallpaperolorlayout, colorlayout;
    public LinearLayout imagebtnlayout, videobtnlayout, imageboxlayout, videoboxlayout;
    public RelativeLayout audiobtnlayout, voicebtnlayout, documentbtnlayout, databasebtnlayout, gifbtnlayout, profilepicturebtnlayout, wallpaperbtnlayout, adslayout1;
    public CardView imagecardview, videocardview, audiocardview, voicecardview, documentcardview, databasecardview, gifscardview, profilepicturecardview, wallpapercardview, duplicatecardview, adscardlayout1;
    public SquareImageView imageview1, imageview2, imageview3, imageview4, videoview1, videoview2, videoview3, videoview4;
    public ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9, arr1, arr2, arrow, arrow1, arrow2, arrow3, arrow4, arrow5;

    /**
     * Sum of all kinds' sizes in bytes. A scan adds onto it, so it is reset to 0 before each scan.
     */
    public double totalSize = 0;

    /**
     * Folders of the eight media kinds, below the storage root, in the tab order of
     * WhatsCleanerDetailsActivity; each is scanned at the legacy and at the Android/media location.
     */
    public static final String[] KIND_FOLDERS = {"WhatsApp Images/", "WhatsApp Video/", "WhatsApp Audio/",
            "WhatsApp Voice Notes/", "WhatsApp Documents/", "WhatsApp Animated Gifs/", "WhatsApp Profile Photos/", "WallPaper/"};
    /**
     * VIDEOS is the index of the video folder in KIND_FOLDERS and in the per-kind arrays.
     * DATABASE, 8, is one slot past the eight folder kinds, which is why ScanTask keeps nine sizes
     * and nine counts.
     */
    public static final int VIDEOS = 1, DATABASE = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatscleaner);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // Every card shares this activity as its listener, and onClick tells them apart by view
        // id.
        for (View card : new View[]{imagecardview, videocardview, audiocardview, voicecardview, documentcardview,
                gifscardview, profilepicturecardview, wallpapercardview, databasecardview, duplicatecardview}) {
            card.setOnClickListener(this);
        }
        startScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A delete on another screen (details, full screen, duplicates) sets the flag; the sizes
        // shown here are then out of date, so everything is scanned again.
        if (MyApplication.active) {
            MyApplication.active = false;
            totalSize = 0;
            startScan();
        }
    }

    public void startScan() {
        // The task runs on the shared thread pool, not the default serial executor. Its String
        // arguments are never read. Both arguments resolve to the video folder, for example
        // "/WhatsApp/Media/" plus KIND_FOLDERS[1].
        new ScanTask(mediaPath("/WhatsApp/Media/", VIDEOS), mediaPath("/Android/media/com.whatsapp/WhatsApp/Media/", VIDEOS))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * The root must end with a slash, because the folder name is appended directly. kind must be 0
     * to 7. A DATABASE index of 8 would fall past the end of KIND_FOLDERS.
     */
    public static String mediaPath(String root, int kind) {
        return root + KIND_FOLDERS[kind];
    }

    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Backups have no details tab, so this card asks for confirmation. Yes hands the deletion
        // to WhatsCleanerDeleteListener, and a null No listener only closes the dialog.
        if (id == R.id.databasecardview) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(R.string.delete_database_backups);
            builder.setPositiveButton(R.string.yes, new WhatsCleanerDeleteListener(this));
            builder.setNegativeButton(R.string.no, null);
            builder.create().show();
        } else if (id == R.id.duplicatecardview) {
            startActivity(new Intent(this, DuplicateActivity.class));
        } else {
            int[] cards = {R.id.imagecardview, R.id.videocardview, R.id.audiocardview, R.id.voicecardview,
                    R.id.documentcardview, R.id.gifscardview, R.id.profilepicturecardview, R.id.wallpapercardview};
            // The card's index in this array is passed as the tab position. For example, a tap on
            // gifscardview finds it at index 5 and opens the details screen at position 5. The ids
            // are distinct, so at most one card matches.
            for (int position = 0; position < cards.length; position++) {
                if (cards[position] == id) {
                    startActivity(new Intent(this, WhatsCleanerDetailsActivity.class).putExtra("position", position));
                }
            }
        }
    }

    /**
     * Adds the files of a folder and of its subfolders one level deep (Sent, Private, the weekly
     * voice-note folders), leaving out the .nomedia marker. A missing folder adds nothing.
     */
    public static void collectFiles(String path, List<File> out, boolean subfolders) {
        File[] files = new File(path).listFiles();
        // listFiles returns null both for a missing path and for one it cannot read, so both cases
        // are skipped.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (subfolders) {
                        // The recursive call passes false, so folders nested two or more levels
                        // deep are neither entered nor counted.
                        collectFiles(file.getAbsolutePath(), out, false);
                    }
                } else if (!file.getName().equalsIgnoreCase(".nomedia")) {
                    out.add(file);
                }
            }
        }
    }

    /**
     * Groups files of the same content: after sorting by length only neighbours of equal length
     * can match, and those are compared byte by byte. Groups with most copies come first.
     */
    public static List<DuplicateWrapper> findDuplicates(List<StoryWrapper> candidates) {
        // The list is sorted in place, so the caller's order changes. The run detection below
        // relies on equal lengths sitting next to each other after this sort.
        Collections.sort(candidates, new StoryWrapperSizeComparator());
        List<DuplicateWrapper> groups = new ArrayList<>();
        int start = 0;
        while (start < candidates.size()) {
            int end = start;
            // end advances past every item whose length equals the first in the run. For example,
            // lengths 5, 5, 5, 9 give a run from 0 to 3 and then a run of one at index 3.
            while (end < candidates.size() && candidates.get(end).getFilelenght() == candidates.get(start).getFilelenght()) {
                end++;
            }
            List<List<StoryWrapper>> same = new ArrayList<>();
            for (StoryWrapper item : candidates.subList(start, end)) {
                List<StoryWrapper> match = null;
                // Each item is compared only with the first member of every group found so far.
                // Byte equality holds for all members of a group, so one comparison per group is
                // enough.
                for (List<StoryWrapper> group : same) {
                    try {
                        if (FileUtils.contentEquals(new File(group.get(0).getFilePath()), new File(item.getFilePath()))) {
                            match = group;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (match == null) {
                    match = new ArrayList<>();
                    same.add(match);
                }
                match.add(item);
            }
            for (List<StoryWrapper> group : same) {
                // Groups of one are unique files and are dropped.
                if (group.size() > 1) {
                    DuplicateWrapper duplicateWrapper = new DuplicateWrapper();
                    duplicateWrapper.setFilelist(group);
                    // The size counts every copy. For example, three copies of a 5-byte file give
                    // 15.
                    duplicateWrapper.setFilessize(group.get(0).getFilelenght() * (double) group.size());
                    groups.add(duplicateWrapper);
                }
            }
            start = end;
        }
        Collections.sort(groups, new DuplicateWrapperSizeComparator());
        return groups;
    }

    /**
     * Scans every kind: the videos at the two folders given (below the storage root), the other kinds at their fixed
     * folders, then the database backups and the duplicates, and shows the results. Started on
     * open, on return after a delete, and by WhatsCleanerDeleteListener after the backups are gone.
     */
    public class ScanTask extends AsyncTask<String, Void, String> {
        /**
         * Only the videos kind reads these two paths. Both are relative to the external storage
         * root, and every other kind builds its folders from KIND_FOLDERS.
         */
        public final String legacyPath, newPath;
        /**
         * Byte totals per kind. Indices 0 to 7 follow KIND_FOLDERS, and DATABASE holds the
         * backups.
         */
        public final long[] sizes = new long[9];
        public final int[] counts = new int[9];
        public final List<File> newestImages = new ArrayList<>(), newestVideos = new ArrayList<>();
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
         * main thread.
         */
        public List<DuplicateWrapper> duplicates;

        public ScanTask(String legacyPath, String newPath) {
            this.legacyPath = legacyPath;
            this.newPath = newPath;
        }

        @Override
        public String doInBackground(String... strings) {
            // The type labels come from the same string resources that DuplicateFileAdapter
            // compares against. Index 3 is null for voice notes, and kinds 5 to 7 lie past the end
            // of the array.
            String[] types = {getString(R.string.images), getString(R.string.videos), getString(R.string.audio), null, getString(R.string.documents)};
            List<StoryWrapper> candidates = new ArrayList<>();
            for (int kind = 0; kind < KIND_FOLDERS.length; kind++) {
                List<File> files = new ArrayList<>();
                // Both locations feed one list, so a kind's size and count cover the legacy and
                // the Android/media folders together.
                collectFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + (kind == VIDEOS ? legacyPath : mediaPath("/WhatsApp/Media/", kind)), files, true);
                collectFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + (kind == VIDEOS ? newPath : mediaPath("/Android/media/com.whatsapp/WhatsApp/Media/", kind)), files, true);
                for (File file : files) {
                    sizes[kind] += file.length();
                    // Only the four kinds the duplicate screen knows how to open are compared.
                    if (kind < types.length && types[kind] != null) {
                        StoryWrapper storyWrapper = new StoryWrapper();
                        storyWrapper.setFilePath(file.getAbsolutePath());
                        storyWrapper.setFileName(file.getName());
                        storyWrapper.setFilelenght(file.length());
                        storyWrapper.setCreationdate(file.lastModified());
                        storyWrapper.setType(types[kind]);
                        candidates.add(storyWrapper);
                    }
                }
                // The count includes files from both locations and from their subfolders.
                counts[kind] = files.size();
                if (kind == 0 || kind == VIDEOS) {
                    // LASTMODIFIED_REVERSE puts the newest file first, so showNewest takes the
                    // latest four.
                    Collections.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                    (kind == 0 ? newestImages : newestVideos).addAll(files);
                }
            }
            // Each backup's length comes from its path, and each backup adds one to the DATABASE
            // count.
            for (StoryWrapper backup : MyApplication.getDatabaseFiles()) {
                sizes[DATABASE] += new File(backup.getFilePath()).length();
                counts[DATABASE]++;
            }
            // The comparison reads file contents, so it runs here on the background thread.
            duplicates = findDuplicates(candidates);
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            TextView[] legend = {imagessize, videossize, audiosize, voicesize, documentssize, gifssize, profilepicsize, wallpaperssize, databasesize};
            TextView[] cardSizes = {imagesizebtntxt, videosizebtntxt, audiosizebtntxt, voicesizebtntxt, documentsizebtntxt, gifsizebtntxt, profilepicturesizebtntxt, wallpapersizebtntxt, databasesizebtntxt};
            TextView[] cardCounts = {imagecounttxt, videocounttxt, audiocounttxt, voicecounttxt, documentcounttxt, gifscounttxt, profilepiccounttxt, wallpapercounttxt};
            LinearLayout[] segments = {imagecolorlayout, videocolorlayout, audiocolorlayout, voicecolorlayout, documentcolorlayout, gifscolorlayout, profilepicturecolorlayout, wallpaperolorlayout, databasecolorlayout};
            // All nine kinds get a size text and a bar weight. Only the first eight have a count
            // text, because cardCounts has no database entry.
            for (int kind = 0; kind < sizes.length; kind++) {
                // The sum goes into the field, not into a local, so it must be 0 when the scan
                // starts, or a later scan would add to the earlier total.
                totalSize += sizes[kind];
                legend[kind].setText(MyApplication.formatSize(sizes[kind]));
                cardSizes[kind].setText(MyApplication.formatSize(sizes[kind]));
                if (kind < cardCounts.length) {
                    cardCounts[kind].setText(counts[kind] + " files");
                }
                // Each segment's share of the bar is its kind's share of the total.
                ((LinearLayout.LayoutParams) segments[kind].getLayoutParams()).weight = sizes[kind];
            }
            // Changing weight on the existing LayoutParams does not lay the bar out again by
            // itself. For example, weights of 300 and 100 with the rest at 0 split the bar three
            // to one.
            colorlayout.requestLayout();
            totalsizetxt.setText(MyApplication.formatSize(totalSize));
            showNewest(newestImages, new SquareImageView[]{imageview1, imageview2, imageview3, imageview4}, imagecountimgtxt, imageboxlayout);
            showNewest(newestVideos, new SquareImageView[]{videoview1, videoview2, videoview3, videoview4}, videocountimgtxt, videoboxlayout);

            // The groups go on the application instance, where the duplicates screen opened from
            // the card can reach them without an Intent extra.
            MyApplication.getInstance().duplicateList = duplicates;
            double duplicateSize = 0;
            // The total counts every copy in each group, the one a user might keep included. For
            // example, two copies of 4 MB show as 8 MB.
            for (DuplicateWrapper group : duplicates) {
                duplicateSize += group.getFilessize();
            }
            duplicatefilesizebtntxt.setText(MyApplication.formatSize(duplicateSize));
        }
    }

    /**
     * Shows up to four of the newest files, with "+N" for the rest; an empty kind hides the box.
     */
    public void showNewest(List<File> files, SquareImageView[] views, TextView more, LinearLayout box) {
        // A kind with no files hides its whole box.
        box.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < views.length; i++) {
            if (i < files.size()) {
                views[i].setVisibility(View.VISIBLE);
                MyApplication.loadImageFromFile(this, files.get(i), views[i]);
            } else {
                // INVISIBLE, not GONE, keeps empty slots in place, so the thumbnails that remain
                // stay where they were.
                views[i].setVisibility(View.INVISIBLE);
            }
        }
        // The label is shown only when there are more files than thumbnail slots. With 6 files and
        // 4 views it reads "+2". With fewer files the text is still set, but it stays hidden.
        more.setVisibility(files.size() > views.length ? View.VISIBLE : View.GONE);
        more.setText("+" + (files.size() - views.length));
    }
}
