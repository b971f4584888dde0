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

    public SapRemoteClient(Context context){

    }

    public String login() {

        if(!TextUtils.isEmpty(AppState.sessionCookie)){
            return "ok";
        }
        try{
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        LoginRequest request = new LoginRequest(AppState.settings.userName, AppState.settings.password, AppState.settings.companyDb);

            AppState.sessionCookie="";
        retrofit2.Call<LoginSession> src = RetrofitInterface.api.loginSAP( AppState.settings.baseUrl+"Login", request);

            Response<LoginSession> rspx = src.execute();
            if((rspx.errorBody() != null)){
                ResponseBody errorBody = rspx.errorBody();

                if (errorBody != null) {
                    ByteString bufferedSource = errorBody.byteString();
                    Gson gson = new Gson();
                    ApiEnvelope envelope = gson.fromJson(
                            bufferedSource.utf8(),
                            ApiEnvelope.class
                    );
                    return  envelope.error.message.value;
                }
            }


        int rsp = rspx.code();

            if(rsp != 200)
            {
                AppState.setPendingMessage( "Authorization Error"+ rspx.message());
                return rspx.message();
            }

          AppState.sessionCookie="B1SESSION="+rspx.body().sessionId.toString()+"; ROUTEID=.node0";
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

    public EmployeeListResponse getSapEmployees( int Top){

        EmployeeListResponse rsp = new EmployeeListResponse();

        if(AppState.mockupMode){
            Employee emp = new Employee();
            emp.firstName="Ayla"; emp.lastName="demir";emp.employeeId=1;
            Employee emp2 = new Employee();
            emp2.firstName="KEREM"; emp2.lastName="demir";emp2.employeeId=2;
            rsp.employees = new ArrayList<>();
            rsp.employees.add(emp);
            rsp.employees.add(emp2);
            rsp.position = 200;
            return rsp;
        }else {

            try{
                signIn();
            String cookie = AppState.sessionCookie;

            Call<EmployeeListResponse> call = RetrofitInterface.api.getSAPEmployees(
                AppState.settings.baseUrl+"EmployeesInfo?$select=EmployeeID,FirstName,LastName,eMail&$inlinecount=allpages", Top                   );

                Response<EmployeeListResponse> rspx = call.execute();
                rsp = rspx.body();
                rsp.label = rspx.body().toString();
                AppState.setPendingMessage(rspx.message());
                rsp.kind = rspx.message();
                rsp.position = rspx.code();
                return rsp;
            } catch (Exception exception)
            {
                AppState.setPendingMessage("Exception:"+ exception.getMessage());
                if (rsp == null) rsp = new EmployeeListResponse();
                rsp.kind = "exception"+exception.getMessage();
                rsp.position=500;
                return  rsp;

            }
        }

    }

    public WarehouseList getSapWarehouses(int Top){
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
                String cookie = AppState.sessionCookie;

                Call<WarehouseList> call = RetrofitInterface.api.getSAPWarehouses(
                        AppState.settings.baseUrl+"Warehouses?$select=*&$inlinecount=allpages", Top                   );

                Response<WarehouseList> rspx = call.execute();
                warehouseList = rspx.body();
                warehouseList.label = rspx.body().toString();
                AppState.setPendingMessage(rspx.message());
                warehouseList.kind = rspx.message();
                warehouseList.position = rspx.code();
                return warehouseList;
            } catch (Exception exception)
            {
                AppState.setPendingMessage("Exception:"+ exception.getMessage());
                if (warehouseList == null) warehouseList = new WarehouseList();
                warehouseList.kind = "exception"+exception.getMessage();
                warehouseList.position=500;
                return  warehouseList;

            }
        }

    }

    public ItemList getSapItems( int Top){

        ItemList rsp = new ItemList();

        try{
            signIn();
            String cookie = AppState.sessionCookie;

            Call<ItemList> call = RetrofitInterface.api.getSAPItems(
                    AppState.settings.baseUrl+"Items?$select=ItemCode,ItemName,ItemsGroupCode,BarCode,PurchaseUnit,PurchaseItemsPerUnit,SalesUnit,SalesItemsPerUnit,ItemWarehouseInfoCollection&$inlinecount=allpages" , Top
            );

            Response<ItemList> rspx = call.execute();
            rsp = rspx.body();
            rsp.label = rspx.body().toString();
            AppState.setPendingMessage(rspx.message());
            rsp.kind = rspx.message();
            rsp.position = rspx.code();
            return rsp;
        } catch (Exception exception)
        {
            AppState.setPendingMessage("Exception:"+ exception.getMessage());
            if (rsp == null) rsp = new ItemList();
            rsp.kind = "exception"+exception.getMessage();
            rsp.position=500;
            return  rsp;

        }

    }

    public List<AreaAssignment> getAreas(){

        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            Call <List<AreaAssignment>> src = RetrofitInterface.api.GetAreas(0);
            Response<List<AreaAssignment>> rspx = src.execute();

            return rspx.body();
        } catch (Exception exception)
        {
            AppState.setPendingMessage("Exception:"+ exception.getMessage());
            return null;
        }
    }

    public ApiEnvelope beginArea( CountPlanAssignment assignment){
        ApiEnvelope rsp = new ApiEnvelope();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<ApiEnvelope> call = RetrofitInterface.api.BeginArea( assignment);
            Response<ApiEnvelope> rspx = call.execute();
            if( rspx.code() !=200){
                AppState.hasError = true;
                AppState.setPendingMessage("Error:"+ rspx.message()+" status:"+rspx.code());
                rsp.status =  rspx.code();
                rsp.message = "Exception:"+rspx.message();
                return rsp;
            }
            rsp = rspx.body();
            return rsp;
        } catch (Exception exception)
        {
            AppState.hasError = true;
            AppState.setPendingMessage("Exception:"+ exception.getMessage());
            rsp.status = 400;
            rsp.message = "Exception:"+exception.getMessage();
            return  rsp;
        }
    }

    public  ApiEnvelope completeArea( CountPlanAssignment assignment){
        ApiEnvelope rsp = new ApiEnvelope();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<ApiEnvelope> call = RetrofitInterface.api.CompleteArea( assignment);
            Response<ApiEnvelope> rspx = call.execute();
            if( rspx.code() !=200){
                AppState.hasError = true;
                AppState.setPendingMessage("Error:"+ rspx.message()+" status:"+rspx.code());
                rsp.status =  rspx.code();
                rsp.message = "Exception:"+rspx.message();
                return rsp;
            }
            rsp = rspx.body();
            return rsp;
        } catch (Exception exception)
        {
            AppState.hasError = true;
            AppState.setPendingMessage("Exception:"+ exception.getMessage());
            rsp.status = 400;
            rsp.message = "Exception:"+exception.getMessage();
            return  rsp;
        }
    }

    public  CountDocumentResponse addInventoryCounting(CountingRequest newRecord) {
        CountDocumentResponse returnEnvelope =  new CountDocumentResponse();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<CountDocumentResponse> src = RetrofitInterface.api.AddInventoryCounting( AppState.settings.baseUrl+"InventoryCountings", newRecord);
            retrofit2.Response<CountDocumentResponse> rspx = src.execute();

            if(rspx.body()!=null){
                returnEnvelope = rspx.body();
            }

            returnEnvelope.position =  rspx.code();
            returnEnvelope.kind = rspx.message();

            if((rspx.errorBody() != null)){
                ResponseBody errorBody = rspx.errorBody();

                if (errorBody != null) {
                    ByteString bufferedSource = errorBody.byteString();
                    Gson gson = new Gson();
                    ApiEnvelope envelope = gson.fromJson(
                            bufferedSource.utf8(),
                            ApiEnvelope.class
                    );
                    returnEnvelope.error = envelope.error;
                }
            }
            if(rspx.code() ==200 || rspx.code() ==201) {
                return returnEnvelope;
            }
            AppState.hasError = true;
            AppState.setPendingMessage("Error:"+ rspx.message()+" status:"+rspx.code());
            returnEnvelope.position =  rspx.code();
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

    public DocumentRecord addStockTransfer(StockTransferDocument newRecord) {
        DocumentRecord returnEnvelope =  new DocumentRecord();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<DocumentRecord> src = RetrofitInterface.api.AddStockTransfer( AppState.settings.baseUrl+"StockTransfers", newRecord);
            retrofit2.Response<DocumentRecord> rspx = src.execute();

            if(rspx.body()!=null){
                returnEnvelope = rspx.body();
            }

            returnEnvelope.position =  rspx.code();
            returnEnvelope.kind = rspx.message();

            if((rspx.errorBody() != null)){
                ResponseBody errorBody = rspx.errorBody();

                if (errorBody != null) {
                    ByteString bufferedSource = errorBody.byteString();
                    Gson gson = new Gson();
                    ApiEnvelope envelope = gson.fromJson(
                            bufferedSource.utf8(),
                            ApiEnvelope.class
                    );
                    returnEnvelope.error = envelope.error;
                }
            }
            if(rspx.code() ==200 || rspx.code() ==201) {
                return returnEnvelope;
            }
            AppState.hasError = true;
            AppState.setPendingMessage("Error:"+ rspx.message()+" status:"+rspx.code());
            returnEnvelope.position =  rspx.code();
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

    public DocumentRecord addPurchaseDeliveryNotes(StockTransferDraft newRecord) {
        DocumentRecord returnEnvelope =  new DocumentRecord();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<DocumentRecord> src = RetrofitInterface.api.AddPurchaseDeliveryNotes( AppState.settings.baseUrl+"PurchaseDeliveryNotes", newRecord);
            retrofit2.Response<DocumentRecord> rspx = src.execute();

            if(rspx.body()!=null){
                returnEnvelope = rspx.body();
            }

            returnEnvelope.position =  rspx.code();
            returnEnvelope.kind = rspx.message();

            if((rspx.errorBody() != null)){
                ResponseBody errorBody = rspx.errorBody();

                if (errorBody != null) {
                    ByteString bufferedSource = errorBody.byteString();
                    Gson gson = new Gson();
                    ApiEnvelope envelope = gson.fromJson(
                            bufferedSource.utf8(),
                            ApiEnvelope.class
                    );
                    returnEnvelope.error = envelope.error;
                }
            }
            if(rspx.code() ==200 || rspx.code() ==201) {
                return returnEnvelope;
            }
            AppState.hasError = true;
            AppState.setPendingMessage("Error:"+ rspx.message()+" status:"+rspx.code());
            returnEnvelope.position =  rspx.code();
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

    public DocumentRecord addSalesDeliveryNotes(StockTransferDraft newRecord) {
        DocumentRecord returnEnvelope =  new DocumentRecord();
        try{
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            signIn();

            retrofit2.Call<DocumentRecord> src = RetrofitInterface.api.AddSalesDeliveryNotes( AppState.settings.baseUrl+"DeliveryNotes", newRecord);
            retrofit2.Response<DocumentRecord> rspx = src.execute();

            if(rspx.body()!=null){
                returnEnvelope = rspx.body();
            }

            returnEnvelope.position =  rspx.code();
            returnEnvelope.kind = rspx.message();

            if((rspx.errorBody() != null)){
                ResponseBody errorBody = rspx.errorBody();

                if (errorBody != null) {
                    ByteString bufferedSource = errorBody.byteString();
                    Gson gson = new Gson();
                    ApiEnvelope envelope = gson.fromJson(
                            bufferedSource.utf8(),
                            ApiEnvelope.class
                    );
                    returnEnvelope.error = envelope.error;
                }
            }
            if(rspx.code() ==200 || rspx.code() ==201) {
                return returnEnvelope;
            }
            AppState.hasError = true;
            AppState.setPendingMessage("Error:"+ rspx.message()+" status:"+rspx.code());
            returnEnvelope.position =  rspx.code();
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
