/*
 * Drives CountingActivity end to end against the local database: barcode and quantity entry,
 * single-scan mode, editing and deleting rows from the list, adding an unknown item through the
 * back end, per-warehouse totals, removal limits, table recreation and the free-version line cap.
 * Each test opens the screen with start, types through enter or count, and reads rows straight
 * from EasyCountDatabase, so both saved data and the list adapter are compared. The before-method
 * saves two items and sets the AppState selection that the criteria screen would leave.
 */
package com.zalrolix.rapidmobilefsap.ui.Counting;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrolix.rapidmobilefsap.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.StandInTestBase;
import app.count.store.EasyCountDatabase;
import app.model.CountItem;
import app.model.StockCount;
import app.state.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CountingActivityTest extends StandInTestBase {
    /**
     * Barcodes of ITM001 and ITM002 as saved by the before-method.
     */
    static final String SOAP = "2000000000077", SHAMPOO = "2000000000145";
    EasyCountDatabase db;
    /**
     * Set by start; the helpers below act on the screen started most recently.
     */
    CountingActivity counting;

    static StockCount stock(String code, String barcode, String name) {
        StockCount s = new StockCount();
        s.id = -1;
        s.itemCode = code;
        s.barcode = barcode;
        s.description = name;
        s.unitType = "Box";
        return s;
    }

    /** Items in Stoklar, warehouse 01 and employee 1 chosen as the criteria screen sets them. */
    @Before
    public void itemsAndCriteria() {
        db = new EasyCountDatabase(RuntimeEnvironment.getApplication());
        db.saveStocks(Arrays.asList(stock("ITM001", SOAP, "Hand Soap 250 ml"), stock("ITM002", SHAMPOO, "Shampoo 400 ml")));
        AppState.selectedCriteria = "01";
        AppState.selectedCode = "01";
        AppState.selectedPersonId = 1;
        AppState.selectedPersonName = "Ayse Yilmaz";
        // Scan and add counters are zeroed here because the free-version test raises scanCount to
        // the limit.
        AppState.scanCount = 0;
        AppState.addCount = 0;
    }

    /**
     * Runs everything queued on the main looper, so work posted by a click or key has happened
     * before the next check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void enter(EditText field, String text) {
        field.setText(text);
        // Only an ENTER key-up is dispatched, with no key-down, and the tests show that alone
        // triggers the field's handling.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    CountingActivity start() {
        return counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
    }

    /**
     * Fills barcode and quantity before the click so the button acts on both; an empty barcode is
     * allowed, as the single-scan test uses it for removal.
     */
    void count(String barcode, String quantity, View button) {
        counting.barcodeEdit.setText(barcode);
        counting.quantityInput.setText(quantity);
        button.performClick();
        idle();
    }

    List<CountItem> rows(String warehouse) {
        // An empty warehouse reads rows of every warehouse: the last check in
        // countsAddUpPerItemAndWarehouse gets 3 rows from 01 and 02 this way.
        return db.getCountItems(-1, "", "", warehouse, false, true);
    }

    static void click(int which) {
        // button1 and button2 are the framework ids of an AlertDialog's positive and negative
        // buttons; any value other than BUTTON_POSITIVE presses the negative one.
        ShadowDialog.getLatestDialog().findViewById(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2).performClick();
        idle();
    }

    /**
     * Collects every view of type under root, each parent before its children and children in
     * order, so the indexes the tests use follow this depth-first order.
     */
    static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    static <T extends View> List<T> dialogViews(Class<T> type) {
        return views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, new ArrayList<>());
    }

    @Test
    public void barcodeEnterLooksUpThenQuantityAddsUpAndRemoveSubtracts() {
        start();
        // The lookup alone saves nothing; it shows item code and barcode and moves focus to the
        // quantity field.
        enter(counting.barcodeEdit, SOAP);
        assertEquals("ITM001->" + SOAP, counting.resultText.getText().toString());
        assertTrue(counting.quantityInput.isFocused());

        // Entering a quantity after a lookup saves a row of 3 for warehouse 01 and person 1.
        enter(counting.quantityInput, "3");
        List<CountItem> rows = rows("01");
        assertEquals(1, rows.size());
        assertEquals("ITM001", rows.get(0).stockCode);
        assertEquals(3.0, rows.get(0).quantity, 0);
        assertEquals(1, rows.get(0).personId);
        assertEquals(1, counting.itemListView.getAdapter().getCount());

        // Adding to the same item raises the one row, 3 + 2 = 5, and removing 1 then leaves 4.
        count(SOAP, "2", counting.addButton);
        assertEquals(5.0, rows("01").get(0).quantity, 0);
        count(SOAP, "1", counting.removeButton);
        assertEquals(4.0, rows("01").get(0).quantity, 0);
        assertEquals("4.0", ((CountItem) counting.itemListView.getAdapter().getItem(0)).quantity.toString());
    }

    @Test
    public void singleScanBoxAddsOrRemovesEachScanAtOnce() {
        start();
        // In single-scan mode each ENTER on the barcode adds one unit, so two scans give 2.
        counting.singleScanCheck.setChecked(true);
        enter(counting.barcodeEdit, SOAP);
        enter(counting.barcodeEdit, SOAP);
        assertEquals(2.0, rows("01").get(0).quantity, 0);

        // After remove is pressed with an empty barcode, the next single scan subtracts, taking 2
        // down to 1.
        count("", "1", counting.removeButton);
        enter(counting.barcodeEdit, SOAP);
        assertEquals(1.0, rows("01").get(0).quantity, 0);
    }

    @Test
    public void rowClickEditsQuantityAndDeleteRowRemovesIt() {
        start();
        count(SOAP, "2", counting.addButton);
        ListView list = counting.itemListView;
        // populateItems builds the child views from the adapter, which getChildAt needs before the
        // clicks.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The fourth EditText in the row dialog is its quantity field.
        dialogViews(EditText.class).get(3).setText("7");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(7.0, rows("01").get(0).quantity, 0);
        assertEquals("7.0", ((TextView) list.getChildAt(0).findViewById(R.id.txtQuantity)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        dialogViews(EditText.class).get(3).setText("");
        click(DialogInterface.BUTTON_POSITIVE);
        // An empty quantity is refused with a message, and the saved 7 stays.
        assertEquals("Quantity is not a number", dialogMessage());
        assertEquals(7.0, rows("01").get(0).quantity, 0);
        dismissDialogs();

        list.performItemClick(list.getChildAt(0), 0, 0);
        // The dialog's first CheckBox marks the row for deletion; confirming removes it from the
        // table and from the list.
        dialogViews(CheckBox.class).get(0).setChecked(true);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(rows("01").isEmpty());
        assertEquals(0, list.getAdapter().getCount());

        count(SOAP, "2", counting.addButton);
        count(SHAMPOO, "3", counting.addButton);
        shadowOf(list).populateItems();
        // Clicking position 1 of two rows edits only that row, and row 0 keeps its 3.
        list.performItemClick(list.getChildAt(1), 1, 0);
        dialogViews(EditText.class).get(3).setText("5");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("3.0", ((TextView) list.getChildAt(0).findViewById(R.id.txtQuantity)).getText().toString());
        assertEquals("5.0", ((TextView) list.getChildAt(1).findViewById(R.id.txtQuantity)).getText().toString());
    }

    @Test
    public void unknownBarcodeAddsNewItemThroughTheBackEndAndRetries() throws Exception {
        start();
        // A code made from nanoTime keeps the new item distinct from items the server already
        // holds.
        String code = "NEW" + System.nanoTime(), barcode = "8690000000001";
        enter(counting.barcodeEdit, barcode);
        // The first add of an unknown barcode opens the not-found question instead of saving.
        count(barcode, "2", counting.addButton);
        assertEquals("Item Definition Not Found." + barcode, dialogMessage());
        click(DialogInterface.BUTTON_POSITIVE);

        List<EditText> fields = dialogViews(EditText.class);
        // The new item form opens with the scanned barcode in its first field; code and name go in
        // the next two.
        assertEquals(barcode, fields.get(0).getText().toString());
        fields.get(1).setText(code);
        fields.get(2).setText("Test Item");
        // returnsWhileServerHeld must report that the confirming click came back while the server
        // was held, so the click does not wait for the server's answer.
        assertTrue(returnsWhileServerHeld(() -> click(DialogInterface.BUTTON_POSITIVE)));
        waitForProgressTask();

        // The newest Items document on the server is the one just added.
        JsonObject added = server.documents("Items").get(server.documents("Items").size() - 1);
        assertEquals(code, added.get("ItemCode").getAsString());
        assertEquals(barcode, added.get("BarCode").getAsString());
        assertEquals(code, db.findStock(barcode).itemCode);
        // Once the item exists, the count of 2 that first failed is saved under the new code.
        assertEquals(2.0, rows("01").get(0).quantity, 0);
        assertEquals(code, rows("01").get(0).stockCode);

        counting.completeButton.performClick();
        // Completing and confirming sends the count, and the answer dialog carries the SAP
        // document number.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForDialogMessage().contains("SAP Document Number:"));
    }

    @Test
    public void unknownItemCancelOrARefusedAddSavesNothing() {
        start();
        int items = server.documents("Items").size();
        count("111", "1", counting.addButton);
        // Cancelling the not-found question ends the attempt for 111.
        click(DialogInterface.BUTTON_NEGATIVE);

        count("222", "1", counting.addButton);
        click(DialogInterface.BUTTON_POSITIVE);
        // ITM001 already exists, so the server refuses the add and its message is shown.
        dialogViews(EditText.class).get(1).setText("ITM001");
        click(DialogInterface.BUTTON_POSITIVE);
        waitForProgressTask();
        assertEquals("Item 'ITM001' already exists", dialogMessage());

        // findStock returns a stock with id -1, not null, for an unknown barcode; 222 was never
        // stored.
        assertEquals(-1, db.findStock("222").id);
        assertEquals(items, server.documents("Items").size());
        assertTrue(rows("").isEmpty());
    }

    @Test
    public void countsAddUpPerItemAndWarehouse() {
        start();
        count(SOAP, "2", counting.addButton);
        // An item code typed in the barcode field counts for the same item: 2 + 1 = 3 on ITM001.
        count("ITM001", "1", counting.addButton);
        count(SHAMPOO, "4", counting.addButton);
        // Switching the criteria to 02 sends the next count to a separate row in warehouse 02.
        AppState.selectedCriteria = "02";
        count(SOAP, "5", counting.addButton);

        assertEquals(2, rows("01").size());
        assertEquals(3.0, db.getCountItems(-1, "ITM001", "", "01", false, true).get(0).quantity, 0);
        assertEquals(5.0, rows("02").get(0).quantity, 0);
        // After the switch the list shows only the current warehouse, 02, with its one row.
        assertEquals(1, counting.itemListView.getAdapter().getCount());
        assertEquals(3, db.getCountItems(-1, new String(""), new String(""), new String(""), false, true).size());
    }

    @Test
    public void removeRefusesMoreThanCountedAndDeletesTheRowAtZero() {
        start();
        count(SOAP, "3", counting.addButton);
        // Removing 5 from 3 is refused, and the row keeps 3.
        count(SOAP, "5", counting.removeButton);
        assertEquals("Quantity bigger  than delete row", dialogMessage());
        assertEquals(3.0, rows("01").get(0).quantity, 0);
        dismissDialogs();
        // A lone dot is not a number and is refused.
        count(SOAP, ".", counting.removeButton);
        assertEquals("Quantity is not a number", dialogMessage());
        assertEquals(3.0, rows("01").get(0).quantity, 0);
        dismissDialogs();
        // SHAMPOO was never counted, so removing it finds no row.
        count(SHAMPOO, "1", counting.removeButton);
        assertEquals("record  not found ", dialogMessage());

        // Removing exactly the counted 3 deletes the row instead of keeping it at zero.
        count(SOAP, "3", counting.removeButton);
        assertTrue(rows("01").isEmpty());
    }

    @Test
    public void upgradeRecreatesEveryTable() {
        // Upgrading from version 1 to 2 recreates the tables, so the stock saved by the
        // before-method must be saved again before counting.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        db.saveStocks(Arrays.asList(stock("ITM001", SOAP, "Hand Soap 250 ml")));
        start();
        count(SOAP, "2", counting.addButton);
        assertEquals(2.0, rows("01").get(0).quantity, 0);
    }

    @Test
    public void freeVersionStopsRefreshingOver200LinesAndLoadsInterstitials() {
        List<CountItem> many = new ArrayList<>();
        // 200 rows in warehouse 01 reach the free version's line limit.
        for (int i = 0; i < 200; i++) {
            CountItem c = new CountItem();
            c.stockCode = "X" + i;
            c.barcode = "B" + i;
            c.quantity = 1.0;
            c.areaId = "01";
            many.add(c);
        }
        db.saveCountItems(many);
        start();
        assertEquals(200, counting.itemListView.getAdapter().getCount());
        assertNull(dialogMessage());

        // With scanCount at scanLimit the next add shows the cap message, tries an interstitial
        // load that logs No ad under TAG, and sets scanCount back to 0.
        AppState.scanCount = AppState.scanLimit;
        count(SOAP, "1", counting.addButton);
        assertEquals("A maximum of 200 lines are allowed in the free version.", dialogMessage());
        // The list stays at 200 although the new line is saved.
        assertEquals(200, counting.itemListView.getAdapter().getCount());
        assertEquals(0, AppState.scanCount.intValue());
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("No ad")));

        // With timeout 1, refreshList shows all 201 rows, so the scan was stored while the list
        // stood still.
        AppState.settings.timeout = 1;
        counting.refreshList();
        assertEquals(201, counting.itemListView.getAdapter().getCount());
    }
}
