// Stand-in for Play Billing's BillingClientStateListener: the store can't be had here (see
// BillingClientImpl).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
