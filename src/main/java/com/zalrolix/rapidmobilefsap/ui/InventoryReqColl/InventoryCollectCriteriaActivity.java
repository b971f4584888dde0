/*
 * Criteria screen for transfer requests. It fills a source and a destination warehouse spinner
 * from the server and presets a date range. On continue it copies the typed document numbers and
 * dates into AppState, then opens the request list. Picks in the spinners are handled by their
 * selection listeners, which receive this activity. Each spinner list ends with an entry whose
 * code is empty, and that entry is selected at start.
 */
package com.zalrolix.rapidmobilefsap.ui.InventoryReqColl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalrolix.rapidmobilefsap.R;

import androidx.appcompat.app.AppCompatActivity;

import common.util.AppHelper;
import app.inventory.criteria.InventoryEndDateListener;
import app.inventory.criteria.InventoryItemSelectListener;
import app.inventory.criteria.InventoryStartDateListener;
import app.inventory.criteria.InventoryUnitSelectListener;
import app.model.warehouse.Warehouse;
import app.network.SapRemoteClient;
import app.state.AppState;

import java.util.ArrayList;
import java.util.List;

public class InventoryCollectCriteriaActivity extends AppCompatActivity {
    /**
     * Reassigned for the destination spinner, so after onCreate both fields hold the destination
     * lists.
     */
    public List<Warehouse> warehouses;
    public List<String> warehouseNames;
    public EditText startNumberInput ;
    public EditText finishNumberInput ;
    public EditText startDateInput ;
    public EditText endDateInput ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_collect_criteria);
        startNumberInput = (EditText) findViewById(R.id.editStartNumber);
        if (AppState.scanMode == AppState.modeTransferRequest){
            setTitle("Inventory Request Orders Find");
        }
        SapRemoteClient client = new SapRemoteClient(this);
        // The warehouse list is fetched while onCreate runs, and the placeholder is appended to
        // the returned list.
        warehouses = client.getSapWarehouses(0).value;
        Warehouse allWarehouse = new Warehouse();
        allWarehouse.warehouseCode = "";
        allWarehouse.warehouseName = "Select Source Warehouse";
        // Added last so it sits at index size() - 1, the index selected below. With three
        // warehouses it is index 3 of 0..3.
        warehouses.add(allWarehouse);
        warehouseNames = new ArrayList<>();
        for (int i = 0; i < warehouses.size(); i++){
            // Text is the code, a space and the name. The placeholder's empty code therefore shows
            // as a leading space before its name.
            warehouseNames.add(warehouses.get(i).warehouseCode + " " + warehouses.get(i).warehouseName);
        }
        Spinner sourceSpinner = (Spinner) findViewById(R.id.cmbDepoFrom);
        ArrayAdapter<String> sourceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                warehouseNames);
        sourceAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        sourceSpinner.setPrompt("Select Warehouse!");
        sourceSpinner.setAdapter(sourceAdapter);
        sourceSpinner.setOnItemSelectedListener(new InventoryItemSelectListener(this));
        // Starts on the placeholder, the last entry.
        sourceSpinner.setSelection(warehouseNames.size() - 1);
         // A second fetch builds a separate list and names, so each spinner has its own
         // placeholder text.
         client = new SapRemoteClient(this);
        warehouses = client.getSapWarehouses(0).value;
        allWarehouse = new Warehouse();
        allWarehouse.warehouseCode = "";
        allWarehouse.warehouseName = "Select Destination Warehouse";
        warehouses.add(allWarehouse);
        warehouseNames = new ArrayList<>();
        for (int i = 0; i < warehouses.size(); i++){
            warehouseNames.add(warehouses.get(i).warehouseCode + " " + warehouses.get(i).warehouseName);
        }
        Spinner destinationSpinner = (Spinner) findViewById(R.id.cmbDepoTo);
        ArrayAdapter<String> destinationAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                warehouseNames);
        destinationAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        destinationSpinner.setPrompt("Select Warehouse!");
        destinationSpinner.setAdapter(destinationAdapter);
        destinationSpinner.setOnItemSelectedListener(new InventoryUnitSelectListener(this));
        destinationSpinner.setSelection(warehouseNames.size() - 1);
        startNumberInput = (EditText) findViewById(R.id.editStartNumber);
        finishNumberInput = (EditText) findViewById(R.id.editfinishNumber);
        startDateInput = (EditText) findViewById(R.id.editStartDate);
        // Default start is month 1, day 1 of the year before the one getYear(0) returns, formatted
        // by AppHelper.formatDate.
        startDateInput.setText(AppHelper.formatDate(AppHelper.getYear(0)-1,1,1));
        startDateInput.setOnClickListener(new InventoryStartDateListener(this));
        endDateInput = (EditText) findViewById(R.id.editEndDate);
        // Default end is AppHelper.getDate(0). Both date fields open their pickers through their
        // click listeners.
        endDateInput.setText(AppHelper.getDate(0));
        endDateInput.setOnClickListener(new InventoryEndDateListener(this));
    }
    /**
     * Closes this screen without saving any criteria.
     */
    public void Kapat(View view){
        finish();
    }
    /**
     * Only the text fields are stored here; the list screen combines them with the warehouse codes
     * when it builds its filter. An empty field adds no condition there, and a finish number
     * without a start number is ignored.
     */
    public void DevamClick(View view){
        AppState.filterStartNumber = startNumberInput.getText().toString();
        AppState.filterFinishNumber = finishNumberInput.getText().toString();
        AppState.filterStartDate = startDateInput.getText().toString();
        AppState.filterEndDate = endDateInput.getText().toString();
        AppState.filterStartNumber = startNumberInput.getText().toString();
        startActivity(new Intent(getBaseContext(), InventoryReqFicheListActivity.class));
    }

}
