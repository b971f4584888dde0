/*
 * Collects order search criteria, with a start date of January 1 of the previous year and an end
 * date from AppHelper.getDate(0), and titles the screen by AppState.scanMode. DevamClick copies
 * every field as raw text into the static AppState filter fields and starts OrderList, which reads
 * them when it loads. Kapat closes the screen without writing anything.
 */
package com.zalrolix.rapidmobilefsap.ui.salesordercoll;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalrolix.rapidmobilefsap.R;

import androidx.appcompat.app.AppCompatActivity;

import common.util.AppHelper;
import app.state.AppState;
import app.salesorder.listeners.SalesCriteriaStartDateListener;
import app.salesorder.listeners.SalesCriteriaEndDateListener;

public class SalesOrderCollectCriteria extends AppCompatActivity {

    public EditText startNumberEdit;
    public EditText finishNumberEdit;
    public EditText startDateEdit;
    public EditText endDateEdit;
    public EditText companyCodeEdit;
    public EditText companyNameEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_order_collect_criteria);

        startNumberEdit=(EditText)findViewById(R.id.editStartNumber);
        finishNumberEdit=(EditText)findViewById(R.id.editfinishNumber);
        startDateEdit=(EditText)findViewById(R.id.editStartDate);
        // Default search range starts on January 1st of the previous year.
        startDateEdit.setText(AppHelper.formatDate(AppHelper.getYear(0) - 1, 1, 1));
        startDateEdit.setOnClickListener(new SalesCriteriaStartDateListener(this));
        endDateEdit=(EditText)findViewById(R.id.editEndDate);
        endDateEdit.setText(AppHelper.getDate(0));
        endDateEdit.setOnClickListener(new SalesCriteriaEndDateListener(this));
        companyCodeEdit=(EditText)findViewById(R.id.editCompanyCode);
        companyNameEdit=(EditText)findViewById(R.id.editCompanyName);
        if (AppState.scanMode==AppState.modeSalesOrder) {
            setTitle("Sales Order Find");
        }
        if (AppState.scanMode==AppState.modePurchaseOrder) {
            setTitle("Purchase Order Find");
        }
    }

    /**
     * OrderList reads these filter fields back, so both sides must change together.
     */
    public void DevamClick(View view) {
            // Fields left blank are stored as empty strings, and OrderList treats an empty field
            // as no condition. The number fields are stored unchecked, exactly as typed.
            AppState.filterStartNumber =(startNumberEdit.getText().toString());
            AppState.filterFinishNumber=(finishNumberEdit.getText().toString());
            AppState.filterStartDate=(startDateEdit.getText().toString());
            AppState.filterEndDate=(endDateEdit.getText().toString());
            AppState.filterCardCode=(companyCodeEdit.getText().toString());
            AppState.filterCardName=(companyNameEdit.getText().toString());

            // Each press starts a new OrderList, which begins at offset 0 with the new criteria.
            Intent myIntent = new Intent(getBaseContext(), OrderList.class);
            startActivity(myIntent);


        }

    /**
     * Closing this way leaves any filter values from an earlier search in AppState.
     */
    public void Kapat(View view) {
        finish();
    }
}
