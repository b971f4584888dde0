/*
 * Adds a new item on the server and records it locally when a dialog button is pressed. The click
 * reads the barcode, item code and description into an ItemInfo. ProgressTaskRunner then runs a
 * sign-in with the stored user name and password, followed by AddItem, on a background thread. The
 * outcome lands in the shared result envelope. The completion step on the UI thread then either
 * shows the envelope's message, or saves a StockCount, closes the dialog and runs the success
 * callback.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.StrictMode;
import android.widget.EditText;

import app.network.model.LoginRequest;
import app.model.common.ApiEnvelope;
import app.model.common.ItemInfo;
import app.state.AppState;
import app.count.store.EasyCountDatabase;
import app.model.StockCount;
import app.ui.task.ProgressTaskRunner;

import com.zalrolix.rapidmobilefsap.adapters.RetrofitInterface;

import common.util.AppHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class LoginAndAddItemListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final EditText barcodeInput;
    public final EditText itemCodeInput;
    public final EditText descriptionInput;
    public final Runnable onSuccess;
    // The result of the last press, filled in the background and read on the UI thread.
    public ApiEnvelope result;

    public LoginAndAddItemListener(Context context, EditText barcodeInput, EditText itemCodeInput,
                            EditText descriptionInput, Runnable onSuccess) {
        this.context = context;
        this.barcodeInput = barcodeInput;
        this.itemCodeInput = itemCodeInput;
        this.descriptionInput = descriptionInput;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        ItemInfo item = new ItemInfo();
        item.itemBarcode = barcodeInput.getText().toString();
        item.itemCode = itemCodeInput.getText().toString();
        item.itemDescription = descriptionInput.getText().toString();
        // Price and inventory start at zero; only the three typed fields come from the dialog.
        item.price = 0.0;
        item.inventory = 0.0;

        // A fresh envelope is made for each press, and the completion step reads whichever object
        // result points to once the work ends.
        result = new ApiEnvelope();
        ProgressTaskRunner.execute(context, new Runnable() {
            public void run() {
        // Every failure is caught here, network or otherwise, so ProgressTaskRunner never marks
        // the task failed and the completion step always gets a filled envelope.
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            LoginRequest request = new LoginRequest(AppState.settings.userName, AppState.settings.password, "");
            // Cleared before signing in, and set to the login body only on a 200 reply.
            AppState.sessionCookie = "";
            Call<String> loginCall = RetrofitInterface.api.login(request);
            Response<String> loginResponse = loginCall.execute();
            int statusCode = loginResponse.code();
            // Any status other than 200, such as 401, keeps the fresh envelope and copies the
            // reason and status into it. The message is also queued in AppState.
            if (statusCode != 200) {
                AppState.setPendingMessage("Authorization Error" + loginResponse.message());
                result.message = "Authorization Error" + loginResponse.message();
                result.status = loginResponse.code();
            } else {
                AppState.sessionCookie = loginResponse.body();
                Call<ApiEnvelope> addCall = RetrofitInterface.api.AddItem(item);
                Response<ApiEnvelope> addResponse = addCall.execute();
                if (addResponse.code() == 200) {
                    // On success the envelope is replaced by the server's body, so the status
                    // inside that body decides whether the item is saved locally.
                    result = addResponse.body();
                } else {
                    result.status = addResponse.code();
                    result.message = "Exception:" + addResponse.message();
                }
            }
        } catch (Exception e) {
            // Any exception is reported as status 400 with the exception text.
            result.status = 400;
            result.message = "Exception:" + e.getMessage();
        }
        // The team token is no Service Layer session: the next Service Layer call signs in again.
        AppState.sessionCookie = "";
            }
        }, new Runnable() {
            public void run() {

        // Runs on the main thread after the wait dialog is dismissed; any status other than 200
        // shows the message and leaves the dialog open.
        if (result.status != 200) {
            AppHelper.showMessage(context, result.message);
            return;
        }

        EasyCountDatabase db = new EasyCountDatabase(context);
        StockCount stock = new StockCount();
        // The id comes from a database lookup by the same barcode and item code before the single
        // stock row is saved.
        stock.id = db.getStockId(item.itemBarcode, item.itemCode);
        stock.barcode = item.itemBarcode;
        stock.itemCode = item.itemCode;
        stock.description = item.itemDescription;
        ArrayList<StockCount> stockList = new ArrayList();
        stockList.add(stock);
        db.saveStocks(stockList);
        // The dialog is dismissed only after the local save, and then onSuccess lets the caller
        // react.
        dialog.dismiss();
        onSuccess.run();
            }
        }, null);
    }
}
