// Stand-in for Play Billing's SkuDetailsResponseListener: the store can't be had here (see
// BillingClientImpl).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
