/*
 * Builds one delivery or stock transfer request from locally collected order lines, posts it
 * through the remote client and, on status 200 or 201, flags those lines as transferred. The
 * caller sets context, transferType, documentRef and documentNumber before execute. doInBackground
 * loads the matching collect records with a progress tick per record, fills the request, and calls
 * addPurchaseDeliveryNotes, addSalesDeliveryNotes or addStockTransfer according to transferType.
 * It leaves the result in AppState's pending message. onPostExecute shows that message, and its OK
 * button, through FinishSapTransferListener, finishes the Activity only when succeeded is true.
 */
package app.sync;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.count.store.EasyCountDatabase;
import app.model.CollectRecord;
import app.model.response.document.DocumentRecord;
import app.model.transfer.draft.StockTransferDocument;
import app.model.transfer.draft.TransferLineRef;
import app.model.transfer.request.StockTransferDraft;
import app.model.transfer.request.StockTransferLine;
import app.network.SapRemoteClient;
import app.state.AppState;

import common.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class SapTransferTask extends AsyncTask<Void,Integer,Void> {

    public Context context;
    public ProgressDialog progressDialog;
    public int recordCount =0;
    /**
     * Compared with AppState.modePurchaseOrder, modeSalesOrder and modeTransferRequest. A value
     * that matches none of them still builds the lines but posts nothing.
     */
    public int transferType=0;
    /**
     * Both values filter the collect query. documentNumber also becomes the folio number and the
     * update filter, and documentRef becomes the header's baseEntry.
     */
    public String documentNumber="--";
    public String documentRef="--";
    /**
     * Read by FinishSapTransferListener, and set true only after a 200 or 201 reply and the flag
     * update.
     */
    public Boolean succeeded=false;

    @Override
    protected Void doInBackground(Void...params) {

        Log.d("ContentValues","doInBackground");

        SapRemoteClient client = new SapRemoteClient(this.context);

        DocumentRecord documentResponse = null;

        EasyCountDatabase db=new EasyCountDatabase(this.context);
        // Loads the records for this type, reference and document number; the other arguments are
        // fixed values.
        List<CollectRecord> collect= db.getOrderCollects(-1,transferType,documentRef,this.documentNumber,"","","",false,true);
        int n=0;
        ArrayList<StockTransferLine> lineList = new ArrayList<StockTransferLine >();
        StockTransferDraft document=new StockTransferDraft();
        // The bar runs from 1 to the record count, for example 1 to 12 for 12 records, and
        // recordCount keeps that count for the completion message.
        int max=collect.size();
        progressDialog.setMax(max);
        recordCount=max;
        for (CollectRecord record : collect) {
            publishProgress(++n);
            StockTransferLine line = new StockTransferLine();
            line.itemCode =record.itemCode;
            line.baseEntry=record.documentRef;
            // Each known mode sets its own baseType code, and a transferType that matches none of
            // the three leaves baseType unset.
            if (transferType==AppState.modePurchaseOrder){line.baseType="22";}
            if (transferType==AppState.modeSalesOrder){line.baseType="17";}
            if (transferType==AppState.modeTransferRequest){line.baseType="1250000001";}
            // Quantity and unit are each sent twice, as plain and as operation values, both taken
            // from the same record.
            line.quantity=String.valueOf(record.quantity);
            line.baseLine=record.documentLineRef;
            line.uomCode=record.unitType;
            line.baseRef=record.documentNumber;
            line.operationQty=String.valueOf(record.quantity);
            line.operationUomCode=record.unitType;
            lineList.add(line);
        }
        document.docDate= AppHelper.getDate(0);
        // The header's baseEntry carries documentRef, while each line carries its own record's
        // documentRef.
        document.baseEntry=this.documentRef;
        document.folioNumber=this.documentNumber;
        document.folioPrefixString="";
        document.lclStatus="Y";
        document.taxDate=AppHelper.getDate(0);
        document.documentLines=lineList;
        try {
            if (transferType==AppState.modePurchaseOrder) { documentResponse = client.addPurchaseDeliveryNotes(document);  }
            if (transferType==AppState.modeSalesOrder) { documentResponse = client.addSalesDeliveryNotes(document);  }
            if (transferType==AppState.modeTransferRequest)
            {
                // The stock transfer request has its own shape. Its header takes only the dates
                // and lclStatus. Each line keeps the base references, item, quantity and unit, but
                // not baseRef or the operation fields.
                StockTransferDocument transfer= new StockTransferDocument();
                transfer.docDate=document.docDate;
                transfer.taxDate=document.taxDate;
                transfer.lclStatus=document.lclStatus;
                transfer.stockTransferLines=  new ArrayList<TransferLineRef>();

                for (StockTransferLine l : document.documentLines)
                {
                    TransferLineRef r = new  TransferLineRef();
                    r.baseEntry=l.baseEntry;
                    r.baseLine=l.baseLine;
                    r.baseType=l.baseType;
                    r.itemCode=l.itemCode;
                    r.quantity=l.quantity;
                    r.uomCode=l.uomCode;
                    transfer.stockTransferLines.add(r);
                }


                documentResponse = client.addStockTransfer(transfer);
            }
            // Reached when no post ran or the client returned null. The task ends with no new
            // pending message and succeeded still false, and the finally block still closes db.
            if (documentResponse == null)
            {
                progressDialog.setCancelable(true);
                progressDialog.dismiss();
                return null;
            }
            // Any other status becomes an error message with the reply's kind and status, and the
            // collect rows keep their flag.
            if ( documentResponse.position != 200 && documentResponse.position != 201 ) {

                    AppState.setPendingMessage("Transfer Error." + "Message:" + documentResponse.kind +
                                    " Status Code:" + documentResponse.position);

            } else {

                AppState.transferCompleted=true;
                // Marks only rows still at aktarildi 0 with this CollectType and DocumentNumber;
                // documentRef is not part of this filter.
                db.getWritableDatabase().execSQL("update OrderCollects set  aktarildi=1 where aktarildi=0 and CollectType=? and DocumentNumber=? ", new Object[]{transferType, this.documentNumber});
                AppState.setPendingMessage("Transfer Completed.Message:" + documentResponse.kind+ " Total Record:" + this.recordCount+"\n"+" SAP Document Number:"+documentResponse.docNum);
                this.succeeded = true;
            }
        } catch (Exception e) {

            // An exception from building or posting leaves an error message with an empty status
            // code, and succeeded stays false.
            AppState.setPendingMessage("Transfer Error." + "Message:" + e.getMessage() +
                    " Status Code:");
        }
        finally {
            // Runs on every path, including the early return for a null response.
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
        // FinishSapTransferListener.
        if ( AppState.hasPendingMessage ) {

            AlertDialog.Builder dialogBuilder   =   new AlertDialog.Builder (this.context);
            dialogBuilder
                    .setTitle   ("RapidMobileSAP")
                    .setMessage (AppState.pendingMessage)
                    .setPositiveButton ("OK", new FinishSapTransferListener(this));
            dialogBuilder.show();

        }


    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The first tick turns the indeterminate dialog into a bar sized by the record count.
        progressDialog.setIndeterminate(false);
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
