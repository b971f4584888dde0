/*
 * When run, triggers addButton's click handling through performClick, as if the user had tapped
 * it.
 */
package app.salesorder.listeners;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

public class PrimaryButtonRunnable implements Runnable {

    public final OrderCollectActivity activity;

    @Override
    public void run() {
        activity.addButton.performClick();
    }

    public PrimaryButtonRunnable(OrderCollectActivity activity) {
        this.activity = activity;
    }
}
