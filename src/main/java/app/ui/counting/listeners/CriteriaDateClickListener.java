/*
 * Opens a date picker that starts on today's date and writes the chosen date into the criteria
 * screen's date field. The picker's two buttons are relabelled, and the dialog itself stays their
 * listener.
 */
package app.ui.counting.listeners;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingSelectCriteria;

import common.util.AppHelper;

import java.util.Calendar;

public class CriteriaDateClickListener implements View.OnClickListener {
    public final CountingSelectCriteria criteriaActivity;

    public CriteriaDateClickListener(CountingSelectCriteria criteriaActivity) {
        this.criteriaActivity = criteriaActivity;
    }

    public void onClick(View v) {
        // Calendar.MONTH is already 0-based, which is what DatePickerDialog expects, so it is
        // passed unchanged.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.criteriaActivity, new DatePickerDialog.OnDateSetListener() {
            // Calendar months start at 0, so monthOfYear + 1 passes 1 to 12 to AppHelper.formatDate.
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Display Selected date in textbox
                CriteriaDateClickListener.this.criteriaActivity.dateEdit.setText(AppHelper.formatDate(year, monthOfYear + 1, dayOfMonth));
            }
        }, year, month, day);

        // Passing the dialog as its own listener keeps the built-in behaviour: the positive button
        // reports the date to onDateSet, and the negative button closes without a date.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Seç", datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal", datePickerDialog);

        // If the dialog is closed without a choice, the date field keeps its earlier text.
        datePickerDialog.show();
    }
}
