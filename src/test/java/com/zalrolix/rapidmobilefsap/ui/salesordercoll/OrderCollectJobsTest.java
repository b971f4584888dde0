/*
 * Walks sales and purchase order collection: the criteria screen with its date pickers, the paged
 * order list, the collect screen where barcodes and quantities are typed, and the completion that
 * posts a delivery or receipt document to the test server. The public static helpers saveItems,
 * key, scan, cell, complete and pick are also used by the inventory request tests, so their
 * behaviour matters to both classes. Each test restarts the server and stores four items, so
 * barcodes resolve to ITM001, ITM002, ITM013 and ITM011. The criteria, list and collect helpers
 * chain from home to each later screen, each taking the activity the previous one started.
 */
package com.zalrolix.rapidmobilefsap.ui.salesordercoll;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.ui.Home.HomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.StandInTestBase;
import app.count.store.EasyCountDatabase;
import app.model.StockCount;
import app.model.settings.OrderKey;
import app.state.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderCollectJobsTest extends StandInTestBase {

    @Before
    public void sampleDataAndItems() throws Exception {
        restartServer();
        saveItems("ITM001", "2000000000077", "ITM002", "2000000000145", "ITM013", "2000000000916", "ITM011", "2000000000770");
    }

    /** Puts items (code, barcode pairs) into Stoklar, as the import would. */
    public static void saveItems(String... codeAndBarcode) {
        // Reads the arguments two at a time as code then barcode; an odd count ends with an
        // ArrayIndexOutOfBoundsException on the missing barcode. Each item gets id -1, its code as
        // its description, and unit Pcs.
        List<StockCount> stocks = new ArrayList<>();
        for (int i = 0; i < codeAndBarcode.length; i += 2) {
            StockCount stock = new StockCount();
            stock.id = -1;
            stock.itemCode = codeAndBarcode[i];
            stock.barcode = codeAndBarcode[i + 1];
            stock.description = codeAndBarcode[i];
            stock.unitType = "Pcs";
            stocks.add(stock);
        }
        new EasyCountDatabase(RuntimeEnvironment.getApplication()).saveStocks(stocks);
    }

    static SalesOrderCollectCriteria criteria(boolean sales) {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The click sets the scan mode (1 for sales, 2 for purchase), which decides the titles and
        // the document type of the whole flow.
        if (sales) home.SalesOrderCollectClick(null); else home.PurchaseOrderCollectClick(null);
        SalesOrderCollectCriteria criteria = nextStarted(home, SalesOrderCollectCriteria.class);
        // The month is zero-based, so every test starts from 2024-01-01 unless it picks again.
        pick(criteria.startDateEdit, 2024, 0, 1);
        return criteria;
    }

    static OrderList list(SalesOrderCollectCriteria criteria) {
        criteria.DevamClick(null);
        OrderList list = nextStarted(criteria, OrderList.class);
        // The list loads in the background, and orders stays null until the answer arrives.
        waitFor(() -> list.orders != null);
        return list;
    }

    /**
     * Filters by customer code and opens the first order listed.
     */
    static OrderCollectActivity collect(boolean sales, String cardCode) {
        SalesOrderCollectCriteria criteria = criteria(sales);
        criteria.companyCodeEdit.setText(cardCode);
        OrderList list = list(criteria);
        list.listView.performItemClick(null, 0, 0);
        return nextStarted(list, OrderCollectActivity.class);
    }

    /**
     * Sends a full key press, down then up, and drains the main looper, so the screen's key
     * handler and anything it posts have run before the method returns.
     */
    public static void key(View view, int code) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types a barcode with Enter, then a quantity with Enter, as a user at the screen does. */
    public static void scan(OrderCollectActivity activity, String barcode, String quantity) {
        activity.barcodeInput.setText(barcode);
        key(activity.barcodeInput, KeyEvent.KEYCODE_ENTER);
        activity.quantityInput.setText(quantity);
        key(activity.quantityInput, KeyEvent.KEYCODE_ENTER);
    }

    /**
     * Builds a new row view from the adapter, so it reads the current data even for rows that are
     * not laid out on screen.
     */
    public static String cell(OrderCollectActivity activity, int row, int id) {
        View view = activity.listView.getAdapter().getView(row, null, activity.listView);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Presses Complete, confirms with Yes, and waits for a message starting with "Transfer"; the
     * whole text is returned, with the document number at its end.
     */
    public static String complete(OrderCollectActivity activity) {
        activity.completeButton.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("Transfer"));
        return dialogMessage();
    }

    /**
     * month0 is zero-based, as DatePickerDialog expects, so 4 gives May and the field reads
     * 2024-05-xx.
     */
    public static void pick(EditText field, int year, int month0, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month0, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void criteriaPickersWriteTheirOwnFieldAndContinueListsTheMatchingOrders() {
        SalesOrderCollectCriteria criteria = criteria(true);
        assertEquals("Sales Order Find", criteria.getTitle().toString());
        pick(criteria.startDateEdit, 2024, 4, 1);
        pick(criteria.endDateEdit, 2024, 4, 5);
        // Each picker writes only its own field.
        assertEquals("2024-05-01", criteria.startDateEdit.getText().toString());
        assertEquals("2024-05-05", criteria.endDateEdit.getText().toString());

        OrderList list = list(criteria);
        assertEquals("Sales Order List", list.getTitle().toString());
        assertEquals(1, list.orders.size());
        assertEquals("1001", list.orders.get(0).docNum);
    }

    @Test
    public void orderListFiltersPagesAndOpensTheChosenOrder() {
        SalesOrderCollectCriteria criteria = criteria(true);
        // A name containing an apostrophe must reach the server intact and match exactly one
        // customer.
        criteria.companyNameEdit.setText("O'Brien");
        OrderList list = list(criteria);
        assertEquals(1, list.orders.size());
        assertEquals("C30000", list.orders.get(0).cardCode);
        // totalOpenQuantity is the order's open quantity over all its lines: 22 here, of which the
        // ITM020 line holds 12.
        assertEquals(22.0, list.orders.get(0).totalOpenQuantity, 0);

        ArrayList<OrderKey> firstPage = list.orders;
        list.onclickPrevPage(null); // on the first page: the first page is shown again
        // Waiting for a different list object works because a reload replaces orders rather than
        // emptying it.
        waitFor(() -> list.orders != firstPage);
        assertEquals("C30000", list.orders.get(0).cardCode);
        list.onclickNextPage(null);
        waitFor(() -> list.orders.isEmpty());
        list.onclickPrevPage(null);
        waitFor(() -> list.orders.size() == 1);

        list.listView.performItemClick(null, 0, 0);
        OrderCollectActivity collect = nextStarted(list, OrderCollectActivity.class);
        assertEquals("Sales Order DocNum:1002", collect.getTitle().toString());
        assertEquals(3, collect.listView.getAdapter().getCount());
        assertEquals("ITM020", cell(collect, 1, R.id.txtItemCode));
        assertEquals("Water 1.5 l", cell(collect, 1, R.id.txtItemName));
        assertEquals("12.0", cell(collect, 1, R.id.txtRemQuantity));
    }

    @Test
    public void anErrorAnswerShowsItsMessage() {
        SalesOrderCollectCriteria criteria = criteria(true);
        AppState.settings.password = "changed";
        criteria.DevamClick(null);
        OrderList list = nextStarted(criteria, OrderList.class);
        // After the saved password changes, the list's request is answered with an invalid-session
        // error; the list stays open to show it.
        assertTrue(waitForDialogMessage().startsWith("Invalid session"));
        assertFalse(list.isFinishing());
    }

    @Test
    public void aFailedPageLeavesNoOrderOfTheEarlierPageToOpen() throws Exception {
        OrderList list = list(criteria(true));
        restartServer(); // the session has expired
        list.onclickNextPage(null);
        waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("Invalid session"));
        // The failed page must leave the adapter empty, so no order from the first page can be
        // tapped.
        assertEquals(0, list.listView.getCount());
    }

    @Test
    public void aTypedBarcodeIsCollectedOnItsLineAndCanBeEdited() {
        OrderCollectActivity activity = collect(true, "C20000");
        // Customer C20000 has one order, with two lines.
        assertEquals(2, activity.listView.getAdapter().getCount());
        activity.barcodeInput.setText("2000000000077");
        key(activity.barcodeInput, KeyEvent.KEYCODE_ENTER);
        // Once the barcode is resolved, the info line shows code->barcode and focus moves to the
        // quantity field.
        assertEquals("ITM001->2000000000077", activity.infoText.getText().toString());
        assertTrue(activity.quantityInput.hasFocus());
        activity.quantityInput.setText("3");
        key(activity.quantityInput, KeyEvent.KEYCODE_ENTER);
        // The item code is accepted in place of the barcode; 3 plus 2 makes 5 collected, leaving
        // 10 - 5 = 5.
        scan(activity, "ITM001", "2");
        assertEquals("5.0", cell(activity, 0, R.id.txtShipppedQuantity));
        assertEquals("5.0", cell(activity, 0, R.id.txtRemQuantity));

        // Tapping a collected row opens an edit dialog, and its quantity field is found by the
        // "Quantity" hint.
        activity.listView.performItemClick(activity.listView.getAdapter().getView(0, null, activity.listView), 0, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        quantityField((ViewGroup) edit.getWindow().getDecorView()).setText("4");
        ((androidx.appcompat.app.AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After refreshList the line holds 4 collected, leaving 10 - 4 = 6.
        activity.refreshList();
        assertEquals(4.0, activity.orderLines.get(0).collectedQuantity, 0);
        assertEquals("6.0", cell(activity, 0, R.id.txtRemQuantity));

        activity.listView.performItemClick(activity.listView.getAdapter().getView(0, null, activity.listView), 0, 0);
        edit = ShadowDialog.getLatestDialog();
        quantityField((ViewGroup) edit.getWindow().getDecorView()).setText("");
        ((androidx.appcompat.app.AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty quantity is refused, and the line keeps its 6 remaining.
        assertEquals("Quantity is not a number", waitForDialogMessage());
        dismissDialogs();
        assertEquals("6.0", cell(activity, 0, R.id.txtRemQuantity));

        activity.listView.performItemClick(activity.listView.getAdapter().getView(0, null, activity.listView), 0, 0);
        edit = ShadowDialog.getLatestDialog();
        // The fifth child of the dialog's field group is a check box; checking it and confirming
        // removes the collect, so collected drops to 0 and remaining returns to 10.
        ViewGroup fields = (ViewGroup) quantityField((ViewGroup) edit.getWindow().getDecorView()).getParent();
        ((android.widget.CheckBox) fields.getChildAt(4)).setChecked(true);
        ((androidx.appcompat.app.AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("0.0", cell(activity, 0, R.id.txtShipppedQuantity));
        assertEquals("10.0", cell(activity, 0, R.id.txtRemQuantity));
        activity.listView.performItemClick(activity.listView.getAdapter().getView(0, null, activity.listView), 0, 0);
        // A row with nothing collected cannot be edited; tapping it shows "Not Collected".
        assertEquals("Not Collected", waitForDialogMessage());
        dismissDialogs();
        // After the removal the full 10 can be collected again.
        scan(activity, "2000000000077", "10");
        assertEquals("10.0", cell(activity, 0, R.id.txtShipppedQuantity));
    }

    /**
     * Searches depth-first for the first EditText whose hint is exactly "Quantity", and returns
     * null if there is none.
     */
    static EditText quantityField(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && "Quantity".contentEquals(((EditText) child).getHint())) return (EditText) child;
            EditText found = child instanceof ViewGroup ? quantityField((ViewGroup) child) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void collectingRefusesWhatIsNotNeededAndRemoveTakesBack() throws Exception {
        OrderCollectActivity activity = collect(true, "C20000");
        scan(activity, "2000000000145", "1");
        // ITM002 is a stored item but not a line of this order.
        assertEquals("ITM002 Not in Order List. ", waitForDialogMessage());
        dismissDialogs();
        scan(activity, "2000000000077", "11");
        // The need is the line's remaining quantity, 10, and 11 exceeds it.
        assertTrue(waitForDialogMessage().contains("cannot exceed the need. Need QTY:10.0"));
        dismissDialogs();
        scan(activity, "2000000000077", "10");
        // Once 10 are collected the need is 0, so even 1 more is refused and the line stays at 10.
        scan(activity, "2000000000077", "1");
        assertTrue(waitForDialogMessage().contains("Need QTY:0.0"));
        dismissDialogs();
        assertEquals("10.0", cell(activity, 0, R.id.txtShipppedQuantity));

        // After Remove, scans take quantities back: 10 - 4 = 6, then 7 is more than the 6 left and
        // is refused, then 6 brings the line back to 0.
        activity.removeButton.performClick();
        scan(activity, "2000000000077", "4");
        assertEquals("6.0", cell(activity, 0, R.id.txtShipppedQuantity));
        scan(activity, "2000000000077", "7");
        assertEquals("Quantity bigger  than delete row", waitForDialogMessage());
        dismissDialogs();
        scan(activity, "2000000000077", "6");
        assertEquals("0.0", cell(activity, 0, R.id.txtShipppedQuantity));
        assertEquals("10.0", cell(activity, 0, R.id.txtRemQuantity));

        // The full-screen scanner adds through the same adder without refreshing the lines in between.
        assertTrue(activity.itemAdder.addItem(1, activity.orderKey, activity.orderLines, "2000000000077", "6").success);
        // orderLines is not refreshed between the two calls, yet the second call is refused with a
        // need of 4 (10 - 6), so the adder counts what it has already stored, not only the lines
        // passed in.
        assertTrue(activity.itemAdder.addItem(1, activity.orderKey, activity.orderLines, "2000000000077", "6").message.endsWith("Need QTY:4.0"));
    }

    @Test
    public void completeSendsADeliveryNoteForTheSalesOrder() {
        OrderCollectActivity activity = collect(true, "C20000");
        // ITM001 takes 3 of its 10 and ITM013 takes 5 of its 5.
        scan(activity, "2000000000077", "3");
        scan(activity, "2000000000916", "5");
        String message = complete(activity);
        // Total Record counts the two sent lines, and the document number is that of the first
        // delivery note the server created.
        assertTrue(message, message.endsWith("Total Record:2\n SAP Document Number:1"));
        JsonArray lines = server.documents("DeliveryNotes").get(0).getAsJsonArray("DocumentLines");
        assertEquals(2, lines.size());
        JsonObject line = lines.get(1).getAsJsonObject();
        assertEquals("17", line.get("BaseType").getAsString());
        assertEquals("1", line.get("BaseEntry").getAsString());
        assertEquals("0", line.get("BaseLine").getAsString());
        assertEquals(3.0, line.get("Quantity").getAsDouble(), 0);
        assertEquals(7.0, server.openQuantity("Orders", 1, 0), 0);
        assertEquals(0.0, server.openQuantity("Orders", 1, 1), 0);
        // The collects stored for order 1001 under scan mode 1 are deleted after success.
        assertTrue(activity.itemAdder.database.getOrderCollects(-1, 1, "1", "1001", "", "", "", false, true).isEmpty());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(AppState.transferCompleted);
    }

    @Test
    public void aPurchaseOrderIsListedCollectedAndReceived() {
        // The purchase flow uses the same screens; scan mode 2 changes the titles and sends the
        // result to PurchaseDeliveryNotes.
        SalesOrderCollectCriteria criteria = criteria(false);
        assertEquals("Purchase Order Find", criteria.getTitle().toString());
        OrderList list = list(criteria);
        assertEquals("Purchase Order List", list.getTitle().toString());
        assertEquals("2001", list.orders.get(0).docNum);
        list.listView.performItemClick(null, 0, 0);
        OrderCollectActivity activity = nextStarted(list, OrderCollectActivity.class);
        scan(activity, "2000000000770", "5");
        // The ITM011 line had 12 open, and collecting 5 leaves 7.
        assertEquals("7.0", cell(activity, 0, R.id.txtRemQuantity));

        assertTrue(complete(activity).endsWith("SAP Document Number:1"));
        JsonObject line = server.documents("PurchaseDeliveryNotes").get(0).getAsJsonArray("DocumentLines").get(0).getAsJsonObject();
        assertEquals("22", line.get("BaseType").getAsString());
        assertEquals("ITM011", line.get("ItemCode").getAsString());
        assertEquals(5.0, line.get("Quantity").getAsDouble(), 0);
        assertEquals(7.0, server.openQuantity("PurchaseOrders", 1, 0), 0);
    }
}
