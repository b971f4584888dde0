/*
 * Removes counted quantity for the scanned barcode from the local count store. A tap switches the
 * screen to remove mode, parses the quantity, then either deletes the first matching row or lowers
 * its quantity and saves it. Only failures are shown to the user, and the input fields are reset
 * after every attempt that has a barcode.
 */
package app.ui.counting.listeners;

import android.text.TextUtils;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

import common.util.AppHelper;

import app.barcode.BarcodeStockAdder;
import app.barcode.result.Result;
import app.model.CountItem;
import app.state.AppState;

import java.util.List;

public class CountingDeleteClickListener implements View.OnClickListener {
    public final CountingActivity countingActivity;

    public CountingDeleteClickListener(CountingActivity countingActivity) {
        this.countingActivity = countingActivity;
    }

    @Override
    public void onClick(View v) {
        // Remove mode is what CountingEnterKeyListener reads, so later Enter presses post remove
        // clicks instead of add clicks.
        countingActivity.addMode = false;
        countingActivity.updateButtonStates();
        // With no barcode the handler stops after the mode switch, leaving the list and fields
        // untouched.
        if (TextUtils.isEmpty(countingActivity.barcodeEdit.getText()))
            return;

        BarcodeStockAdder repo = countingActivity.stockRepository;
        String barcode = countingActivity.barcodeEdit.getText().toString();
        String qty = countingActivity.quantityInput.getText().toString();
        Result result;
        if (barcode.isEmpty()) {
            result = Result.create(false, "barkod empty");
        } else {
            // Only the first returned row is changed, even if the query returns several.
            List<CountItem> items = repo.database.getCountItems(-1, "", barcode, AppState.selectedCriteria, Boolean.TRUE, true);
            // An empty quantity counts as 1. Text that is not a number is refused.
            double quantity;
            try {
                quantity = Double.parseDouble(qty.isEmpty() ? "1" : qty);
            } catch (NumberFormatException e) {
                quantity = Double.NaN;
            }
            // Double.parseDouble also accepts the text "NaN", so that input is refused here too.
            if (Double.isNaN(quantity)) {
                result = Result.create(false, "Quantity is not a number");
            } else if (items.size() == 0) {
                result = Result.create(false, "record  not found ");
            } else if (items.get(0).quantity < quantity) {
                // For a row holding 5: deleting 7 is refused, deleting 5 removes the row, deleting
                // 2 leaves 3 and saves it.
                result = Result.create(false, "Quantity bigger  than delete row");
            } else {
                // Remove the row when its whole quantity is deleted, otherwise reduce it
                String message;
                if (items.get(0).quantity == quantity) {
                    repo.database.deleteCountItem(items.get(0).id);
                    message = "deleted row";
                } else {
                    items.get(0).quantity = items.get(0).quantity - quantity;
                    repo.database.saveCountItems(items);
                    message = "Quantity updated";
                }
                result = Result.create(true, message);
            }
        }

        // A successful delete shows no message; only the refreshed list reflects it.
        if (!result.success) {

            AppHelper.showMessage(countingActivity, result.message);
        }
        // Runs for success and failure alike, so the quantity always returns to "1" and focus
        // returns to the barcode field.
        countingActivity.refreshList();
        countingActivity.resultText.setText("");
        countingActivity.barcodeEdit.setText("");
        countingActivity.quantityInput.setText("1");
        countingActivity.barcodeEdit.requestFocus();
        countingActivity.barcodeEdit.requestFocus();
    }
}
