// Stand-in for the Google Play billing connector library (not to be had here): it always answers unpaid.
package games.moisoni.google_iab;

import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.List;

public interface BillingEventListener {
    void onProductsFetched(List<SkuInfo> skuDetails);

    void onPurchasedProductsFetched(List<PurchaseInfo> purchases);

    void onProductsPurchased(List<PurchaseInfo> purchases);

    void onPurchaseAcknowledged(PurchaseInfo purchase);

    void onPurchaseConsumed(PurchaseInfo purchase);

    void onBillingError(BillingConnector billingConnector, BillingResponse response);
}
