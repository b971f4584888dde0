// Stand-in for Play Billing's Purchase: the store can't be had here, so the only purchases are the
// ones a test records (see BillingClientImpl); the purchase is its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {
    private final String originalJson;
    private final JSONObject json;

    Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        // Unlike Play Billing's getSkus, a productIds array is ignored here, and a missing
        // productId still adds an entry.
        skus.add(json.optString("productId"));
        return skus;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
