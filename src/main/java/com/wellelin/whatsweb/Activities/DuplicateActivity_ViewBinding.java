package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wellelin.whatsweb.R;

import g.b.b_2;

/**
 * Assigns DuplicateActivity's views and routes both buttons to onViewClicked.
 */
public class DuplicateActivity_ViewBinding implements Unbinder {
    public DuplicateActivity target;

    public View viewBackbtn;

    public View viewSaveordeletebtn;

    public DuplicateActivity_ViewBinding(DuplicateActivity duplicateActivity, View view) {
        this.target = duplicateActivity;
        View backButton = g.b.c.c(view, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
        duplicateActivity.backbtn = g.b.c.a(backButton, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        viewBackbtn = backButton;
        // onViewClicked tells the buttons apart by view id, so the ids bound here must stay
        // backbtn and saveordeletebtn, which are the ones it checks.
        backButton.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                duplicateActivity.onViewClicked(view);
            }
        });
        duplicateActivity.toolbar = g.b.c.d(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        duplicateActivity.recyclerView = g.b.c.d(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        duplicateActivity.noduplicatestxt = g.b.c.d(view, R.id.noduplicatestxt, "field 'noduplicatestxt'", ImageView.class);
        View saveButton = g.b.c.c(view, R.id.saveordeletebtn, "field 'saveordeletebtn' and method 'onViewClicked'");
        duplicateActivity.saveordeletebtn = g.b.c.a(saveButton, R.id.saveordeletebtn, "field 'saveordeletebtn'", ImageButton.class);
        viewSaveordeletebtn = saveButton;
        saveButton.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                duplicateActivity.onViewClicked(view);
            }
        });
        duplicateActivity.coordinatorlayout = g.b.c.d(view, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    }
}
