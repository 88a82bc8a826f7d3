/*
 * Receives billing events for MainActivity and reacts only to purchases whose SKU equals the
 * activity's removeAdsProductId. When already-owned purchases are fetched, it hides ads if the
 * rmb_bgn_id preference matches get_don_id. When a purchase is acknowledged, it hides ads and
 * shows a congratulation dialog whose message and buttons depend on the xxxio preference. A
 * billing error with ordinal 5 shows a message dialog, ordinal 7 shows a toast, and every other
 * error is ignored. The purchase, consumption and product-fetch callbacks do nothing.
 */
package app.ads;

import android.app.Dialog;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.prefs.PrefsHelper;

import com.wellelin.whatsweb.Activities.MainActivity;
import com.wellelin.whatsweb.R;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.enums.ErrorType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class BillingEventListener implements games.moisoni.google_iab.BillingEventListener {
    public final MainActivity activity;

    @Override
    public void onProductsPurchased(List<PurchaseInfo> list) {
    }

    @Override
    public void onPurchaseConsumed(PurchaseInfo purchase) {
    }

    @Override
    public void onProductsFetched(List<SkuInfo> skuDetails) {
    }

    @Override
    public void onPurchasedProductsFetched(List<PurchaseInfo> list) {
        // Each fetched purchase is checked on its own, so several matching entries just call
        // hideAds more than once.
        for(PurchaseInfo purchase : list){
            if (Intrinsics.areEqual(purchase.getSku(), this.activity.removeAdsProductId)) {

                // The default equals the value compared below, so when rmb_bgn_id was never stored
                // the check passes and ads are hidden.
                String rmb_bgn_id = PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id");
                // The third argument true makes the comparison ignore case.
                if (StringsKt.equals(rmb_bgn_id, "get_don_id", true)) {
                    MainActivity.hideAds(this.activity);
                }

            }
        }
    }

    @Override
    public void onPurchaseAcknowledged(PurchaseInfo purchase) {
        if (Intrinsics.areEqual(purchase.getSku(), this.activity.removeAdsProductId)) {
            // Ads are hidden before either dialog is built, so hiding does not depend on which
            // dialog follows.
            MainActivity.hideAds(this.activity);
            MainActivity mainActivity = this.activity;
            // xxxio defaults to false, so with no stored value the dialog with the rate-us button
            // is shown; RateUsListener stores true, after which only the OK dialog appears.
            boolean rated = PrefsHelper.getBoolean("xxxio", Boolean.FALSE);

            boolean alreadyRated = rated;

            if (!alreadyRated) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);

                String string = this.activity.getResources().getString(R.string.congrats);
                builder.setTitle(string);

                builder.setMessage(R.string.purchasemsg_withrate);

                // Rate us stores xxxio and opens the store listing; Later does nothing beyond the
                // dialog's own handling.
                builder.setPositiveButton(R.string.rate_us, new RateUsListener(this.activity));
                builder.setNegativeButton(R.string.later, NoOpClickListenerAlt.INSTANCE);
                Dialog dialog = builder.create();
                // Touches outside the dialog do not close it, so a button press or the back key is
                // needed.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);

                String string2 = this.activity.getResources().getString(R.string.congrats);
                builder.setTitle(string2);

                builder.setMessage(R.string.purchasemsg_withoutrate);

                builder.setPositiveButton(R.string.ok, NoOpClickListenerAlt.INSTANCE);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    /**
     * Holds the activity that supplies the product id, the resources and the dialog context.
     */
    public BillingEventListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBillingError(BillingConnector billingConnector, BillingResponse response) {
        ErrorType responseType = response.getErrorType();
        // A response without an error type is ignored.
        if (responseType != null) {
            // Dispatch is on the enum's ordinal: 5 shows a dialog and returns, 7 skips the inner
            // return and falls through to the toast, and any other value returns silently.
            int ordinal = responseType.ordinal();
            if (ordinal != 5) {
                if (ordinal != 7) {
                    return;
                }
            } else {
                MainActivity.showMessageDialog(this.activity, "Oops, it may take a while until the purchase complete and to come back later to receive their purchase");
                return;
            }
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, "Something went wrong! Please try after some time", 0).show();
        }
    }
}
