/*
 * Adds a scanned barcode to the stock count for the currently selected person and area. The
 * barcode is resolved to a stock item; an existing count item for that item and area is increased
 * by the step, and otherwise a new one is created. Either way a single item is saved.
 */
package app.barcode;

import android.content.Context;

import app.barcode.result.ExtendedResult;
import app.count.store.EasyCountDatabase;
import app.model.CountItem;
import app.model.StockCount;
import app.state.AppState;

import java.util.ArrayList;

public class BarcodeStockAdder {
    public EasyCountDatabase database;
    public BarcodeStockAdder(Context context)
    {
        database = new EasyCountDatabase(context);

        database.getReadableDatabase();
    }

    public ExtendedResult addBarcode(String barcode,String quantityText) throws InterruptedException {

        if(barcode.isEmpty()){ return ExtendedResult.create(false,"barkod empty", false);}
        ArrayList<CountItem> records = new ArrayList<>();
        CountItem item = new CountItem();
        item.barcode =barcode;

        Double stepValue = Double.parseDouble(    ( quantityText.isEmpty()?"1":quantityText) );

        StockCount sku =  database.findStock(item.barcode);
        // Unknown stock is the only failure that sets stockNotFound.
        if(sku.id==-1 ) return ExtendedResult.create(false, "Stock Not Found",true);
        item.quantity = Double.parseDouble(    ( quantityText.isEmpty()?"1":quantityText) );
        item.stockCode = sku.itemCode;item.barcode=sku.barcode;
        item.id = -1 ;
        item.personId =AppState.selectedPersonId ;
        item.areaId =AppState.selectedCriteria;

        ArrayList<CountItem> exists  = (ArrayList<CountItem>)database.getCountItems(-1, sku.itemCode,"",AppState.selectedCriteria,true,true);
        // When a match exists, the freshly built item is dropped, so its person and area values
        // are not applied; only the quantity grows.
        if(exists.size()>0){
            item = exists.get(0);
            item.quantity =item.quantity+ stepValue;
        }

        records.add (item);


        database.saveCountItems(records);


        return ExtendedResult.create(true, "Added",false);

    }


}
