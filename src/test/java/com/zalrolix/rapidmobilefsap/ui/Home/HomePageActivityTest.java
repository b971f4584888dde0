/*
 * Drives the home screen by clicking its buttons by caption. For each button it checks which
 * activity is started, the scanMode each collect button sets, or the dialog shown by buttons that
 * start nothing. click finds the button by searching recursively from the window's decor view,
 * then reads the next started intent from the Robolectric shadow. Because getNextStartedActivity
 * takes the intent off the queue, each click sees only its own start.
 */
package com.zalrolix.rapidmobilefsap.ui.Home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingSelectCriteria;
import com.zalrolix.rapidmobilefsap.ui.HelpDocument.HelpPageActivity;
import com.zalrolix.rapidmobilefsap.ui.InventoryReqColl.InventoryCollectCriteriaActivity;
import com.zalrolix.rapidmobilefsap.ui.Person.PersonActivity;
import com.zalrolix.rapidmobilefsap.ui.Settings.SettingsActivity;
import com.zalrolix.rapidmobilefsap.ui.salesordercoll.SalesOrderCollectCriteria;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.StandInTestBase;
import app.state.AppState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomePageActivityTest extends StandInTestBase {

    /**
     * Searches depth-first from root for a Button whose text equals text exactly and returns the
     * first match in child order, or null when there is none; click would then throw
     * NullPointerException on a misspelled caption.
     */
    public static Button button(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns null when the click started no activity, as with the buttons that only show a
     * dialog.
     */
    private String click(HomePageActivity home, String text) {
        button(home.getWindow().getDecorView(), text).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeShowsCompanyAndUserAndEachButtonReachesItsJob() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertEquals("DB:SBODEMO User:manager", home.areaPersonStatusText.getText().toString());

        assertEquals(PersonActivity.class.getName(), click(home, "Select Person"));
        assertEquals(SettingsActivity.class.getName(), click(home, "Settings"));
        assertEquals(CountingSelectCriteria.class.getName(), click(home, "Begin Counting"));
        assertEquals(HelpPageActivity.class.getName(), click(home, "Help"));
        // Sales and purchase order collect open the same criteria activity, and only
        // AppState.scanMode (1 or 2) tells them apart; inventory request collect sets 3.
        assertEquals(SalesOrderCollectCriteria.class.getName(), click(home, "Sales Order Collect"));
        assertEquals(1, AppState.scanMode);
        assertEquals(SalesOrderCollectCriteria.class.getName(), click(home, "Purchase Order Collect"));
        assertEquals(2, AppState.scanMode);
        assertEquals(InventoryCollectCriteriaActivity.class.getName(), click(home, "Inventory Request Collect"));
        assertEquals(3, AppState.scanMode);

        click(home, "Print Label");
        assertEquals("Not completed yet. Please check back when new updates are available.", waitForDialogMessage());
        // Closing the open dialog makes the next waitForDialogMessage read the new dialog rather
        // than this one.
        dismissDialogs();
        click(home, "Area Completed");
        assertEquals("Area Comleting. Are you sure?", waitForDialogMessage());
        dismissDialogs();
        click(home, "Remove Ads");
        click(home, "Send Results");
        // Send Results only has to show some dialog; its text is not checked.
        waitFor(() -> dialogMessage() != null);
    }
}
