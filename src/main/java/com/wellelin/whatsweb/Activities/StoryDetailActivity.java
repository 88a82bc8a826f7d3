package com.wellelin.whatsweb.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdsActivity;
import app.ads.StoryDeleteClickListener;
import app.ads.StoryDetailNoOpListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Fragments.StoryFragment;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Shows photos and videos of a story set in two tabs and handles save, delete and share on
 * selected items.
 */
public class StoryDetailActivity extends AdsActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;
    @BindView(R.id.backbtn)
    public ImageButton backbtn;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.storytype)
    public TextView storytype;
    @BindView(R.id.headerlayout)
    public RelativeLayout headerlayout;
    @BindView(R.id.saveordeletebtn)
    public ImageButton saveordeletebtn;
    @BindView(R.id.sharebtn)
    public ImageButton sharebtn;
    @BindView(R.id.buttonlayout)
    public LinearLayout buttonlayout;

    public DetailPagerAdapter pagerAdapter;

    public List<StoryWrapper> imageList;
    public List<StoryWrapper> videoList;

    public StoryFragment photosFragment;
    public StoryFragment videosFragment;

    public int type = 0;
    public String storyTitle = "";
    /**
     * Tab index 0 for photos and 1 for videos; it decides which fragment the action buttons use.
     */
    public int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_storydetails);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

         // Either extra may be missing; the null checks below replace a missing list with an empty
         // one so the fragments never get null.
         imageList = (List<StoryWrapper>) getIntent().getSerializableExtra("imagelist");
         videoList = (List<StoryWrapper>) getIntent().getSerializableExtra("videolist");

         type = getIntent().getIntExtra("type", 0);

         // The title may be null here; every check below compares it null-safely.
         storyTitle =  getIntent().getStringExtra("title");
             title.setText(getIntent().getStringExtra("title"));


        if (imageList == null) {
            imageList = new ArrayList<>();
        }

        if (videoList == null) {
            videoList = new ArrayList<>();
        }

        photosFragment = new StoryFragment(1, imageList);
        videosFragment = new StoryFragment(2, videoList);

        TabLayout.Tab photosTab = tabLayout.newTab();
        photosTab.setText("");
        // The second argument selects the tab only when the layout had no tabs before.
        tabLayout.addTab(photosTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText("");
        tabLayout.addTab(videosTab, tabLayout.getTabCount() == 0);
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(photosFragment, "");
        pagerAdapter.addFragment(videosFragment, "");
        viewpager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so selection state in the other tab survives a
        // swipe.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(this);

        // Type 2 opens on the videos tab; any other value leaves the photos tab.
        if (type == 2) {
            viewpager.setCurrentItem(1);
        }


        // The action bar starts hidden and only slides in once a selection mode is chosen in the
        // menu.
        MyApplication.slideOut(buttonlayout);


        // "Recent Stories" switches the primary button to download; every other title means the
        // saved folder, where it deletes.
        if (storyTitle != null && storyTitle.equalsIgnoreCase("Recent Stories")) {
            saveordeletebtn.setImageResource(R.mipmap.dow_round_button);
        } else {
            saveordeletebtn.setImageResource(R.mipmap.delete_round_button);
        }
    }

    /**
     * Every return here rebuilds both lists from disk and recreates the fragments, whatever the
     * request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if ("Recent Stories".equalsIgnoreCase(storyTitle)) {

            imageList = new ArrayList<>();
            videoList = new ArrayList<>();

            // Statuses are read from two locations, the older top-level folder and the one under
            // Android/media; files in both end up in the lists twice.
            File[] downloadsDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses").listFiles();
            if (downloadsDir != null) {
                // Both status folders are sorted with the same comparator before reading; the
                // saved-folder branch is not sorted.
                Arrays.sort(downloadsDir, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

                for (int radioDownldIndx = 0; radioDownldIndx < downloadsDir.length; radioDownldIndx++) {

                    // The ".nomedia" marker file is skipped; any other file that is not an image
                    // counts as a video.
                    if (!downloadsDir[radioDownldIndx].getName().equalsIgnoreCase(".nomedia")) {
                        StoryWrapper wrapper = new StoryWrapper();
                        wrapper.setFilePath(downloadsDir[radioDownldIndx].getAbsolutePath());
                        wrapper.setFileName(downloadsDir[radioDownldIndx].getName());
                        wrapper.setCreationdate(downloadsDir[radioDownldIndx].lastModified());

                        if (MyApplication.isImageFile(downloadsDir[radioDownldIndx].getName())) {
                            imageList.add(wrapper);
                        } else {
                            videoList.add(wrapper);
                        }
                    }
                }
            }

            File[] downloadsDir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").listFiles();
            if (downloadsDir1 != null) {
                Arrays.sort(downloadsDir1, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (int radioDownldIndx = 0; radioDownldIndx < downloadsDir1.length; radioDownldIndx++) {

                    if (!downloadsDir1[radioDownldIndx].getName().equalsIgnoreCase(".nomedia")) {
                        StoryWrapper wrapper = new StoryWrapper();
                        wrapper.setFilePath(downloadsDir1[radioDownldIndx].getAbsolutePath());
                        wrapper.setFileName(downloadsDir1[radioDownldIndx].getName());
                        wrapper.setCreationdate(downloadsDir1[radioDownldIndx].lastModified());

                        if (MyApplication.isImageFile(downloadsDir1[radioDownldIndx].getName())) {
                            imageList.add(wrapper);
                        } else {
                            videoList.add(wrapper);
                        }
                    }
                }
            }


        }else {
            imageList = new ArrayList<>();
            videoList = new ArrayList<>();

            File[] file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name)).listFiles();
            if (file != null) {


                for (int radioDownldIndx = 0; radioDownldIndx < file.length; radioDownldIndx++) {

                    if (!file[radioDownldIndx].getName().equalsIgnoreCase(".nomedia")) {
                        StoryWrapper wrapper = new StoryWrapper();
                        wrapper.setFilePath(file[radioDownldIndx].getAbsolutePath());
                        wrapper.setFileName(file[radioDownldIndx].getName());
                        wrapper.setCreationdate(file[radioDownldIndx].lastModified());

                        if (MyApplication.isImageFile(file[radioDownldIndx].getName())) {
                            imageList.add(wrapper);
                        } else {
                            videoList.add(wrapper);
                        }
                    }
                }

            }
        }

        photosFragment = new StoryFragment(1, imageList);
        videosFragment = new StoryFragment(2, videoList);
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(photosFragment, "");
        pagerAdapter.addFragment(videosFragment, "");
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewpager);
        // Restores the tab that was open, since setting a new adapter resets the pager.
        viewpager.setCurrentItem(currentPosition);

    }

    /**
     * The first back press leaves selection mode by clearing both fragments and hiding the action
     * bar; only a later one takes the normal back path.
     */
    @Override
    public void onBackPressed() {
        if (buttonlayout.getVisibility() == View.VISIBLE){
            photosFragment.clearList();
            videosFragment.clearList();
            MyApplication.slideOut(buttonlayout);
        }else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @OnClick({R.id.backbtn, R.id.saveordeletebtn, R.id.sharebtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.saveordeletebtn:
                if ("Recent Stories".equalsIgnoreCase(storyTitle)) {
                   if (currentPosition == 0){
                       photosFragment.saveFile();
                   }else {
                       videosFragment.saveFile();
                   }

                    // Saving and then pressing back clears the selection and hides the bar.
                    onBackPressed();
                }else {

                    // Asks for confirmation only when the current tab has something to act on;
                    // otherwise it just leaves selection mode.
                    if ( currentPosition == 0 ? photosFragment.EnabletoAction() : videosFragment.EnabletoAction()) {

                        AlertDialog.Builder alert = new AlertDialog.Builder(this);
                            alert.setTitle(getResources().getString(R.string.app_name));
                        alert.setMessage(R.string.delete_imgs_msg);
                        alert.setPositiveButton(R.string.yes, new StoryDeleteClickListener(this));
                        alert.setNegativeButton(R.string.no, new StoryDetailNoOpListener(this));
                        alert.create().show();
                    }else {
                        onBackPressed();
                    }
                }
                break;
            case R.id.sharebtn:
                if (currentPosition == 0 ? photosFragment.EnabletoAction() : videosFragment.EnabletoAction()) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
                if (currentPosition == 1) {
                    shareIntent.setType("video/*");
                    shareIntent.putParcelableArrayListExtra(
                            Intent.EXTRA_STREAM, videosFragment.getStoryUris());
                } else {
                    shareIntent.setType("image/*");
                    shareIntent.putParcelableArrayListExtra(
                            Intent.EXTRA_STREAM, photosFragment.getStoryUris());
                }
                // Selection is cleared before the share starts, so the URIs must be gathered
                // first, as they are above.
                onBackPressed();
                startActivity(shareIntent);
            }else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Changing tabs always clears both selections and hides the bar, so an action never applies to
     * the other tab.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            storytype.setText("Photos");
        } else {
            storytype.setText("Videos");
        }
        photosFragment.clearList();
        videosFragment.clearList();
        MyApplication.slideOut(buttonlayout);
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fixed list pager: the page count is the number of fragments added, and each title sits at
     * the same index as its fragment.
     */
    public class DetailPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public DetailPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Returning null means no adapter state is saved, so after a restore the pages come from
         * the lists as rebuilt.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_story, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_select) {
            if (currentPosition == 0) {
                photosFragment.enableselection();
            } else {
                videosFragment.enableselection();
            }

            // The bar only slides in when it is hidden, so choosing the same option again does not
            // replay the animation.
            if (buttonlayout.getVisibility() == View.GONE || buttonlayout.getVisibility() == View.INVISIBLE) {
                MyApplication.slideIn(buttonlayout);
            }
        } else if (id == R.id.action_selectall) {
            if (currentPosition == 0) {
                photosFragment.enableselectionAll();
            } else {
                videosFragment.enableselectionAll();
            }

            if (buttonlayout.getVisibility() == View.GONE || buttonlayout.getVisibility() == View.INVISIBLE) {
                MyApplication.slideIn(buttonlayout);
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
