/*
 * Checks the person picker. Tapping a row sets the counting person in AppState and closes the
 * screen, mockup mode lists demo employees without an error dialog, and adding a person posts the
 * name to the server and reloads the list. addPerson opens the add dialog, types into its first
 * field and presses OK while the server is held. This proves the click returns before the request
 * is answered.
 */
package com.zalrolix.rapidmobilefsap.ui.Person;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.zalrolix.rapidmobilefsap.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.StandInTestBase;
import app.state.AppState;

import static org.junit.Assert.*;

public class PersonActivityTest extends StandInTestBase {
    @Test
    public void clickSetsCountingPersonAndCloses() {
        // Setting the selection to -1 first ensures that the values checked afterwards come from
        // the tap.
        AppState.selectedPersonId = -1;
        PersonActivity activity = Robolectric.buildActivity(PersonActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the second of the three persons from the server, whose id is 2.
        list.performItemClick(null, 1, 1);
        assertEquals(2, (int) AppState.selectedPersonId);
        assertEquals("Mehmet Demir", AppState.selectedPersonName);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mockupModeListsDemoEmployees() {
        AppState.mockupMode = true;
        PersonActivity activity = Robolectric.buildActivity(PersonActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        // No dialog may appear, because mockup mode loads the list without calling the server.
        assertNull(dialogMessage());
        assertEquals("Ayla  demir", list.getAdapter().getItem(0));
    }

    @Test
    public void addPersonSendsNameAndReloadsFailureShowsMessage() throws Exception {
        PersonActivity activity = Robolectric.buildActivity(PersonActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        ListAdapter before = list.getAdapter();
        addPerson(activity, "Selin");
        assertTrue(server.documents("Persons").stream().anyMatch(p -> p.get("name").getAsString().equals("Selin")));
        // A new adapter instance shows the list was rebuilt after the add, not only changed in
        // place.
        assertNotSame(before, list.getAdapter());
        assertNull(dialogMessage());
        addPerson(activity, "");
        // The server refuses an empty name, and its error text becomes the dialog message.
        assertEquals("name is required", waitForDialogMessage());
    }

    private static void addPerson(PersonActivity activity, String name) throws Exception {
        activity.AddPersonClick(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds a container whose first child is the name field; a change
        // to that layout breaks this lookup.
        ViewGroup fields = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText(name);
        // returnsWhileServerHeld must be true, meaning the OK handler does not block the main
        // thread on the network; waitForProgressTask then lets the request finish.
        assertTrue(returnsWhileServerHeld(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        waitForProgressTask();
    }
}
