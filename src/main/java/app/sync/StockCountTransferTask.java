/*
 * Sends all count items loaded from the local database as one single-counter inventory counting
 * request. On status 200 or 201 it flags the Sayim rows as transferred. Only context must be set
 * before execute. doInBackground turns each item into a CountingLine with a progress tick, posts
 * the request through the remote client and leaves the outcome in AppState's pending message.
 * onPostExecute shows that message, and FinishStockCountListener finishes the Activity when
 * succeeded is true.
 */
package app.sync;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.count.store.EasyCountDatabase;
import app.model.CountItem;
import app.model.count.CountingLine;
import app.model.count.CountingRequest;
import app.model.response.count.CountDocumentResponse;
import app.network.SapRemoteClient;
import app.state.AppState;

import java.util.ArrayList;
import java.util.List;

public class StockCountTransferTask extends AsyncTask<Void,Integer,Void> {

    public Context context;
    public ProgressDialog progressDialog;
    public int recordCount =0;
    /**
     * Read by FinishStockCountListener, and becomes true only after a 200 or 201 reply and the
     * flag update.
     */
    public Boolean succeeded=false;

    @Override
    protected Void doInBackground(Void...params) {

        Log.d("ContentValues","doInBackground");

        SapRemoteClient client = new SapRemoteClient(this.context);

        CountDocumentResponse documentResponse = null;

        EasyCountDatabase db=new EasyCountDatabase(this.context);
        // The arguments are fixed, so every run asks for the same selection of items.
        List<CountItem> items= db.getCountItems(-1,"", "","",false,true);
        int n=0;
        ArrayList<CountingLine> lineList = new ArrayList<CountingLine >();
        CountingRequest document=new CountingRequest();
        int max=items.size();
        // The bar max and recordCount both equal the item count: with 8 items the bar ends at 8
        // and the message reports 8.
        progressDialog.setMax(max);
        recordCount=max;
        // Ends up as the personId of the last item. It stays 0 when there are no items.
        int counterId= 0;
        for (CountItem item : items) {
            publishProgress(++n);
            CountingLine line = new CountingLine();
            // Every line is sent as counted, carrying the item's stockCode, quantity and unit,
            // with areaId as the warehouse code.
            line.counted ="tYES";
            line.itemCode=item.stockCode;
            line.countedQuantity=item.quantity;
            line.warehouseCode=item.areaId;
            line.uomCode=item.unitType;
            counterId=item.personId;
            lineList.add(line);
        }

        // countDate is taken from AppState.selectedDate as it stands when the request is built.
        document.countDate=AppState.selectedDate;
        document.countingType="ctSingleCounter";
        document.singleCounterType="ctEmployee";
        // The whole request is credited to the one counter id from the loop, even when items carry
        // different personId values.
        document.singleCounterId=counterId;
        document.inventoryCountingLines=lineList;
        try {
            // A null response makes the status check throw, and the catch below turns that into an
            // error message.
            documentResponse = client.addInventoryCounting(document);
            if ( documentResponse.position != 200 && documentResponse.position!=201) {

                AppState.setPendingMessage("Transfer Error." + "Message:"+documentResponse.kind +
                        " Status Code:" + documentResponse.position);

            } else {

                // Flags every Sayim row still at aktarildi 0, with no other filter.
                db.getWritableDatabase().execSQL("update Sayim set  aktarildi=1 where aktarildi=0 " );
                AppState.setPendingMessage("Transfer Completed.Message:"+documentResponse.kind + " Total Record:" + this.recordCount+"\n"+" SAP Document Number:"+documentResponse.documentNumber);
                this.succeeded = true;
            }
        } catch (Exception e) {

            // An exception leaves an error message with an empty status code, and succeeded stays
            // false.
            AppState.setPendingMessage("Transfer Error." + "Message:" + e.getMessage() +
                    " Status Code:");
        }
        finally {
            // Closes db on every path: after success, after an error status and after an
            // exception.
            db.close();
        }

        progressDialog.setCancelable(true);
        progressDialog.dismiss();

        return null;
    }

    @Override
    protected void onCancelled(Void result) {
        // On cancellation this replaces onPostExecute, so the dialog closes and no result alert is
        // shown.
        super.onCancelled(result);
        progressDialog.setCancelable(true);
        progressDialog.dismiss();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        progressDialog.dismiss();
        // The alert appears only if a message is pending, and its OK button hands control to
        // FinishStockCountListener.
        if ( AppState.hasPendingMessage ) {

            AlertDialog.Builder dialogBuilder   =   new AlertDialog.Builder (this.context);
            dialogBuilder
                    .setTitle   ("RapidMobileSAP")
                    .setMessage (AppState.pendingMessage)
                    .setPositiveButton ("OK", new FinishStockCountListener(this));
            dialogBuilder.show();

        }


    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        progressDialog.setIndeterminate(false);
        // The first tick turns the indeterminate dialog into a bar sized by the item count.
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPreExecute() {
        Log.d("ContentValues","onPreExecute");
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }
}
