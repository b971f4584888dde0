/*
 * Carries the activity and sku from its constructor into the billing client's setup callback. On a
 * successful setup it builds a one-item subscription sku query. The asynchronous answer then
 * launches a purchase flow through activity.billingClient for each returned SkuDetails. The
 * activity must hold its client in that field before the callback fires, because both the query
 * and the launch read it there.
 */
package com.zalrolix.rapidmobilefsap.ui.HelpDocument;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import common.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Once the billing client is connected, looks up the subscription sku and launches its purchase
 * flow, as HomePageActivity.RemoveAdsClick does. Failures are shown with AppHelper.showMessage.
 */
public class SubscriptionSetupListener implements BillingClientStateListener {

    public final BillingTestActivity activity;
    public final String sku;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any code other than OK stops here, with the library's debug text shown. No query is made
        // and no retry is attempted.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AppHelper.showMessage(activity, "onBillingSetupFinished() error: " + billingResult.getDebugMessage());
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        // SkuType.SUBS restricts the lookup to subscription skus, so an in-app product with the
        // same id is not returned.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build();
        activity.billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                // A null list counts as an error even when the code is OK. An empty list launches
                // nothing and shows no message. Several matches would each start their own
                // purchase flow.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        activity.billingClient.launchBillingFlow(activity,
                                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
                    }
                } else {
                    AppHelper.showMessage(activity, "querySkuDetailsAsync error: " + result.getDebugMessage());
                }
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only reports the lost connection. Nothing here reconnects, so the query above runs again
        // only after another successful setup callback.
        AppHelper.showMessage(activity, "onBillingServiceDisconnected()");
    }

    public SubscriptionSetupListener(BillingTestActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
    }
}
