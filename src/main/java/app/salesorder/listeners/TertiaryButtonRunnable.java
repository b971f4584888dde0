/*
 * When run, triggers the click handling of quantityInput through performClick, as if the user had
 * tapped the field.
 */
package app.salesorder.listeners;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

public class TertiaryButtonRunnable implements Runnable {

    public final OrderCollectActivity activity;

    @Override
    public void run() {
        activity.quantityInput.performClick();
    }

    public TertiaryButtonRunnable(OrderCollectActivity activity) {
        this.activity = activity;
    }
}
