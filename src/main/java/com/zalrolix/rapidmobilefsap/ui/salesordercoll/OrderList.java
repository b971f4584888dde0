/*
 * Lists open sales or purchase orders fetched page by page from the service at
 * AppState.settings.baseUrl, filtered by the criteria that SalesOrderCollectCriteria leaves in
 * AppState, and opens OrderCollectActivity for a tapped order. loadOrders hands two Runnables to
 * ProgressTaskRunner: the first logs in, builds an OData filter, runs the request and stores the
 * answer in queryResult, and the second reads queryResult to build OrderKey rows and bind them to
 * the list. onItemClick copies the tapped order's keys and lines into static AppState and
 * AppHelper fields before OrderCollectActivity starts. pageOffset and pageSize carry the paging
 * state between loads.
 */
package com.zalrolix.rapidmobilefsap.ui.salesordercoll;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.adapters.RetrofitInterface;

import androidx.appcompat.app.AppCompatActivity;

import common.util.AppHelper;
import app.addresses.DocumentLine;
import app.addresses.InvoiceDocument;
import app.addresses.InvoiceList;
import app.state.AppState;
import app.adapter.OrderAdapter;
import app.model.settings.AppSettings;
import app.model.settings.OrderKey;
import app.network.SapRemoteClient;
import app.ui.task.ProgressTaskRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class OrderList extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public OrderAdapter adapter;
    public ArrayList<OrderKey> orders;
    public InvoiceList queryResult;
    public ListView listView;
    /**
     * pageOffset is the skip count sent with each request. pageSize stays 0 until the first answer
     * that has items, then takes that page's item count and keeps it. For example, a first page of
     * 20 sets pageSize to 20, so the next page is requested at offset 20 and then at 40.
     */
    public int pageOffset=0;
    public int pageSize=0;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppState.selectedDocNum = String.valueOf(orders.get(position).docNum);
        AppState.selectedDocEntry = String.valueOf(orders.get(position).docEntry);
        AppHelper.orderKey = orders.get(position);
        for(InvoiceDocument invoice : queryResult.items){
            if(String.valueOf(invoice.docEntry).equals(AppState.selectedDocEntry)) {
                List<DocumentLine> lines = invoice.documentLines;
                ArrayList<AppSettings> orderLines = new ArrayList<AppSettings>();
                // Each document line becomes one AppSettings row, kept in the server's order.
                for(DocumentLine ln : lines){

                    AppSettings orderLine = new AppSettings();

                    // A missing barcode becomes an empty string so barcode is always set. Other
                    // null fields keep the AppSettings defaults.
                    String barkod = ("");
                    if (ln.barCode != null) {barkod = ln.barCode;}

                    orderLine.barcode =(barkod);

                    if (ln.itemCode != null) {orderLine.itemCode = (ln.itemCode);}

                    if (ln.itemDescription != null) {orderLine.itemDescription = (ln.itemDescription);}

                    orderLine.collectId=(0);

                    // The open quantity goes into both openQuantity and remainingQuantity, while
                    // collectedQuantity is fixed at 0.0.
                    if (ln.remainingOpenQuantity != null) {orderLine.openQuantity =(ln.remainingOpenQuantity);}

                    orderLine.collectedQuantity =(0.0);

                    if (ln.remainingOpenQuantity != null) {orderLine.remainingQuantity = (ln.remainingOpenQuantity);}
                    orderLine.lineNum = (ln.lineNum.toString());
                    // The line's warehouse code is carried in the prefix field.
                    if (ln.warehouseCode != null) {orderLine.prefix = (ln.warehouseCode);}
                    orderLines.add(orderLine);
                }
                // AppHelper.orderLines is replaced only when a document's docEntry matches the
                // tapped order.
                AppHelper.orderLines = orderLines;
            }
        }

        // The free version only accepts orders with up to ten lines.
        if (AppHelper.orderLines.size() > 10 && AppState.settings.timeout == 0) {


            AppHelper.showMessage(this, "A maximum of 10 lines are allowed in the free version.");
        } else {
            Intent myIntent = new Intent(getBaseContext(), OrderCollectActivity.class);
            startActivity(myIntent);


        }
    }

    /**
     * Ends this activity without touching the AppState filter fields.
     */
    public void OnClickselectOrder(View v){
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        listView = (ListView)findViewById(R.id.lvOrderFicheList);
        // The same scanMode comparisons in loadOrders choose between the Orders and PurchaseOrders
        // endpoints.
        if (AppState.scanMode==AppState.modeSalesOrder) {
            setTitle("Sales Order List");
        }
        if (AppState.scanMode==AppState.modePurchaseOrder) {
            setTitle("Purchase Order List");
        }
        // The first load uses pageOffset 0.
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so each completed transfer triggers exactly one
        // refresh when this screen comes back.
        if (AppState.transferCompleted) {
            AppState.transferCompleted = false;
            loadOrders();
        }
    }

    /**
     * For example, with pageSize 20 and offset 0 the next load asks for offset 20. While pageSize
     * is still 0 the offset does not move.
     */
    public void onclickNextPage(View view) {
        pageOffset+=pageSize;
        loadOrders();
    }

    public void onclickPrevPage(View view) {
        // For example, with offset 10 and pageSize 20 the result is -10, which the next line
        // clamps to 0.
        pageOffset-=pageSize;
        // On the first page there is no page before it: the offset stays at 0.
        if (pageOffset < 0) pageOffset = 0;
        loadOrders();
    }

    // Doubles single quotes so a value stays inside its OData string literal.
    static String escapeODataValue(String value) {
        return value.replace("'", "''");
    }

    public void loadOrders() {
        ProgressTaskRunner.execute(this, new Runnable() {
            @Override
            public void run() {
                // A new client is created and logged in on every load, before the query is sent.
                SapRemoteClient client = new SapRemoteClient(OrderList.this);


                // When scanMode matches neither mode, both branches are skipped and queryResult
                // keeps its earlier value.
                if (AppState.scanMode==AppState.modeSalesOrder) {
                    // These AppState fields are written by SalesOrderCollectCriteria.DevamClick.
                    String startDate = AppState.filterStartDate;
                    String endDate = AppState.filterEndDate;
                    String cardCode = AppState.filterCardCode;
                    String cardName = AppState.filterCardName;
                    String startNumber = AppState.filterStartNumber;
                    String finishNumber = AppState.filterFinishNumber;
                    // The offset is copied when the task starts, so it belongs to the page that
                    // was asked for.
                    int offset = pageOffset;
                    InvoiceList result = new InvoiceList();
                    try {
                        client.login();
                        // Only open orders, narrowed by the search criteria that were filled in.
                        String filter = "Cancelled eq 'tNO' and DocumentStatus ne 'bost_Delivered' and DocumentStatus ne 'bost_Close'  ";
                        // A start date rebuilds the whole filter as the base conditions plus the
                        // date lower bound. Every later condition is appended to it.
                        if (!startDate.isEmpty()) {
                            filter = "Cancelled eq 'tNO' and DocumentStatus ne 'bost_Delivered' and DocumentStatus ne 'bost_Close'   and  DocDate ge '"
                                    + escapeODataValue(startDate) + "'";
                        }
                        if (!endDate.isEmpty()) {
                            filter = filter + " and  DocDate le '" + escapeODataValue(endDate) + "'";
                        }
                        // Document numbers go in without quotes. A start number alone means an
                        // exact DocNum match, both numbers give an inclusive range, and a finish
                        // number alone adds no number condition.
                        if (!startNumber.equals("") && finishNumber.equals("")) {
                            filter = filter + " and  DocNum eq " + startNumber + " ";
                        }
                        if (!startNumber.equals("") && !finishNumber.equals("")) {
                            filter = filter + " and  DocNum ge " + startNumber + " and  DocNum le " + finishNumber;
                        }
                        // contains matches the text anywhere in the card code, so a partial code
                        // is enough.
                        if (!cardCode.isEmpty()) {
                            filter = filter + " and contains(CardCode,'" + escapeODataValue(cardCode) + "') ";
                        }
                        if (!cardName.isEmpty()) {
                            filter = filter + " and contains(CardName,'" + escapeODataValue(cardName) + "') ";
                        }
                        // The filter and the offset are passed as separate arguments to the API
                        // method. $inlinecount=allpages asks the service to include the total
                        // count of matching records.
                        Response response = RetrofitInterface.api.getSAPSalesOrders(AppState.settings.baseUrl
                                + "Orders?$select=*&$inlinecount=allpages", filter, offset).execute();
                        // An error answer has no body: its error body carries the server's message.
                        result = response.body() != null ? (InvoiceList) response.body() : new Gson().fromJson(response.errorBody().string(), InvoiceList.class);
                        result.label = String.valueOf(response.body());
                        // The pending message, kind and position are set on success as well as on
                        // failure, with position holding the HTTP status code.
                        AppState.setPendingMessage(response.message());
                        result.kind = response.message();
                        result.position = response.code();
                    } catch (Exception e) {
                        // A failure in login, in the request or in parsing is recorded with
                        // position 500 and the exception text in kind.
                        AppState.setPendingMessage("Exception:" + e.getMessage());
                        result.kind = "exception" + e.getMessage();
                        result.position = 500;
                    }
                    queryResult = result;
                }
                if (AppState.scanMode==AppState.modePurchaseOrder) {
                    String startDate = AppState.filterStartDate;
                    String endDate = AppState.filterEndDate;
                    String cardCode = AppState.filterCardCode;
                    String cardName = AppState.filterCardName;
                    String startNumber = AppState.filterStartNumber;
                    String finishNumber = AppState.filterFinishNumber;
                    int offset = pageOffset;
                    InvoiceList result = new InvoiceList();
                    try {
                        client.login();
                        // This branch repeats the sales branch; only the PurchaseOrders endpoint
                        // and getSAPPurchaseOrders differ.
                        String filter = "Cancelled eq 'tNO' and DocumentStatus ne 'bost_Delivered' and DocumentStatus ne 'bost_Close' ";
                        if (!startDate.isEmpty()) {
                            filter = "Cancelled eq 'tNO' and DocumentStatus ne 'bost_Delivered' and DocumentStatus ne 'bost_Close'  and  DocDate ge '"
                                    + escapeODataValue(startDate) + "'";
                        }
                        if (!endDate.isEmpty()) {
                            filter = filter + " and  DocDate le '" + escapeODataValue(endDate) + "'";
                        }
                        if (!startNumber.equals("") && finishNumber.equals("")) {
                            filter = filter + " and  DocNum eq " + startNumber + " ";
                        }
                        if (!startNumber.equals("") && !finishNumber.equals("")) {
                            filter = filter + " and  DocNum ge " + startNumber + " and  DocNum le " + finishNumber;
                        }
                        if (!cardCode.isEmpty()) {
                            filter = filter + " and contains(CardCode,'" + escapeODataValue(cardCode) + "') ";
                        }
                        if (!cardName.isEmpty()) {
                            filter = filter + " and contains(CardName,'" + escapeODataValue(cardName) + "') ";
                        }
                        Response response = RetrofitInterface.api.getSAPPurchaseOrders(AppState.settings.baseUrl
                                + "PurchaseOrders?$select=*&$inlinecount=allpages", filter, offset).execute();
                        result = response.body() != null ? (InvoiceList) response.body() : new Gson().fromJson(response.errorBody().string(), InvoiceList.class);
                        result.label = String.valueOf(response.body());
                        AppState.setPendingMessage(response.message());
                        result.kind = response.message();
                        result.position = response.code();
                    } catch (Exception e) {
                        AppState.setPendingMessage("Exception:" + e.getMessage());
                        result.kind = "exception" + e.getMessage();
                        result.position = 500;
                    }
                    queryResult = result;
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // With no items, the server's error message is shown if one was parsed; otherwise
                // kind is shown, which holds the HTTP message or the exception text.
                if (queryResult.items == null) {
                    AppHelper.showMessage(OrderList.this, queryResult.error != null ? queryResult.error.message.value : queryResult.kind);
                    // No order of an earlier page is left to tap: its lines are not in this answer.
                    listView.setAdapter(null);
                    return;
                }
                List<InvoiceDocument> items = queryResult.items;
                // orders is rebuilt on every load so that its indexes line up with
                // queryResult.items for onItemClick.
                orders = new ArrayList<>();

                for(InvoiceDocument item : items){
                    OrderKey key = new OrderKey();

                    if (item.cardName != null) { key.cardName = item.cardName; } else { key.cardName = ""; }
                    if (item.cardCode != null) { key.cardCode = item.cardCode; } else { key.cardCode = ""; }
                    // Missing header fields get fixed defaults so that every OrderKey field holds
                    // a value.
                    if (item.docDate != null) { key.docDate = item.docDate; } else { key.docDate = "1900-01-01"; }
                    if (item.docEntry != null) { key.docEntry = String.valueOf(item.docEntry); } else { key.docEntry = "0"; }
                    if (item.docNum != null) { key.docNum = String.valueOf(item.docNum); } else { key.docNum = "0"; }
                    if (item.comments != null) {key.comments = (item.comments); } else { key.comments = (""); };
                    // The totals start at zero and add up each line. For example, a line with
                    // quantity 5 and remaining open quantity 2 adds 3 to delivered and 2 to open.
                    key.totalLineAmount = 0.0;
                    key.totalOpenQuantity = 0.0;
                    key.totalTax = 0.0;
                    key.totalQuantity = 0.0;
                    key.totalDeliveredQuantity = 0.0;
                    for(DocumentLine ln : item.documentLines) {
                        if (ln.quantity != null) { key.totalQuantity+=ln.quantity; }
                        if (ln.lineTotal != null) { key.totalLineAmount+=ln.lineTotal; }
                        if (ln.remainingOpenQuantity != null) {
                            key.totalDeliveredQuantity += ln.quantity - ln.remainingOpenQuantity;
                            key.totalOpenQuantity+=ln.remainingOpenQuantity;
                        }
                        if (ln.taxTotal != null) { key.totalTax+=ln.taxTotal; }
                    }
                    orders.add(key);
                }


                // pageSize is set from the first page that arrives and is not changed by later,
                // shorter pages. An empty first page leaves it at 0, which stops the paging
                // buttons from moving the offset.
                if(pageSize==0){pageSize=orders.size();}
                adapter = new OrderAdapter(OrderList.this, orders);
                listView.setAdapter(adapter);
                // The click listener is set after the new adapter, so taps index the orders list
                // that was just built.
                listView.setOnItemClickListener(OrderList.this);
            }
        }, null);
    }
}
