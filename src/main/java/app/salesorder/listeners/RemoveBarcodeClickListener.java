/*
 * Puts the screen into remove mode on click, then takes the entered quantity off the collect
 * record that matches the barcode for the activity's order. Only the first record returned by
 * getOrderCollects is used. If its quantity equals the entered amount, the row is deleted; if it
 * is larger, it is reduced; if it is smaller, the removal is refused. Failures are shown as a
 * message, success refreshes the list, and the inputs are reset either way.
 */
package app.salesorder.listeners;

import android.text.TextUtils;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

import app.barcode.BarcodeItemAdder;
import app.barcode.result.Result;
import app.model.CollectRecord;
import app.model.settings.OrderKey;

import common.util.AppHelper;

import java.util.List;

public class RemoveBarcodeClickListener implements View.OnClickListener {

    public final OrderCollectActivity activity;

    @Override
    public void onClick(View view) {
        activity.addMode = false;
        activity.updateButtons();
        // The mode switch happens before this check, so an empty barcode only switches to remove
        // mode and leaves the fields unchanged.
        if (TextUtils.isEmpty(activity.barcodeInput.getText())) {
            return;
        }

        BarcodeItemAdder itemAdder = activity.itemAdder;
        int documentType = activity.documentType;
        OrderKey orderKey = activity.orderKey;
        String barcode = activity.barcodeInput.getText().toString();
        String quantityText = activity.quantityInput.getText().toString();
        Result statResult;
        if (barcode.isEmpty()) {
            statResult = Result.create(false, "Barcode empty");
        } else {
            List<CollectRecord> records = itemAdder.database.getOrderCollects(-1, documentType, orderKey.docEntry.toString(), orderKey.docNum.toString(), "", "", barcode, Boolean.TRUE, true);
            // An empty quantity counts as 1; text that is not a number makes parseDouble throw
            // NumberFormatException, which this method does not catch.
            double quantity = Double.parseDouble(quantityText.isEmpty() ? "1" : quantityText);
            if (records.size() == 0) {
                statResult = Result.create(false, "record not found ");
            } else if (!(records.get(0).quantity < quantity)) {
                // Remove the row when the whole quantity is taken, otherwise reduce it
                String resultMessage;
                if (records.get(0).quantity == quantity) {
                    itemAdder.database.deleteOrderCollect(records.get(0).id);
                    resultMessage = "deleted";
                } else {
                    // The record in the list is changed in place, and saveOrderCollects then
                    // writes the list back.
                    records.get(0).quantity = records.get(0).quantity - quantity;
                    itemAdder.database.saveOrderCollects(records);
                    resultMessage = "updated";
                }
                statResult = Result.create(true, resultMessage);
            } else {
                statResult = Result.create(false, "Quantity bigger  than delete row");
            }
        }

        // The list is refreshed only after a delete or update; on failure the old list stays and
        // the message is shown.
        if (!statResult.success) {
            AppHelper.showMessage(activity, statResult.message);
        } else {
            activity.refreshList();
        }

        activity.infoText.setText("");
        activity.barcodeInput.setText("");
        activity.quantityInput.setText("1");
        activity.barcodeInput.requestFocus();
        activity.barcodeInput.requestFocus();
    }

    public RemoveBarcodeClickListener(OrderCollectActivity activity) {
        this.activity = activity;
    }
}
