// Stand-in for Play Billing's PurchasesResponseListener: the store can't be had here (see
// BillingClientImpl).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
