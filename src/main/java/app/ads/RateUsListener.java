/*
 * Rate-us button handler. It stores true under the xxxio preference, which BillingEventListener
 * reads to choose its dialog. It then opens this app's listing through a market: URI.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.prefs.PrefsHelper;

import com.wellelin.whatsweb.Activities.MainActivity;

public final class RateUsListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The preference is written before launching, so it is set even when the store page cannot
        // be opened.
        PrefsHelper.putBoolean2("xxxio", Boolean.TRUE);
        Uri parse = Uri.parse("market://details?id=" + this.activity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // With no app able to handle market: URIs, startActivity throws ActivityNotFoundException;
        // it is caught and ignored, so the click then has no visible effect.
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public RateUsListener(MainActivity activity) {
        this.activity = activity;
    }
}
