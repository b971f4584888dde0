/*
 * Holds the counting screen and, when run, simulates a tap on its add button, so an add can be
 * scheduled with View.post.
 */
package app.ui.counting.listeners;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

public class ClickAddButtonRunnable implements Runnable {
    public final CountingActivity countingActivity ;

    public ClickAddButtonRunnable(CountingActivity countingActivity) {
        this.countingActivity = countingActivity;
    }

    @Override
    public void run() {
        countingActivity.addButton.performClick();
    }
}
