/*
 * Imports item definitions page by page from the remote client into the local database as
 * StockCount records, behind a progress dialog. onPreExecute shows an indeterminate,
 * non-cancelable dialog. doInBackground requests pages at a growing skip offset, saves each item
 * and publishes a running count, which onProgressUpdate turns into a determinate bar. The outcome
 * is left in AppState's pending message, and onPostExecute shows it in an alert whose OK button
 * clears it. context must be set before execute, since the client, the database and the dialogs
 * all use it.
 */
package app.sync;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.count.store.EasyCountDatabase;
import app.items.Item;
import app.items.ItemList;
import app.model.StockCount;
import app.network.SapRemoteClient;
import app.state.AppState;

import java.util.ArrayList;
import java.util.List;

public class ItemDefinitionImportTask extends AsyncTask<Void,Integer,Void> {

    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Set from the first page's count and reported in the completion message, while recordCount
     * counts items across all pages.
     */
    public int totalCount =0;
    public int recordCount =0;



    @Override
    protected Void doInBackground(Void...params) {

        Log.d("ContentValues","doInBackground");
        SapRemoteClient client = new SapRemoteClient(this.context);
        recordCount=0;
        totalCount=0;
        ItemList itemsResponse;
        // Any value other than the sentinel FINALEGELDI keeps the loop running, so this starting
        // value only lets the first request go out.
        String nextLink="Bekleniyor";
        // Offset of the next page, advanced by each page's item count: pages of 20, 20 and 7 items
        // are requested at skip 0, 20 and 40.
        int skip=0;
        // Page through the items until the service returns no next link
        while (!nextLink.equals("FINALEGELDI"))
        {
            try
            {
            itemsResponse= client.getSapItems(skip);
            }
            catch (Exception e)
            {
                // A failed page request ends the import with its error, not the completion
                // message.
                String error="Exception Oldu"+e.getMessage();
                Log.i(error,"SAPNEXT");
                nextLink="FINALEGELDI";
                AppState.setPendingMessage("Exception:" + e.getMessage());
                return null;
            }
             nextLink=itemsResponse.nextLink;
            // A null nextLink marks the last page. The sentinel is set now so that this page is
            // still saved and the loop ends after it.
            if (nextLink==null)
            {
                Log.i("Bitti","SAPNEXT");
                nextLink="FINALEGELDI";

            }
              List<Item> data=itemsResponse.items;
              if (data==null)
              {
                  // Ends the import; the client's error message stays pending and is shown.
                  return null;
              }

              // Only the first page sets the total and the bar size: a count of 500 gives a max of
              // 501, while recordCount ends at 500.
              if (totalCount==0)
              {
                  totalCount=itemsResponse.count;
                  progressDialog.setMax(totalCount+1);
              }
            String p=nextLink.substring(nextLink.length()-10,nextLink.length());
             Log.i(p,"SAPNEXT");

            if (data==null)
            {
                progressDialog.setCancelable(true);
                return null;
            }
            List<StockCount> stocks = new ArrayList<StockCount>();
            EasyCountDatabase db=new EasyCountDatabase(this.context);
            for (Item item : data) {
                // recordCount keeps rising across pages, so the first item of a second 20-item
                // page publishes 21. The tick comes before that item is saved.
                publishProgress(++recordCount);
                StockCount stockCount = new StockCount();

                // Null codes become empty strings before both the id lookup and the stored record,
                // so both use the same values.
                String bCode=item.barCode == null ? ""  : item.barCode;
                String iCode=item.itemCode == null ? ""  : item.itemCode;
                stockCount.id=db.getStockId(bCode, iCode);
                stockCount.barcode=bCode;
                stockCount.itemCode=iCode;
                stockCount.description=item.itemName;
                stockCount.unitType=item.purchaseUnit;

                stocks.add(stockCount);
                db.saveStocks(stocks);
                // A fresh list after each save means saveStocks receives one record per call.
                stocks = new ArrayList<StockCount>();
            }
            skip+=itemsResponse.items.size();

        }

        // Reached only after the last page, because every failure path returns earlier.
        AppState.setPendingMessage("Transfer Completed.Total Record:" + this.totalCount);
        progressDialog.setCancelable(true);
        progressDialog.dismiss();

        return null;
    }

    @Override
    protected void onCancelled(Void result) {
        super.onCancelled(result);
        progressDialog.setCancelable(true);
        progressDialog.dismiss();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        progressDialog.dismiss();
		// The alert appears only if some path left a pending message, and DismissDialogListener
		// clears that message on OK.
		if ( AppState.hasPendingMessage ) {
            	AlertDialog.Builder dialogBuilder   =   new AlertDialog.Builder (this.context);
               dialogBuilder
                   .setTitle   ("RapidMobileSAP")
                   .setMessage (AppState.pendingMessage)
                   .setPositiveButton ("OK", new DismissDialogListener(this));
               dialogBuilder.show();
            
        }


    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The first update switches the dialog from an indeterminate spinner to a determinate bar.
        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPreExecute() {
        Log.d("ContentValues","onPreExecute");
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setTitle("Item Definitions Import");
        // Max stays 100 until the first page sets it from the service's count.
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }
}
