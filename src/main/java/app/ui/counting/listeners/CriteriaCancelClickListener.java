/*
 * Closes the criteria selection screen when its cancel control is tapped, by calling finish on the
 * stored activity.
 */
package app.ui.counting.listeners;

import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingSelectCriteria;

public class CriteriaCancelClickListener implements View.OnClickListener
{
    public final CountingSelectCriteria criteriaActivity;

    public CriteriaCancelClickListener(CountingSelectCriteria criteriaActivity) {
        this.criteriaActivity= criteriaActivity;
    }

    @Override
    public void onClick(View v) {
        criteriaActivity.finish();
    }
}
