/*
 * Puts the order-collect screen into add mode on click. If the barcode input has text, it asks the
 * activity to add the collected item, then clears the info and barcode fields, resets the quantity
 * to 1 and returns focus to the barcode field.
 */
package app.salesorder.listeners;

import android.text.TextUtils;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

public class AddBarcodeClickListener implements View.OnClickListener {

    public final OrderCollectActivity activity;

    @Override
    public void onClick(View view) {
        // The mode switch and button update happen before the empty check, so a tap with no
        // barcode still switches to add mode.
        activity.addMode = true;
        activity.updateButtons();
        if (TextUtils.isEmpty(activity.barcodeInput.getText())) {
            return;
        }
        try {
            activity.addCollectItem();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.infoText.setText("");
        activity.barcodeInput.setText("");
        activity.quantityInput.setText("1");
        activity.barcodeInput.requestFocus();
        activity.barcodeInput.requestFocus();
    }

    public AddBarcodeClickListener(OrderCollectActivity activity) {
        this.activity = activity;
    }
}
