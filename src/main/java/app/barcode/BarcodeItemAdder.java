/*
 * Records a scanned quantity against one item of an order document. The barcode is resolved to a
 * stock item through the local database, and that item must appear in the needed-items list. The
 * step may not exceed what is still open for the item. An existing collect record for the same
 * document and item is increased; otherwise a new record is built from the order key, the matching
 * needed-item line and the current user, then saved through saveOrderCollects.
 */
package app.barcode;

import android.content.Context;

import app.barcode.result.Result;
import app.count.store.EasyCountDatabase;
import app.model.CollectRecord;
import app.model.StockCount;
import app.model.settings.AppSettings;
import app.model.settings.OrderKey;
import app.state.AppState;

import common.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class BarcodeItemAdder {
    public EasyCountDatabase database;
    public BarcodeItemAdder(Context context)
    {
        database = new EasyCountDatabase(context);

        database.getReadableDatabase();
    }

    /**
     * Returns a failed Result with a message for an empty barcode, unknown stock, an item missing
     * from neededItems, or a step larger than the remaining need; otherwise it returns "added" or
     * "updated". A non-numeric quantityText makes parseDouble throw NumberFormatException, which
     * is not caught here.
     */
    public Result addItem(int documentType, OrderKey orderKey, List<AppSettings> neededItems, String barcode, String quantityText) throws InterruptedException {

        if(barcode.isEmpty()){ return Result.create(false,"Barcode empty");}

        String sortOrder = "0";
        String prefix = "";
        Double neededQuantity = Double.valueOf( "0");
        // An empty quantity text counts as one unit per scan, while "2.5" steps by 2.5.
        Double stepValue = Double.parseDouble(    ( quantityText.isEmpty()?"1":quantityText) );
        StockCount sku =  database.findStock(barcode);
        if(sku.id==-1 ) return Result.create(false, "Stock Not Found");
        // What is already collected for the item counts against its need.
        double collected = 0;
        for (CollectRecord c : database.getOrderCollects(-1,documentType,orderKey.docEntry.toString(),orderKey.docNum.toString(),"",sku.itemCode,"",true,true)) collected += c.quantity;


        boolean found=false;
        boolean exceedValue=false;
        // If several entries share the item code, the values of the last one win, since the loop
        // does not stop at the first match.
        for(AppSettings sb: neededItems){
            if(sb.itemCode.equals(sku.itemCode)){

                // Example: an open quantity of 10 with 7 already collected leaves a need of 3, so
                // a step of 4 is refused and a step of 3 is accepted.
                neededQuantity = sb.openQuantity - collected;
                sortOrder = sb.lineNum;
                prefix= sb.prefix;
                exceedValue = (neededQuantity<stepValue);
                found=true;
            }
        }
        if(!found){
            return Result.create(false, sku.itemCode+" Not in Order List. ");
        }

        if(exceedValue ){
            return Result.create(false, sku.itemCode+" the amount cannot exceed the need. Need QTY:"+neededQuantity);
        }

        boolean toUpdate=false;
        CollectRecord record = new CollectRecord();
        String documentRef = orderKey.docEntry.toString();
        String documentNumber = orderKey.docNum.toString();
        ArrayList<CollectRecord> exist = (ArrayList<CollectRecord>)database.getOrderCollects(-1,documentType,documentRef,documentNumber,"",sku.itemCode,"",true,true);


        // Only the first returned record is updated, and its quantity grows by the step.
        if( exist.size()>0) {
            record = exist.get(0);
            toUpdate = true;
            record.quantity = stepValue+record.quantity;
        }else {
            record.collectType = documentType;
            record.wareHouseCode = "xx";
            record.barcode = barcode;
            record.documentLineRef = sortOrder;
            record.collectDate = AppHelper.getDate(0);
            record.recordUser = AppState.settings.userName;
            record.quantity = stepValue;
            record.itemCode = sku.itemCode;
            record.id = -1;
            record.documentNumber = orderKey.docNum;
            record.documentRef = orderKey.docEntry.toString();
            record.unitType = prefix;
        }

        ArrayList<CollectRecord> records = new ArrayList<>();
        records.add (record);
        // A new record carries id -1, while an updated one keeps the id it was loaded with.
        database.saveOrderCollects(records);

        if(toUpdate) return Result.create(true, "updated");
        else return Result.create(true,"added");

    }


}
