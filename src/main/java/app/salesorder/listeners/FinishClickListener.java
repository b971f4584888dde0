/*
 * Closes the order-collect activity on click by calling its finish().
 */
package app.salesorder.listeners;

import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

public class FinishClickListener implements View.OnClickListener {

    public final OrderCollectActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    public FinishClickListener(OrderCollectActivity activity) {
        this.activity = activity;
    }
}
