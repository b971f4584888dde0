/*
 * Turns an Enter release into a click on addButton or removeButton, chosen by the activity's
 * addMode, unless singleItemCheckBox is checked. Every Enter release is consumed, even when no
 * click is made.
 */
package app.salesorder.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

public class EnterKeyListener implements View.OnKeyListener {

    public final OrderCollectActivity activity;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (!activity.singleItemCheckBox.isChecked()) {
                if (activity.addMode) {
                    // post() queues the click on the view's message queue, so it runs after this
                    // key event finishes, not inside onKey.
                    activity.addButton.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.addButton.performClick();
                        }
                    });
                } else {
                    activity.removeButton.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.removeButton.performClick();
                        }
                    });
                }
            }
            // Returning true here also swallows Enter when the checkbox is checked, so the field
            // never handles that key.
            return true;
        }
        return false;
    }

    public EnterKeyListener(OrderCollectActivity activity) {
        this.activity = activity;
    }
}
