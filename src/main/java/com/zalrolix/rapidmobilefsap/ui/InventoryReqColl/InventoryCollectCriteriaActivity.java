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
        warehouses = client.getSapWarehouses(0).value;
        Warehouse allWarehouse = new Warehouse();
        allWarehouse.warehouseCode = "";
        allWarehouse.warehouseName = "Select Source Warehouse";
        warehouses.add(allWarehouse);
        warehouseNames = new ArrayList<>();
        for (int i = 0; i < warehouses.size(); i++){
            warehouseNames.add(warehouses.get(i).warehouseCode + " " + warehouses.get(i).warehouseName);
        }
        Spinner spinner = (Spinner) findViewById(R.id.cmbDepoFrom);
        ArrayAdapter<String> adapter_sk = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                warehouseNames);
        adapter_sk.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spinner.setPrompt("Select Warehouse!");
        spinner.setAdapter(adapter_sk);
        spinner.setOnItemSelectedListener(new InventoryItemSelectListener(this));
        spinner.setSelection(warehouseNames.size() - 1);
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
        Spinner spinner1to = (Spinner) findViewById(R.id.cmbDepoTo);
        ArrayAdapter<String> adapter_sk1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                warehouseNames);
        adapter_sk1.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spinner1to.setPrompt("Select Warehouse!");
        spinner1to.setAdapter(adapter_sk1);
        spinner1to.setOnItemSelectedListener(new InventoryUnitSelectListener(this));
        spinner1to.setSelection(warehouseNames.size() - 1);
        startNumberInput = (EditText) findViewById(R.id.editStartNumber);
        finishNumberInput = (EditText) findViewById(R.id.editfinishNumber);
        startDateInput = (EditText) findViewById(R.id.editStartDate);
        startDateInput.setText(AppHelper.formatDate(AppHelper.getYear(0)-1,1,1));
        startDateInput.setOnClickListener(new InventoryStartDateListener(this));
        endDateInput = (EditText) findViewById(R.id.editEndDate);
        endDateInput.setText(AppHelper.getDate(0));
        endDateInput.setOnClickListener(new InventoryEndDateListener(this));
    }
    public void Kapat(View view){
        finish();
    }
    public void DevamClick(View view){
        AppState.filterStartNumber = startNumberInput.getText().toString();
        AppState.filterFinishNumber = finishNumberInput.getText().toString();
        AppState.filterStartDate = startDateInput.getText().toString();
        AppState.filterEndDate = endDateInput.getText().toString();
        AppState.filterStartNumber = startNumberInput.getText().toString();
        startActivity(new Intent(getBaseContext(), InventoryReqFicheListActivity.class));
    }

}
