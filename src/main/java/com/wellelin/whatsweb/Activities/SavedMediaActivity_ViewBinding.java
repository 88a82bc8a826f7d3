/*
 * Connects SavedMediaActivity's fields to the views in its layout and sends clicks on its three
 * buttons to onViewClicked; unbind later clears those fields and listeners.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelin.whatsweb.R;

public final class SavedMediaActivity_ViewBinding implements Unbinder {
	public SavedMediaActivity target;

	/**
	 * The three button views are kept so that unbind can remove their click listeners.
	 */
	public View backButtonView;

	public View saveOrDeleteButtonView;

	public View shareButtonView;

	public SavedMediaActivity_ViewBinding(final SavedMediaActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with an exception when the id is missing, while the plain
		// findViewById lookups further down leave the field null instead.
		target.toolbar = Utils.findRequiredViewAsType(source,R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.coordinatorlayout = Utils.castView(source.findViewById(R.id.coordinatorlayout), R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
		view = Utils.findRequiredView(source,R.id.backbtn, "method 'onViewClicked'");
		target.backbtn = Utils.castView(view,R.id.backbtn, "field 'backbtn'", ImageButton.class);
		backButtonView = view;
		// DebouncingOnClickListener filters out rapid repeated clicks before calling
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source,R.id.saveordeletebtn, "method 'onViewClicked'");
		target.saveordeletebtn = Utils.castView(view,R.id.saveordeletebtn, "field 'saveordeletebtn'", ImageButton.class);
		saveOrDeleteButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source,R.id.sharebtn, "method 'onViewClicked'");
		target.sharebtn = Utils.castView(view,R.id.sharebtn, "field 'sharebtn'", ImageButton.class);
		shareButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.buttonlayout = Utils.castView(source.findViewById(R.id.buttonlayout), R.id.buttonlayout, "field 'buttonlayout'", LinearLayout.class);
		target.progressbar = Utils.castView(source.findViewById(R.id.progressbar), R.id.progressbar, "field 'progressbar'", ProgressBar.class);
		target.adViewContainer = Utils.castView(source.findViewById(R.id.ad_view_container), R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
		target.recyclerView = Utils.castView(source.findViewById(R.id.recyclerView), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.nostories = Utils.castView(source.findViewById(R.id.nostories), R.id.nostories, "field 'nostories'", ImageView.class);
	}

	@Override
	public void unbind() {
		SavedMediaActivity target = this.target;
		// A second unbind call throws here, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.coordinatorlayout = null;
		target.backbtn = null;
		target.saveordeletebtn = null;
		target.sharebtn = null;
		target.buttonlayout = null;
		target.progressbar = null;
		target.adViewContainer = null;
		target.recyclerView = null;
		target.nostories = null;

		// Removing the listeners stops the views from keeping the activity reachable through the
		// anonymous click classes.
		backButtonView.setOnClickListener(null);
		backButtonView = null;
		saveOrDeleteButtonView.setOnClickListener(null);
		saveOrDeleteButtonView = null;
		shareButtonView.setOnClickListener(null);
		shareButtonView = null;
	}
}
