/*
 * Confirms that the manifest's launcher entry resolves to exactly one activity, and that this
 * activity, built with the launcher intent, opens with the user name, password and company
 * database fields already filled from saved settings. The class is loaded by the name the package
 * manager reports rather than referenced directly, so the test follows whichever activity the
 * manifest declares as launcher.
 */
package com.zalrolix.rapidmobilefsap.ui.Login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.zalrolix.rapidmobilefsap.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.StandInTestBase;

import static org.junit.Assert.assertEquals;

public class LoginActivityTest extends StandInTestBase {
    @Test
    public void launcherShowsSignInFilledFromSavedSettings() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // More than one match would make the chosen activity depend on list order, so exactly one
        // is required.
        assertEquals(1, found.size());
        ActivityInfo launcher = found.get(0).activityInfo;
        Class<?> type = Class.forName(launcher.name);

        android.app.Activity login = Robolectric.buildActivity(type.asSubclass(android.app.Activity.class), main).setup().get();

        // The expected values come from the settings the base class prepares, since this test
        // writes none.
        assertEquals("manager", ((EditText) login.findViewById(R.id.editTextEmail)).getText().toString());
        assertEquals("manager1", ((EditText) login.findViewById(R.id.editTextPassword)).getText().toString());
        assertEquals("SBODEMO", ((EditText) login.findViewById(R.id.editDatabase)).getText().toString());
    }
}
