/*
 * Screen for trying out subscription billing by hand. One button starts a billing connection with
 * a SubscriptionSetupListener that is given this activity and the product id "aylik_abonelik1".
 * The other button asks the client for owned "subs" purchases and passes the answer to a
 * PurchaseLogListener. Purchase updates come back to this activity, which shows each purchase as
 * text.
 */
package com.zalrolix.rapidmobilefsap.ui.HelpDocument;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalrolix.rapidmobilefsap.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import common.util.AppHelper;
import app.billing.test.PurchaseLogListener;

import java.util.List;

public class BillingTestActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    public Button subscriptionButton;
    public Button checkSubsButton;
    public BillingClient billingClient;
    public String logTag = "billi";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_test);
        // Pending purchases are enabled before build() because the billing library will not build
        // a client without them. This activity is the listener, so every purchase update from a
        // flow lands in onPurchasesUpdated below.
        this.billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        checkSubsButton = findViewById(R.id.btn_checksubs);
        checkSubsButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                billingClient.queryPurchasesAsync("subs", new PurchaseLogListener(BillingTestActivity.this));
            }
        });
        subscriptionButton = findViewById(R.id.btn_aylikAbonelik);
        subscriptionButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                billingClient.startConnection(new SubscriptionSetupListener(BillingTestActivity.this, "aylik_abonelik1"));
            }
        });
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only a successful update that carries a list is shown. A cancelled or failed flow, or OK
        // with a null list, shows nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                AppHelper.showMessage(this, purchase.toString());
            }
        }
    }
}
