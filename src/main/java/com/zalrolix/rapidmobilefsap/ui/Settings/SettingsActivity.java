/*
 * Edits the connection and scanner settings, persists them, tests a login with them, and offers
 * two confirmed wipes of local tables. onCreate fills the form from AppState.settings and wires
 * the buttons. Save copies every field back into AppState.settings and writes it through
 * EasyCountDatabase, while each delete button removes all rows of one table after a Yes.
 * testConnection runs applySettings in a ProgressTaskRunner task and then shows its loginResult.
 * applySettings only updates the in-memory settings.
 */
package com.zalrolix.rapidmobilefsap.ui.Settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.ui.Home.HomePageActivity;

import androidx.appcompat.app.AppCompatActivity;

import common.util.AppHelper;
import app.count.store.EasyCountDatabase;
import app.network.SapRemoteClient;
import app.state.AppState;
import app.ui.task.ProgressTaskRunner;

public class SettingsActivity extends AppCompatActivity {

    public EditText userNameField;
    public EditText passwordField;
    public Switch fullScreenSwitch;
    public CheckBox  singleItemCheckBox;
    public EditText serverAddressField;
    public EditText companyDbField;
    public Button clearCountingsButton,deleteAllItemsButton;
    public Button saveButton ;
    public Button closeButton ;

    /**
     * Filled by applySettings from sapClient.login(), where "ok" means success, and read by the
     * follow-up runnable in testConnection. It keeps its previous value when applySettings skips
     * the login.
     */
    public String loginResult  = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        userNameField = (EditText) findViewById(R.id.txtUserName);
        passwordField = (EditText) findViewById(R.id.txtPassword);
        companyDbField = (EditText) findViewById(R.id.txtCompanyDB);
        serverAddressField= (EditText) findViewById(R.id.editServerAdress);
        fullScreenSwitch = (Switch)findViewById(R.id.chkFullScreenScan);
        userNameField.setText(AppState.settings.userName);
        passwordField.setText(AppState.settings.password);
        companyDbField.setText(AppState.settings.companyDb);
        serverAddressField.setText(AppState.settings.baseUrl);
        // A scannerMode of 1 shows the switch on and any other value shows it off. Saving writes
        // back only 1 or 0.
        fullScreenSwitch.setChecked(AppState.settings.scannerMode == 1 ? true : false);
        saveButton = (Button) findViewById(R.id.btnSaveSettings);
        closeButton = (Button) findViewById(R.id.btnCloseSettings);
        singleItemCheckBox = (CheckBox) findViewById(R.id.chkTekliOkut);

        clearCountingsButton = (Button) findViewById(R.id.btnClearCountings);
        deleteAllItemsButton = (Button) findViewById(R.id.btnDeleteAllItems);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.finish();
            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.hasError = singleItemCheckBox.isChecked();



                AppState.settings.userName = userNameField.getText().toString();
                AppState.settings.password =passwordField.getText().toString();
                AppState.settings.companyDb =companyDbField.getText().toString();
                AppState.settings.baseUrl = serverAddressField.getText().toString();
                AppState.settings.scannerMode = fullScreenSwitch.isChecked() ? 1 : 0;
                // A failed save only shows a toast. The activity still finishes, and
                // AppState.settings keeps the new values in memory even though they were not
                // stored.
                try {
                    AppState.settings.userName =userNameField.getText().toString();
                    AppState.settings.password =passwordField.getText().toString();
                    // A new EasyCountDatabase helper is created for each action, and saveSettings
                    // receives the whole AppState.settings object.
                    EasyCountDatabase store = new EasyCountDatabase(SettingsActivity.this);
                    store.saveSettings(AppState.settings);
                }
                catch  (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Cannot Save Settings", Toast.LENGTH_LONG).show();
                }
                SettingsActivity.this.finish();
            }
        });


        clearCountingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deletion runs only from the Yes button. No, or dismissing the dialog, leaves
                // the table untouched.
                new AlertDialog.Builder(SettingsActivity.this)
                        .setMessage("!!!!!!!!!!!! \n Warning delete all coutings data.\n Are you sure?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                EasyCountDatabase store = new EasyCountDatabase(SettingsActivity.this);
                                SQLiteDatabase db = store.getWritableDatabase();
                                // There is no WHERE clause, so every row of Sayim is removed while
                                // the table itself remains.
                                String query = "delete from Sayim ";
                                db.execSQL(query);
                                // Closing the helper after execSQL releases the database it opened
                                // for this one statement.
                                store.close();
                                Toast.makeText(SettingsActivity.this, "All Counting data will be deleted", Toast.LENGTH_LONG).show();
                            }

                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        })
                        .show();


            }
        });

        deleteAllItemsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(SettingsActivity.this)
                        .setMessage("!!!!!!!!!!!! \n Warning delete all items data.\n Are you sure?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                EasyCountDatabase store = new EasyCountDatabase(SettingsActivity.this);
                                SQLiteDatabase db = store.getWritableDatabase();
                                // Same pattern as the counting wipe, applied to every row of
                                // Stoklar; the rows in Sayim are left alone.
                                String query = "delete from Stoklar ";
                                db.execSQL(query);
                                store.close();
                                Toast.makeText(SettingsActivity.this, "All items data will be deleted", Toast.LENGTH_LONG).show();

                            }

                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        })
                        .show();


            }
        });
    }


    public void testConnection(View view) {
        // Clearing the cookie first means the login below starts without the previous session and
        // uses the values in the form.
        AppState.sessionCookie = "";


        ProgressTaskRunner.execute(this,
                new Runnable() {
                    public void run() {
                        applySettings(SettingsActivity.this);
                    }
                },
        new Runnable() {
            public void run() {
                String message = "";
                // Only an exact "ok" counts as success. Any other text, including "" when
                // applySettings skipped the login, is shown as it is.
                if (loginResult.equals("ok")) {
                    // Login Successfull
                    message = "Login Successfull";
                } else {
                    message = loginResult;
                }
                // The assignment inside the argument also leaves the shown text in
                // AppState.pendingMessage.
                AppHelper.showMessage(SettingsActivity.this, AppState.pendingMessage = message);
            }
        } ,
        null
        );


    }

    /**
     * Copies the user name, password, company database and server address into AppState.settings
     * in memory only. scannerMode and the checkbox are not touched, and nothing is stored until
     * the save button is used.
     */
    public static void applySettings(SettingsActivity activity) {

        AppState.settings.userName =activity.userNameField.getText().toString();
        AppState.settings.password =activity.passwordField.getText().toString();
        AppState.settings.companyDb =activity.companyDbField.getText().toString();
        AppState.settings.baseUrl = activity.serverAddressField.getText().toString();


        SapRemoteClient sapClient = new SapRemoteClient(activity);

        // mockupMode is only read here and never set from the company database as LoginActivity
        // does, so in mockup mode the test opens the home screen instead of logging in.
        if( AppState.mockupMode ) {
            Intent intentNewActivity = new Intent(activity.getBaseContext(), HomePageActivity.class);
            activity.startActivity(intentNewActivity);
        }
        else
        {
            // Check for a valid username.
            if (AppState.settings.userName.equals("") || AppState.settings.password.equals("")) {
                // An empty user name or password skips the login call and leaves loginResult
                // unchanged, so the follow-up also shows that earlier value after this message.
                AppHelper.showMessage(activity, "Username or password cannot be empty.");
            } else {
                activity.loginResult = sapClient.login();
            }

        }
    }



}
