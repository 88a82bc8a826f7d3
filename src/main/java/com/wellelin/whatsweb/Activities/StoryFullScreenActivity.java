package com.wellelin.whatsweb.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdsActivity;
import app.ads.StoryFullScreenDeleteListener;
import app.ads.StoryFullScreenNoOpListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Fragments.StoryFullScreenFragment;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through single stories full screen and saves, deletes or shares the one on screen.
 */
public class StoryFullScreenActivity extends AdsActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.bottombtnlayout)
    public LinearLayout bottombtnlayout;
    @BindView(R.id.bottomlayoout)
    public LinearLayout bottomlayoout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;
    @BindView(R.id.backbtn)
    public ImageButton backbtn;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.saveordeletebtn)
    public ImageButton saveordeletebtn;
    @BindView(R.id.sharebtn)
    public ImageButton sharebtn;

    public List<StoryWrapper> storyList;
    public String storyTitle = "";
    public boolean recentStories = false;

    public int type = 0, position = 0, currentPosition = 0;

    public FullScreenPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storyfullscreen);
        ButterKnife.bind(this);


        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);

        // An explicit list in the intent wins; otherwise the list shared on the application
        // instance is used, so it must be set before this starts.
        if (getIntent().hasExtra("storylist")){
            storyList = (List<StoryWrapper>) getIntent().getSerializableExtra("storylist");
        }else {
            storyList = MyApplication.getInstance().storyList;
        }

        storyTitle = getIntent().getStringExtra("title");
        title.setText(storyTitle);

        // A missing title extra counts as the saved folder.
        if ("Recent Stories".equalsIgnoreCase(storyTitle)) {
            recentStories = true;
        }

        if (!recentStories) {
            saveordeletebtn.setImageResource(R.mipmap.delete_icon_offlinegallery_white);
        } else {
            saveordeletebtn.setImageResource(R.mipmap.dow_button_white);
        }

        viewPager.setVisibility(View.VISIBLE);
        pagerAdapter = new FullScreenPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The listener is added first, so a nonzero start position reaches onPageSelected.
        viewPager.setCurrentItem(position);


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the toolbar and buttons for a full view, and portrait brings them back;
        // other values change nothing.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);
            bottombtnlayout.setVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            toolbar.setVisibility(View.VISIBLE);
            bottombtnlayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.backbtn, R.id.saveordeletebtn, R.id.sharebtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.saveordeletebtn:
                // Here currentPosition is used without a range check, unlike the share case.
                String path = storyList.get(currentPosition).getFilePath();
                String name = storyList.get(currentPosition).getFileName();
                if (recentStories) {
                    // Checks by file name only, so a different file that has the same name counts
                    // as already saved.
                    if (!MyApplication.existsInAppFolder(name)) {

                        MyApplication.copyToAppFolder(this, path);
                        MyApplication.showSnackbar(this, coordinatorlayout, "Story has been saved!!!");
                    } else {
                        MyApplication.showSnackbar(this, coordinatorlayout, "already saved!!!");
                    }
                } else {
                    if (MyApplication.existsInAppFolder(name)) {
                        showDeleteDialog(name);
                    } else {
                        MyApplication.showSnackbar(this, coordinatorlayout, "Already deleted!!!");
                    }
                }
                break;
            case R.id.sharebtn:

                // With no valid item, share does nothing and control falls out of the switch.
                if (storyList != null && storyList.size()-1 >= currentPosition) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
                    String path1 = storyList.get(currentPosition).getFilePath();
                    // Images and videos are shared through two separate URI helpers chosen by file
                    // extension.
                    if (MyApplication.isImageFile(path1)) {
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, MyApplication.getInstance().getFileUri(path1));
                    } else {
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, MyApplication.getInstance().getContentUri(path1));
                    }
                    startActivity(shareIntent);
                    break;
                }
        }
    }

    public final void showDeleteDialog( final String name) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.setMessage(R.string.delete_img_msg);
        alert.setPositiveButton(R.string.yes, new StoryFullScreenDeleteListener(this, name));
        alert.setNegativeButton(R.string.no, new StoryFullScreenNoOpListener(this));
        alert.create().show();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The page count comes from the live list, so any change to the list must be followed by
     * notifying the adapter.
     */
    public class FullScreenPagerAdapter extends FragmentPagerAdapter {
        public FullScreenPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {

            return storyList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for every page request, carrying the item and the type from
            // the intent.
            return new StoryFullScreenFragment(storyList.get(position), type);
        }
    }
}
