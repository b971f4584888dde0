/*
 * Tests that counted rows saved in EasyCountDatabase reach StandInServiceLayer as one
 * InventoryCountings document. The document is sent either by Counting's complete button or by
 * Home's send-results action, and sent rows stop being pending. The criteria, person and date
 * selected before each test become the document's header values. A server error must leave every
 * row pending and create no document.
 */
package app.sync;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;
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
import app.model.CountItem;
import app.state.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StockCountTransferTaskTest extends StandInTestBase {
    EasyCountDatabase db;

    @Before
    public void criteria() {
        db = new EasyCountDatabase(RuntimeEnvironment.getApplication());
        // Static selection state read when the document is built. CountDate and SingleCounterID
        // are later checked against this date and person.
        AppState.selectedCriteria = "01";
        AppState.selectedPersonId = 2;
        AppState.selectedDate = "2024-05-17";
    }

    /**
     * Saves one row for person 2 with a barcode equal to the item code. The warehouse goes into
     * areaId and comes back as the line's WarehouseCode.
     */
    void counted(String code, double quantity, String warehouse) {
        CountItem c = new CountItem();
        c.stockCode = code;
        c.barcode = code;
        c.quantity = quantity;
        c.areaId = warehouse;
        c.personId = 2;
        List<CountItem> list = new ArrayList<>();
        list.add(c);
        db.saveCountItems(list);
    }

    int pending() {
        // These arguments select the rows the tests count as still waiting to be sent. A result of
        // 0 after a send means every row was marked sent.
        return db.getCountItems(-1, "", "", "", false, true).size();
    }

    static JsonObject lastCounting() {
        List<JsonObject> docs = server.documents("InventoryCountings");
        // The newest document the server stored. It assumes at least one exists, because an empty
        // list makes the index -1.
        return docs.get(docs.size() - 1);
    }

    static void click(int id) {
        // Clicks a view of the newest dialog, then idles the main looper so the click's listener
        // and anything it posted have run.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countingCompleteSendsTheCountedItemsAndMarksThemSent() {
        counted("ITM001", 4, "01");
        counted("ITM002", 2.5, "01");
        CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
        counting.completeButton.performClick();
        // button1 is the positive button, pressed here on the dialog the complete button opened.
        click(android.R.id.button1);

        String message = waitForDialogMessage();
        JsonObject doc = lastCounting();
        // The message ends with the number the server gave the document, which ties the dialog to
        // the stored document.
        assertTrue(message, message.endsWith("SAP Document Number:" + doc.get("DocumentNumber").getAsInt()));
        assertEquals("2024-05-17", doc.get("CountDate").getAsString());
        assertEquals(2, doc.get("SingleCounterID").getAsInt());
        JsonArray lines = doc.getAsJsonArray("InventoryCountingLines");
        assertEquals(2, lines.size());
        // ITM001 was saved first but is expected as the second line, at index 1.
        JsonObject line = lines.get(1).getAsJsonObject();
        assertEquals("ITM001", line.get("ItemCode").getAsString());
        assertEquals("01", line.get("WarehouseCode").getAsString());
        assertEquals(4.0, line.get("CountedQuantity").getAsDouble(), 0);
        assertEquals(0, pending());

        // A second positive click closes the result dialog, and after a successful send the
        // activity finishes.
        click(android.R.id.button1);
        assertTrue(counting.isFinishing());
    }

    @Test
    public void homeSendResultsSendsOnceAndASecondSendSendsNothingNew() {
        counted("ITM003", 6, "02");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        int before = server.documents("InventoryCountings").size();
        home.SendResultsClick(null);
        assertTrue(waitForDialogMessage().contains("SAP Document Number:" + lastCounting().get("DocumentNumber").getAsInt()));
        // areaId 02 arrives as the line's warehouse.
        assertEquals("02", lastCounting().getAsJsonArray("InventoryCountingLines").get(0).getAsJsonObject().get("WarehouseCode").getAsString());
        assertEquals(0, pending());
        dismissDialogs();

        home.SendResultsClick(null);
        // With nothing pending, the second send ends in Transfer Error. and the server holds
        // exactly one more document than before.
        assertTrue(waitForDialogMessage().startsWith("Transfer Error."));
        assertEquals(before + 1, server.documents("InventoryCountings").size());
    }

    @Test
    public void aServerErrorShowsItsMessageAndLeavesTheRowsUnsent() {
        counted("ITM001", 1, "01");
        // One unknown code makes the server refuse the whole document, including the valid ITM001
        // line.
        counted("NOSUCH", 1, "01");
        CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
        int before = server.documents("InventoryCountings").size();
        counting.completeButton.performClick();
        click(android.R.id.button1);

        String message = waitForDialogMessage();
        assertTrue(message, message.contains("Item 'NOSUCH' does not exist"));
        // Both rows stay pending and the document count is unchanged, so nothing is half sent.
        assertEquals(2, pending());
        assertEquals(before, server.documents("InventoryCountings").size());
        click(android.R.id.button1);
        // After a failure, closing the message leaves the activity open.
        assertFalse(counting.isFinishing());
    }
}
