/*
 * Handles the rating bar in MainActivity's rating dialog. Any change closes the dialog and stores
 * true under the preference key xxxio. A rating of 4 or more also opens the app's page through the
 * market URI scheme; a lower rating shows a thank-you toast instead.
 */
package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import app.prefs.PrefsHelper;

import com.wellelin.whatsweb.Activities.MainActivity;

public final class RatingListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;

    public RatingListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Dialog dialog = this.activity.ratingDialog;
        dialog.dismiss();
        // Example: a rating of 3.5 gets the thank-you toast, while 4.0 opens the store page with
        // no toast.
        if (rating >= 4) {
            PrefsHelper.putBoolean2("xxxio", Boolean.TRUE);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName()));
            // If no installed app handles the market scheme, startActivity throws
            // ActivityNotFoundException, which is caught, so nothing more happens.
            try {
                this.activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException unused) {
                return;
            }
        }
        PrefsHelper.putBoolean2("xxxio", Boolean.TRUE);
        Toast.makeText(this.activity, "Thanks for rate us!", Toast.LENGTH_SHORT).show();
    }
}
