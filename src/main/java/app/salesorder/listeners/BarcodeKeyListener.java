/*
 * Runs the activity's stock search when F9 or Enter is released and the barcode field has text,
 * and consumes that key. Every other key, or an empty field, returns false so the view handles it
 * normally.
 */
package app.salesorder.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

public class BarcodeKeyListener implements View.OnKeyListener {

    public final OrderCollectActivity activity;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acting only on ACTION_UP means one key press starts one search, not one on key-down and
        // another on key-up.
        if (((keyCode == KeyEvent.KEYCODE_F9 || (keyCode == KeyEvent.KEYCODE_ENTER)))
                && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (activity.barcodeInput.getText().toString().length() > 0) {
                OrderCollectActivity.searchStock(activity);
                return true;
            }
        }
        return false;
    }

    public BarcodeKeyListener(OrderCollectActivity activity) {
        this.activity = activity;
    }
}
