/*
 * Turns Enter on a counting field into a click on the add or remove button, chosen by the screen's
 * current mode. While single scan is checked, Enter is consumed without clicking.
 */
package app.ui.counting.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

public class CountingEnterKeyListener implements View.OnKeyListener {
    public final CountingActivity countingActivity;

    public CountingEnterKeyListener(CountingActivity countingActivity) {
        this.countingActivity = countingActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-up acts, so each press clicks once; key-down and other keys return false and
        // pass on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (!countingActivity.singleScanCheck.isChecked()) {
                if (countingActivity.addMode) {
                    // Posting defers the click until the current key event has finished.
                    countingActivity.addButton.post(new ClickAddButtonRunnable(countingActivity));
                } else {
                    countingActivity.removeButton.post(new ClickRemoveButtonRunnable(countingActivity));
                }
            }
            return true;
        }
        return false;
    }
}
