/*
 * Exercises sign-in against the test server. A good login saves the typed fields and opens home,
 * while a wrong password, an empty field or an unreachable address keeps the login screen open
 * with a message. signIn fills the three fields, clicks Login and waits until the first dialog
 * shown after the click, the wait dialog, has closed; it then returns the texts of every dialog
 * opened after that one. The mockup company signs in with no server at all and leaves the session
 * cookie empty.
 */
package com.zalrolix.rapidmobilefsap.ui.Login;

import android.app.Dialog;
import android.widget.TextView;

import com.zalrolix.rapidmobilefsap.ui.HelpDocument.HelpPageActivity;
import com.zalrolix.rapidmobilefsap.ui.Home.HomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.StandInTestBase;
import app.state.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobsTest extends StandInTestBase {

    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Clicks Login, waits for the wait dialog to close and returns the messages shown meanwhile. */
    private List<String> signIn(LoginActivity login, String user, String password, String db) {
        login.userNameField.setText(user);
        login.passwordField.setText(password);
        login.databaseField.setText(db);
        // The dialog count before the click marks where this attempt's dialogs start: the one at
        // index before is the wait dialog, and only the later ones carry messages.
        int before = ShadowDialog.getShownDialogs().size();
        login.onLoginClick(null);
        // Waiting for the wait dialog to close, rather than for a message, also covers a
        // successful sign-in, where no message dialog appears.
        waitFor(() -> ShadowDialog.getShownDialogs().size() > before && !ShadowDialog.getShownDialogs().get(before).isShowing());
        List<String> shown = new ArrayList<>();
        // Each message dialog is read through the platform message view; a dialog without that
        // view would throw here.
        for (Dialog d : ShadowDialog.getShownDialogs().subList(before + 1, ShadowDialog.getShownDialogs().size())) {
            shown.add(((TextView) d.findViewById(android.R.id.message)).getText().toString());
        }
        return shown;
    }

    @Test
    public void signInSavesTypedSettingsAndOpensHome() {
        AppState.settings.userName = "someone";
        AppState.saveSettings(RuntimeEnvironment.getApplication());
        LoginActivity login = login();
        assertEquals("someone", login.userNameField.getText().toString());

        signIn(login, "manager", "manager1", "SBODEMO");

        HomePageActivity home = nextStarted(login, HomePageActivity.class);
        assertNotNull(home);
        assertEquals("DB:SBODEMO User:manager", home.areaPersonStatusText.getText().toString());
        // A new login screen shows "manager", so the successful sign-in saved the typed name over
        // "someone".
        assertEquals("manager", login().userNameField.getText().toString());

        login = login();
        // A failed attempt must return the error as its first message and must start no activity.
        assertEquals("Login failed: wrong company database, user name or password",
                signIn(login, "manager", "wrong", "SBODEMO").get(0));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordEmptyFieldsOrNoServerKeepLoginOpenWithTheMessage() {
        LoginActivity login = login();
        assertEquals("Login failed: wrong company database, user name or password",
                signIn(login, "manager", "wrong", "SBODEMO").get(0));
        assertNull(shadowOf(login).getNextStartedActivity());

        login = login();
        assertEquals("Username or password cannot be empty.", signIn(login, "", "manager1", "SBODEMO").get(0));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Port 1 on the loopback address accepts no connection, so the attempt fails with a
        // connect error rather than a login answer.
        AppState.settings.baseUrl = "https://127.0.0.1:1/b1s/v1/";
        AppState.saveSettings(RuntimeEnvironment.getApplication());
        login = login();
        assertTrue(signIn(login, "manager", "manager1", "SBODEMO").get(0).startsWith("Failed to connect"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mockupCompanyOpensHomeWithoutServer() {
        // Even with the unreachable address, the "mockup" database opens home, so no request to
        // the server is needed.
        AppState.settings.baseUrl = "https://127.0.0.1:1/b1s/v1/";
        AppState.saveSettings(RuntimeEnvironment.getApplication());
        LoginActivity login = login();
        signIn(login, "demo", "demo", "mockup");
        assertNotNull(nextStarted(login, HomePageActivity.class));
        assertEquals("", AppState.sessionCookie);
    }

    @Test
    public void helpOpensFromLogin() {
        LoginActivity login = login();
        login.HelpLinkClick(null);
        assertNotNull(nextStarted(login, HelpPageActivity.class));
    }
}
