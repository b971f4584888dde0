/*
 * Checks that the billing test screen's two buttons report a recorded subscription purchase, first
 * as the purchase JSON and then as the product with its status.
 */
package com.zalrolix.rapidmobilefsap.ui.HelpDocument;

import android.content.Intent;

import com.android.billingclient.api.BillingClientImpl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.StandInTestBase;

import static org.junit.Assert.*;

public class BillingTestActivityTest extends StandInTestBase {
    @After
    public void clearPurchases() {
        // Purchases recorded on BillingClientImpl are cleared after each test so they do not carry
        // into the next.
        BillingClientImpl.clearPurchasesForTest();
    }

    @Test
    public void buttonsStartConnectionAndQuerySubscriptionsShowingEachResult() {
        // Recorded before the screen starts, so both the purchase button and the subscription
        // query find it.
        BillingClientImpl.recordPurchaseForTest("aylik_abonelik1");
        BillingTestActivity activity = Robolectric.buildActivity(BillingTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillingTestActivity.class)).setup().get();
        activity.subscriptionButton.performClick();
        assertEquals("Purchase. Json: {\"productId\":\"aylik_abonelik1\"}", waitForDialogMessage());
        dismissDialogs();
        activity.checkSubsButton.performClick();
        assertEquals("  aylik_abonelik1 stat:{\"productId\":\"aylik_abonelik1\"}", waitForDialogMessage());
    }
}
