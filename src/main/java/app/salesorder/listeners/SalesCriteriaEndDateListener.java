/*
 * Opens a date picker on click, preset to today's date, and writes the chosen date into the
 * criteria screen's endDateEdit through AppHelper.formatDate.
 */
package app.salesorder.listeners;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.SalesOrderCollectCriteria;

import common.util.AppHelper;

import java.util.Calendar;

public class SalesCriteriaEndDateListener implements View.OnClickListener {

    public final SalesOrderCollectCriteria criteria;

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and the picker works in the same form, so only the
        // callback adds 1: picking January gives monthOfYear 0, and formatDate receives 1.
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(criteria,
                (datePicker, year, monthOfYear, dayOfMonth) -> criteria.endDateEdit.setText(AppHelper.formatDate(year, monthOfYear + 1, dayOfMonth)), mYear, mMonth, mDay);
        // The dialog acts as its own button listener, so the positive button still sends the date
        // to the callback; only the button labels are replaced.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Seç", datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal", datePickerDialog);
        datePickerDialog.show();
    }

    public SalesCriteriaEndDateListener(SalesOrderCollectCriteria criteria) {
        this.criteria = criteria;
    }
}
