/*
 * Lets the user choose counting criteria: a warehouse, an employee and a date. onCreate wires the
 * continue and cancel buttons and the date field, then passes two runnables to ProgressTaskRunner.
 * fetchLists pulls warehouses and employees from SapRemoteClient and builds display strings from
 * them, and the second runnable builds both spinners from those arrays. Each listener is
 * constructed with the activity itself.
 */
package com.zalrolix.rapidmobilefsap.ui.Counting;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalrolix.rapidmobilefsap.R;

import androidx.appcompat.app.AppCompatActivity;

import common.util.AppHelper;

import app.network.SapRemoteClient;
import app.model.response.employee.Employee;
import app.model.warehouse.Warehouse;
import app.ui.counting.listeners.CriteriaCancelClickListener;
import app.ui.counting.listeners.CriteriaDateClickListener;
import app.ui.counting.listeners.CriteriaDateFieldClickListener;
import app.ui.counting.listeners.CriteriaFirstSpinnerListener;
import app.ui.counting.listeners.CriteriaFocusListener;
import app.ui.counting.listeners.CriteriaNextClickListener;
import app.ui.counting.listeners.CriteriaSecondSpinnerListener;
import app.ui.task.ProgressTaskRunner;

import java.util.List;

public class CountingSelectCriteria extends AppCompatActivity {

    public EditText dateEdit;

    public Button continueButton, cancelButton, dateButton;
    /**
     * Entry i matches warehouseNames[i], so a spinner position maps back to this list.
     */
    public List<Warehouse> warehouses;
    /**
     * Entry i matches employeeNames[i] in the same way.
     */
    public List<Employee> employees;
    /**
     * These placeholders are replaced by the background fetch before the adapters are built. Empty
     * lists give empty spinners.
     */
    public String[] warehouseNames = new String[]{"1"};
    public String[] employeeNames = new String[]{"1"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_counting_select_criteria);


        this.continueButton = (Button) this.findViewById(R.id.btnCountingCriteriaContinue);
        continueButton.setOnClickListener(new CriteriaNextClickListener(this));
        this.cancelButton = (Button) this.findViewById(R.id.btnVazgec);
        this.cancelButton.setOnClickListener(new CriteriaCancelClickListener(this));

        // Both lists are fetched in the background behind a wait dialog, and the spinners are
        // filled on the UI thread once they are in.
        Runnable fetchLists = () -> {
            // The client is created inside the runnable, where the fetch takes place.
            SapRemoteClient client = new SapRemoteClient(this);

            this.warehouses = client.getSapWarehouses(0).value;
            // The array is sized from the fetched list, replacing the placeholder.
            warehouseNames = new String[warehouses.size()];
            for (int i = 0; i < warehouses.size(); i++) {
                // Each label is the warehouse code and name joined by a space.
                warehouseNames[i] = warehouses.get(i).warehouseCode + " " + warehouses.get(i).warehouseName;
            }

            this.employees = client.getSapEmployees(0).employees;
            employeeNames = new String[employees.size()];
            for (int i = 0; i < employees.size(); i++) {
                // Each label is the first and last name joined by a space.
                employeeNames[i] = employees.get(i).firstName + " " + employees.get(i).lastName;
            }
        };

        dateButton = (Button) findViewById(R.id.button_tarih_sec);
        dateEdit = (EditText) findViewById(R.id.edittext_tarih);
        // The date field starts filled with the value from AppHelper.getDate.
        dateEdit.setText(AppHelper.getDate(0));
        dateEdit.setOnClickListener(new CriteriaDateClickListener(this));
        dateEdit.setOnFocusChangeListener(new CriteriaFocusListener(this));
        dateButton.setOnClickListener(new CriteriaDateFieldClickListener(this));

        ProgressTaskRunner.execute(this, fetchLists, () -> {
            Spinner warehouseSpinner = (Spinner) this.findViewById(R.id.cmbDepo);
            // The adapter reads warehouseNames as it stands when this runnable runs, so fetchLists
            // must have replaced the placeholder by then.
            ArrayAdapter warehouseAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.warehouseNames);
            warehouseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            warehouseSpinner.setPrompt("Select Warehouse!");
            warehouseSpinner.setAdapter(warehouseAdapter);
            // The selection listener is attached after the adapter is set.
            warehouseSpinner.setOnItemSelectedListener(new CriteriaFirstSpinnerListener(this));
            Spinner employeeSpinner = (Spinner) this.findViewById(R.id.cmbEmployee);
            ArrayAdapter employeeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.employeeNames);
            employeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            employeeSpinner.setPrompt("Select Employee");
            employeeSpinner.setAdapter(employeeAdapter);
            employeeSpinner.setOnItemSelectedListener(new CriteriaSecondSpinnerListener(this));
        }, null);

    }

}
