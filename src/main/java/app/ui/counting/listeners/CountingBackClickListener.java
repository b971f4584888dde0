/*
 * Closes the counting screen when the back control is tapped, by calling finish on the activity
 * passed in at construction.
 */
package app.ui.counting.listeners;

import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

public class CountingBackClickListener implements View.OnClickListener {
    public final CountingActivity countingActivity;

    public CountingBackClickListener(CountingActivity countingActivity) {
        this.countingActivity = countingActivity;
    }

    @Override
    public void onClick(View v) {
        countingActivity.finish();
    }
}
