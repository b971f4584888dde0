/*
 * Starts a barcode lookup when Enter or F9 is released in the barcode field. The lookup is a
 * static CountingActivity method that receives the screen.
 */
package app.ui.counting.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

public class CountingSubmitKeyListener implements View.OnKeyListener {
    public final CountingActivity countingActivity;

    public CountingSubmitKeyListener(CountingActivity countingActivity) {
        this.countingActivity = countingActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // F9 is handled the same as Enter. An empty barcode leaves the event unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_F9 || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP ) {

            String barcode = countingActivity.barcodeEdit.getText().toString();
            if( barcode.length() > 0) {
                // The event counts as consumed only once a lookup has started.
                CountingActivity.lookupBarcode(countingActivity);
                return true;
            }
        }
        return false;
    }
}
