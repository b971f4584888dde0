/*
 * Walks from the home page into the counting criteria screen and on to counting. It checks the
 * warehouse and employee spinners, the date picker and the AppState that the continue button
 * leaves, then the demo lists of mockup mode and the refusal of an empty date. In the first test,
 * background loading is held on a paused executor so the empty state can be seen before the lists
 * arrive.
 */
package com.zalrolix.rapidmobilefsap.ui.Counting;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;

import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.ui.Home.HomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;

import app.StandInTestBase;
import app.state.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CountingSelectCriteriaTest extends StandInTestBase {

    /**
     * Text of the adapter entry at position, as the spinner shows it.
     */
    static String item(Spinner spinner, int position) {
        return spinner.getAdapter().getItem(position).toString();
    }

    @Test
    public void homeBeginCountingPicksWarehouseEmployeeDateAndOpensCounting() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTasks started from here run on this executor, and only when runAll is called.
        ShadowPausedAsyncTask.overrideExecutor(background);
        home.beginCountingClick(null);
        CountingSelectCriteria criteria = nextStarted(home, CountingSelectCriteria.class);

        Spinner warehouses = criteria.findViewById(R.id.cmbDepo), employees = criteria.findViewById(R.id.cmbEmployee);
        // The loads are queued but not run, so the warehouse spinner has no adapter yet.
        assertNull(warehouses.getAdapter());
        background.runAll();
        waitFor(() -> employees.getAdapter() != null);
        // Each list has three entries, and position 1 is selected in both.
        assertEquals(3, warehouses.getCount());
        assertEquals("02 Shop", item(warehouses, 1));
        assertEquals(3, employees.getCount());
        assertEquals("Mehmet Demir", item(employees, 1));
        warehouses.setSelection(1);
        employees.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        criteria.findViewById(R.id.button_tarih_sec).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 appears as 05 in the date field.
        picker.updateDate(2024, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-05-17", criteria.dateEdit.getText().toString());

        criteria.continueButton.performClick();
        CountingActivity counting = nextStarted(criteria, CountingActivity.class);
        assertNotNull(counting);
        // Continue stores the chosen warehouse code, employee id and date in AppState, and the
        // counting title joins the warehouse code and the employee name.
        assertEquals("02", AppState.selectedCriteria);
        assertEquals(2, AppState.selectedPersonId.intValue());
        assertEquals("2024-05-17", AppState.selectedDate);
        assertEquals("WH:02 Emp:Mehmet Demir", counting.getTitle().toString());
    }

    @Test
    public void mockupModeListsDemoDataAndAnEmptyDateIsRefused() {
        // Mockup mode fills the spinners with demo data instead of back-end lists.
        AppState.mockupMode = true;
        CountingSelectCriteria criteria = Robolectric.buildActivity(CountingSelectCriteria.class).setup().get();
        Spinner warehouses = criteria.findViewById(R.id.cmbDepo), employees = criteria.findViewById(R.id.cmbEmployee);
        waitFor(() -> employees.getAdapter() != null);
        assertEquals("001 Main", item(warehouses, 0));
        assertEquals("KEREM demir", item(employees, 1));

        criteria.dateEdit.setText("");
        // An empty date shows a message and starts no activity.
        criteria.continueButton.performClick();
        assertEquals("Please Select Date", dialogMessage());
        assertNull(shadowOf(criteria).getNextStartedActivity());
    }
}
