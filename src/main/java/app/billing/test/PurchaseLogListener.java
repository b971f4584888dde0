package app.billing.test;

import com.zalrolix.rapidmobilefsap.ui.HelpDocument.BillingTestActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import common.util.AppHelper;

import java.util.List;

public class PurchaseLogListener implements PurchasesResponseListener {

    public final BillingTestActivity activity;

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // A null list means nothing to report; otherwise each item gets one line from
        // the debug message, its productId and its original JSON.
        if (list!=null){
            for (Purchase pr : list){
                AppHelper.showMessage(activity, billingResult.getDebugMessage() +"  "+ pr.getSkus().get(0) +" stat:"+pr.getOriginalJson());
            }
        }
    }

    public PurchaseLogListener(BillingTestActivity activity) {
        this.activity = activity;
    }
}
