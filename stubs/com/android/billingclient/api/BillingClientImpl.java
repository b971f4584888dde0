// Stand-in for Play Billing's BillingClientImpl: the store can't be had here, so it answers unpaid.
// Setup succeeds, nothing has been bought, each asked sku is offered, and a purchase flow ends with
// USER_CANCELED and no purchase. Only a test's own recordPurchaseForTest(sku) changes that: from then
// on queries return that purchase and a flow for that sku ends OK with it. All answers come on the
// main thread, as from the store.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingClientImpl extends BillingClient {
    private static final Set<String> PURCHASED_FOR_TEST = new LinkedHashSet<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    BillingClientImpl(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** For tests only: the store now holds a purchase of sku. Nothing in the app may call this. */
    public static void recordPurchaseForTest(String sku) {
        synchronized (PURCHASED_FOR_TEST) {
            PURCHASED_FOR_TEST.add(sku);
        }
    }

    /** For tests only: forget every purchase that recordPurchaseForTest made. */
    public static void clearPurchasesForTest() {
        synchronized (PURCHASED_FOR_TEST) {
            PURCHASED_FOR_TEST.clear();
        }
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Ready is set at once, so queries made before the setup callback already succeed; the
        // store's client answers SERVICE_DISCONNECTED until its connection is up.
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        final BillingResult result = result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        final List<Purchase> purchases = new ArrayList<>();
        if (ready) {
            synchronized (PURCHASED_FOR_TEST) {
                for (String sku : PURCHASED_FOR_TEST) {
                    purchases.add(purchaseOf(sku));
                }
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        String sku = params.skuDetails.getSku();
        boolean bought;
        synchronized (PURCHASED_FOR_TEST) {
            bought = PURCHASED_FOR_TEST.contains(sku);
        }
        final BillingResult result = result(bought ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED);
        final List<Purchase> purchases = bought ? Collections.singletonList(purchaseOf(sku)) : null;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, purchases));
        return result(BillingResponseCode.OK);
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode,
                responseCode == BillingResponseCode.SERVICE_DISCONNECTED ? "Service disconnected." : "");
    }

    private static Purchase purchaseOf(String sku) {
        try {
            // Only productId is set, while purchases from the store also carry a purchase token, a
            // purchase state and an order id.
            return new Purchase(new JSONObject().put("productId", sku).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
