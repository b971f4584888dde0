/*
 * Talks to a remote business service over Retrofit, using the shared AppState for settings, the
 * session cookie, the error flag and the pending user message. login() gets a session cookie only
 * when none is held, and every other call first goes through signIn(), which turns a non-"ok"
 * login answer into an exception. Each request runs synchronously on the calling thread. The
 * result objects carry the HTTP code in position and the status text or exception text in kind,
 * instead of throwing. In mock-up mode, fixed lists are returned for employees and warehouses
 * without any network call.
 */
package app.network;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zalrolix.rapidmobilefsap.adapters.RetrofitInterface;

import app.network.model.LoginRequest;
import app.model.common.ApiEnvelope;
import app.model.common.AreaAssignment;
import app.model.common.CountPlanAssignment;
import app.model.count.CountingRequest;
import app.model.transfer.request.StockTransferDraft;
import app.model.transfer.draft.StockTransferDocument;
import app.model.response.LoginSession;
import app.model.response.count.CountDocumentResponse;
import app.model.response.document.DocumentRecord;
import app.model.response.employee.Employee;
import app.model.response.employee.EmployeeListResponse;
import app.items.ItemList;
import app.model.warehouse.Warehouse;
import app.model.warehouse.WarehouseList;
import app.state.AppState;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import retrofit2.Call;
import retrofit2.Response;

public class SapRemoteClient {

    /**
     * The context is not kept; the client holds no state of its own.
     */
    public SapRemoteClient(Context context){

    }

    /**
     * Returns "ok" on success and an error text otherwise, so callers compare against that
     * literal, as signIn does. A held cookie returns at once without contacting the server, so a
     * stale cookie is only replaced after CookieInterceptor clears it on a 401.
     */
    public String login() {

        if(!TextUtils.isEmpty(AppState.sessionCookie)){
            return "ok";
        }
        try{
        // Allows network work on the current thread, since call.execute() below blocks until the
        // response arrives.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        LoginRequest request = new LoginRequest(AppState.settings.userName, AppState.settings.password, AppState.settings.companyDb);

            // Any failure below returns with the cookie still empty, so the next login() call
            // contacts the server again.
            AppState.sessionCookie="";
        retrofit2.Call<LoginSession> call = RetrofitInterface.api.loginSAP( AppState.settings.baseUrl+"Login", request);

            Response<LoginSession> response = call.execute();
            // An error body is parsed from JSON into ApiEnvelope, and the server's error message
            // text is returned as the login answer. If that JSON lacks the error field, the
            // dereference throws and the catch below returns the exception text instead.
            if((response.errorBody() != null)){
                ResponseBody errorBody = response.errorBody();

                if (errorBody != null) {
                    ByteString errorBytes = errorBody.byteString();
                    Gson gson = new Gson();
                    ApiEnvelope envelope = gson.fromJson(
                            errorBytes.utf8(),
                            ApiEnvelope.class
                    );
                    return  envelope.error.message.value;
                }
            }


            // Reached only when no error body was present; any code other than 200 is reported
            // through the pending message, and its status text is returned.
            if(response.code() != 200)
            {
                AppState.setPendingMessage( "Authorization Error"+ response.message());
                return response.message();
            }

          // The session id from the response body becomes the cookie string that CookieInterceptor
          // reads. A missing body or id throws and ends in the catch.
          AppState.sessionCookie="B1SESSION="+response.body().sessionId.toString()+"; ROUTEID=.node0";
          return "ok";
        }catch (Exception exception)
        {
            AppState.setPendingMessage("Exception:" + exception.getMessage());
            Log.e("exx",String.valueOf(exception.getMessage()));
            return String.valueOf(exception.getMessage());

        }


    }

    // Signs in; a refused or failed login stops the request with the login's answer.
    void signIn() throws Exception {
        String loginResult = login();
        if (!"ok".equals(loginResult)) throw new Exception(loginResult);
    }

    /**
     * In mock-up mode, two fixed employees are returned with position 200. Otherwise the list is
     * fetched with skip passed as its own argument to the API method. On success the body is
     * returned with position set to the HTTP code and kind set to the status text; on any failure
     * position is 500 and kind holds the exception text.
     */
    public EmployeeListResponse getSapEmployees( int skip){

        EmployeeListResponse result = new EmployeeListResponse();

        if(AppState.mockupMode){
            Employee emp = new Employee();
            emp.firstName="Ayla"; emp.lastName="demir";emp.employeeId=1;
            Employee emp2 = new Employee();
            emp2.firstName="KEREM"; emp2.lastName="demir";emp2.employeeId=2;
            result.employees = new ArrayList<>();
            result.employees.add(emp);
            result.employees.add(emp2);
            result.position = 200;
            return result;
        }else {

            try{
                // A refused login throws here, so the catch reports the login answer in kind with
                // position 500.
                signIn();

            Call<EmployeeListResponse> call = RetrofitInterface.api.getSAPEmployees(
                AppState.settings.baseUrl+"EmployeesInfo?$select=EmployeeID,FirstName,LastName,eMail&$inlinecount=allpages", skip                   );

                Response<EmployeeListResponse> response = call.execute();
                // On an unsuccessful code the body is null, so result becomes null and the label
                // line throws into the catch.
                result = response.body();
                result.label = response.body().toString();
                AppState.setPendingMessage(response.message());
                result.kind = response.message();
                result.position = response.code();
                return result;
            } catch (Exception exception)
            {
                AppState.setPendingMessage("Exception:"+ exception.getMessage());
                // result is null here when the body was null, because it was overwritten before
                // the label access threw; a fresh object is used then.
                if (result == null) result = new EmployeeListResponse();
                result.kind = "exception"+exception.getMessage();
                result.position=500;
                return  result;

            }
        }

    }

    /**
     * Same flow as getSapEmployees, for warehouses. The mock-up branch returns two identical fixed
     * entries and does not set position.
     */
    public WarehouseList getSapWarehouses(int skip){
        WarehouseList warehouseList = new WarehouseList();



        if(AppState.mockupMode){

            Warehouse wh = new Warehouse();
            wh.warehouseCode = "001";
            wh.warehouseName ="Main";
            Warehouse wh2 = new Warehouse();
            wh2.warehouseCode = "001";
            wh2.warehouseName ="Main";
            warehouseList.value = new ArrayList<Warehouse>();
            warehouseList.value.add(wh);
            warehouseList.value.add(wh2);
            return warehouseList;

        }else {

            try{
                signIn();

                Call<WarehouseList> call = RetrofitInterface.api.getSAPWarehouses(
                        AppState.settings.baseUrl+"Warehouses?$select=*&$inlinecount=allpages", skip                   );

                Response<WarehouseList> response = call.execute();
                warehouseList = response.body();
                warehouseList.label = response.body().toString();
                AppState.setPendingMessage(response.message());
                warehouseList.kind = response.message();
                warehouseList.position = response.code();
                return warehouseList;
            } catch (Exception exception)
            {
                AppState.setPendingMessage("Exception:"+ exception.getMessage());
                // As with employees, a null body leaves warehouseList null at this point, so it is
                // replaced before kind and position are set.
                if (warehouseList == null) warehouseList = new WarehouseList();
                warehouseList.kind = "exception"+exception.getMessage();
                warehouseList.position=500;
                return  warehouseList;

            }
        }

    }

    /**
     * Unlike employees and warehouses, there is no mock-up branch: items are always fetched from
     * the server, with the same conventions for result, position and kind.
     */
    public ItemList getSapItems( int skip){

        ItemList result = new ItemList();

        try{
            signIn();

            Call<ItemList> call = RetrofitInterface.api.getSAPItems(
                    AppState.settings.baseUrl+"Items?$select=ItemCode,ItemName,ItemsGroupCode,BarCode,PurchaseUnit,PurchaseItemsPerUnit,SalesUnit,SalesItemsPerUnit,ItemWarehouseInfoCollection&$inlinecount=allpages" , skip
            );

            Response<ItemList> response = call.execute();
            result = response.body();
            result.label = response.body().toString();
            AppState.setPendingMessage(response.message());
            result.kind = response.message();
            result.position = response.code();
            return result;
        } catch (Exception exception)
        {
            AppState.setPendingMessage("Exception:"+ exception.getMessage());
            if (result == null) result = new ItemList();
            result.kind = "exception"+exception.getMessage();
            result.position=500;
            return  result;

        }

    }

    /**
     * Returns the area list from the body, or null on any exception, with the message left in
     * AppState. The status code is not checked, so on an unsuccessful code the null body that
     * Retrofit gives is returned as is.
     */
    public List<AreaAssignment> getAreas(){

        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            Call <List<AreaAssignment>> call = RetrofitInterface.api.GetAreas(0);
            Response<List<AreaAssignment>> response = call.execute();

            return response.body();
        } catch (Exception exception)
        {
            AppState.setPendingMessage("Exception:"+ exception.getMessage());
            return null;
        }
    }

    /**
     * Posts the assignment to begin an area and returns the server's envelope on 200, or null if
     * that body is empty. Any other code or any exception sets AppState.hasError, posts a pending
     * message, and returns a fresh envelope whose message is prefixed "Exception:". A non-200
     * reply reports its HTTP code as status, while a thrown exception reports 400.
     */
    public ApiEnvelope beginArea( CountPlanAssignment assignment){
        ApiEnvelope result = new ApiEnvelope();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<ApiEnvelope> call = RetrofitInterface.api.BeginArea( assignment);
            Response<ApiEnvelope> response = call.execute();
            // Example: a 404 reply returns status 404 with message "Exception:" plus the status
            // text, and the pending message also includes " status:404".
            if( response.code() !=200){
                AppState.hasError = true;
                AppState.setPendingMessage("Error:"+ response.message()+" status:"+response.code());
                result.status =  response.code();
                result.message = "Exception:"+response.message();
                return result;
            }
            result = response.body();
            return result;
        } catch (Exception exception)
        {
            AppState.hasError = true;
            AppState.setPendingMessage("Exception:"+ exception.getMessage());
            result.status = 400;
            result.message = "Exception:"+exception.getMessage();
            return  result;
        }
    }

    /**
     * Same flow as beginArea, but the assignment is posted to the completion call instead.
     */
    public  ApiEnvelope completeArea( CountPlanAssignment assignment){
        ApiEnvelope result = new ApiEnvelope();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<ApiEnvelope> call = RetrofitInterface.api.CompleteArea( assignment);
            Response<ApiEnvelope> response = call.execute();
            if( response.code() !=200){
                AppState.hasError = true;
                AppState.setPendingMessage("Error:"+ response.message()+" status:"+response.code());
                result.status =  response.code();
                result.message = "Exception:"+response.message();
                return result;
            }
            result = response.body();
            return result;
        } catch (Exception exception)
        {
            AppState.hasError = true;
            AppState.setPendingMessage("Exception:"+ exception.getMessage());
            result.status = 400;
            result.message = "Exception:"+exception.getMessage();
            return  result;
        }
    }

    /**
     * Posts a counting document. The body and the parsed error body are both gathered before the
     * status is judged, so a failed reply still carries the server's error object in error. Only
     * 200 and 201 count as success; for any other code, kind is rebuilt from that server error
     * message. A thrown exception, including a refused login, reports position 400.
     */
    public  CountDocumentResponse addInventoryCounting(CountingRequest newRecord) {
        CountDocumentResponse returnEnvelope =  new CountDocumentResponse();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<CountDocumentResponse> call = RetrofitInterface.api.AddInventoryCounting( AppState.settings.baseUrl+"InventoryCountings", newRecord);
            retrofit2.Response<CountDocumentResponse> response = call.execute();

            // A null body on an error reply keeps the empty envelope created above, so position
            // and kind can still be set on it.
            if(response.body()!=null){
                returnEnvelope = response.body();
            }

            returnEnvelope.position =  response.code();
            returnEnvelope.kind = response.message();

            // Retrofit gives an error body only for unsuccessful codes. Its JSON is decoded with
            // Gson into ApiEnvelope, and only the error part is copied across.
            if((response.errorBody() != null)){
                ResponseBody errorBody = response.errorBody();

                if (errorBody != null) {
                    ByteString errorBytes = errorBody.byteString();
                    Gson gson = new Gson();
                    ApiEnvelope envelope = gson.fromJson(
                            errorBytes.utf8(),
                            ApiEnvelope.class
                    );
                    returnEnvelope.error = envelope.error;
                }
            }
            // Example: a 201 reply returns the envelope with position 201 and kind holding the
            // status text. A 400 reply sets hasError and replaces kind with "Exception:" plus the
            // server's error message.
            if(response.code() ==200 || response.code() ==201) {
                return returnEnvelope;
            }
            AppState.hasError = true;
            AppState.setPendingMessage("Error:"+ response.message()+" status:"+response.code());
            returnEnvelope.position =  response.code();
            returnEnvelope.kind = "Exception:"+returnEnvelope.error.message.value;;
            return returnEnvelope;
        }  catch (Exception exception)
        {
            AppState.hasError = true;
            AppState.setPendingMessage("Exception:"+exception.getMessage());
            returnEnvelope.position =  400;
            returnEnvelope.kind = "Exception:"+exception.getMessage();
            return returnEnvelope;
        }
    }

    /**
     * Same flow as addInventoryCounting, posting a stock transfer document and returning a
     * DocumentRecord with the same position, kind and error conventions.
     */
    public DocumentRecord addStockTransfer(StockTransferDocument newRecord) {
        DocumentRecord returnEnvelope =  new DocumentRecord();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<DocumentRecord> call = RetrofitInterface.api.AddStockTransfer( AppState.settings.baseUrl+"StockTransfers", newRecord);
            retrofit2.Response<DocumentRecord> response = call.execute();

            if(response.body()!=null){
                returnEnvelope = response.body();
            }

            returnEnvelope.position =  response.code();
            returnEnvelope.kind = response.message();

            if((response.errorBody() != null)){
                ResponseBody errorBody = response.errorBody();

                if (errorBody != null) {
                    ByteString errorBytes = errorBody.byteString();
                    Gson gson = new Gson();
                    ApiEnvelope envelope = gson.fromJson(
                            errorBytes.utf8(),
                            ApiEnvelope.class
                    );
                    returnEnvelope.error = envelope.error;
                }
            }
            if(response.code() ==200 || response.code() ==201) {
                return returnEnvelope;
            }
            AppState.hasError = true;
            AppState.setPendingMessage("Error:"+ response.message()+" status:"+response.code());
            returnEnvelope.position =  response.code();
            returnEnvelope.kind = "Exception:"+returnEnvelope.error.message.value;;
            return returnEnvelope;
        }  catch (Exception exception)
        {
            AppState.hasError = true;
            AppState.setPendingMessage("Exception:"+exception.getMessage());
            returnEnvelope.position =  400;
            returnEnvelope.kind = "Exception:"+exception.getMessage();
            return returnEnvelope;
        }
    }

    /**
     * Same flow as addStockTransfer, posting the draft to the purchase delivery notes resource.
     */
    public DocumentRecord addPurchaseDeliveryNotes(StockTransferDraft newRecord) {
        DocumentRecord returnEnvelope =  new DocumentRecord();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<DocumentRecord> call = RetrofitInterface.api.AddPurchaseDeliveryNotes( AppState.settings.baseUrl+"PurchaseDeliveryNotes", newRecord);
            retrofit2.Response<DocumentRecord> response = call.execute();

            if(response.body()!=null){
                returnEnvelope = response.body();
            }

            returnEnvelope.position =  response.code();
            returnEnvelope.kind = response.message();

            if((response.errorBody() != null)){
                ResponseBody errorBody = response.errorBody();

                if (errorBody != null) {
                    ByteString errorBytes = errorBody.byteString();
                    Gson gson = new Gson();
                    ApiEnvelope envelope = gson.fromJson(
                            errorBytes.utf8(),
                            ApiEnvelope.class
                    );
                    returnEnvelope.error = envelope.error;
                }
            }
            if(response.code() ==200 || response.code() ==201) {
                return returnEnvelope;
            }
            AppState.hasError = true;
            AppState.setPendingMessage("Error:"+ response.message()+" status:"+response.code());
            returnEnvelope.position =  response.code();
            returnEnvelope.kind = "Exception:"+returnEnvelope.error.message.value;;
            return returnEnvelope;
        }  catch (Exception exception)
        {
            AppState.hasError = true;
            AppState.setPendingMessage("Exception:"+exception.getMessage());
            returnEnvelope.position =  400;
            returnEnvelope.kind = "Exception:"+exception.getMessage();
            return returnEnvelope;
        }
    }

    /**
     * Same flow as addPurchaseDeliveryNotes and with the same draft type, posted to the delivery
     * notes resource instead.
     */
    public DocumentRecord addSalesDeliveryNotes(StockTransferDraft newRecord) {
        DocumentRecord returnEnvelope =  new DocumentRecord();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<DocumentRecord> call = RetrofitInterface.api.AddSalesDeliveryNotes( AppState.settings.baseUrl+"DeliveryNotes", newRecord);
            retrofit2.Response<DocumentRecord> response = call.execute();

            if(response.body()!=null){
                returnEnvelope = response.body();
            }

            returnEnvelope.position =  response.code();
            returnEnvelope.kind = response.message();

            if((response.errorBody() != null)){
                ResponseBody errorBody = response.errorBody();

                if (errorBody != null) {
                    ByteString errorBytes = errorBody.byteString();
                    Gson gson = new Gson();
                    ApiEnvelope envelope = gson.fromJson(
                            errorBytes.utf8(),
                            ApiEnvelope.class
                    );
                    returnEnvelope.error = envelope.error;
                }
            }
            if(response.code() ==200 || response.code() ==201) {
                return returnEnvelope;
            }
            AppState.hasError = true;
            AppState.setPendingMessage("Error:"+ response.message()+" status:"+response.code());
            returnEnvelope.position =  response.code();
            returnEnvelope.kind = "Exception:"+returnEnvelope.error.message.value;;
            return returnEnvelope;
        }  catch (Exception exception)
        {
            AppState.hasError = true;
            AppState.setPendingMessage("Exception:"+exception.getMessage());
            returnEnvelope.position =  400;
            returnEnvelope.kind = "Exception:"+exception.getMessage();
            return returnEnvelope;
        }
    }

}
