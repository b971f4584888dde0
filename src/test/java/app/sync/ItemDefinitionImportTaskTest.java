/*
 * Tests Home's Import Definitions button end to end. It pulls every Items document from
 * StandInServiceLayer into the local Stoklar table and ends with a message dialog. The tests
 * compare row counts and columns with the server's documents and repeat the import to show that it
 * adds no duplicates. They also break the login or the address to show that an error message
 * appears and nothing is stored.
 */
package app.sync;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zalrolix.rapidmobilefsap.ui.Home.HomePageActivity;
import com.zalrolix.rapidmobilefsap.ui.Home.HomePageActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.StandInTestBase;
import app.count.store.EasyCountDatabase;
import app.model.StockCount;
import app.state.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ItemDefinitionImportTaskTest extends StandInTestBase {

    private SQLiteDatabase db() {
        // Each call makes a new helper and returns a writable database for the test application.
        return new EasyCountDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** Runs Home's Import definitions and returns the message it ends with. */
    private String importFromHome() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Clears any dialog Home opened at start-up, so waitForDialogMessage returns the import's
        // own message.
        dismissDialogs();
        HomePageActivityTest.button(home.getWindow().getDecorView(), "Import Definitions").performClick();
        return waitForDialogMessage();
    }

    @Test
    public void importFromHomeStoresEveryItemInItsColumns() {
        db().execSQL("delete from Stoklar");
        int items = server.documents("Items").size();
        // More than 20 items means the import must go past one 20-item page to store them all.
        assertTrue(items > 20);
        assertEquals("Transfer Completed.Total Record:" + items, importFromHome());

        assertEquals(items, DatabaseUtils.queryNumEntries(db(), "Stoklar"));
        // ITM026 is document index 25, the last item on the second page. Its barcode and name must
        // match that document, and its unit column is expected to be Box.
        Cursor c = db().rawQuery("select stokkodu, barkod, stokadi, birimcinsi from Stoklar where stokkodu='ITM026'", null);
        c.moveToNext();
        assertEquals("ITM026", c.getString(0));
        assertEquals(server.documents("Items").get(25).get("BarCode").getAsString(), c.getString(1));
        assertEquals(server.documents("Items").get(25).get("ItemName").getAsString(), c.getString(2));
        assertEquals("Box", c.getString(3));
        c.close();
        // Looking the barcode up through findStock reads the same table back, giving the imported
        // code and description of ITM001.
        StockCount scanned = new EasyCountDatabase(RuntimeEnvironment.getApplication()).findStock("2000000000077");
        assertEquals("ITM001", scanned.itemCode);
        assertEquals("Hand Soap 250 ml", scanned.description);
    }

    @Test
    public void importingAgainDoesNotDuplicate() {
        importFromHome();
        dismissDialogs();
        importFromHome();
        // After two runs the count still equals the server's, so the second run did not add copies
        // of existing rows.
        assertEquals(server.documents("Items").size(), DatabaseUtils.queryNumEntries(db(), "Stoklar"));
    }

    @Test
    public void refusedSessionOrUnreachableServerEndsInErrorMessage() {
        db().execSQL("delete from Stoklar");
        AppState.settings.password = "wrong";
        AppState.saveSettings(RuntimeEnvironment.getApplication());
        // A refused login ends the import with a message starting with Exception:.
        assertTrue(importFromHome().startsWith("Exception:"));
        dismissDialogs();

        // Nothing is expected to answer on port 1 of the loopback address, so the same error path
        // is taken and the table stays empty.
        AppState.settings.baseUrl = "https://127.0.0.1:1/b1s/v1/";
        AppState.saveSettings(RuntimeEnvironment.getApplication());
        assertTrue(importFromHome().startsWith("Exception:"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "Stoklar"));
    }
}
