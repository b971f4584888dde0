/*
 * Main menu of the app, which also gates ads and the paid version. On start it loads the saved
 * settings into AppState and treats settings.timeout as the paid flag: a nonzero value shows "Full
 * Version", and zero makes the banner visible and loads an ad. Menu handlers set
 * AppState.scanMode, open the matching screen, or start a background task given this activity as
 * its context. A purchase goes RemoveAdsClick, then billing setup, then a product details query,
 * then the billing flow. A successful flow arrives in onPurchasesUpdated, which sets the flag and
 * saves it.
 */
package com.zalrolix.rapidmobilefsap.ui.Home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.ui.Counting.CountingSelectCriteria;
import com.zalrolix.rapidmobilefsap.ui.HelpDocument.HelpPageActivity;
import com.zalrolix.rapidmobilefsap.ui.InventoryReqColl.InventoryCollectCriteriaActivity;
import com.zalrolix.rapidmobilefsap.ui.Person.PersonActivity;
import com.zalrolix.rapidmobilefsap.ui.Settings.SettingsActivity;
import com.zalrolix.rapidmobilefsap.ui.salesordercoll.SalesOrderCollectCriteria;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import common.util.AppHelper;
import app.model.common.ApiEnvelope;
import app.model.common.CountPlanAssignment;
import app.sync.StockCountTransferTask;
import app.sync.ItemDefinitionImportTask;
import app.network.SapRemoteClient;
import app.billing.home.HomeBillingListener;
import app.state.AppState;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Shows the active company database and user, rebuilt in onResume so changes made in settings
     * appear on return.
     */
    public TextView areaPersonStatusText;
    public BillingClient billingClient;
    /**
     * Switched to "Full Version" when the paid flag is set, at start or after a purchase.
     */
    public TextView removeAdsText;
    /**
     * Made visible and loaded only on the free path; hidden again after a purchase.
     */
    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        areaPersonStatusText = (TextView) findViewById(R.id.txtAreaPersonStatus);
        // Has to run first, because settings.timeout below and the status text in onResume read
        // the loaded settings.
        AppState.loadSettings(this);
       this.billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        this.removeAdsText  = (TextView)findViewById(R.id.txtRemoveAds);
        this.adView = findViewById(R.id.adView);
        // Any nonzero timeout counts as paid, and onPurchasesUpdated stores 1. With 0 the ad path
        // runs instead.
        if (AppState.settings.timeout != 0){
            this.removeAdsText.setText("Full Version");
        }else{
            AdRequest.Builder adRequestBuilder;
            adRequestBuilder = new AdRequest.Builder();
            this.adView.setVisibility(View.VISIBLE);
            this.adView.loadAd(adRequestBuilder.build());
        }
        this.billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        // Connects at start-up and passes this activity to HomeBillingListener, which handles the
        // setup result.
        this.billingClient.startConnection(new HomeBillingListener(HomePageActivity.this));
    }

    public void SelectPersonClick(View view)
    {
        startActivity(new Intent(getBaseContext(), PersonActivity.class));
    }
    public void SettingsClick(View view ){
        startActivity(new Intent(getBaseContext(), SettingsActivity.class));
    }
    public void SendResultsClick(View view){
        // A new task object is made for each click, and context is assigned before execute so the
        // task has this activity when it runs.
        StockCountTransferTask task = new StockCountTransferTask();
        task.context = this;
        task.execute((Void) null);
    }
    public void PrintLabelClick(View view ){
        AppHelper.showMessage(this, "Not completed yet. Please check back when new updates are available.");
    }
    public void SalesOrderCollectClick(View view){
        // scanMode tells the shared criteria screen which document kind to collect; purchase
        // orders open the same screen with modePurchaseOrder.
        AppState.scanMode = AppState.modeSalesOrder;
        startActivity(new Intent(getBaseContext(),SalesOrderCollectCriteria.class));
    }
    public void  AreaCompletedClick(View view){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("TeamCounting");
        alert.setMessage("Area Comleting. Are you sure?");
        // OK clears the pending message, then sends the current person, area (selectedCriteria)
        // and count plan to the server. The server's message or the exception text is shown in
        // either case.
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                AppState.clearPendingMessage();
                SapRemoteClient client = new SapRemoteClient(HomePageActivity.this);
                try{
                    CountPlanAssignment assignment = new CountPlanAssignment();
                    assignment.personId = AppState.selectedPersonId;
                    assignment.areaId = AppState.selectedCriteria;
                    assignment.countPlanId = AppState.selectedCountPlanId;
                    // Any exception in the call, including a null envelope failing on env.message,
                    // ends in the "Error:" message instead of leaving the dialog.
                    ApiEnvelope env =  client.completeArea(assignment);
                    AppHelper.showMessage(HomePageActivity.this,"Result:\n"+env.message);
                }catch (Exception e){
                    AppHelper.showMessage(HomePageActivity.this,"Error:\n"+e.getMessage());
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Both buttons clear the pending message, so either answer leaves it cleared.
                AppState.clearPendingMessage();
            }
        });
        alert.show();
    }
    public void beginCountingClick(View view){
        startActivity(new Intent(getBaseContext(), CountingSelectCriteria.class));
    }
    public void ImportDefinitionsClick(View view)
    {
        // Same pattern as sending results: a fresh task with this activity as context, run with a
        // null argument.
        ItemDefinitionImportTask task = new ItemDefinitionImportTask();
        task.context = this;
        task.execute((Void) null);
    }
    public void HelpPageClick(View view){
        startActivity(new Intent(getBaseContext(), HelpPageActivity.class));
    }

    public void PurchaseOrderCollectClick(View view)
    {
        AppState.scanMode = AppState.modePurchaseOrder;
        startActivity(new Intent(getBaseContext(),SalesOrderCollectCriteria.class));
    }
    public void InventoryReqCollectClick(View view)
    {
        // Transfer requests have their own criteria screen, which checks this mode to set its
        // title, so the mode is set before it opens.
        AppState.scanMode = AppState.modeTransferRequest;
        startActivity(new Intent(getBaseContext(), InventoryCollectCriteriaActivity.class));
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Each purchase in a successful update turns on the paid version: flag set to 1, "Full
        // Version" shown, banner hidden, settings saved so the next start skips the ad. With two
        // purchases in the list, these steps and the thank-you message run twice.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                AppState.settings.timeout = 1;
                this.removeAdsText.setText("Full Version");
                this.adView.setVisibility(View.GONE);
                    AppState.settings.timeout = 1;
                    AppState.saveSettings(HomePageActivity.this);
                AppHelper.showMessage(this, "Full functions activated. Thanks for supports");
            }
        }
    }

    /**
     * Starts a connection on every click; the purchase flow begins only when setup reports OK.
     */
    public void RemoveAdsClick(View view){
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    // The single subscription offered. The query is built from the copy made
                    // below.
                    skuList.add("aylik_abonelik1");
                    final List<String> skuListTemp = new ArrayList<>(skuList);
                    BillingClient billingClient = HomePageActivity.this.billingClient;SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuListTemp).setType(BillingClient.SkuType.SUBS);
                    // The answer comes to this listener. For each product found, a billing flow is
                    // launched over this activity, and its outcome returns through
                    // onPurchasesUpdated.
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    Log.e("billi" , "querySkuDetailsAsync " + billingResult.getResponseCode());
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String sku = skuDetails.getSku();
                                            String price = skuDetails.getPrice();
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetails)
                                                    .build();
                                            HomePageActivity.this.billingClient.launchBillingFlow(HomePageActivity.this, flowParams);
                                        }
                                    }else{
                                        // A failed query or a null list is only logged, so the
                                        // user sees no flow.
                                        Log.e("billi" , " error: " + billingResult.getDebugMessage());
                                    }
                                }
                            });
                }else{
                    Log.e("billi" , "onBillingSetupFinished() error code: " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection is only logged; the next click calls startConnection again.
                Log.w("billi" , "onBillingServiceDisconnected()");
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Settings may have changed in another screen, so the line is rebuilt on each resume, for
        // example "DB:X User:Y".
        areaPersonStatusText.setText("DB:" + AppState.settings.companyDb + " User:" + AppState.settings.userName);
    }
}
