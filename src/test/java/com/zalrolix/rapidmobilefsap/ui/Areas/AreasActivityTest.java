/*
 * Tests the areas list against StandInServiceLayer. Tapping an area begins it for the selected
 * person and opens counting, while an error answer shows the server's text instead. Adding an area
 * sends its code off the main thread and then reloads the list.
 */
package com.zalrolix.rapidmobilefsap.ui.Areas;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.StandInTestBase;
import app.state.AppState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AreasActivityTest extends StandInTestBase {
    private AreasActivity activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        // Reloads the sample areas, since other tests start or complete them on the server.
        restartServer();
        AppState.selectedPersonId = 2;
        activity = Robolectric.buildActivity(AreasActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreasActivity.class)).setup().get();
        list = activity.findViewById(R.id.listView1);
    }

    @Test
    public void clickBeginsAreaForPersonAndOpensCounting() {
        // Rows read as code -> status, and the first sample area is A-01, not started.
        assertEquals("A-01 -> NotStarted", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        JsonObject area = server.documents("Areas").get(0);
        // The server's document now shows the area started by person 2, the selectedPersonId set
        // before the activity opened.
        assertTrue(area.get("isStarted").getAsBoolean());
        assertEquals(2, area.get("personID").getAsInt());
        assertEquals(CountingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorAnswerShowsMessageAndOpensNothing() {
        // The server's data is changed directly, so the second area is already completed when it
        // is tapped.
        server.documents("Areas").get(1).addProperty("isCompleted", true);
        list.performItemClick(null, 1, 1);
        // The server's reply is shown after Result:, and no activity is started.
        assertEquals("Result:\nArea B-01 is already completed", waitForDialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addAreaSendsCodeAndReloads() throws Exception {
        activity.AddAreaClick(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's fields sit in a layout inside the custom panel, and its first child is the
        // code field.
        ViewGroup fields = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText("C-01");
        // The click must return while the server holds requests, so the add call runs off the main
        // thread.
        assertTrue(returnsWhileServerHeld(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        // The two sample areas plus the new one make three rows.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("C-01 -> NotStarted", list.getAdapter().getItem(2));
        // No message dialog is left showing, so a successful add shows none.
        assertNull(dialogMessage());
    }
}
