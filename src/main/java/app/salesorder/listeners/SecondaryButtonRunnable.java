/*
 * When run, triggers removeButton's click handling through performClick, as if the user had tapped
 * it.
 */
package app.salesorder.listeners;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

public class SecondaryButtonRunnable implements Runnable{

    public final OrderCollectActivity activity;

    @Override
    public void run() {
        activity.removeButton.performClick();
    }

    public SecondaryButtonRunnable(OrderCollectActivity activity) {
        this.activity = activity;
    }
}
