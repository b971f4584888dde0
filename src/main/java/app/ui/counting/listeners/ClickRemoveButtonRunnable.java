/*
 * Holds the counting screen and, when run, simulates a tap on its remove button, so a remove can
 * be scheduled with View.post.
 */
package app.ui.counting.listeners;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

public class ClickRemoveButtonRunnable implements Runnable {
    public final CountingActivity countingActivity ;

    public ClickRemoveButtonRunnable(CountingActivity countingActivity) {
        this.countingActivity = countingActivity;
    }

    @Override
    public void run() {
        countingActivity.removeButton.performClick();
    }
}
