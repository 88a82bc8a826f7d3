/*
 * Shows a list of photo or video wrappers, passed in the launching Intent, in a swipeable
 * full-screen pager that opens at the requested position. onPageSelected keeps currentIndex in
 * step with the visible page, and the delete and share buttons act on the item at that index.
 * Delete asks for confirmation in a dialog whose yes and no actions are separate listener classes.
 * Share sends the file as a stream typed as image or video. Turning to landscape hides the toolbar
 * and button row, and turning to portrait shows them again.
 */
package com.wellelin.whatsweb.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdsActivity;
import app.ads.ClearFullScreenDeleteListener;
import app.ads.ClearFullScreenNoOpListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Fragments.ClearFullScreenFragment;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;

import java.util.List;

public class ClearFullScreenActivity extends AdsActivity implements ViewPager.OnPageChangeListener {

    /**
     * Read from the "list" extra in onCreate; the pager, delete and share all index into it by
     * position.
     */
    public List<PhotoWrapper> photos;

    /**
     * Index of the item that delete and share act on; only onPageSelected changes it.
     */
    public int currentIndex = 0;

    public PhotoPagerAdapter pagerAdapter;

    @BindView(R.id.backbtn)
    public ImageButton backbtn;
    @BindView(R.id.saveordeletebtn)
    public ImageButton saveordeletebtn;
    @BindView(R.id.sharebtn)
    public ImageButton sharebtn;
    @BindView(R.id.bottomlayoout)
    public LinearLayout bottomlayoout;
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    /**
     * Filled from the "title" extra and shown in the toolbar title.
     */
    public String titleText = "";
    public int startPosition = 0;
    @BindView(R.id.bottombtnlayout)
    public LinearLayout bottombtnlayout;
    /**
     * The "type" extra, passed unchanged to every page fragment.
     */
    public int contentType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storyfullscreen);
        ButterKnife.bind(this);

        contentType = getIntent().getIntExtra("type", 0);
        startPosition = getIntent().getIntExtra("position", 0);
        // Unchecked cast of the serialized extra; the launching Intent must put a list of
        // PhotoWrapper under "list".
        photos = (List<PhotoWrapper>) getIntent().getSerializableExtra("list");
        titleText = getIntent().getStringExtra("title");
        title.setText(titleText);
        // In this screen the save-or-delete button always shows the delete icon.
        saveordeletebtn.setImageResource(R.mipmap.delete_icon_offlinegallery_white);
        viewPager.setVisibility(View.VISIBLE);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Registered so that swiping updates currentIndex.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(startPosition);

    }


    @OnClick({R.id.backbtn, R.id.saveordeletebtn, R.id.sharebtn})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.backbtn:

                onBackPressed();

                break;
            case R.id.saveordeletebtn:
                // Acts on the page the user is looking at, through currentIndex.
                String path = photos.get(currentIndex).getFilePath();

                confirmDelete(path);
                break;
            case R.id.sharebtn:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));

                String file = photos.get(currentIndex).getFilePath();
                if (MyApplication.isImageFile(file)) {
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, MyApplication.getInstance().getFileUri(file));
                } else {
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_STREAM, MyApplication.getInstance().getContentUri(file));
                }
                startActivity(share);
                break;

            default:
        }


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientations other than landscape and portrait leave the bars as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);
            bottombtnlayout.setVisibility(View.GONE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            toolbar.setVisibility(View.VISIBLE);
            bottombtnlayout.setVisibility(View.VISIBLE);
        }
    }

    public final void confirmDelete(final String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String appName = getResources().getString(R.string.app_name);
        builder.setTitle(appName);
        builder.setMessage("Are you sure you want to delete?");

        // The yes listener gets the activity and the file path; the no listener gets only the
        // activity.
        builder.setPositiveButton(R.string.yes, new ClearFullScreenDeleteListener(this, path));

        builder.setNegativeButton(R.string.no, new ClearFullScreenNoOpListener(this));

        builder.create().show();
    }

    /**
     * Builds one fragment per list position from the current photos list, and its page count is
     * the size of that list.
     */
    public class PhotoPagerAdapter extends FragmentPagerAdapter {


        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return new ClearFullScreenFragment(photos.get(position), contentType);
        }


        @Override
        public int getCount() {
            return photos.size();
        }

    }
}
