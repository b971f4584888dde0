/*
 * Checks how the home screen ties the stored timeout setting to billing. A recorded purchase keeps
 * or turns on the flag and hides the ad banner, and without one the flag is reset to 0 and the
 * banner is shown. Each test writes the flag through AppState.saveSettings before building the
 * activity, so the screen reads it at startup. The @After hook clears the purchases recorded on
 * BillingClientImpl, so a purchase from one test never carries into the next.
 */
package com.zalrolix.rapidmobilefsap.ui.Home;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClientImpl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.StandInTestBase;
import app.count.store.EasyCountDatabase;
import app.state.AppState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeBillingTest extends StandInTestBase {
    @After
    public void clearPurchases() {
        BillingClientImpl.clearPurchasesForTest();
    }

    /**
     * Waits until removeAdsText has some text, because that label is filled only after the billing
     * check answers; asserting earlier would read an empty label.
     */
    private static HomePageActivity openHome(int storedFlag) {
        AppState.settings.timeout = storedFlag;
        AppState.saveSettings(RuntimeEnvironment.getApplication());
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor(() -> home.removeAdsText.getText().length() > 0);
        return home;
    }

    @Test
    public void withoutPurchaseAStoredFlagIsRevokedAndTheBannerShown() {
        HomePageActivity home = openHome(1);
        assertEquals("Activate full functions and remove ads ...", home.removeAdsText.getText().toString());
        assertEquals(View.VISIBLE, home.adView.getVisibility());
        // With no purchase recorded, the stored 1 is turned back to 0 during startup.
        assertEquals(0, (int) AppState.settings.timeout);
    }

    @Test
    public void recordedPurchaseShowsFullVersionAndStartUpHidesBanner() {
        BillingClientImpl.recordPurchaseForTest("aylik_abonelik1");
        HomePageActivity home = openHome(1);
        assertEquals("Full Version..", home.removeAdsText.getText().toString());
        assertEquals(View.GONE, home.adView.getVisibility());
        assertEquals(1, (int) AppState.settings.timeout);
    }

    @Test
    public void removeAdsUnpaidChangesNothingPurchaseTurnsFlagOnAndSavesIt() {
        HomePageActivity home = openHome(0);
        assertEquals(View.VISIBLE, home.adView.getVisibility());
        // With no purchase, clicking Remove Ads must leave no dialog once the main looper drains,
        // and must keep the banner visible and the flag at 0.
        home.RemoveAdsClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialogMessage());
        assertEquals(View.VISIBLE, home.adView.getVisibility());
        assertEquals(0, (int) AppState.settings.timeout);

        BillingClientImpl.recordPurchaseForTest("aylik_abonelik1");
        home.RemoveAdsClick(null);
        assertEquals("Full functions activated. Thanks for supports", waitForDialogMessage());
        assertEquals(View.GONE, home.adView.getVisibility());
        assertEquals("Full Version", home.removeAdsText.getText().toString());
        // Reading the settings back through a new EasyCountDatabase shows the flag was persisted,
        // not only set in AppState.settings.
        assertEquals(1, (int) new EasyCountDatabase(home).getSettings().timeout);
    }
}
