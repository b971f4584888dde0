/*
 * Lists open inventory transfer requests that match the criteria in AppState, one page at a time,
 * and opens the collect screen for a tapped one. loadFiches builds a query filter from the dates,
 * document numbers and warehouses, calls the server through RetrofitInterface, and keeps the whole
 * answer in ficheResponse. Each request becomes an OrderFiche with summed quantities and
 * "code->name" warehouse text. A tap copies the request header into AppHelper.orderKey and its
 * lines into AppHelper.orderLines for OrderCollectActivity. The list reloads on resume once
 * AppState.transferCompleted is set, and paging moves pageOffset by the size of the first page
 * that returned rows.
 */
package com.zalrolix.rapidmobilefsap.ui.InventoryReqColl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.adapters.RetrofitInterface;
import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

import androidx.appcompat.app.AppCompatActivity;

import common.util.AppHelper;
import app.adapter.OrderFicheAdapter;
import app.network.SapRemoteClient;
import app.model.response.transfer.DocumentLine;
import app.model.response.transfer.StockTransferDetail;
import app.model.response.transfer.StockTransferListResponse;
import app.model.warehouse.WarehouseList;
import app.model.settings.AppSettings;
import app.model.settings.OrderFiche;
import app.model.settings.OrderKey;
import app.state.AppState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InventoryReqFicheListActivity extends AppCompatActivity implements  AdapterView.OnItemClickListener {
    /**
     * Built in the same order as the answer's items, so a list position indexes both.
     */
    public ArrayList<OrderFiche> fiches;
    public OrderFicheAdapter listAdapter;
    public ListView listView;
    /**
     * Kept after loading so a tap can find the lines of the chosen request.
     */
    public StockTransferListResponse ficheResponse;
    /**
     * Sent with each query; starts at 0 and moves by pageSize when paging.
     */
    public int pageOffset = 0;
    /**
     * Set by the first load that returns at least one row, then kept. While it is 0, paging does
     * not move the offset.
     */
    public int pageSize = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored as strings; the loop below matches docEntry by comparing its string form.
        AppState.selectedDocNum = String.valueOf(fiches.get(position).docNum);
        AppState.selectedDocEntry = String.valueOf(fiches.get(position).docEntry);
        OrderFiche fiche = this.fiches.get(position);

        OrderKey key = new OrderKey();
        key.docNum = fiche.docNum;
        key.docEntry = fiche.docEntry;
        key.totalDeliveredQuantity = fiche.completed;
        key.totalQuantity = fiche.quantity;
        // The card fields carry warehouse text here: from and to, each already turned into
        // "code->name" by loadFiches.
        key.cardCode = fiche.fromWarehouse;
        key.cardName = fiche.toWarehouse;
        key.docDate = fiche.docDate;
        // Scanned and checked counts start at zero. Open quantity is the request's summed
        // remaining quantity.
        key.scannedQuantity = 0.0D;
        key.checkedQuantity = 0.0D;
        key.totalOpenQuantity = fiche.remaining;
        key.comments = "";
        AppHelper.orderKey = key;
        // Finds the answer item whose docEntry string equals the tapped one. If none matches,
        // AppHelper.orderLines keeps whatever it held before.
        for (StockTransferDetail item : ficheResponse.items) {
        if (String.valueOf(item.docEntry).equals(AppState.selectedDocEntry)){
            List<DocumentLine> lines = item.stockTransferLines;
            ArrayList<AppSettings> orderLines = new ArrayList();
            for (DocumentLine line : lines) {
                AppSettings orderLine = new AppSettings();
                // Null fields on a line leave the defaults of AppSettings. lineNum is converted
                // without a null check, so every line needs one.
                orderLine.barcode = "";
                if (line.itemCode != null)
                    orderLine.itemCode = line.itemCode;
                if (line.itemDescription != null)
                    orderLine.itemDescription = line.itemDescription;
                orderLine.collectId = 0;
                // Open and remaining both start from the line's remaining open quantity, since
                // nothing has been collected yet.
                if (line.remainingOpenQuantity != null)
                    orderLine.openQuantity = line.remainingOpenQuantity;
                orderLine.collectedQuantity = 0D;
                if (line.remainingOpenQuantity != null)
                    orderLine.remainingQuantity = line.remainingOpenQuantity;
                orderLine.lineNum = line.lineNum.toString();
                if (line.uomCode != null)
                    orderLine.prefix = line.uomCode;
                orderLines.add(orderLine);
            }
            AppHelper.orderLines = orderLines;
        }
    }
        // The free version (timeout 0) stops at 10 lines: 11 lines shows the message and stays
        // here, while 10 lines goes on. With the paid flag set, any count opens the collect
        // screen.
        if (AppHelper.orderLines.size() > 10 && AppState.settings.timeout == 0){
            AppHelper.showMessage(this, "A maximum of 10 lines are allowed in the free version.");
        }else{
            // The mode is set again before opening so the shared collect screen treats these lines
            // as a transfer request.
            AppState.scanMode = AppState.modeTransferRequest;
            this.startActivity(new Intent(this.getBaseContext(), OrderCollectActivity.class));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_req_fiche_list);
        listView = (ListView) findViewById(R.id.lvOrderFicheList);
        if (AppState.scanMode == AppState.modeTransferRequest){
            setTitle("Inventory Request Order List");
        }
        loadFiches();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a transfer finished. The flag is cleared first so later resumes do
        // not reload again.
        if (AppState.transferCompleted){
            AppState.transferCompleted = false;
            loadFiches();
        }
    }
    public void OnClickselectOrder(View view){
        finish();
    }
    public void loadFiches() {
        SapRemoteClient client = new SapRemoteClient(this);
        if (AppState.scanMode == AppState.modeTransferRequest) {
            String startDateStr = AppState.filterStartDate;
            String endDateStr = AppState.filterEndDate;
            // Source warehouse comes from AppState.endValue and destination from toWarehouseCode;
            // an empty value adds no condition.
            String depoFromStr = AppState.endValue;
            String depoToStr = AppState.toWarehouseCode;
            String startNumberStr = AppState.filterStartNumber;
            String finishNumberStr = AppState.filterFinishNumber;
            // A fresh object, so the catch below can record the failure on it.
            ficheResponse = new StockTransferListResponse();
            try {
                // A login failure goes to the catch like any other error.
                client.login();
                // The base condition skips delivered and closed requests, and each criterion adds
                // an "and" clause. A start of 100 with an empty finish gives DocNum eq 100; start
                // 100 and finish 200 gives DocNum ge 100 and DocNum le 200; a finish alone adds
                // nothing.
                String childFilter = "DocumentStatus ne 'bost_Delivered' and DocumentStatus ne 'bost_Close' ";
                if (!startDateStr.isEmpty()) {
                    childFilter = childFilter + " and  DocDate ge '" + startDateStr + "'";
                }
                if (!endDateStr.isEmpty()) {
                    childFilter = childFilter + " and  DocDate le '" + endDateStr + "'";
                }
                if (!startNumberStr.equals("") && finishNumberStr.equals("")) {
                    childFilter = childFilter + " and  DocNum eq " + startNumberStr + " ";
                }
                if (!startNumberStr.equals("") && !finishNumberStr.equals("")) {
                    childFilter = childFilter + " and  DocNum ge " + startNumberStr + " and  DocNum le " + finishNumberStr;
                }
                if (!depoFromStr.isEmpty()) {
                    childFilter = childFilter + " and FromWarehouse eq '" + depoFromStr + "' ";
                }
                if (!depoToStr.isEmpty()) {
                    childFilter = childFilter + " and ToWarehouse eq '" + depoToStr + "' ";
                }
                // $inlinecount=allpages asks the service to include a total count. The filter and
                // pageOffset are passed with the URL.
                Call<StockTransferListResponse> call = RetrofitInterface.api.getSAPInventoryTransferRequests(AppState.settings.baseUrl + "InventoryTransferRequests?$select=*&$inlinecount=allpages",
                        childFilter
                        , pageOffset);
                // Retrofit's execute runs the request on the calling thread and waits for the
                // answer.
                Response<StockTransferListResponse> response = call.execute();
                // An error answer has no body: its error body carries the server's message.
                ficheResponse = response.body() != null ? response.body() : new Gson().fromJson(response.errorBody().string(), StockTransferListResponse.class);
                // For an error answer the body is null, so label holds "null".
                ficheResponse.label = String.valueOf(response.body());
                // The HTTP reason phrase becomes both the pending message and kind, and the status
                // code goes into position.
                AppState.setPendingMessage(response.message());
                ficheResponse.kind = response.message();
                ficheResponse.position = response.code();
            } catch (Exception ex) {
                AppState.setPendingMessage("Exception:" + ex.getMessage());
                // On any exception position becomes 500, and kind holds the text shown if no items
                // came back.
                ficheResponse.kind = "exception" + ex.getMessage();
                ficheResponse.position = 500;
            }
        }
        if (ficheResponse.items == null) {
            // The server's parsed error message is preferred; otherwise kind, the reason phrase or
            // exception text, is shown.
            AppHelper.showMessage(this, ficheResponse.error != null ? ficheResponse.error.message.value : ficheResponse.kind);
            // No request of an earlier page is left to tap: its lines are not in this answer.
            this.listView.setAdapter(null);
            return;
        }
        // A second server call fetches the warehouses used to turn codes into names in the row
        // text.
        WarehouseList warehouseResponse = client.getSapWarehouses(0);
        List<StockTransferDetail> sapStockTransferDetails = ficheResponse.items;
        ArrayList<OrderFiche> fiches = new ArrayList<OrderFiche>();
        for (StockTransferDetail transfer : sapStockTransferDetails) {
            OrderFiche fiche = new OrderFiche();
            if (transfer.fromWarehouse != null)
                fiche.fromWarehouse = transfer.fromWarehouse;
            else
                fiche.fromWarehouse = "";
            if (transfer.toWarehouse != null)
                fiche.toWarehouse = transfer.toWarehouse;
            else
                fiche.toWarehouse = "";
            // A missing date gets this fixed fallback. Missing numbers become "0" and missing
            // texts become empty.
            String fdate = "1900-01-01";
            if (transfer.docDate != null) {
                fdate = transfer.docDate;
            }
            fiche.docDate = fdate;
            if (transfer.documentStatus != null)
                fiche.status = transfer.documentStatus;
            else
                fiche.status = "";
            if (transfer.docEntry != null)
                fiche.docEntry = "" + transfer.docEntry;
            else
                fiche.docEntry = "0";
            if (transfer.docNum != null)
                fiche.docNum = "" + transfer.docNum;
            else
                fiche.docNum = "0";
            if (transfer.comments != null)
                fiche.comment = transfer.comments;
            else
                fiche.comment = "";
            fiche.remaining = 0;
            fiche.quantity = 0;
            fiche.completed = 0;

            // quantity adds every non-null line quantity. completed adds quantity minus remaining,
            // and remaining adds remaining, only for lines that have a remaining value. Lines (10,
            // 4) and (5, 5) give quantity 15, completed 6 and remaining 9.
            for (DocumentLine line : transfer.stockTransferLines) {
                if (line.quantity != null)
                    fiche.quantity += line.quantity;
                if (line.remainingOpenQuantity != null) {
                    fiche.completed += line.quantity - line.remainingOpenQuantity;
                    fiche.remaining += line.remainingOpenQuantity;
                }
            }

            fiches.add(fiche);
        }
        this.fiches = fiches;
        for (OrderFiche o : fiches) {
            // Each code becomes "code->name", and onItemClick later copies these display strings
            // into the order key.
            o.toWarehouse = o.toWarehouse + "->" + warehouseResponse.getWarehouseName(o.toWarehouse);
            o.fromWarehouse = o.fromWarehouse + "->" + warehouseResponse.getWarehouseName(o.fromWarehouse);
        }

        // The first load that returns rows fixes the page size. For example, 20 rows make each
        // next or previous click move the offset by 20.
        if (pageSize == 0) {
            pageSize = fiches.size();
        }
        // A new adapter over the new rows replaces the old one, and taps go to onItemClick.
        this.listAdapter = new OrderFicheAdapter(this, this.fiches);
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(this);
    }

    public void onclickPrevPage(View view) {
        this.pageOffset -= this.pageSize;
        // On the first page there is no page before it: the offset stays at 0.
        if (this.pageOffset < 0) this.pageOffset = 0;
        this.loadFiches();
    }

    public void onclickNextPage(View view) {
        // No upper limit is checked here; the offset grows by pageSize on every click, and the new
        // page is loaded at once.
        this.pageOffset += this.pageSize;
        this.loadFiches();
    }
}
