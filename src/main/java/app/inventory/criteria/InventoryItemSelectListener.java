package app.inventory.criteria;

import android.view.View;
import android.widget.AdapterView;

import app.state.AppState;

import com.zalrolix.rapidmobilefsap.ui.InventoryReqColl.InventoryCollectCriteriaActivity;

public class InventoryItemSelectListener implements AdapterView.OnItemSelectedListener {

    public final InventoryCollectCriteriaActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes activity.warehouses directly, so the spinner must list the same
        // entries in the same order. warehouseLabel gets code and name; the other fields get the code.
        AppState.endValue = activity.warehouses.get(position).warehouseCode;
        AppState.warehouseLabel = activity.warehouses.get(position).warehouseCode+" "+activity.warehouses.get(position).warehouseName;
        AppState.companyName = activity.warehouses.get(position).warehouseCode;
        AppState.selectedCriteria = activity.warehouses.get(position).warehouseCode;
        AppState.selectedCode = activity.warehouses.get(position).warehouseCode;
    }

    public InventoryItemSelectListener(InventoryCollectCriteriaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
