package app.barcode;

import android.content.Context;

import app.barcode.result.Result;
import app.count.store.EasyCountDatabase;
import app.model.CollectRecord;
import app.model.StockCount;
import app.model.settings.AppSettings;
import app.model.settings.OrderKey;
import app.state.AppState;

import e.b.b.b.g.k.z4;

import java.util.ArrayList;
import java.util.List;

public class BarcodeItemAdder {
    public EasyCountDatabase database;
    public BarcodeItemAdder(Context context)
    {
        database = new EasyCountDatabase(context);

        database.getReadableDatabase();
    }

    public Result addItem(int type, OrderKey orderKey, List<AppSettings> neededItems, String barcode, String strStepValue) throws InterruptedException {

        if(barcode.isEmpty()){ return Result.create(false,"Barcode empty");}

        int fileType = type;
        String sortOrder = "0";
        String prefix = "";
        Double promValue = Double.valueOf( "0");
        Double stepValue = Double.parseDouble(    ( strStepValue.isEmpty()?"1":strStepValue).toString() );
        StockCount sku =  database.findStock(barcode);
        if(sku.lineNumber==-1 ) return Result.create(false, "Stock Not Found");


        boolean found=false;
        boolean exceedValue=false;
        for(AppSettings sb: neededItems){
            if(sb.suffix.equals(sku.itemCode)){

                promValue = sb.stepValue;
                sortOrder = sb.sortOrder;
                prefix= sb.prefix;
                exceedValue = (promValue<stepValue);
                found=true;
            }
        }
        if(!found){
            return Result.create(false, sku.itemCode+" Not in Order List. ");
        }

        if(exceedValue ){
            return Result.create(false, sku.itemCode+" the amount cannot exceed the need. Need QTY:"+promValue);
        }

        boolean toUpdate=false;
        CollectRecord record = new CollectRecord();
        String orderNumber = orderKey.orderNumber.toString();
        String barcodeType = orderKey.barcodeType.toString();
        ArrayList<CollectRecord> exist = (ArrayList<CollectRecord>)database.getOrderCollects(-1,fileType,orderNumber,barcodeType,"",sku.itemCode,"",true,true);


        if( exist.size()>0) {
            record = exist.get(0);
            toUpdate = true;
            record.qty = stepValue+record.qty;
        }else {
            record.fileType = fileType;
            record.userName = "xx";
            record.barcode = barcode;
            record.sortOrder = sortOrder;
            record.manuel = z4.b(0);
            record.barcodeTypeCode = AppState.settings.barcodeType;
            record.qty = stepValue;
            record.sku = sku.itemCode;
            record.id = -1;
            record.barcodeType = orderKey.barcodeType;
            record.orderNumber = orderKey.orderNumber.toString();
            record.prefix = prefix;
        }

        ArrayList<CollectRecord> records = new ArrayList<>();
        records.add (record);
        database.saveOrderCollects(records);

        if(toUpdate) return Result.create(true, "updated");
        else return Result.create(true,"added");

    }


}
