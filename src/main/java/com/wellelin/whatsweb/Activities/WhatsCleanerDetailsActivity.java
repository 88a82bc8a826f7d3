/*
 * Shows eight media categories (images, videos, audio, voices, documents, GIFs, profile pictures,
 * wallpapers) as pager pages, each backed by its own fragment, and sends toolbar menu actions and
 * the back, delete and share buttons to whichever fragment matches selectedTab. selectedTab is the
 * shared state: onCreate seeds it from the "position" extra, onPageSelected updates it and
 * restyles the title, background, tab text and button icons, and every other handler branches on
 * it to pick a fragment. The button bar slides in when selection starts from the menu. It slides
 * out, clearing selections, on back, on a page change, or after a delete or share.
 * onActivityResult reloads the current fragment's files only when MyApplication.flag is raised.
 */
package com.wellelin.whatsweb.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ads.AdsActivity;

import com.google.android.material.tabs.TabLayout;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Fragments.AudioFragment;
import com.wellelin.whatsweb.Fragments.DocumentFragment;
import com.wellelin.whatsweb.Fragments.GifsFragment;
import com.wellelin.whatsweb.Fragments.ImageFragment;
import com.wellelin.whatsweb.Fragments.ProfilePictureFragment;
import com.wellelin.whatsweb.Fragments.VideoFragment;
import com.wellelin.whatsweb.Fragments.VoiceFragment;
import com.wellelin.whatsweb.Fragments.WallpaperFragment;
import com.wellelin.whatsweb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the pager's page-change listener itself, so onPageSelected keeps selectedTab, the
 * highlighted tab and the category styling in step with the visible page.
 */
public class WhatsCleanerDetailsActivity extends AdsActivity implements ViewPager.OnPageChangeListener {

    /**
     * The bound view fields are filled by ButterKnife.bind in onCreate and stay null before that
     * call, so nothing may touch them earlier.
     */
    @BindView(R.id.backbtn)
    public ImageButton backbtn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    /**
     * The visibility of this bar is used as the selection-mode flag: onBackPressed, onPageSelected
     * and the menu handler all test it to decide what to do.
     */
    @BindView(R.id.buttonlayout)
    public LinearLayout buttonlayout;
    @BindView(R.id.deletebtn)
    public ImageButton deletebtn;
    @BindView(R.id.sharebtn)
    public ImageButton sharebtn;
    @BindView(R.id.bottomlayoout)
    public LinearLayout bottomlayoout;
    /**
     * Shown in the title only until onCreate or onPageSelected sets the category name.
     */
    public String pageTitle = "";
    public SectionsPagerAdapter adapter;
    /**
     * Each fragment is created once in onCreate and added to the adapter in index order 0 images
     * to 7 wallpapers; that order must match the tabs and every selectedTab branch below.
     */
    public VideoFragment videoFragment;
    public ImageFragment imageFragment;
    public AudioFragment audioFragment;
    public VoiceFragment voiceFragment;
    public DocumentFragment documentFragment;
    public GifsFragment gifsFragment;
    public ProfilePictureFragment profilePictureFragment;
    public WallpaperFragment wallpaperFragment;

    /**
     * Index of the current page, from 0 to 7. It is seeded from the "position" extra and updated
     * in onPageSelected on every page change.
     */
    public int selectedTab = 0;
    /**
     * Lets onWindowFocusChanged act on the first focus gain only; it is cleared there and never
     * set again.
     */
    public boolean initialFocus = true;

    /**
     * Asks for confirmation with the app name as title and the given text as message. On yes, the
     * fragment for selectedTab deletes its selection, MyApplication.active is set, and
     * onBackPressed slides the button bar out if it is still visible. On no the dialog just
     * closes.
     */
    public final void showDeleteDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(WhatsCleanerDetailsActivity.this);
        String appName = getResources().getString(R.string.app_name);
        builder.setTitle(appName);
        builder.setMessage(title);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // selectedTab is read when yes is pressed, not when the dialog was opened.
                if (selectedTab == 0) {
                    imageFragment.deleteFile();
                } else if (selectedTab == 1) {
                    videoFragment.deleteFile();
                } else if (selectedTab == 2) {
                    audioFragment.deleteFile();
                } else if (selectedTab == 3) {
                    voiceFragment.deleteFile();
                } else if (selectedTab == 4) {
                    documentFragment.deleteFile();
                } else if (selectedTab == 5) {
                    gifsFragment.deleteFile();
                } else if (selectedTab == 6) {
                    profilePictureFragment.deleteFile();
                } else if (selectedTab == 7) {
                    wallpaperFragment.deleteFile();
                }
                MyApplication.active = true;
                onBackPressed();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The visibility check means a call on an already hidden bar does nothing.
     */
    public void hideButtonLayout() {
        if (buttonlayout.getVisibility() == View.VISIBLE) {
            MyApplication.slideOut(buttonlayout);
        }
    }

    /**
     * Mirror of hideButtonLayout: a call on an already visible bar does nothing.
     */
    public void showButtonLayout() {
        if (buttonlayout.getVisibility() != View.VISIBLE) {
            MyApplication.slideIn(buttonlayout);
        }
    }

    // Page scrolled
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    // Page selected
    @Override
    public void onPageSelected(int i) {
        // The index is stored first, because every other handler branches on selectedTab.
        selectedTab = i;
        // Leaving a page in selection mode clears the lists of all eight fragments, not only the
        // page just left, since the previous index is already overwritten.
        if (buttonlayout.getVisibility() == View.VISIBLE) {
            imageFragment.clearList();
            videoFragment.clearList();
            audioFragment.clearList();
            voiceFragment.clearList();
            documentFragment.clearList();
            gifsFragment.clearList();
            profilePictureFragment.clearList();
            wallpaperFragment.clearList();
            MyApplication.slideOut(buttonlayout);
        }
        // Every tab is reset to normal black text before the chosen one is made bold and colored,
        // so only one tab stays highlighted.
        for (int j = 0; j < tabLayout.getTabCount(); j++) {
            // The cast relies on onCreate having given each tab a TextView custom view.
            TextView tab = (TextView) tabLayout.getTabAt(j).getCustomView();
            tab.setTypeface(null, Typeface.NORMAL);
            tab.setTextColor(Color.BLACK);

        }

        TextView tab = (TextView) tabLayout.getTabAt(i).getCustomView();
        tab.setTypeface(null, Typeface.BOLD);
        // Each index sets the title, background, tab color and the delete and share icons of its
        // category; index 7 falls into the final branch, as would any larger index.
        if (i == 0) {
            title.setText(getResources().getString(R.string.images));
            coordinatorlayout.setBackgroundColor(getResources().getColor(R.color.color_image));
            tab.setTextColor(getResources().getColor(R.color.color_image));
            deletebtn.setImageResource(R.mipmap.delete_images_round_button);
            sharebtn.setImageResource(R.mipmap.share_images_round_button);

        } else if (i == 1) {
            title.setText(getResources().getString(R.string.videos));
            coordinatorlayout.setBackgroundColor(getResources().getColor(R.color.color_video));
            tab.setTextColor(getResources().getColor(R.color.color_video));
            deletebtn.setImageResource(R.mipmap.delete_video_round_button);
            sharebtn.setImageResource(R.mipmap.share_video_round_button);

        } else if (i == 2) {
            title.setText(getResources().getString(R.string.audio));
            coordinatorlayout.setBackgroundColor(getResources().getColor(R.color.color_audio));
            tab.setTextColor(getResources().getColor(R.color.color_audio));
            deletebtn.setImageResource(R.mipmap.delete_audio_round_button);
            sharebtn.setImageResource(R.mipmap.share_audio_round_button);

        } else if (i == 3) {
            title.setText(getResources().getString(R.string.voices));
            coordinatorlayout.setBackgroundColor(getResources().getColor(R.color.color_voice));
            tab.setTextColor(getResources().getColor(R.color.color_voice));
            deletebtn.setImageResource(R.mipmap.delete_voice_round_button);
            sharebtn.setImageResource(R.mipmap.share_voice_round_button);

        } else if (i == 4) {
            title.setText(getResources().getString(R.string.documents));
            coordinatorlayout.setBackgroundColor(getResources().getColor(R.color.color_document));
            tab.setTextColor(getResources().getColor(R.color.color_document));
            deletebtn.setImageResource(R.mipmap.delete_doc_round_button);
            sharebtn.setImageResource(R.mipmap.share_doc_round_button);

        } else if (i == 5) {
            title.setText(getResources().getString(R.string.gifs));
            coordinatorlayout.setBackgroundColor(getResources().getColor(R.color.color_gifs));
            tab.setTextColor(getResources().getColor(R.color.color_gifs));
            deletebtn.setImageResource(R.mipmap.delete_gif_round_button);
            sharebtn.setImageResource(R.mipmap.share_gif_round_button);

        } else if (i == 6) {
            title.setText(getResources().getString(R.string.profile_pictures));
            coordinatorlayout.setBackgroundColor(getResources().getColor(R.color.color_profilepicture));
            tab.setTextColor(getResources().getColor(R.color.color_profilepicture));
            deletebtn.setImageResource(R.mipmap.delete_profilepic_round_button);
            sharebtn.setImageResource(R.mipmap.share_profilepic_round_button);

        } else {
            title.setText(getResources().getString(R.string.wallpapers));
            coordinatorlayout.setBackgroundColor(getResources().getColor(R.color.color_wallpaper));
            tab.setTextColor(getResources().getColor(R.color.color_wallpaper));
            deletebtn.setImageResource(R.mipmap.delete_wallpaper_round_button);
            sharebtn.setImageResource(R.mipmap.share_wallpaper_round_button);

        }

    }


    // Page scroll state changed
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keeps fragments and titles in two parallel lists filled by addFragment, so index i of each
     * list belongs to the same page.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Page title
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // No saved state for the pages
        @Override
        public Parcelable saveState() {
            // Returning null keeps no fragment states for the pager to restore later.
            return null;
        }

        // Fragment for a position
        @Override
        public Fragment getItem(int position) {
            // Hands back the instance made in onCreate rather than a new one, so the activity's
            // fragment fields refer to the fragments the pager shows.
            return this.fragments.get(position);
        }

        // Page count
        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Must be called in tab order; each call adds one to getCount.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked; only MyApplication.flag decides, and
        // clearing it first makes the reload run once per raised flag.
        if (MyApplication.flag) {
            MyApplication.flag = false;
            if (selectedTab == 0) {
                imageFragment.getImagesFromStorage();
            } else if (selectedTab == 1) {
                videoFragment.getImagesFromStorage();
            } else if (selectedTab == 2) {
                audioFragment.getImagesFromStorage();
            } else if (selectedTab == 3) {
                voiceFragment.getImagesFromStorage();
            } else if (selectedTab == 4) {
                documentFragment.getImagesFromStorage();
            } else if (selectedTab == 5) {
                gifsFragment.getImagesFromStorage();
            } else if (selectedTab == 6) {
                profilePictureFragment.getImagesFromStorage();
            } else if (selectedTab == 7) {
                wallpaperFragment.getImagesFromStorage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the bar visible, back only clears the current fragment's selection and hides the
        // bar; the activity closes on a later back.
        if (buttonlayout.getVisibility() == View.VISIBLE) {
            if (selectedTab == 0) {
                imageFragment.clearList();
            } else if (selectedTab == 1) {
                videoFragment.clearList();
            } else if (selectedTab == 2) {
                audioFragment.clearList();
            } else if (selectedTab == 3) {
                voiceFragment.clearList();
            } else if (selectedTab == 4) {
                documentFragment.clearList();
            } else if (selectedTab == 5) {
                gifsFragment.clearList();
            } else if (selectedTab == 6) {
                profilePictureFragment.clearList();
            } else if (selectedTab == 7) {
                wallpaperFragment.clearList();
            }
            MyApplication.slideOut(buttonlayout);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(R.layout.activity_cleanerdetail);
        ButterKnife.bind(this);
        // This is the page to open with. Values outside 0 to 7 are not checked here, and
        // getTabAt(selectedTab) below would return null for them.
        selectedTab = getIntent().getIntExtra("position", 0);
        title.setText(pageTitle);
        setSupportActionBar(toolbar);

        // The fragments must exist before the adapter is filled and before any handler branches on
        // selectedTab.
        imageFragment = new ImageFragment();
        videoFragment = new VideoFragment();
        audioFragment = new AudioFragment();
        voiceFragment = new VoiceFragment();
        documentFragment = new DocumentFragment();
        gifsFragment = new GifsFragment();
        profilePictureFragment = new ProfilePictureFragment();
        wallpaperFragment = new WallpaperFragment();

        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        TabLayout.Tab imagesTab = tabLayout.newTab();
        imagesTab.setText(getResources().getString(R.string.images));
        // addTab selects the new tab only while the layout is still empty, so of these eight only
        // the images tab starts selected.
        tabLayout.addTab(imagesTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText(getResources().getString(R.string.videos));
        tabLayout.addTab(videosTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab audioTab = tabLayout.newTab();
        audioTab.setText(getResources().getString(R.string.audio));
        tabLayout.addTab(audioTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab voicesTab = tabLayout.newTab();
        voicesTab.setText(getResources().getString(R.string.voices));
        tabLayout.addTab(voicesTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab documentsTab = tabLayout.newTab();
        documentsTab.setText(getResources().getString(R.string.documents));
        tabLayout.addTab(documentsTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab gifsTab = tabLayout.newTab();
        gifsTab.setText(getResources().getString(R.string.gifs));
        tabLayout.addTab(gifsTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab profilePicturesTab = tabLayout.newTab();
        profilePicturesTab.setText(getResources().getString(R.string.profile_pictures));
        tabLayout.addTab(profilePicturesTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab wallpapersTab = tabLayout.newTab();
        wallpapersTab.setText(getResources().getString(R.string.wallpapers));
        tabLayout.addTab(wallpapersTab, tabLayout.getTabCount() == 0);

        // Titles come from the same strings as the tabs, so getPageTitle yields the same labels.
        adapter.addFragment(imageFragment, getResources().getString(R.string.images));
        adapter.addFragment(videoFragment, getResources().getString(R.string.videos));
        adapter.addFragment(audioFragment, getResources().getString(R.string.audio));
        adapter.addFragment(voiceFragment, getResources().getString(R.string.voices));
        adapter.addFragment(documentFragment, getResources().getString(R.string.documents));
        adapter.addFragment(gifsFragment, getResources().getString(R.string.gifs));
        adapter.addFragment(profilePictureFragment, getResources().getString(R.string.profile_pictures));
        adapter.addFragment(wallpaperFragment, getResources().getString(R.string.wallpapers));

        viewPager.setAdapter(adapter);
        tabLayout.setTabRippleColor(null);
        viewPager.addOnPageChangeListener(this);
        // A limit of 8 keeps all eight pages created while another page is shown, so handlers can
        // call any fragment field.
        viewPager.setOffscreenPageLimit(8);
        // setupWithViewPager replaces the tabs added above with one tab per adapter page, titled
        // by getPageTitle, and keeps tab and pager selection linked.
        tabLayout.setupWithViewPager(viewPager);
        // Gives each tab a TextView custom view carrying the tab's text; onPageSelected and the
        // branch below restyle these views.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Inflating against coordinatorlayout with attach set to false only supplies
                // layout params; the view is attached by setCustomView.
                View v = getLayoutInflater().inflate(R.layout.custom_text, coordinatorlayout, false);
                tab.setCustomView(v);
                // Width and height are set to wrap content after inflation, overriding what the
                // layout file gives.
                v.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((TextView) v).setText(tab.getText());
            }

        }
        // No page-change event fires when the pager is already on index 0, so the first tab is
        // styled by hand here. Other indexes are styled through onPageSelected.
        if (selectedTab != 0) {
            // setCurrentItem fires onPageSelected, which styles the page; for indexes 4 to 7
            // onWindowFocusChanged also selects the tab again later.
            viewPager.setCurrentItem(selectedTab);
        } else {
            TextView tab = (TextView) tabLayout.getTabAt(selectedTab).getCustomView();
            tab.setTypeface(null, Typeface.BOLD);

            title.setText(getResources().getString(R.string.images));
            coordinatorlayout.setBackgroundColor(getResources().getColor(R.color.color_image));
            tab.setTextColor(getResources().getColor(R.color.color_image));
            deletebtn.setImageResource(R.mipmap.delete_images_round_button);
            sharebtn.setImageResource(R.mipmap.share_images_round_button);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_story, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Turns on selection in the current fragment and slides the button bar in if it is hidden.
        if (id == R.id.action_select) {
            if (selectedTab == 0) {
                imageFragment.enableselection();
            } else if (selectedTab == 1) {
                videoFragment.enableselection();
            } else if (selectedTab == 2) {
                audioFragment.enableselection();
            } else if (selectedTab == 3) {
                voiceFragment.enableselection();
            } else if (selectedTab == 4) {
                documentFragment.enableselection();
            } else if (selectedTab == 5) {
                gifsFragment.enableselection();
            } else if (selectedTab == 6) {
                profilePictureFragment.enableselection();
            } else if (selectedTab == 7) {
                wallpaperFragment.enableselection();
            }

            // GONE and INVISIBLE both count as hidden here.
            if (buttonlayout.getVisibility() == View.GONE || buttonlayout.getVisibility() == View.INVISIBLE) {
                MyApplication.slideIn(buttonlayout);
            }
        } else if (id == R.id.action_selectall) {

            // Same pattern as action_select, but the fragment selects all of its items.
            if (selectedTab == 0) {
                imageFragment.enableselectionAll();
            } else if (selectedTab == 1) {
                videoFragment.enableselectionAll();
            } else if (selectedTab == 2) {
                audioFragment.enableselectionAll();
            } else if (selectedTab == 3) {
                voiceFragment.enableselectionAll();
            } else if (selectedTab == 4) {
                documentFragment.enableselectionAll();
            } else if (selectedTab == 5) {
                gifsFragment.enableselectionAll();
            } else if (selectedTab == 6) {
                profilePictureFragment.enableselectionAll();
            } else if (selectedTab == 7) {
                wallpaperFragment.enableselectionAll();
            }
            if (buttonlayout.getVisibility() == View.GONE || buttonlayout.getVisibility() == View.INVISIBLE) {
                MyApplication.slideIn(buttonlayout);
            }

        }

        // Every item is still passed to the superclass, including the two handled above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Wired through the binding class, which forwards clicks on these three buttons here.
     */
    @OnClick({R.id.backbtn, R.id.deletebtn, R.id.sharebtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            // If the current fragment's EnabletoAction returns false, delete asks nothing and only
            // leaves selection mode through onBackPressed.
            case R.id.deletebtn:
                if (selectedTab == 0) {
                    if (imageFragment.EnabletoAction()) {
                        showDeleteDialog(getResources().getString(R.string.delete_images));
                    } else {
                        onBackPressed();
                    }
                } else if (selectedTab == 1) {
                    if (videoFragment.EnabletoAction()) {
                        showDeleteDialog(getResources().getString(R.string.delete_videos));
                    } else {
                        onBackPressed();
                    }
                } else if (selectedTab == 2) {
                    if (audioFragment.EnabletoAction()) {
                        showDeleteDialog(getResources().getString(R.string.delete_audios));
                    } else {
                        onBackPressed();
                    }
                } else if (selectedTab == 3) {
                    if (voiceFragment.EnabletoAction()) {
                        showDeleteDialog(getResources().getString(R.string.delete_voices));
                    } else {
                        onBackPressed();
                    }
                } else if (selectedTab == 4) {
                    if (documentFragment.EnabletoAction()) {
                        showDeleteDialog(getResources().getString(R.string.delete_documents));
                    } else {
                        onBackPressed();
                    }
                } else if (selectedTab == 5) {
                    if (gifsFragment.EnabletoAction()) {
                        showDeleteDialog(getResources().getString(R.string.delete_gifs));
                    } else {
                        onBackPressed();
                    }
                } else if (selectedTab == 6) {
                    if (profilePictureFragment.EnabletoAction()) {
                        showDeleteDialog(getResources().getString(R.string.delete_images));
                    } else {
                        onBackPressed();
                    }
                } else if (selectedTab == 7) {
                    if (wallpaperFragment.EnabletoAction()) {
                        showDeleteDialog(getResources().getString(R.string.delete_images));
                    } else {
                        onBackPressed();
                    }
                }
                break;
            // GIFs are shared through ShareVideos and voices through ShareAudio, as the calls
            // below show.
            case R.id.sharebtn:
                if (selectedTab == 0) {
                    imageFragment.ShareImages();
                } else if (selectedTab == 1) {
                    videoFragment.ShareVideos();
                } else if (selectedTab == 2) {
                    audioFragment.ShareAudio();
                } else if (selectedTab == 3) {
                    voiceFragment.ShareAudio();
                } else if (selectedTab == 4) {
                    documentFragment.ShareDocument();
                } else if (selectedTab == 5) {
                    gifsFragment.ShareVideos();
                } else if (selectedTab == 6) {
                    profilePictureFragment.ShareImages();
                } else if (selectedTab == 7) {
                    wallpaperFragment.ShareImages();
                }

                // Sharing always ends with onBackPressed, which hides the bar if visible and
                // otherwise closes the activity.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On first focus, select a starting tab beyond the fourth one
        if (initialFocus) {
            initialFocus = false;
            // Only indexes 4 to 7 are selected again here; for example a position extra of 6
            // selects the profile pictures tab once the window first has focus, while 1 to 3 rely
            // on setCurrentItem in onCreate alone.
            if (selectedTab > 3) {
                tabLayout.getTabAt(selectedTab).select();
            }

        }
    }
}
