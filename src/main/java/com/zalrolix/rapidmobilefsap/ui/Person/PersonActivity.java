/*
 * Lists SAP employees so the user can pick one, and lets the user add a new person through a
 * dialog. loadEmployees fetches the list synchronously on the calling thread and fills items and
 * the adapter. The click handler writes the chosen employee's id and name into AppState and then
 * finishes, so the choice reaches the caller only through AppState. The add dialog builds a
 * UserAccount, and a ProgressTaskRunner task logs in and posts it through RetrofitInterface,
 * leaving the outcome in res. The follow-up runnable reports any failure and reloads the list.
 */
package com.zalrolix.rapidmobilefsap.ui.Person;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.adapters.RetrofitInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import common.util.AppHelper;
import app.network.SapRemoteClient;
import app.state.AppState;
import app.ui.task.ProgressTaskRunner;
import app.model.common.ApiEnvelope;
import app.model.common.UserAccount;
import app.model.response.employee.Employee;
import app.model.response.employee.EmployeeListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PersonActivity extends AppCompatActivity {

    public String personName;
    // The add request's result, filled in the background and shown on the UI thread.
    public ApiEnvelope res;

   public String[] items = new String[]{"Türkiye", "Almanya", "Avusturya", "Amerika", "İngiltere","Macaristan","Yunanistan","Rusya","Suriye","İran" , "Irak" ,"Şili" , "Brezilya", "Japonya" , "Portekiz" , "İspanya" , "Makedonya" ,"Ukrayna" , "İsviçre"};



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        setTitle("Select Person");

        // Must come after setContentView because loadEmployees looks up listView1 in this layout.
        loadEmployees();
    }

    public void AddPersonClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Add Person");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText nameField = new EditText(this);
        nameField.setHint("Name");
        final EditText surnameField = new EditText(this);
        surnameField.setHint("Surname");

        layout.addView(nameField);
        layout.addView(surnameField);
        builder.setView(layout);

        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        personName = nameField.getText().toString();
                        SapRemoteClient sapClient = new SapRemoteClient(PersonActivity.this);

                        UserAccount acc = new UserAccount();
                        acc.id=0;
                        acc.isActive=true;
                        acc.name=nameField.getText().toString();
                        acc.surname=surnameField.getText().toString();
                        acc.password="";

                        // A fresh envelope is created before the task starts so the failure paths
                        // below can set status and message on it. A 200 response replaces it
                        // entirely with the response body.
                        res = new ApiEnvelope();
                        ProgressTaskRunner.execute(PersonActivity.this, new Runnable() {
                            public void run() {
                        try {

                            // Relaxes StrictMode checks for the thread this runs on, so the
                            // blocking login and execute calls are not flagged.
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);
                            String loginResult = sapClient.login();
                            // Any login result other than "ok" becomes status 400 with the login
                            // text as the message, and the add request is not sent.
                            if (!loginResult.equals("ok")) {
                                res.status = 400;
                                res.message = loginResult;
                                return;
                            }
                            Call<ApiEnvelope> call=RetrofitInterface.api.AddPerson(acc);
                            // execute() blocks until the server answers; no callback is involved.
                            Response<ApiEnvelope> response=call.execute();
                           int code= response.code();
                           if(code==200) {
                               res = response.body();
                           } else {
                               // For a non-200 HTTP code the envelope keeps that code. For
                               // example, 500 gives status 500 and a message of "Exception:"
                               // followed by the HTTP reason text.
                               res.status=code;
                               res.message="Exception:" + response.message();
                           }
                        } catch (Exception ex) {
                            // Any exception, including a network failure thrown by execute(), is
                            // reported as status 400.
                            res.status=400;
                            res.message="Exception:" + ex.getMessage();
                        }
                            }
                        }, new Runnable() {
                            public void run() {
                        // The list is reloaded whether or not the add succeeded.
                        if(res.status != 200) {
                            AppHelper.showMessage(PersonActivity.this, res.message);
                        }
                        loadEmployees();
                            }
                        }, null);

                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Kept in the same order as items, so one list position indexes both the displayed text and
     * the employee behind it.
     */
    List<Employee> employees;
    public final void loadEmployees(){

        try {
            SapRemoteClient sapClient = new SapRemoteClient(PersonActivity.this);
            EmployeeListResponse employeeResponse = sapClient.getSapEmployees(0);


            // Both a position of 200 and a non-null employee list are required. Otherwise the
            // message ends with the response's kind, and the list on screen stays as it was.
            if(employeeResponse.position != 200 || employeeResponse.employees == null) {
                AppHelper.showMessage(PersonActivity.this, "Employees Cant GEt Error:" + employeeResponse.kind );
                return;
            }

            employees = employeeResponse.employees;
        }
        catch (Exception ex){
            // On an exception the method also returns before touching items or the adapter.
            AppHelper.showMessage(PersonActivity.this, "Error" +ex.getMessage() );
            return;
        }

        items=new String[employees.size()];
        for (int i=0;i<employees.size();i++)
        {
            // The display text joins the first and last name with two spaces, e.g. "first" and
            // "last" give "first  last". The name stored on selection uses one space.
            items[i]=employees.get(i).firstName+"  "+employees.get(i).lastName;

        }



        ListView listView = (ListView) findViewById(R.id.listView1);
        // A new adapter is set on every load, replacing the previous one and its rows.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, items));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {

                AppState.selectedPersonId = employees.get(position).employeeId;
                AppState.selectedPersonName= employees.get(position).firstName+ " " + employees.get(position).lastName;
                finish();
            }
        });

    }

}
