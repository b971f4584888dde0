/*
 * Covers the settings screen. The typed server, user, password, company database and full-screen
 * values are saved and reappear in both the login and settings screens. Test Connection reports
 * success, a login failure or an empty field. The two clear buttons empty their table only after a
 * Yes. Tables are checked by counting rows in Sayim and Stoklar through a writable
 * EasyCountDatabase handle, and they are filled directly with SQL so each test starts with one row
 * in each.
 */
package com.zalrolix.rapidmobilefsap.ui.Settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zalrolix.rapidmobilefsap.ui.Login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.StandInTestBase;
import app.count.store.EasyCountDatabase;
import app.state.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends StandInTestBase {

    private SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void typedSettingsAreSavedAndComeBackOnNextStart() {
        // The settings screen is reached through the login screen's register link, so this route
        // is covered too.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onRegisterLinkClick(null);
        SettingsActivity settings = nextStarted(login, SettingsActivity.class);
        assertNotNull(settings);
        // The field starts with the running test server's address, taken from the saved settings.
        assertEquals(server.baseUrl(), settings.serverAddressField.getText().toString());
        // Replacing the host with localhost makes the saved address differ from the starting
        // value, so reading it back proves it was written.
        String address = server.baseUrl().replace("127.0.0.1", "localhost");
        settings.serverAddressField.setText(address);
        settings.userNameField.setText("clerk");
        settings.passwordField.setText("secret");
        settings.companyDbField.setText("OTHERDB");
        settings.fullScreenSwitch.setChecked(true);
        settings.saveButton.performClick();
        // Saving closes the screen.
        assertTrue(settings.isFinishing());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("clerk", login.userNameField.getText().toString());
        assertEquals("secret", login.passwordField.getText().toString());
        assertEquals("OTHERDB", login.databaseField.getText().toString());
        settings = settings();
        assertEquals(address, settings.serverAddressField.getText().toString());
        assertTrue(settings.fullScreenSwitch.isChecked());
        assertEquals("OTHERDB", settings.companyDbField.getText().toString());
    }

    @Test
    public void anyUserNameIsSavedAsTyped() {
        SettingsActivity settings = settings();
        settings.userNameField.setText("orion");
        settings.passwordField.setText("secret");
        settings.companyDbField.setText("OTHERDB");
        settings.serverAddressField.setText(server.baseUrl());
        settings.saveButton.performClick();

        // Reloading from storage instead of reading AppState directly checks what was written, not
        // only what is in memory.
        AppState.loadSettings(RuntimeEnvironment.getApplication());
        assertEquals("orion", AppState.settings.userName);
        assertEquals("secret", AppState.settings.password);
        assertEquals("OTHERDB", AppState.settings.companyDb);
        assertEquals(server.baseUrl(), AppState.settings.baseUrl);
    }

    private String testConnection(String user, String password) {
        SettingsActivity settings = settings();
        settings.userNameField.setText(user);
        settings.passwordField.setText(password);
        int before = ShadowDialog.getShownDialogs().size();
        // The helper waits for two new dialogs: the first one after before is skipped, and the
        // message of the second, at before + 1, is returned.
        settings.testConnection(null);
        waitFor(() -> ShadowDialog.getShownDialogs().size() > before + 1);
        return dialogMessageOf(ShadowDialog.getShownDialogs().get(before + 1));
    }

    private static String dialogMessageOf(android.app.Dialog d) {
        return ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void testConnectionAnswersGoodBadAndEmpty() {
        assertEquals("Login Successfull", testConnection("manager", "manager1"));
        assertEquals("Login failed: wrong company database, user name or password", testConnection("manager", "nope"));
        assertEquals("Username or password cannot be empty.", testConnection("manager", ""));
    }

    /**
     * Counts rows through a new database helper, so it sees what the settings screen committed.
     */
    private long rows(String table) {
        SQLiteDatabase db = new EasyCountDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        return DatabaseUtils.queryNumEntries(db, table);
    }

    private void fillTables() {
        SQLiteDatabase db = new EasyCountDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Deleting first makes each table hold exactly one row, whatever earlier tests left.
        db.execSQL("delete from Sayim");
        db.execSQL("delete from Stoklar");
        db.execSQL("insert into Sayim (barkod,StokKodu,miktar,aktarildi,areaid,personid) values ('2000000000077','ITM001',3,0,'01',1)");
        db.execSQL("insert into Stoklar (barkod,stokkodu,stokadi,birimcinsi) values ('2000000000077','ITM001','Hand Soap 250 ml','Box')");
    }

    /**
     * Clicks a button that asks for confirmation, presses the given dialog button, then drains the
     * main looper so the resulting delete has run before the rows are counted.
     */
    private void answer(android.widget.Button button, int which) {
        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void clearCountingsAndDeleteAllItemsEmptyTheirTableAfterYes() {
        fillTables();
        SettingsActivity settings = settings();
        answer(settings.clearCountingsButton, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows("Sayim"));
        // Clearing countings empties only Sayim; the item row in Stoklar stays.
        assertEquals(1, rows("Stoklar"));
        answer(settings.deleteAllItemsButton, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows("Stoklar"));
    }

    @Test
    public void noInTheConfirmationLeavesTheTables() {
        fillTables();
        SettingsActivity settings = settings();
        answer(settings.clearCountingsButton, DialogInterface.BUTTON_NEGATIVE);
        answer(settings.deleteAllItemsButton, DialogInterface.BUTTON_NEGATIVE);
        // After both No answers, each table still holds its single row.
        assertEquals(1, rows("Sayim"));
        assertEquals(1, rows("Stoklar"));
    }
}
