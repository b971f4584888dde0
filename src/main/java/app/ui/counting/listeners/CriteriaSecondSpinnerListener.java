package app.ui.counting.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingSelectCriteria;

import app.state.AppState;

public class CriteriaSecondSpinnerListener implements AdapterView.OnItemSelectedListener
{
    public final CountingSelectCriteria criteriaActivity;

    public CriteriaSecondSpinnerListener(CountingSelectCriteria criteriaActivity) {
       this.criteriaActivity= criteriaActivity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * position must index employees in spinner order. selectedPersonId gets the id; selectedPersonName
     * gets the first name, then the last name.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppState.selectedPersonId =  criteriaActivity.employees.get(position).employeeId;
        AppState.selectedPersonName = criteriaActivity.employees.get(position).firstName + " " +  criteriaActivity.employees.get(position).lastName;
    }
}
