/*
 * Walks the inventory transfer request flow: home, then the criteria screen with its warehouse
 * spinners and date pickers, then the paged request list, then the collect screen whose lines are
 * posted as a stock transfer. Every test begins with restartServer and a fresh item table, so
 * barcodes resolve to ITM005, ITM016 and ITM001. The helpers criteria, list and collect chain into
 * one another, each returning the activity the previous one started, and the row and scan helpers
 * come from OrderCollectJobsTest. Restarting the server partway through ends the session the
 * screens already hold, which is how the error tests get an "Invalid session" answer.
 */
package com.zalrolix.rapidmobilefsap.ui.InventoryReqColl;

import android.os.Looper;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.ui.Home.HomePageActivity;
import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.StandInTestBase;

import static com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectJobsTest.cell;
import static com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectJobsTest.complete;
import static com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectJobsTest.pick;
import static com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectJobsTest.saveItems;
import static com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectJobsTest.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InventoryRequestJobsTest extends StandInTestBase {

    @Before
    public void sampleDataAndItems() throws Exception {
        restartServer();
        // Items are given as code, barcode pairs; ITM001 is stored but, as the collect test shows,
        // has no line on request 3001.
        saveItems("ITM005", "2000000000350", "ITM016", "2000000001128", "ITM001", "2000000000077");
    }

    /** Home -> Inventory request collect, with the given spinner positions (3 = the placeholder). */
    static InventoryCollectCriteriaActivity criteria(int from, int to) {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The home click sets the scan mode before the criteria screen is built, so that screen
        // shows the inventory request title.
        home.InventoryReqCollectClick(null);
        InventoryCollectCriteriaActivity criteria = nextStarted(home, InventoryCollectCriteriaActivity.class);
        ((Spinner) criteria.findViewById(R.id.cmbDepoFrom)).setSelection(from);
        ((Spinner) criteria.findViewById(R.id.cmbDepoTo)).setSelection(to);
        // Draining the main looper lets the spinner selection listeners run before a date is
        // picked.
        shadowOf(Looper.getMainLooper()).idle();
        // The month is zero-based, so 0 picks January and the start field reads 2024-01-01.
        pick(criteria.startDateInput, 2024, 0, 1);
        return criteria;
    }

    static InventoryReqFicheListActivity list(InventoryCollectCriteriaActivity criteria) {
        criteria.DevamClick(null);
        return nextStarted(criteria, InventoryReqFicheListActivity.class);
    }

    /**
     * Destination position 3 is the placeholder, so every request is listed, and the one at index
     * request is opened.
     */
    static OrderCollectActivity collect(int request) {
        InventoryReqFicheListActivity list = list(criteria(0, 3));
        list.listView.performItemClick(null, request, 0);
        return nextStarted(list, OrderCollectActivity.class);
    }

    @Test
    public void criteriaSpinnersAndPickersFeedTheRequestList() {
        InventoryCollectCriteriaActivity criteria = criteria(0, 2);
        assertEquals("Inventory Request Orders Find", criteria.getTitle().toString());
        Spinner to = criteria.findViewById(R.id.cmbDepoTo);
        // The destination spinner holds three warehouses with the placeholder last, making 4
        // entries.
        assertEquals(4, to.getCount());
        assertEquals("02 Shop", to.getItemAtPosition(1));
        assertEquals(" Select Destination Warehouse", to.getItemAtPosition(3));
        pick(criteria.endDateInput, 2024, 4, 31);
        assertEquals("2024-01-01", criteria.startDateInput.getText().toString());
        assertEquals("2024-05-31", criteria.endDateInput.getText().toString());

        // With destination position 2 chosen, only the request going to 03->Returns matches, so
        // one fiche is listed.
        InventoryReqFicheListActivity list = list(criteria);
        assertEquals(1, list.fiches.size());
        assertEquals("3002", list.fiches.get(0).docNum);
        assertEquals("03->Returns", list.fiches.get(0).toWarehouse);
    }

    @Test
    public void requestListPagesAndOpensTheChosenRequest() {
        InventoryReqFicheListActivity list = list(criteria(0, 3));
        assertEquals(2, list.fiches.size());
        assertEquals(28.0, list.fiches.get(0).remaining, 0);
        list.onclickPrevPage(null); // on the first page: the first page is shown again
        assertEquals("3001", list.fiches.get(0).docNum);
        list.onclickNextPage(null);
        // Asking for the page after the only page gives an empty list, not an error, and going
        // back to the previous page restores both requests.
        assertTrue(list.fiches.isEmpty());
        list.onclickPrevPage(null);
        assertEquals(2, list.fiches.size());

        list.listView.performItemClick(null, 0, 0);
        OrderCollectActivity collect = nextStarted(list, OrderCollectActivity.class);
        // Position 0 is request 3001; its two lines appear in the collect screen, with ITM016 as
        // row 1.
        assertEquals("Stock Transfer  DocNum:3001", collect.getTitle().toString());
        assertEquals(2, collect.listView.getAdapter().getCount());
        assertEquals("ITM016", cell(collect, 1, R.id.txtItemCode));
        assertEquals("20.0", cell(collect, 1, R.id.txtRemQuantity));
    }

    @Test
    public void anErrorAnswerShowsItsMessage() throws Exception {
        InventoryCollectCriteriaActivity criteria = criteria(0, 3);
        restartServer(); // the session of the criteria screen has expired
        InventoryReqFicheListActivity list = list(criteria);
        assertTrue(waitForDialogMessage().startsWith("Invalid session"));
        // The list stays open after the error, so the message is shown on it.
        assertFalse(list.isFinishing());
    }

    @Test
    public void aFailedPageLeavesNoRequestOfTheEarlierPageToOpen() throws Exception {
        InventoryReqFicheListActivity list = list(criteria(0, 3));
        restartServer(); // the session has expired
        list.onclickNextPage(null);
        assertTrue(waitForDialogMessage().startsWith("Invalid session"));
        // After the failed page the adapter must be empty, so no row from the earlier page can be
        // tapped to open a request that was not reloaded.
        assertEquals(0, list.listView.getCount());
    }

    @Test
    public void collectedRequestLinesAreSentAsAStockTransfer() {
        OrderCollectActivity activity = collect(0);
        // ITM001 is in the item table but has no line on this request, so the scan is refused with
        // a dialog that must be closed before the next scan.
        scan(activity, "2000000000077", "1");
        assertEquals("ITM001 Not in Order List. ", waitForDialogMessage());
        dismissDialogs();
        scan(activity, "2000000000350", "8");
        scan(activity, "2000000001128", "5");
        // Row 1 is ITM016: 20 requested minus 5 scanned leaves 15.
        assertEquals("15.0", cell(activity, 1, R.id.txtRemQuantity));

        String message = complete(activity);
        // The message ends with the number the server gave to its first stock transfer.
        assertTrue(message, message.endsWith("SAP Document Number:1"));
        JsonObject transfer = server.documents("StockTransfers").get(0);
        JsonArray lines = transfer.getAsJsonArray("StockTransferLines");
        assertEquals(2, lines.size());
        JsonObject line = lines.get(0).getAsJsonObject();
        assertEquals("1250000001", line.get("BaseType").getAsString());
        assertEquals("1", line.get("BaseEntry").getAsString());
        assertEquals("1", line.get("BaseLine").getAsString());
        assertEquals("ITM016", line.get("ItemCode").getAsString());
        assertEquals(5.0, line.get("Quantity").getAsDouble(), 0);
        assertEquals(0.0, server.openQuantity("InventoryTransferRequests", 1, 0), 0);
        assertEquals(15.0, server.openQuantity("InventoryTransferRequests", 1, 1), 0);
        // The collects stored for request 3001 under scan mode 3 are deleted once the transfer
        // succeeds.
        assertTrue(activity.itemAdder.database.getOrderCollects(-1, 3, "1", "3001", "", "", "", false, true).isEmpty());
    }
}
