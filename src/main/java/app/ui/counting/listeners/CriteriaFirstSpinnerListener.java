/*
 * Copies the warehouse picked in the criteria screen's first spinner into shared AppState fields
 * that later counting screens read.
 */
package app.ui.counting.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingSelectCriteria;

import app.state.AppState;

public class CriteriaFirstSpinnerListener implements AdapterView.OnItemSelectedListener
{
    public final CountingSelectCriteria criteriaActivity;
    public CriteriaFirstSpinnerListener(CountingSelectCriteria criteriaActivity) {
        this.criteriaActivity = criteriaActivity;
    }

    /**
     * With nothing selected, the values from the last selection stay in AppState.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * position must index warehouses in spinner order. The code goes to companyName,
     * selectedCriteria and selectedCode; warehouseLabel gets code and name.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // endValue receives the warehouse name, separate from the code fields below.
        AppState.endValue = criteriaActivity.warehouses.get(position).warehouseName;
        // For example, code "01" and name "Main" give "01 Main".
        AppState.warehouseLabel= criteriaActivity.warehouses.get(position).warehouseCode + " " +  criteriaActivity.warehouses.get(position).warehouseName;
        AppState.companyName = criteriaActivity.warehouses.get(position).warehouseCode;
        AppState.selectedCriteria = criteriaActivity.warehouses.get(position).warehouseCode;
        AppState.selectedCode = criteriaActivity.warehouses.get(position).warehouseCode;
    }

}
