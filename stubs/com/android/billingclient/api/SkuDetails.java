// Stand-in for Play Billing's SkuDetails: the store can't be had here, so a product is known only by
// the sku it was asked for; it has no price ("").
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return "";
    }
}
