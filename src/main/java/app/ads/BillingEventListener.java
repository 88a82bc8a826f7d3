package app.ads;

import android.app.Dialog;
import android.widget.Toast;

import b.e.b.c.f.a.di;

import app.prefs.PrefsHelper;

import com.wellelin.whatsweb.Activities.MainActivity;
import com.wellelin.whatsweb.R;

import k.i.b.b_2;

import unnamed.DialogListeners;

import java.util.List;

/**
 * Reacts to billing events for the remove-ads product. Only the purchased, restored and error
 * callbacks do anything.
 */
public final class BillingEventListener implements h.a.a.l0 {
    public final MainActivity activity;

    @Override
    public void a(List<h.a.a.n0.b_2> list) {
    }

    @Override
    public void d(h.a.a.n0.b_2 purchase) {
    }

    @Override
    public void e(List<h.a.a.n0.c> skuDetails) {
    }

    @Override
    public void b(List<h.a.a.n0.b_2> list) {
        for(h.a.a.n0.b_2 purchase : list){
            if (b_2.a(purchase.c, this.activity.removeAdsProductId)) {

                String rmb_bgn_id = PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id");
                if (di.m(rmb_bgn_id, "get_don_id", true)) {
                    MainActivity.hideAds(this.activity);
                }

            }
        }
    }

    @Override
    public void c(h.a.a.n0.b_2 purchase) {
        if (b_2.a(purchase.c, this.activity.removeAdsProductId)) {
            MainActivity.hideAds(this.activity);
            MainActivity mainActivity = this.activity;
            boolean rated = PrefsHelper.getBoolean("xxxio", Boolean.FALSE);

            boolean alreadyRated = rated;

            if (!alreadyRated) {
                f.b.k.g_2.a_2 builder = new f.b.k.g_2.a_2(mainActivity);

                String string = this.activity.getResources().getString(R.string.congrats);
                builder.a.f = string;

                builder.b(R.string.purchasemsg_withrate);

                builder.d(R.string.rate_us, new RateUsListener(this.activity));
                builder.c(R.string.later, DialogListeners.laterListener);
                Dialog dialog = builder.a();
                // The dialog cannot be closed by touching outside it, so the user must press a
                // button.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                f.b.k.g_2.a_2 builder = new f.b.k.g_2.a_2(mainActivity);

                String string2 = this.activity.getResources().getString(R.string.congrats);
                builder.a.f = string2;

                builder.b(R.string.purchasemsg_withoutrate);

                builder.d(R.string.ok, DialogListeners.okListener);
                Dialog dialog = builder.a();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    public BillingEventListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void f(h.a.a.k0 billingConnector, h.a.a.n0.a_2 response) {
        h.a.a.m0.a_2 responseType = response.a;
        if (responseType != null) {
            int ordinal = responseType.ordinal();
            if (ordinal != 5) {
                if (ordinal != 7) {
                    return;
                }
            } else {
                MainActivity.showMessageDialog(this.activity, "Oops, it may take a while until the purchase complete and to come back later to receive their purchase");
                return;
            }
            Toast.makeText(this.activity, "Something went wrong! Please try after some time", 0).show();
        }
    }
}
