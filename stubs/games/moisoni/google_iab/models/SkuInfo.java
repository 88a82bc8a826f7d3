// Stand-in for the Google Play billing connector library (not to be had here): it always answers unpaid.
package games.moisoni.google_iab.models;

/** Never made here: the stand-in has no store to list products from. */
public class SkuInfo {
    private final String sku;

    SkuInfo(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
