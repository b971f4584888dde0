package app.inventory.criteria;

import android.view.View;
import android.widget.AdapterView;

import app.state.AppState;

import com.zalrolix.rapidmobilefsap.ui.InventoryReqColl.InventoryCollectCriteriaActivity;

public class InventoryItemSelectListener implements AdapterView.OnItemSelectedListener {

    public final InventoryCollectCriteriaActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes activity.warehouses directly, so the spinner must list the same
        // entries in the same order. warehouseLabel gets code and name; the other fields get the code.
        AppState.endValue = activity.warehouses.get(i).warehouseCode;
        AppState.warehouseLabel = activity.warehouses.get(i).warehouseCode+" "+activity.warehouses.get(i).warehouseName;
        AppState.companyName = activity.warehouses.get(i).warehouseCode;
        AppState.selectedCriteria = activity.warehouses.get(i).warehouseCode;
        AppState.selectedCode = activity.warehouses.get(i).warehouseCode;
    }

    public InventoryItemSelectListener(InventoryCollectCriteriaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
