/*
 * Positive-button handler for ViewsplittedvideosActivity. It deletes the entries in storyList
 * through MyApplication.deleteSelected, leaves selection mode and rebuilds the list. Other buttons
 * do nothing.
 */
package app.ads;

import android.content.DialogInterface;

import app.ui.binding.ViewSplittedVideoBinding;

import com.wellelin.whatsweb.Activities.ViewsplittedvideosActivity;
import com.wellelin.whatsweb.Application.MyApplication;

public final class ViewsplittedvideosResetListener implements DialogInterface.OnClickListener {

    public final ViewsplittedvideosActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            MyApplication.deleteSelected(this.activity.storyList);
            this.activity.isSelectionMode = false;
            // The adapter is dropped before the reload and refreshView, so the redraw does not
            // keep the old adapter; afterwards binding.linearLayout slides out.
            this.activity.adapter = null;
            this.activity.loadSavedVideos();
            this.activity.refreshView();
            ViewSplittedVideoBinding binding = this.activity.binding;
            MyApplication.slideOut(binding.linearLayout);
        }
    }

    public ViewsplittedvideosResetListener(ViewsplittedvideosActivity activity) {
        this.activity = activity;
    }
}
