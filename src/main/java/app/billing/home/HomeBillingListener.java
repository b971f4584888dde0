/*
 * Queries the owned subscriptions ("subs") once billing setup finishes, then applies the result to
 * the home screen. A successful, non-empty result sets the shared AppState.settings.timeout to 1
 * and shows the full-version text. Any other result except code 2 sets timeout to 0, shows the
 * upgrade prompt and calls AppState.showAds. The activity's billingClient must already exist when
 * setup finishes, because the query runs on it. A disconnect is only logged.
 */
package app.billing.home;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zalrolix.rapidmobilefsap.ui.Home.HomePageActivity;

import app.state.AppState;

import java.util.List;
import java.util.Objects;

public class HomeBillingListener implements BillingClientStateListener {

	public final HomePageActivity activity;

	@Override
	public void onBillingSetupFinished(BillingResult billingResult) {
		// Query the owned subscriptions
		activity.billingClient.queryPurchasesAsync("subs", (billingResult1, list) -> onPurchasesResult(billingResult1, list));
	}

	@Override
	public void onBillingServiceDisconnected() {
		Log.d("billingprocess", "onBillingServiceDisconnected");
	}

	/**
	 * Called by the purchase-query callback above. Its only lasting effect is the value written to
	 * AppState.settings.timeout and the label and ads on the home screen.
	 */
	public void onPurchasesResult(BillingResult billingResult, List<Purchase> list) {
		
		Log.d("billingprocess", "purchasesResult.getPurchasesList():"+list);
		
		// requireNonNull throws when the code is 0 and the list is null. Code 2 leaves
		// timeout, the text and the ads unchanged.
		if (billingResult.getResponseCode() == 0 && !Objects.requireNonNull(list).isEmpty()) {
			AppState.settings.timeout = 1;
			activity.removeAdsText.setText("Full Version..");
		} else if (billingResult.getResponseCode() != 2) {
			AppState.settings.timeout = 0;
			activity.removeAdsText.setText("Activate full functions and remove ads ...");
			AppState.showAds(activity);
		}
	}

	public HomeBillingListener(HomePageActivity activity) {
		this.activity = activity;
	}
}
