/*
 * Moves from the criteria screen to counting once a date is entered. It saves the date text to
 * AppState first, then either shows a prompt or starts CountingActivity.
 */
package app.ui.counting.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;
import com.zalrolix.rapidmobilefsap.ui.Counting.CountingSelectCriteria;

import app.state.AppState;

public class CriteriaNextClickListener implements View.OnClickListener
{
    public final CountingSelectCriteria criteriaActivity;

    public CriteriaNextClickListener(CountingSelectCriteria criteriaActivity) {
        this.criteriaActivity= criteriaActivity;
    }

    @Override
    public void onClick(View v) {
        // Stored before the check, so an empty date still overwrites the previous selectedDate.
        AppState.selectedDate = criteriaActivity.dateEdit.getText().toString();

        if (AppState.selectedDate.isEmpty()) {
            new AlertDialog.Builder(criteriaActivity).setMessage("Please Select Date").
                    setPositiveButton("TAMAM", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
            return;
        }
        Intent countingIntent = new Intent(criteriaActivity.getBaseContext(), CountingActivity.class);
        // The criteria screen is not finished, so going back from counting returns to it.
        criteriaActivity.startActivity(countingIntent);
    }
}
