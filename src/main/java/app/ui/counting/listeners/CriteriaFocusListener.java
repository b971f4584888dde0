/*
 * Holds the criteria screen, but its focus callback takes no action when focus changes.
 */
package app.ui.counting.listeners;

import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingSelectCriteria;

public class CriteriaFocusListener implements View.OnFocusChangeListener {
    public final CountingSelectCriteria criteriaActivity;

    public CriteriaFocusListener(CountingSelectCriteria criteriaActivity) {
        this.criteriaActivity = criteriaActivity;
    }
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
