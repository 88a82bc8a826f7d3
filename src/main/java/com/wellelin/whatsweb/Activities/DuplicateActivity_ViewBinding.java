/*
 * Binds DuplicateActivity's views and its two click handlers, and detaches the handlers in unbind.
 * The back button and the save-or-delete button both forward clicks to onViewClicked, which tells
 * them apart by view id. Their views are kept in fields so that unbind can clear their listeners.
 * Every lookup here is required and throws if the layout lacks the id.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelin.whatsweb.R;

import butterknife.internal.DebouncingOnClickListener;

public class DuplicateActivity_ViewBinding implements Unbinder {
    public DuplicateActivity target;

    public View viewBackbtn;

    public View viewSaveordeletebtn;

    public DuplicateActivity_ViewBinding(DuplicateActivity duplicateActivity, View view) {
        this.target = duplicateActivity;
        View backButton = Utils.findRequiredView(view, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
        duplicateActivity.backbtn = Utils.castView(backButton, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        viewBackbtn = backButton;
        // Clicks pass through the debouncing wrapper, which drops rapid repeats, before reaching
        // onViewClicked.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                duplicateActivity.onViewClicked(view);
            }
        });
        // findRequiredViewAsType finds and casts in one step, and names the field in its error if
        // either step fails.
        duplicateActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        duplicateActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        duplicateActivity.noduplicatestxt = Utils.findRequiredViewAsType(view, R.id.noduplicatestxt, "field 'noduplicatestxt'", ImageView.class);
        View saveButton = Utils.findRequiredView(view, R.id.saveordeletebtn, "field 'saveordeletebtn' and method 'onViewClicked'");
        duplicateActivity.saveordeletebtn = Utils.castView(saveButton, R.id.saveordeletebtn, "field 'saveordeletebtn'", ImageButton.class);
        viewSaveordeletebtn = saveButton;
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                duplicateActivity.onViewClicked(view);
            }
        });
        duplicateActivity.coordinatorlayout = Utils.findRequiredViewAsType(view, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        // Only target and the two button listeners are cleared; the activity's view fields keep
        // their references.
        this.target = null;
        viewBackbtn.setOnClickListener(null);
        viewBackbtn = null;
        viewSaveordeletebtn.setOnClickListener(null);
        viewSaveordeletebtn = null;
    }
}
