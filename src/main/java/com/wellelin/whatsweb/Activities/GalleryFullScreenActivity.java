/*
 * Shows a set of saved stories as a full-screen swipeable pager, with one fragment per
 * StoryWrapper, and lets the user delete or share the story on screen. The list comes from the
 * intent's "list" extra or, without it, from the application's shared storyList. onPageSelected
 * keeps currentPosition in step with the visible page, and the delete and share buttons read it to
 * find the file path. Delete only opens a confirmation dialog; the work is done by the listeners
 * that the dialog is given. Turning to landscape hides the toolbar and button bar, and turning
 * back to portrait shows them again.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdsActivity;
import app.ads.GalleryFullScreenDeleteListener;
import app.ads.GalleryFullScreenNoOpListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Fragments.GalleryFullScreenFragment;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import java.util.List;

/**
 * The activity is its own page-change listener; only page selection is acted on, and the two
 * scroll callbacks stay empty.
 */
public class GalleryFullScreenActivity extends AdsActivity implements ViewPager.OnPageChangeListener {



    @BindView(R.id.backbtn)
    public ImageButton backbtn;
    @BindView(R.id.toolbar)
    public androidx.appcompat.widget.Toolbar toolbar;

 
    @BindView(R.id.saveordeletebtn)
    public ImageButton saveordeletebtn;
    @BindView(R.id.sharebtn)
    public ImageButton sharebtn;


    @BindView(R.id.bottomlayoout)
    public LinearLayout bottomlayoout;


    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;


    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;


    @BindView(R.id.bottombtnlayout)
    public LinearLayout bottombtnlayout;



    /**
     * Replaced in onCreate by the "title" extra, which is null when that extra is absent.
     */
    public String titleText = "";
    public int type = 0;
    /**
     * getCount, getItem and both buttons index into this list, so it must be set before the
     * adapter is attached and must hold an entry at currentPosition.
     */
    public List<StoryWrapper> storyList;
    /**
     * position is the start page requested by the intent and is only read once; currentPosition is
     * the page on screen and is updated on every selection.
     */
    public int position = 0, currentPosition = 0;
    public  PagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_storyfullscreen);
        ButterKnife.bind(this);


        // A missing extra gives 0 for both, so the pager opens on the first story and each
        // fragment gets type 0.
        type = getIntent().getIntExtra("type" ,  0);
        position = getIntent().getIntExtra("position" ,  0);


        // With no "list" extra the activity keeps a reference to the application's list object
        // itself, so both share one list.
        if ( getIntent().hasExtra("list") )
        storyList = (List<StoryWrapper> ) getIntent().getSerializableExtra("list");
        else storyList = MyApplication.getInstance().storyList;


        titleText = getIntent().getStringExtra("title");
        title.setText( titleText );




        // The action button shows the delete icon whatever the type is, which matches its click
        // handler always opening the delete dialog.
        saveordeletebtn.setImageResource(R.mipmap.delete_icon_offlinegallery_white);

        viewPager.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter( getSupportFragmentManager() );
        viewPager.setAdapter( pagerAdapter);
        // The listener is attached before the jump to the start page so the selection of that page
        // can reach onPageSelected.
        viewPager.addOnPageChangeListener( this );


        viewPager.setCurrentItem( position );

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Starts at 0. For example, swiping to the third story sets this to 2, and the delete and
        // share buttons then act on storyList.get(2).
        currentPosition = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }




    /**
     * Asks for confirmation under the app name as title. Yes hands the activity and the path to
     * GalleryFullScreenDeleteListener, No goes to GalleryFullScreenNoOpListener, and nothing is
     * removed until one of them runs.
     */
    public final void showDeleteDialog(String filepath){

        AlertDialog.Builder alertDilogBuilder = new   AlertDialog.Builder(this);
        String appname = getResources().getString(R.string.app_name);
        alertDilogBuilder.setTitle(appname);
        alertDilogBuilder.setMessage("Are you sure you want to delete?");

        alertDilogBuilder.setPositiveButton(R.string.yes, new GalleryFullScreenDeleteListener( this ,filepath));
        alertDilogBuilder.setNegativeButton(R.string.no, new GalleryFullScreenNoOpListener( this ));
        alertDilogBuilder.create().show();




    }



    /**
     * FragmentPagerAdapter keeps each fragment it has created in the fragment manager, so getItem
     * is only called for a position that has no fragment yet.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return storyList.size();
        }

        @Override
        public Fragment getItem(int position) {


            // Every page gets the same type read from the intent, together with the story at its
            // own index.
            return new GalleryFullScreenFragment(  storyList.get(position) , type );
        }
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        // Only landscape and portrait are handled; any other orientation value leaves both bars as
        // they are.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);
            bottombtnlayout.setVisibility(View.GONE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            toolbar.setVisibility(View.VISIBLE);
            bottombtnlayout.setVisibility(View.VISIBLE);

        }


    }


    @OnClick({R.id.backbtn, R.id.saveordeletebtn, R.id.sharebtn })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.saveordeletebtn:
                // currentPosition is used rather than position so that the file of the page on
                // screen is deleted, not the file of the page the activity opened on.
                String filePath = storyList.get(currentPosition).getFilePath();
                showDeleteDialog(filePath);

                break;
            case R.id.sharebtn:
                Intent sendIntent = new Intent( android.content.Intent.ACTION_SEND );
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.share_msg) );


                String shareFilePath = storyList.get(currentPosition).getFilePath();
                if (MyApplication.isImageFile( shareFilePath ))
                {
                    sendIntent.setType("image/*");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, MyApplication.getInstance().getFileUri(shareFilePath));
                }else {
                    sendIntent.setType("video/*");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, MyApplication.getInstance().getContentUri(shareFilePath));
                }
                startActivity(sendIntent   );

                break;


        }
    }

}
