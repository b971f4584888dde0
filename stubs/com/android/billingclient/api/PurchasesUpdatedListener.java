// Stand-in for Play Billing's PurchasesUpdatedListener: the store can't be had here (see
// BillingClientImpl).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the purchase flow brought none. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
