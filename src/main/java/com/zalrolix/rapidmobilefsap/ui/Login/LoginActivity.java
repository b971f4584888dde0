/*
 * Signs the user in to the SAP service, or goes straight to the home screen in mockup mode.
 * onCreate loads the stored settings into AppState and fills in the form. onLoginClick gives
 * attemptLogin to ProgressTaskRunner as the work step and a second runnable as the follow-up that
 * reads loginResult. attemptLogin copies the typed values into AppState.settings before any check,
 * but they are saved to storage only after a login that returned "ok". The help, camera-test and
 * register links only start other activities.
 */
package com.zalrolix.rapidmobilefsap.ui.Login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivityYarimSayfaTest;
import com.zalrolix.rapidmobilefsap.ui.HelpDocument.HelpPageActivity;
import com.zalrolix.rapidmobilefsap.ui.Home.HomePageActivity;
import com.zalrolix.rapidmobilefsap.ui.Settings.SettingsActivity;

import androidx.appcompat.app.AppCompatActivity;

import common.util.AppHelper;
import app.network.SapRemoteClient;
import app.state.AppState;
import app.ui.task.ProgressTaskRunner;

public class LoginActivity extends AppCompatActivity {
    // UI references.
    public EditText userNameField;
    public EditText passwordField;
    public EditText databaseField;


    /**
     * Holds the text returned by sapClient.login(), where "ok" means success and anything else is
     * shown as the error. Nothing resets it between attempts, so when attemptLogin skips the login
     * call the follow-up sees the previous value, or "" the first time.
     */
    public String loginResult  = "";

    public void HelpLinkClick(View view) {

        Intent intentNewActivity = new Intent(getBaseContext(), HelpPageActivity.class);
        startActivity(intentNewActivity);

    }

    public void kameraTestOnclick(View view) {
        Toast.makeText(getApplicationContext(),"Kamera Ac",Toast.LENGTH_LONG).show();

        Intent intentBarcodeScan = new Intent(getBaseContext(), FullScannerActivityYarimSayfaTest.class);
        startActivity(intentBarcodeScan);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version check; it asks
// for dark status-bar icons on a light bar.
if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
{
View view = getWindow().getDecorView();
view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
}
        // Set up the login form.
        setContentView(R.layout.activity_login);

        userNameField = (EditText) findViewById(R.id.editTextEmail);
        passwordField = (EditText) findViewById(R.id.editTextPassword);
        databaseField = (EditText) findViewById(R.id.editDatabase);
        // Must run before the three setText calls below, which read AppState.settings.
        AppState.loadSettings(this);

        userNameField.setText(AppState.settings.userName);
        passwordField.setText(AppState.settings.password);
        databaseField.setText(AppState.settings.companyDb);

    }

    public static void attemptLogin(LoginActivity activity) {

        SapRemoteClient sapClient = new SapRemoteClient(activity);

        AppState.settings.userName =activity.userNameField.getText().toString();
        AppState.settings.password =activity.passwordField.getText().toString();
        AppState.settings.companyDb =activity.databaseField.getText().toString();

        // A company database named exactly "mockup" (case-sensitive) turns mockup mode on. Nothing
        // here turns it off again, so later attempts with another name stay in mockup mode.
        if(AppState.settings.companyDb.equals("mockup")) AppState.mockupMode = true;

        if( AppState.mockupMode ) {
            Intent intentNewActivity = new Intent(activity.getBaseContext(), HomePageActivity.class);
            activity.startActivity(intentNewActivity);
        }
        else
        {
            // Check for a valid username.
            if (AppState.settings.userName.equals("") || AppState.settings.password.equals("")) {
                AppHelper.showMessage(activity, "Username or password cannot be empty.");
            } else {
                // Signs in anew with the typed credentials, as Settings' test connection does.
                AppState.sessionCookie = "";
                activity.loginResult = sapClient.login();
            }

        }
    }

    public void onLoginClick(View view) {

        ProgressTaskRunner.execute(this,
            new Runnable() {
                public void run() {
                    attemptLogin(LoginActivity.this);
                }
            },
            new Runnable() {
                public void run() {
                    // Only an exact "ok" counts as success. In mockup mode attemptLogin has
                    // already opened the home screen, and this branch still shows whatever
                    // loginResult holds.
                    if(loginResult.equals("ok"))
                    {
                        // Login Successfull
                        AppState.saveSettings(LoginActivity.this);
                        AppState.pendingMessage = "Login Successfull";
                        Intent intentNewActivity = new Intent(LoginActivity.this.getBaseContext(), HomePageActivity.class);
                        LoginActivity.this.startActivity(intentNewActivity);
                    }
                    else
                    {
                        // The assignment inside the argument both records the error in
                        // AppState.pendingMessage and shows it.
                        AppHelper.showMessage(LoginActivity.this, AppState.pendingMessage=loginResult );
                    }
                }
            }
            ,
            null
        );
    }

    public void onRegisterLinkClick(View view) {
        Intent i = new Intent(this, SettingsActivity.class);
        startActivity(i);
        // Called right after startActivity so that the settings screen slides in from the right
        // while this one stays in place.
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }
}
