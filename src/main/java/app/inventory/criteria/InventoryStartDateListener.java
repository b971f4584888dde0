/*
 * Opens a date picker on click, preset to today's date, and writes the chosen date into the
 * activity's startDateInput through AppHelper.formatDate.
 */
package app.inventory.criteria;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.InventoryReqColl.InventoryCollectCriteriaActivity;

import common.util.AppHelper;

import java.util.Calendar;

public class InventoryStartDateListener implements View.OnClickListener {

    public final InventoryCollectCriteriaActivity activity;

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and the picker works in the same form, so only the
        // callback adds 1: picking December gives monthOfYear 11, and formatDate receives 12.
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                (datePicker, year, monthOfYear, dayOfMonth) -> activity.startDateInput.setText(AppHelper.formatDate(year, monthOfYear + 1, dayOfMonth)), mYear, mMonth, mDay);
        // Passing the dialog as its own button listener keeps DatePickerDialog's handling, so the
        // positive button still calls the date callback; only the labels are replaced.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Seç", datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal", datePickerDialog);
        datePickerDialog.show();
    }

    public InventoryStartDateListener(InventoryCollectCriteriaActivity activity) {
        this.activity = activity;
    }
}
