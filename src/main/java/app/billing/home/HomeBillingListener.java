package app.billing.home;

import android.text.TextUtils;
import android.util.Log;

import com.zalrolix.rapidmobilefsap.ui.Home.HomePageActivity;

import app.state.AppState;

import e.a.a.a.c_2;
import e.a.a.a.e_2;
import e.a.a.a.f_2;
import e.a.a.a.n;
import e.a.a.a.v;
import e.b.b.b.g.l.a;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HomeBillingListener implements c_2 {

	public final HomePageActivity activity;

	@Override
	public void a(e_2 billingResult) {
		// Query the owned subscriptions synchronously, waiting at most 5 seconds
		e.a.a.a.b client = (e.a.a.a.b) activity.billingClient;
		f_2.a queryResult;
		if (!client.e()) {
			queryResult = new f_2.a(v.k, null);
		} else if (TextUtils.isEmpty("subs")) {
			a.b("BillingClient", "Please provide a valid SKU type.");
			queryResult = new f_2.a(v.e, null);
		} else {
			// get() blocks this thread for at most 5000 ms; a timeout or cancellation gives v.l,
			// any other failure v.i.
			Future future = client.h(new n(client, "subs"), 5000L, null);
			try {
				queryResult = (f_2.a) future.get(5000L, TimeUnit.MILLISECONDS);
			} catch (TimeoutException | CancellationException ex) {
				queryResult = new f_2.a(v.l, null);
			} catch (Exception ex) {
				queryResult = new f_2.a(v.i, null);
			}
		}
		// Copied to a final local so the lambda below can capture it, since queryResult is
		// assigned in several branches.
		final f_2.a purchasesResult = queryResult;
		
		activity.billingClient.b("subs", (billingResult1, list) -> onPurchasesResult(purchasesResult, billingResult1, list));
	}

	@Override
	public void b() {
		Log.d("billingprocess", "onBillingServiceDisconnected");
	}

	public void onPurchasesResult(f_2.a purchasesResult, e_2 billingResult, List list) {
		
		Log.d("billingprocess", "purchasesResult.getPurchasesList():"+purchasesResult.a);
		
		// requireNonNull throws when the code is 0 and purchasesResult.a is null. Code 2 leaves
		// fullVersion, the text and the ads unchanged.
		if (billingResult.a == 0 && !Objects.requireNonNull(purchasesResult.a).isEmpty()) {
			AppState.settings.fullVersion = 1;
			activity.statusText.setText("Full Version..");
		} else if (billingResult.a != 2) {
			AppState.settings.fullVersion = 0;
			activity.statusText.setText("Activate full functions and remove ads ...");
			AppState.showAds(activity);
		}
	}

	public HomeBillingListener(HomePageActivity activity) {
		this.activity = activity;
	}
}
