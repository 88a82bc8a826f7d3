// Stand-in for the Google Play billing connector library (not to be had here): it always answers unpaid.
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;

import games.moisoni.google_iab.enums.ErrorType;
import games.moisoni.google_iab.models.BillingResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No store is reached: connecting reports no products and no owned purchases, and every purchase
 * ends in a billing error.
 */
public class BillingConnector {
    private final List<String> consumableIds = new ArrayList<>();
    private final List<String> nonConsumableIds = new ArrayList<>();
    private final List<String> subscriptionIds = new ArrayList<>();
    private BillingEventListener billingEventListener;
    private boolean connected;

    public BillingConnector(Context context, String base64Key) {
    }

    public BillingConnector setConsumableIds(List<String> ids) {
        consumableIds.addAll(ids);
        return this;
    }

    public BillingConnector setNonConsumableIds(List<String> ids) {
        nonConsumableIds.addAll(ids);
        return this;
    }

    public BillingConnector setSubscriptionIds(List<String> ids) {
        subscriptionIds.addAll(ids);
        return this;
    }

    public BillingConnector autoAcknowledge() {
        return this;
    }

    public BillingConnector autoConsume() {
        return this;
    }

    /**
     * Reports empty lists at once, and only to a listener set beforehand; the library reports them
     * after its store connection completes.
     */
    public BillingConnector connect() {
        connected = true;
        if (billingEventListener != null) {
            billingEventListener.onProductsFetched(Collections.emptyList());
            billingEventListener.onPurchasedProductsFetched(Collections.emptyList());
        }
        return this;
    }

    public void setBillingEventListener(BillingEventListener listener) {
        this.billingEventListener = listener;
    }

    /**
     * Never opens a purchase flow; it reports an error, CLIENT_NOT_READY before connect.
     */
    public void purchase(Activity activity, String skuId) {
        if (billingEventListener == null) return;
        ErrorType type = connected ? ErrorType.BILLING_ERROR : ErrorType.CLIENT_NOT_READY;
        billingEventListener.onBillingError(this, new BillingResponse(type, "No store on this device", 3));
    }
}
