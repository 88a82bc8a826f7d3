// Stand-in for the Google Play billing connector library (not to be had here): it always answers unpaid.
package games.moisoni.google_iab.models;

/** Never made here: the stand-in owns and sells nothing. */
public class PurchaseInfo {
    private final String sku;

    PurchaseInfo(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
