/*
 * Connects WhatsGalleryActivity's view fields to its layout and sends clicks on the back,
 * save/delete and share buttons to onViewClicked. The constructor assigns the fields and installs
 * the listeners; unbind reverses both and can run only once. tabLayout and the three buttons are
 * looked up as required, so a layout missing them fails here. The other views come from
 * findViewById and are left null when absent, and the activity's checkNotNull calls then reject
 * them on first use.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wellelin.whatsweb.R;

public final class WhatsGalleryActivity_ViewBinding implements Unbinder {
    public WhatsGalleryActivity target;
    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    public View viewBackbtn;
    public View viewSaveordeletebtn;
    public View viewSharebtn;

    public WhatsGalleryActivity_ViewBinding(final WhatsGalleryActivity whatsGalleryActivity, View view) {
        this.target = whatsGalleryActivity;
        whatsGalleryActivity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // findViewById gives null for a missing id and castView passes null through; a view of the
        // wrong type is reported as an error naming the field.
        whatsGalleryActivity.toolbar = Utils.castView(view.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        whatsGalleryActivity.viewpager = Utils.castView(view.findViewById(R.id.viewpager), R.id.viewpager, "field 'viewpager'", ViewPager.class);
        whatsGalleryActivity.coordinatorlayout = Utils.castView(view.findViewById(R.id.coordinatorlayout), R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        // findRequiredView throws IllegalStateException when the id is missing, using this
        // description string in the message.
        View backbtnView = Utils.findRequiredView(view, R.id.backbtn, "method 'onViewClicked'");
        whatsGalleryActivity.backbtn = Utils.castView(backbtnView, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        this.viewBackbtn = backbtnView;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not run
        // onViewClicked twice.
        backbtnView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                whatsGalleryActivity.onViewClicked(view);
            }
        });
        View saveordeletebtnView = Utils.findRequiredView(view, R.id.saveordeletebtn, "method 'onViewClicked'");
        whatsGalleryActivity.saveordeletebtn = Utils.castView(saveordeletebtnView, R.id.saveordeletebtn, "field 'saveordeletebtn'", ImageButton.class);
        this.viewSaveordeletebtn = saveordeletebtnView;
        saveordeletebtnView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                whatsGalleryActivity.onViewClicked(view);
            }
        });
        View sharebtnView = Utils.findRequiredView(view, R.id.sharebtn, "method 'onViewClicked'");
        whatsGalleryActivity.sharebtn = Utils.castView(sharebtnView, R.id.sharebtn, "field 'sharebtn'", ImageButton.class);
        this.viewSharebtn = sharebtnView;
        sharebtnView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                whatsGalleryActivity.onViewClicked(view);
            }
        });
        whatsGalleryActivity.buttonlayout = Utils.castView(view.findViewById(R.id.buttonlayout), R.id.buttonlayout, "field 'buttonlayout'", LinearLayout.class);
        whatsGalleryActivity.progressbar = Utils.castView(view.findViewById(R.id.progressbar), R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        whatsGalleryActivity.adViewContainer = Utils.castView(view.findViewById(R.id.ad_view_container), R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        WhatsGalleryActivity whatsGalleryActivity = this.target;
        // A second unbind finds target null and throws.
        if (whatsGalleryActivity != null) {
            this.target = null;
            whatsGalleryActivity.tabLayout = null;
            whatsGalleryActivity.toolbar = null;
            whatsGalleryActivity.viewpager = null;
            whatsGalleryActivity.coordinatorlayout = null;
            whatsGalleryActivity.backbtn = null;
            whatsGalleryActivity.saveordeletebtn = null;
            whatsGalleryActivity.sharebtn = null;
            whatsGalleryActivity.buttonlayout = null;
            whatsGalleryActivity.progressbar = null;
            whatsGalleryActivity.adViewContainer = null;
            // Listeners are removed so the views no longer call into the activity after unbinding.
            this.viewBackbtn.setOnClickListener(null);
            this.viewBackbtn = null;
            this.viewSaveordeletebtn.setOnClickListener(null);
            this.viewSaveordeletebtn = null;
            this.viewSharebtn.setOnClickListener(null);
            this.viewSharebtn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
