/*
 * Shows image and video files found in four external-storage media folders in two swipeable tabs,
 * and lets the user select, share or delete them. onCreate first builds the pager with empty
 * lists, then starts LoadMediaTask. That task fills imageList and videoList through loadMedia in
 * the background and, once finished, rebuilds the pager with the filled lists. selectedTab is the
 * shared state: onPageSelected writes it, and the menu, the button handlers and setupViewPager
 * read it to choose the image fragment (0) or the video fragment (any other value). The bottom
 * button bar marks selection mode: the menu actions show it, and a tab change or the back key
 * hides it.
 */
package com.wellelin.whatsweb.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdsActivity;
import app.ads.DismissClickListener;
import app.ads.GalleryDeleteClickListener;
import app.prefs.PrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Fragments.StoryFragment;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Extends AdsActivity, which supplies the setAdView, getAdView and setupBannerAd calls used in
 * onCreate, and acts as its own pager page-change listener once setupViewPager registers it.
 */
public final class WhatsGalleryActivity extends AdsActivity implements ViewPager.OnPageChangeListener {
    /**
     * ButterKnife.bind in onCreate fills the view fields below; some may be left null when the
     * layout lacks the id, which is why each use goes through checkNotNull, which throws on null.
     */
    @BindView(R.id.ad_view_container)
    public FrameLayout adViewContainer;
    @BindView(R.id.backbtn)
    public ImageButton backbtn;
    @BindView(R.id.buttonlayout)
    public LinearLayout buttonlayout;
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;
    @BindView(R.id.progressbar)
    public ProgressBar progressbar;
    @BindView(R.id.saveordeletebtn)
    public ImageButton saveordeletebtn;
    @BindView(R.id.sharebtn)
    public ImageButton sharebtn;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * loadMedia assigns a new list here rather than clearing the old one, so fragments built
     * earlier still hold the list they were constructed with.
     */
    public List<StoryWrapper> imageList;
    public StoryFragment imageFragment;
    public StoryFragment videoFragment;
    public List<StoryWrapper> videoList;
    /**
     * Replaced by a new adapter on every setupViewPager call.
     */
    public StoryPagerAdapter pagerAdapter;
    /**
     * 0 means the Images page and 1 means the Videos page; it starts at 0, so the first load opens
     * Images.
     */
    public int selectedTab;

    /**
     * Keeps the pages in two parallel lists, where fragments[i] is titled by titles[i], so both
     * must be appended together; setupViewPager puts Images at index 0 and Videos at index 1.
     */
    public final class StoryPagerAdapter extends FragmentStatePagerAdapter {

        public final List<Fragment> fragments = new ArrayList();
        public final List<String> titles = new ArrayList();

        public StoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNull(fragmentManager);
        }

        @Override
        public int getCount() {
            // The count comes only from fragments, so a title list shorter than the fragment list
            // would make getPageTitle throw IndexOutOfBoundsException.
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupViewPager instead of creating a page here, so the
            // activity's imageFragment and videoFragment fields refer to the same objects the
            // pager shows.
            Fragment fragment = this.fragments.get(position);
            return fragment;
        }

        // No adapter state is kept across instance-state saves.
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Runs the folder scan on a worker thread, while onPreExecute and onPostExecute run on the
     * main thread, so the progress bar and pager are only touched there. The String parameter and
     * the result are unused: callers pass an empty string and doInBackground returns null.
     */
    public final class LoadMediaTask extends AsyncTask<String, Void, String> {

        @Override // android.os.AsyncTask
        public String doInBackground(String[] params) {
            WhatsGalleryActivity.loadMedia(WhatsGalleryActivity.this);
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            ProgressBar progressBar = WhatsGalleryActivity.this.progressbar;
            Intrinsics.checkNotNull(progressBar);
            // 8 is View.GONE; the spinner is hidden before the pager is rebuilt from the lists
            // that were just loaded.
            progressBar.setVisibility(8);
            WhatsGalleryActivity.this.setupViewPager();
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            ProgressBar progressBar = WhatsGalleryActivity.this.progressbar;
            Intrinsics.checkNotNull(progressBar);
            // 0 is View.VISIBLE, shown while the scan runs.
            progressBar.setVisibility(0);
        }
    }

    // Collects the images and videos from both WhatsApp media folders, skipping folders and ".nomedia".
    public static final void loadMedia(WhatsGalleryActivity whatsGalleryActivity) {
        // Each call starts from new lists, so a reload after onActivityResult lists only the files
        // present now.
        whatsGalleryActivity.imageList = new ArrayList();
        // listFiles returns null when the directory is missing or unreadable; that case skips the
        // block and adds nothing from this folder.
        File[] imageFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images/").listFiles();
        if (imageFiles != null) {
            // Sorting is newest first within this folder only. The second folder's entries are
            // appended after these, not merged in: if this folder has files modified at times 5
            // and 3 and the next has one at 9, the list order is 5, 3, 9.
            Arrays.sort(imageFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            int length = imageFiles.length;
            for (int i = 0; i < length; i++) {
                if (!imageFiles[i].isDirectory()) {
                    if (!imageFiles[i].getName().equalsIgnoreCase(".nomedia")) {
                        StoryWrapper storyWrapper = new StoryWrapper();
                        storyWrapper.setFilePath(imageFiles[i].getAbsolutePath());
                        storyWrapper.setFileName(imageFiles[i].getName());
                        // The stored date is lastModified in milliseconds since the epoch, not a
                        // creation time.
                        storyWrapper.setCreationdate(imageFiles[i].lastModified());
                        List<StoryWrapper> list = whatsGalleryActivity.imageList;
                        Intrinsics.checkNotNull(list);
                        list.add(storyWrapper);
                    }
                }
            }
        }
        // The same scan repeated for the folder under Android/media; a file with the same name in
        // both folders yields two entries.
        File[] mediaImageFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/").listFiles();
        if (mediaImageFiles != null) {
            Arrays.sort(mediaImageFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            int length2 = mediaImageFiles.length;
            for (int i = 0; i < length2; i++) {
                if (!mediaImageFiles[i].isDirectory()) {
                    if (!mediaImageFiles[i].getName().equalsIgnoreCase(".nomedia")) {
                        StoryWrapper storyWrapper2 = new StoryWrapper();
                        storyWrapper2.setFilePath(mediaImageFiles[i].getAbsolutePath());
                        storyWrapper2.setFileName(mediaImageFiles[i].getName());
                        storyWrapper2.setCreationdate(mediaImageFiles[i].lastModified());
                        List<StoryWrapper> list2 = whatsGalleryActivity.imageList;
                        Intrinsics.checkNotNull(list2);
                        list2.add(storyWrapper2);
                    }
                }
            }
        }
        // Videos follow the same pattern: a new list, then the same two folder locations, each
        // sorted newest first and appended in turn.
        whatsGalleryActivity.videoList = new ArrayList();
        File[] videoFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/").listFiles();
        if (videoFiles != null) {
            Arrays.sort(videoFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            int length3 = videoFiles.length;
            for (int i = 0; i < length3; i++) {
                if (!videoFiles[i].isDirectory()) {
                    if (!videoFiles[i].getName().equalsIgnoreCase(".nomedia")) {
                        StoryWrapper storyWrapper3 = new StoryWrapper();
                        storyWrapper3.setFilePath(videoFiles[i].getAbsolutePath());
                        storyWrapper3.setFileName(videoFiles[i].getName());
                        storyWrapper3.setCreationdate(videoFiles[i].lastModified());
                        List<StoryWrapper> list3 = whatsGalleryActivity.videoList;
                        Intrinsics.checkNotNull(list3);
                        list3.add(storyWrapper3);
                    }
                }
            }
        }
        File[] mediaVideoFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/").listFiles();
        if (mediaVideoFiles != null) {
            Arrays.sort(mediaVideoFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            int length4 = mediaVideoFiles.length;
            for (int i = 0; i < length4; i++) {
                if (!mediaVideoFiles[i].isDirectory()) {
                    if (!mediaVideoFiles[i].getName().equalsIgnoreCase(".nomedia")) {
                        StoryWrapper storyWrapper4 = new StoryWrapper();
                        storyWrapper4.setFilePath(mediaVideoFiles[i].getAbsolutePath());
                        storyWrapper4.setFileName(mediaVideoFiles[i].getName());
                        storyWrapper4.setCreationdate(mediaVideoFiles[i].lastModified());
                        List<StoryWrapper> list4 = whatsGalleryActivity.videoList;
                        Intrinsics.checkNotNull(list4);
                        list4.add(storyWrapper4);
                    }
                }
            }
        }
    }

    /**
     * Builds new fragments from the current lists, passing 1 with imageList and 2 with videoList,
     * plus a new adapter, then restores selectedTab. It runs once from onCreate with empty lists
     * and again after every completed load.
     */
    public final void setupViewPager() {
        this.imageFragment = new StoryFragment(1, this.imageList);
        this.videoFragment = new StoryFragment(2, this.videoList);
        TabLayout tabLayout2 = this.tabLayout;
        Intrinsics.checkNotNull(tabLayout2);
        TabLayout tabLayout3 = this.tabLayout;
        Intrinsics.checkNotNull(tabLayout3);
        TabLayout.Tab imagesTab = tabLayout3.newTab();
        imagesTab.setText("Images");
        // The second argument selects a tab only when it is the first one added, so Images becomes
        // the selected tab.
        tabLayout2.addTab(imagesTab, tabLayout2.getTabCount() == 0);
        TabLayout tabLayout4 = this.tabLayout;
        Intrinsics.checkNotNull(tabLayout4);
        TabLayout tabLayout5 = this.tabLayout;
        Intrinsics.checkNotNull(tabLayout5);
        TabLayout.Tab videosTab = tabLayout5.newTab();
        videosTab.setText("Videos");
        tabLayout4.addTab(videosTab, tabLayout4.getTabCount() == 0);
        ViewPager viewPager2 = this.viewpager;
        Intrinsics.checkNotNull(viewPager2);
        viewPager2.addOnPageChangeListener(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.pagerAdapter = new StoryPagerAdapter(supportFragmentManager);
        StoryPagerAdapter storyPagerAdapter = this.pagerAdapter;
        Intrinsics.checkNotNull(storyPagerAdapter);
        StoryFragment storyFragment = this.imageFragment;
        Intrinsics.checkNotNull(storyFragment);
        storyPagerAdapter.fragments.add(storyFragment);
        storyPagerAdapter.titles.add("Images");
        StoryPagerAdapter storyPagerAdapter2 = this.pagerAdapter;
        Intrinsics.checkNotNull(storyPagerAdapter2);
        StoryFragment storyFragment2 = this.videoFragment;
        Intrinsics.checkNotNull(storyFragment2);
        storyPagerAdapter2.fragments.add(storyFragment2);
        storyPagerAdapter2.titles.add("Videos");
        ViewPager viewPager3 = this.viewpager;
        Intrinsics.checkNotNull(viewPager3);
        viewPager3.setAdapter(this.pagerAdapter);
        ViewPager viewPager4 = this.viewpager;
        Intrinsics.checkNotNull(viewPager4);
        // A limit of 2 covers both pages, so neither page is destroyed while swiping between them.
        viewPager4.setOffscreenPageLimit(2);
        TabLayout tabLayout6 = this.tabLayout;
        Intrinsics.checkNotNull(tabLayout6);
        // setupWithViewPager removes the existing tabs and recreates them from the adapter's page
        // titles, so the labels shown come from the titles list.
        tabLayout6.setupWithViewPager(this.viewpager);
        ViewPager viewPager5 = this.viewpager;
        Intrinsics.checkNotNull(viewPager5);
        // Reopens the tab chosen before a reload; on the first build this is 0.
        viewPager5.setCurrentItem(this.selectedTab);
    }

    /**
     * onPageScrolled and onPageScrollStateChanged are empty because only page selection matters
     * here.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // Changing tabs ends selection mode on both pages and hides the bar, so the share and
        // delete buttons are not left showing for the tab just left.
        StoryFragment storyFragment = this.imageFragment;
        Intrinsics.checkNotNull(storyFragment);
        storyFragment.clearList();
        StoryFragment storyFragment2 = this.videoFragment;
        Intrinsics.checkNotNull(storyFragment2);
        storyFragment2.clearList();
        MyApplication.slideOut(this.buttonlayout);
        // Recorded after clearing; the menu and button handlers read it to choose a fragment.
        this.selectedTab = position;
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The flag is read and reset before starting the load, so each time it is set causes
        // exactly one reload, which rebuilds the pager in onPostExecute.
        if (MyApplication.flag) {
            MyApplication.flag = false;
            new LoadMediaTask().execute("");
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        LinearLayout linearLayout = this.buttonlayout;
        Intrinsics.checkNotNull(linearLayout);
        // A VISIBLE bar (0) means selection mode, so back first leaves that mode and stays on this
        // screen; a second back press reaches the dispatcher.
        if (linearLayout.getVisibility() == 0) {
            StoryFragment storyFragment = this.imageFragment;
            Intrinsics.checkNotNull(storyFragment);
            storyFragment.clearList();
            StoryFragment storyFragment2 = this.videoFragment;
            Intrinsics.checkNotNull(storyFragment2);
            storyFragment2.clearList();
            MyApplication.slideOut(this.buttonlayout);
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallerydetails);
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        // Empty lists are set before the first setupViewPager so the initial fragments get
        // non-null lists while the scan runs.
        this.imageList = new ArrayList();
        this.videoList = new ArrayList();
        // The pager is built before loading so the tabs appear during the scan; LoadMediaTask
        // rebuilds it when done.
        setupViewPager();
        MyApplication.slideOut(this.buttonlayout);
        ImageButton imageButton = this.saveordeletebtn;
        Intrinsics.checkNotNull(imageButton);
        // On this screen the save/delete button shows the delete image.
        imageButton.setImageResource(R.mipmap.delete_round_button);
        new LoadMediaTask().execute("");
        // The banner is created only when the stored preference compares equal to its own default,
        // ignoring case; otherwise the ad container is set to GONE (8).
        String stringWithDefault = PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id");
        if (StringsKt.equals(stringWithDefault, "get_don_id", true)) {
            setAdView(new AdView(this));
            AdView bannerView = getAdView();
            Intrinsics.checkNotNull(bannerView);
            // The ad unit id is set before the view is added and setupBannerAd runs.
            bannerView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
            FrameLayout frameLayout = this.adViewContainer;
            Intrinsics.checkNotNull(frameLayout);
            frameLayout.addView(getAdView());
            setupBannerAd();
            return;
        }
        FrameLayout frameLayout2 = this.adViewContainer;
        Intrinsics.checkNotNull(frameLayout2);
        frameLayout2.setVisibility(8);
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_story, menu);
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Both select actions work on the current tab's fragment (0 for images, anything else for
        // videos), then slide the bar in when it is GONE (8) or INVISIBLE (4); a bar that is
        // already VISIBLE is left as it is.
        if (itemId == R.id.action_select) {
            if (this.selectedTab == 0) {
                StoryFragment storyFragment = this.imageFragment;
                Intrinsics.checkNotNull(storyFragment);
                storyFragment.enableselection();
            } else {
                StoryFragment storyFragment2 = this.videoFragment;
                Intrinsics.checkNotNull(storyFragment2);
                storyFragment2.enableselection();
            }
            LinearLayout linearLayout = this.buttonlayout;
            Intrinsics.checkNotNull(linearLayout);
            if (linearLayout.getVisibility() != 8) {
                LinearLayout linearLayout2 = this.buttonlayout;
                Intrinsics.checkNotNull(linearLayout2);
                if (linearLayout2.getVisibility() == 4) {
                    MyApplication.slideIn(this.buttonlayout);
                }
            } else {
                MyApplication.slideIn(this.buttonlayout);
            }
        } else if (itemId == R.id.action_selectall) {
            if (this.selectedTab == 0) {
                StoryFragment storyFragment3 = this.imageFragment;
                Intrinsics.checkNotNull(storyFragment3);
                storyFragment3.enableselectionAll();
            } else {
                StoryFragment storyFragment4 = this.videoFragment;
                Intrinsics.checkNotNull(storyFragment4);
                storyFragment4.enableselectionAll();
            }
            LinearLayout linearLayout3 = this.buttonlayout;
            Intrinsics.checkNotNull(linearLayout3);
            if (linearLayout3.getVisibility() != 8) {
                LinearLayout linearLayout4 = this.buttonlayout;
                Intrinsics.checkNotNull(linearLayout4);
                if (linearLayout4.getVisibility() == 4) {
                    MyApplication.slideIn(this.buttonlayout);
                }
            } else {
                MyApplication.slideIn(this.buttonlayout);
            }
        }
        // Every item, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Handles the back, delete and share buttons. Readiness is read from the current tab's
     * fragment before the id is checked. When the fragment reports it is not ready, share and
     * delete act like the back key.
     */
    @OnClick({R.id.backbtn, R.id.saveordeletebtn, R.id.sharebtn})
    public final void onViewClicked(View view) {
        boolean EnabletoAction;
        if (this.selectedTab == 0) {
            StoryFragment storyFragment = this.imageFragment;
            Intrinsics.checkNotNull(storyFragment);
            EnabletoAction = storyFragment.EnabletoAction();
        } else {
            StoryFragment storyFragment2 = this.videoFragment;
            Intrinsics.checkNotNull(storyFragment2);
            EnabletoAction = storyFragment2.EnabletoAction();
        }
        int id = view.getId();
        if (id == R.id.backbtn) {
            onBackPressed();
        } else if (id != R.id.saveordeletebtn) {
            if (id == R.id.sharebtn) {
                if (EnabletoAction) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
                    if (this.selectedTab == 1) {
                        shareIntent.setType("video/*");
                        StoryFragment storyFragment3 = this.videoFragment;
                        Intrinsics.checkNotNull(storyFragment3);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, storyFragment3.getStoryUris());
                    } else {
                        shareIntent.setType("image/*");
                        StoryFragment storyFragment4 = this.imageFragment;
                        Intrinsics.checkNotNull(storyFragment4);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, storyFragment4.getStoryUris());
                    }
                    // The URIs are already in the intent, so selection mode ends before the share
                    // screen opens.
                    onBackPressed();
                    startActivity(shareIntent);
                    return;
                }
                onBackPressed();
            }
        } else if (EnabletoAction) {
            // Asks for confirmation first. The message depends on the tab; Yes passes this
            // activity to GalleryDeleteClickListener, and No uses the shared
            // DismissClickListener.instance.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String string = getResources().getString(R.string.app_name);
            builder.setTitle(string);
            builder.setMessage(this.selectedTab == 0 ? R.string.delete_images : R.string.delete_videos);
            builder.setPositiveButton(R.string.yes, new GalleryDeleteClickListener(this));
            builder.setNegativeButton(R.string.no, DismissClickListener.instance);
            Dialog dialog = builder.create();
            dialog.show();
        } else {
            onBackPressed();
        }
    }
}
