/*
 * Adds the scanned barcode to the count when tapped: it switches the screen to add mode, submits
 * the entry, then clears the fields for the next scan.
 */
package app.ui.counting.listeners;

import android.text.TextUtils;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

public class CountingSaveClickListener implements View.OnClickListener {
    public final CountingActivity countingActivity;
    public CountingSaveClickListener(CountingActivity countingActivity) {
        this.countingActivity = countingActivity;
    }

    @Override
    public void onClick(View v) {
        // Add mode is what CountingEnterKeyListener reads, so later Enter presses post add clicks.
        countingActivity.addMode = true;
        countingActivity.updateButtonStates();
        if (TextUtils.isEmpty(countingActivity.barcodeEdit.getText()))
            return;

        // An interruption is only printed; the fields below are still reset.
        try {
            countingActivity.submitEntry();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Quantity returns to "1", the same default CountingDeleteClickListener sets.
        countingActivity.resultText.setText("");
        countingActivity.barcodeEdit.setText("");
        countingActivity.quantityInput.setText("1");
        countingActivity.barcodeEdit.requestFocus();
        countingActivity.barcodeEdit.requestFocus();
    }
}
