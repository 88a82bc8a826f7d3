package app.ads;

import android.view.View;

import app.prefs.PrefsHelper;

import com.wellelin.whatsweb.Activities.MainActivity;

/**
 * The rating prompt's two text buttons: mode 0 "remind me later" asks again in two days, mode 1
 * "not now" never asks again.
 */
public final class RatingDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public RatingDialogClickListener(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.ratingDialog.dismiss();
        if (mode == 0) {
            PrefsHelper.putLong2("aavsd", System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 2));
        } else {
            PrefsHelper.putBoolean2("xxxio", Boolean.TRUE);
        }
    }
}
