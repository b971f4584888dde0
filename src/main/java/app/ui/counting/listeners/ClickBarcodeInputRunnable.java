/*
 * Holds the counting screen and, when run, simulates a tap on its quantity input field, not on the
 * barcode field.
 */
package app.ui.counting.listeners;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

public class ClickBarcodeInputRunnable implements Runnable {
    public final CountingActivity countingActivity ;

    public ClickBarcodeInputRunnable(CountingActivity countingActivity) {
        this.countingActivity = countingActivity;
    }

    @Override
    public void run() {
        countingActivity.quantityInput.performClick();
    }
}
