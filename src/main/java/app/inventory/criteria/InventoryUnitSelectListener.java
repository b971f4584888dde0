package app.inventory.criteria;

import android.view.View;
import android.widget.AdapterView;

import app.state.AppState;

import com.zalrolix.rapidmobilefsap.ui.InventoryReqColl.InventoryCollectCriteriaActivity;

public class InventoryUnitSelectListener implements AdapterView.OnItemSelectedListener {

    public final InventoryCollectCriteriaActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes activity.warehouses directly, so spinner and list must match in
        // order. toWarehouseLabel gets code, a space and name; the other fields get the code.
        AppState.toWarehouseCode = activity.warehouses.get(position).warehouseCode;
        AppState.toWarehouseLabel = activity.warehouses.get(position).warehouseCode+" "+activity.warehouses.get(position).warehouseName;
        AppState.cardName = activity.warehouses.get(position).warehouseCode;
    }

    public InventoryUnitSelectListener(InventoryCollectCriteriaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
