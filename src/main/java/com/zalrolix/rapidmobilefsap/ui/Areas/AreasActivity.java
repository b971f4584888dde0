/*
 * Lists count-plan areas as "code -> status" rows and lets the user start counting one or add a
 * new one. Tapping a row stores the area's id and code in AppState, asks the server to begin that
 * area for the selected count plan and person, and opens CountingActivity on status 200. Adding an
 * area logs in, posts AddArea inside ProgressTaskRunner, then shows any error and reloads the
 * list. The two runnables pass their result through the apiResponse field.
 */
package com.zalrolix.rapidmobilefsap.ui.Areas;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.adapters.RetrofitInterface;
import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

import app.network.SapRemoteClient;
import app.model.common.ApiEnvelope;
import app.model.common.AreaAssignment;
import app.model.common.AreaInfo;
import app.model.common.CountPlanAssignment;
import app.state.AppState;
import app.ui.task.ProgressTaskRunner;

import common.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AreasActivity extends AppCompatActivity {
    /**
     * Replaced by a new array of one label per area on every successful loadAreas, so these values
     * show only if loading throws before that.
     */
    public String areaNames[] = {"1", "2"};
    // The add request's result, filled in the background and shown on the UI thread.
    public ApiEnvelope apiResponse;

    /**
     * Opens a dialog with a single code field; OK starts the add in the task runner, Cancel just
     * closes the dialog.
     */
    public void AddAreaClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Area");
        final EditText codeInput = new EditText(this);
        codeInput.setHint("Area Code");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.addView(codeInput);

        builder.setView(layout);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SapRemoteClient client = new SapRemoteClient(AreasActivity.this);
                AreaInfo request = new AreaInfo();
                // New areas are always sent with group id 0; only the typed code varies.
                request.areaGroupId = 0;
                request.areaCode = codeInput.getText().toString();
                // A fresh envelope is set before the task so the failure branches have an object
                // to write status and message into; a 200 reply replaces it with the response
                // body.
                apiResponse = new ApiEnvelope();
                ProgressTaskRunner.execute(AreasActivity.this, new Runnable() {
                    public void run() {
                try {
                    // Relaxes StrictMode for the thread running this runnable so its blocking
                    // network calls are not rejected by the thread policy.
                    android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
                    android.os.StrictMode.setThreadPolicy(policy);
                    // AddArea is sent only after login returns exactly "ok"; any other string
                    // becomes the displayed message with status 400.
                    String loginResult = client.login();
                    if (!loginResult.equals("ok")) {
                        apiResponse.status = 400;
                        apiResponse.message = loginResult;
                        return;
                    }
                    Call<ApiEnvelope> call = RetrofitInterface.api.AddArea(request);
                    Response<ApiEnvelope> response = call.execute();
                    // Only 200 counts as success; a 401, for example, leaves status 401 and the
                    // message "Exception:" followed by the HTTP reason phrase.
                    if (response.code() == 200) {
                        apiResponse = response.body();
                    } else {
                        apiResponse.status = response.code();
                        apiResponse.message = "Exception:" + response.message();
                    }
                } catch (Exception ex) {
                    // Every exception is mapped to status 400 so the completion runnable always
                    // shows its message.
                    apiResponse.status = 400;
                    apiResponse.message = "Exception:" + ex.getMessage();
                }
                    }
                }, new Runnable() {
                    public void run() {

                // Reads the envelope left by the first runnable; any status but 200 shows its
                // message, and the list is reloaded either way so a successful add appears.
                if (!(apiResponse.status == 200)) {
                    AppHelper.showMessage(AreasActivity.this, apiResponse.message);
                }
                reloadAreas(AreasActivity.this);
                    }
                }, null);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();

    }

    /**
     * Static wrapper that lets the anonymous runnable refresh the given activity's list.
     */
    public static void reloadAreas(AreasActivity activity) {
        activity.loadAreas();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areas);

        setTitle("Select Area");

        this.loadAreas();

    }

    public final void loadAreas() {

        SapRemoteClient client = new SapRemoteClient(AreasActivity.this);
        List<AreaAssignment> areas;
        try {
            areas = client.getAreas();
        } catch (Exception ex) {
            AppHelper.showMessage(AreasActivity.this, "" + "Error" + ex.getMessage());
            return;
        }

        // A null result is treated as an empty list, and AppState.pendingMessage is shown when it
        // is not empty; that field must not be null here, or equals() throws.
        if (areas == null) {
            areas = new ArrayList<>();
            if (!AppState.pendingMessage.equals("")) {
                AppHelper.showMessage(AreasActivity.this, "" + "Error" + AppState.pendingMessage);
            }
        }

        // The final copy lets the click listener capture the list; row positions match areaNames
        // indices because both come from the same list in the same order.
        final List<AreaAssignment> areaList = areas;

        areaNames = new String[areaList.size()];
        for (int i=0; i< areaList.size(); i++) {
            // An area with code "A1" and status 2 is labelled "A1 -> 2".
            areaNames[i] = areaList.get(i).areaCode +" -> "+areaList.get(i).areaStatus;
        }
        ListView listView = (ListView) findViewById(R.id.listView1);

        // ArrayAdapter : Adapter that acts as a bridge between
        // an AdapterView and the underlying data for that view.
        // The Adapter provides access to the data items, also responsible for creating a View
        // for each item in the data set.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                areaNames
        );

        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int i, long l) {
                // The area id is stored as a string because the begin-area assignment carries it
                // as a string.
                AppState.selectedCriteria =  String.valueOf(areaList.get(i).id);
                AppState.selectedCode =  areaList.get(i).areaCode;


                SapRemoteClient client = new SapRemoteClient(AreasActivity.this);
                try {
                    CountPlanAssignment assignment = new CountPlanAssignment();
                    assignment.areaId = AppState.selectedCriteria;
                    // The count plan and person ids must already be in AppState; this screen only
                    // reads them.
                    assignment.countPlanId = AppState.selectedCountPlanId;
                    assignment.personId = AppState.selectedPersonId;

                    ApiEnvelope beginResponse = client.beginArea(assignment);
                    // On a non-200 status the user stays on this screen with the server's message;
                    // only status 200 moves on to counting.
                    if (beginResponse.status != 200) {
                        AppHelper.showMessage(AreasActivity.this, "Result:\n" + beginResponse.message);
                        return;
                    }else{
                        Intent intent = new Intent(getBaseContext(), CountingActivity.class);
                        // Move to Counting Activity
                        startActivity(intent);
                    }

                } catch (Exception ex) {
                    AppHelper.showMessage(AreasActivity.this, "Error:\n" + ex.getMessage());
                    return;
                }
            }
        });


    }
}
