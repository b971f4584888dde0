/*
 * Keeps a handheld stock-count app's data in a local SQLite database: count lines in Sayim, order
 * collection records in OrderCollects, stock master rows in Stoklar and connection settings in
 * Settings. Each save method takes a list of model objects and, per object, inserts a new row when
 * its id is -1 or updates the row whose ROWID equals that id. The read methods append one "and"
 * clause per non-empty filter to a "where 1=1" base, bind the filter values in the same order, and
 * map cursor rows back to model objects whose id is the ROWID. Count and collect reads left-join
 * Stoklar on the stock code to add the item's name and unit. SQLite resolves table and column
 * names case-insensitively, so "Sayim" and "sayim" name the same table.
 */
package app.count.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.CollectRecord;
import app.model.CountItem;
import app.model.ServiceConfig;
import app.model.StockCount;

import java.util.ArrayList;
import java.util.List;

public class EasyCountDatabase extends SQLiteOpenHelper {
    /**
     * Filled by the constructor with three in-memory sample stocks that share one barcode and have
     * ids 1 to 3; no database method in this class reads or writes this list.
     */
    public List<StockCount> stockList;

    public EasyCountDatabase(Context context) {
        // Version 1 of "easycount.db"; opening the file with a higher version number runs
        // onUpgrade, which drops every table.
        super(context, "easycount.db", null, 1);
        this.stockList =  new ArrayList<StockCount>();
        StockCount s = new StockCount();
        s.id=1;

        s.barcode="1234456";
        s.itemCode="001";
        s.description="Sample1";
        this.stockList.add(s);

        StockCount s2 = new StockCount();
        s2.id=2;
        s2.barcode="1234456";
        s2.itemCode="002";
        s2.description="Sample2";
        this.stockList.add(s2);

        StockCount s3 = new StockCount();
        s3.id=3;
        s3.barcode="1234456";
        s3.itemCode="003";
        s3.description="Sample3";
        this.stockList.add(s3);
    }


    /**
     * Runs one statement per item with no surrounding transaction, so each statement commits on
     * its own and an SQLException on one item leaves the earlier items saved; an empty list writes
     * nothing.
     */
    public void saveCountItems(List<CountItem> list) {
        SQLiteDatabase database = getWritableDatabase();
        String str2;
        Object[] args;
        for (CountItem c : list) {
            if (c.id == -1) {
                // New rows always start with aktarildi=0, so they appear in getCountItems when
                // pendingOnly is true; quantity and personId go into the SQL text, while the three
                // string values are bound to the ? marks in order.
                str2 = "insert into Sayim (Stokkodu,Barkod,Miktar,aktarildi,areaid,personid) VAlues(?,?," + c.quantity + ",0,?,"+ c.personId +")";
                args = new Object[]{String.valueOf(c.stockCode), String.valueOf(c.barcode), String.valueOf(c.areaId)};
            } else {
                // An update rewrites only stock code, barcode and quantity, so areaId and personId
                // keep their inserted values; an id that matches no ROWID changes nothing.
                str2 = "update Sayim set  Stokkodu=?,Barkod=?,Miktar=" + c.quantity + "  where ROWID=" + c.id;
                // Two bound values fill the two ? marks, Stokkodu then Barkod; a null reference
                // field is stored as the text "null" through String.valueOf.
                args = new Object[]{String.valueOf(c.stockCode), String.valueOf(c.barcode)};
            }
            database.execSQL(str2, args);
        }
    }

    public void saveOrderCollects(List<CollectRecord> list) {
        SQLiteDatabase database = getWritableDatabase();
        for (CollectRecord ocr : list) {
            String str2;
            Object[] args;
            if (ocr.id == -1) {

                // Twelve columns and twelve ? marks; the args array below must list its values in
                // exactly this column order, ending with transferred for Aktarildi and unitType
                // for UnitType.
                str2 = "insert into OrderCollects (\n" +
                        "  CollectType ,\n" +
                        "  DocumentRef,\n" +
                        "  DocumentLineRef,\n" +
                        "  DocumentNumber,\n" +
                        "  CollectDate,\n" +
                        "  WareHouseCode,\n" +
                        "  Barcode,\n" +
                        "  ItemCode,\n" +
                        "  Quantity,\n" +
                        "   RecordUser,\n" +
                        "   Aktarildi,UnitType)values( ?,\n" +
                        "  ?,\n" +
                        "  ?,\n" +
                        "  ?,\n" +
                        "  ?,\n" +
                        "  ?,\n" +
                        "  ?,\n" +
                        "  ?,\n" +
                        "  ?,\n" +
                        "   ?,\n" +
                        "   ?,?)";
                args = new Object[]{String.valueOf(ocr.collectType), String.valueOf(ocr.documentRef),
                        String.valueOf(ocr.documentLineRef), String.valueOf(ocr.documentNumber),
                        String.valueOf(ocr.collectDate), String.valueOf(ocr.wareHouseCode),
                        String.valueOf(ocr.barcode), String.valueOf(ocr.itemCode),
                        String.valueOf(ocr.quantity), String.valueOf(ocr.recordUser),
                        String.valueOf(ocr.transferred), String.valueOf(ocr.unitType)};
            } else {
                // Quantity and Aktarildi are written into the SQL text, so only ten ? marks
                // remain.
                str2 = "update OrderCollects set   CollectType=? ,\n" +
                        "  DocumentRef=?,\n" +
                        "  DocumentLineRef=?,\n" +
                        "  DocumentNumber=?,\n" +
                        "  CollectDate=?,\n" +
                        "  WareHouseCode=?,\n" +
                        "  Barcode=?,\n" +
                        "  ItemCode=?,\n" +
                        "  Quantity=" + ocr.quantity+",\n" +
                        "   RecordUser=?,\n" +
                        "   Aktarildi=" + ocr.transferred+",\n" +
                        "UnitType=?   where ROWID=" + ocr.id;
                // Ten values in ? order: the eight fields from collectType to itemCode, then
                // recordUser for RecordUser=? and unitType for UnitType=?; adding a ? to the
                // statement means adding its value at the matching position here.
                args = new Object[]{String.valueOf(ocr.collectType), String.valueOf(ocr.documentRef),
                        String.valueOf(ocr.documentLineRef), String.valueOf(ocr.documentNumber),
                        String.valueOf(ocr.collectDate), String.valueOf(ocr.wareHouseCode),
                        String.valueOf(ocr.barcode), String.valueOf(ocr.itemCode),
                        String.valueOf(ocr.recordUser), String.valueOf(ocr.unitType)};
            }

            database.execSQL(str2, args);

        }
    }

    /**
     * Unlike the other save methods, each stock is written inside its own try block, so a failing
     * row, for example an insert whose (barkod, stokkodu) pair already exists under the primary
     * key, is logged and the loop moves on to the next stock.
     */
    public void saveStocks(List<StockCount> list) {
        SQLiteDatabase database = getWritableDatabase();
        String str;
        Object[] args;
        for (StockCount st : list) {
            try{
                if (st.id == -1) {
                    str = "insert into Stoklar (Stokkodu,Barkod,StokAdi,birimcinsi) VAlues(?,?,?,?)";
                    args = new Object[]{String.valueOf(st.itemCode), String.valueOf(st.barcode), String.valueOf(st.description), String.valueOf(st.unitType)};
                } else {
                    str = "update Stoklar set  Stokkodu=?,Barkod=?,StokAdi=?,birimcinsi=? where ROWID=" + st.id;
                    args = new Object[]{String.valueOf(st.itemCode), String.valueOf(st.barcode), String.valueOf(st.description), String.valueOf(st.unitType)};
                }
                database.execSQL(str, args);
            }
            catch (Exception ex)
            {
                // Log.e takes the exception message as its tag and puts the item code in the
                // message text.
                Log.e(ex.getMessage(),"Stok Aktarımı Sorunu:"+st.itemCode);
            }

        }
    }

    /**
     * Starts from fixed default values and overwrites them from each Settings row in turn, so with
     * several rows the last one read wins and with an empty table the defaults are returned
     * unchanged.
     */
    public ServiceConfig getSettings() {
        ServiceConfig s = new ServiceConfig();
        s.userName = "SAP B1 User name";
        s.password = "SAP B1 Password";
        s.companyDb = "SAP DB NAME";
        s.baseUrl = "https://{HANASERVERADRESS}:50000/b1s/v1/";
        s.scannerMode = 0;
        s.timeout = 0;
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select username ,password ,companydb,serveradress,allowaddnewitem ,allowaddundefineditem from Settings",null);
        while (cursor.moveToNext()) {
            // timeout is read from allowaddnewitem and scannerMode from allowaddundefineditem, the
            // same columns saveSettings writes them to.
            s.timeout = cursor.getInt(cursor.getColumnIndex("allowaddnewitem"));
            s.scannerMode = cursor.getInt(cursor.getColumnIndex("allowaddundefineditem"));
            s.userName = cursor.getString(cursor.getColumnIndex("username"));
            s.password = cursor.getString(cursor.getColumnIndex("password"));
            s.companyDb = cursor.getString(cursor.getColumnIndex("companydb"));
            s.baseUrl = cursor.getString(cursor.getColumnIndex("serveradress"));
        }

        cursor.close();
        // Closes the helper's shared connection; the next getReadableDatabase or
        // getWritableDatabase call opens it again.
        sqLiteDatabase.close();
        return s;
    }

    /**
     * Runs once when the file does not exist yet; no table declares an id column, so every record
     * is addressed by SQLite's implicit ROWID.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE sayim ( barkod TEXT,StokKodu TEXT, miktar FLOAT,sirano INTEGER,aktarildi INTEGER,areaid TEXT,personid INTEGER);");
        // The composite key lets one barcode belong to several stock codes and one stock code
        // carry several barcodes, but rejects a repeated (barkod, stokkodu) pair.
        database.execSQL("CREATE TABLE Stoklar (barkod TEXT, stokkodu TEXT, stokadi TEXT,birimcinsi TEXT,  PRIMARY KEY(barkod,stokkodu));");
        database.execSQL("CREATE TABLE Settings ( username TEXT,password TEXT,companydb TEXT,serveradress TEXT,allowaddnewitem INTEGER,allowaddundefineditem INTEGER);");
        database.execSQL("CREATE TABLE OrderCollects (CollectType INTEGER,DocumentRef TEXT,DocumentLineRef TEXT,DocumentNumber TEXT,CollectDate TEXT,WareHouseCode TEXT,Barcode TEXT,ItemCode TEXT,Quantity NUMERIC,UnitType TEXT,RecordUser TEXT,Aktarildi INTEGER);");
    }



    /**
     * Ignores both version numbers: all four tables are dropped and recreated empty, so every
     * stored record is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS sayim;");
        database.execSQL("DROP TABLE IF EXISTS Stoklar;");
        database.execSQL("DROP TABLE IF EXISTS settings;");
        database.execSQL("DROP TABLE IF EXISTS OrderCollects;");
        onCreate(database);
    }

    /**
     * An id that matches no row deletes nothing and raises no error.
     */
    public void deleteCountItem(int id) {
        getWritableDatabase().execSQL("delete from Sayim    where ROWID=" + id);
    }

    public void deleteOrderCollect(int id) {
        getWritableDatabase().execSQL("delete from OrderCollects    where ROWID=" + id);
    }

    /**
     * id -1, an empty area and blank barcode or stockCode each mean "no filter"; stockCode and
     * barcode must not be null because trim() is called on them.
     */
    public List<CountItem> getCountItems(int id, String stockCode, String barcode, String area, Boolean limit,boolean pendingOnly) {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        List<String> args = new ArrayList<String>();
        String str = "SELECT distinct Sayim.ROWID as ROWID,Sayim.Barkod as Barkod,Sayim.StokKodu as StokKodu,Stoklar.StokAdi as StokAdi,Stoklar.birimcinsi as birimcinsi,Sayim.Miktar as Miktar,areaid,personid FROM Sayim  left join Stoklar on Stoklar.StokKodu=Sayim.StokKodu where 1=1 ";
        if (id != -1) {
            str = "SELECT distinct Sayim.ROWID as ROWID,Sayim.Barkod as Barkod,Sayim.StokKodu as StokKodu,Stoklar.StokAdi as StokAdi,Stoklar.birimcinsi as birimcinsi,Sayim.Miktar as Miktar,areaid,personid FROM Sayim  left join Stoklar on Stoklar.StokKodu=Sayim.StokKodu where 1=1  and Sayim.ROWID=" + id;
        }
        // Bound values are collected in the same order as the ? marks are appended: area, then
        // barcode, then stock code. Example: area "A1", barcode "" and stockCode "001" produce
        // "and areaid=? and Sayim.StokKodu=?" with arguments ["A1", "001"].
        if (!"".equals(area)) {
            str = str + " and areaid=? ";
            args.add(String.valueOf(area));
        }

        if (!barcode.trim().isEmpty())
        {
            str = str + " and Sayim.Barkod=?";
            args.add(barcode);
        }
        if (!stockCode.trim().isEmpty())
        {
            str = str + " and Sayim.StokKodu=?";
            args.add(stockCode);
        }

        // When pendingOnly is true, only rows not yet transferred (aktarildi=0) are returned.
        if (pendingOnly )
        {
            str = str + " and aktarildi=0 ";
        }
        // Newest rows come first because ROWID grows with each insert, so with limit set the 500
        // most recent matching rows are returned.
        str = str + " order by ROWID DESC ";

        if (limit.booleanValue())
        {
            str =  str + " LIMIT 500;";
        }
        Cursor cursor = database.rawQuery(str, args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            CountItem item = new CountItem();
            item.id = cursor.getInt(cursor.getColumnIndex("ROWID"));
            item.stockCode = cursor.getString(cursor.getColumnIndex("StokKodu"));
            item.barcode = cursor.getString(cursor.getColumnIndex("Barkod"));
            item.quantity = cursor.getDouble(cursor.getColumnIndex("Miktar"));
            // Comes from the left join, so it is null when no Stoklar row has this stock code; the
            // same holds for unitType below.
            item.stockName = cursor.getString(cursor.getColumnIndex("StokAdi"));
            item.areaId = cursor.getString(cursor.getColumnIndex("areaid"));
            item.personId = cursor.getInt(cursor.getColumnIndex("personid"));
            item.unitType=cursor.getString(cursor.getColumnIndex("birimcinsi"));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * id -1 and collectType -1 mean "no filter"; documentRef, documentNumber and documentLineRef
     * are skipped only when exactly empty, while barcode and itemcode are also skipped when blank,
     * and none of the five may be null.
     */
    public List<CollectRecord> getOrderCollects(int id, int collectType, String documentRef, String documentNumber,
                                                String documentLineRef, String itemcode, String barcode, Boolean limit, boolean pendingOnly) {

        ArrayList list = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        List<String> args = new ArrayList<String>();
        String str = "SELECT distinct OrderCollects.ROWID as ROWID,  OrderCollects.CollectType ,\n" +
                "  OrderCollects.DocumentRef,\n" +
                "  OrderCollects.DocumentLineRef,\n" +
                "  OrderCollects.DocumentNumber,\n" +
                "  OrderCollects.CollectDate,\n" +
                "  OrderCollects.WareHouseCode,\n" +
                "  OrderCollects.Barcode,\n" +
                "  OrderCollects.ItemCode,\n" +
                "  OrderCollects.Quantity,\n" +
                "   OrderCollects.RecordUser,\n" +
                "   OrderCollects.Aktarildi," +
                "OrderCollects.UnitType," +
                "Stoklar.StokAdi as StokAdi," +
                "Stoklar.birimcinsi as birimcinsi " +
                " FROM OrderCollects  left join Stoklar on Stoklar.StokKodu=OrderCollects.ItemCode where 1=1 ";
        if (id != -1) {
            str = "SELECT distinct OrderCollects.ROWID as ROWID,  OrderCollects.CollectType ,\n" +
                    "  OrderCollects.DocumentRef,\n" +
                    "  OrderCollects.DocumentLineRef,\n" +
                    "  OrderCollects.DocumentNumber,\n" +
                    "  OrderCollects.CollectDate,\n" +
                    "  OrderCollects.WareHouseCode,\n" +
                    "  OrderCollects.Barcode,\n" +
                    "  OrderCollects.ItemCode,\n" +
                    "  OrderCollects.Quantity,\n" +
                    "   OrderCollects.RecordUser,\n" +
                    "   OrderCollects.Aktarildi," +
                    "OrderCollects.UnitType," +
                    "Stoklar.StokAdi as StokAdi," +
                    "Stoklar.birimcinsi as birimcinsi " +
                    " FROM OrderCollects  left join Stoklar on Stoklar.StokKodu=OrderCollects.ItemCode where 1=1  and OrderCollects.ROWID=" + id;
        }
        if (collectType != -1) {
            // The type is compared as quoted text, and SQLite converts it to a number against the
            // INTEGER column, so collectType 2 matches rows stored as 2.
            str = str + " and OrderCollects.CollectType='" + collectType +"' ";
        }

        // Each appended ? is followed by its argument, keeping the bound values in the order
        // documentRef, documentNumber, documentLineRef, barcode, itemcode for whichever filters
        // are present.
        if (!documentRef.isEmpty())
        {
            str = str + " and OrderCollects.DocumentRef=? ";
            args.add(documentRef);
        }

        if (!documentNumber.isEmpty())
        {
            str = str + " and OrderCollects.DocumentNumber=? ";
            args.add(documentNumber);
        }

        if (!documentLineRef.isEmpty())
        {
            str = str + " and OrderCollects.DocumentLineRef=? ";
            args.add(documentLineRef);
        }

        if (!barcode.trim().isEmpty())
        {
            str = str + " and OrderCollects.Barcode=?";
            args.add(barcode);
        }
        if (!itemcode.trim().isEmpty())
        {
            str = str + " and OrderCollects.ItemCode=?";
            args.add(itemcode);
        }



        if (pendingOnly )
        {
            str = str + " and OrderCollects.aktarildi=0 ";
        }
        // Newest records first, and with limit set the result is cut to the 500 most recent.
        str = str + " order by OrderCollects.ROWID DESC ";

        if (limit.booleanValue())
        {
            str =  str + " LIMIT 500;";
        }
        Cursor cursor = database.rawQuery(str, args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            CollectRecord record = new CollectRecord();
            record.id = cursor.getInt(cursor.getColumnIndex("ROWID"));
            record.collectType = cursor.getInt(cursor.getColumnIndex("CollectType"));
            record.documentNumber = cursor.getString(cursor.getColumnIndex("DocumentNumber"));
            record.documentRef = cursor.getString(cursor.getColumnIndex("DocumentRef"));
            record.documentLineRef = cursor.getString(cursor.getColumnIndex("DocumentLineRef"));
            record.collectDate = cursor.getString(cursor.getColumnIndex("CollectDate"));
            record.itemCode = cursor.getString(cursor.getColumnIndex("ItemCode"));
            record.barcode = cursor.getString(cursor.getColumnIndex("Barcode"));
            record.quantity = cursor.getDouble(cursor.getColumnIndex("Quantity"));
            cursor.getString(cursor.getColumnIndex("StokAdi"));
            record.unitType = cursor.getString(cursor.getColumnIndex("UnitType"));
            record.recordUser = cursor.getString(cursor.getColumnIndex("RecordUser"));
            record.wareHouseCode = cursor.getString(cursor.getColumnIndex("WareHouseCode"));
            // Aktarildi is 0 for records not yet transferred, the value the pendingOnly filter
            // selects.
            record.transferred = cursor.getInt(cursor.getColumnIndex("Aktarildi"));
            list.add(record);
        }
        cursor.close();
        return list;
    }



    /**
     * For a non-blank code, one query matches it against both Barkod and StokKodu, so a scanned
     * barcode or a typed item code finds the same stock; barcode must not be null.
     */
    public StockCount findStock(String barcode) {
        ArrayList stocks = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        List<String> args = new ArrayList<String>();

        String str = "SELECT Stoklar.ROWID,Stoklar.Barkod,Stoklar.StokKodu,Stoklar.StokAdi,Stoklar.birimcinsi FROM Stoklar where 1=1 ";
        if (!barcode.trim().isEmpty() && !barcode.trim().isEmpty())
        {
            str = "SELECT Stoklar.ROWID,Stoklar.Barkod,Stoklar.StokKodu,Stoklar.StokAdi,Stoklar.birimcinsi FROM Stoklar where 1=1 "  + " and (Barkod=? or StokKodu=?) ";
            args.add(barcode);
            args.add(barcode);
        }
        else
        {
            if (!barcode.trim().isEmpty())
            {
                str = "SELECT Stoklar.ROWID,Stoklar.Barkod,Stoklar.StokKodu,Stoklar.StokAdi,Stoklar.birimcinsi FROM Stoklar where 1=1 "  + " and Barkod=?";
                args.add(barcode);
            }
            if (!barcode.trim().isEmpty())
            {
               str+= " and StokKodu=?";
               args.add(barcode);
            }
            // A blank code matches no stock, so the placeholder below is returned.
            str+= " and 1=0";
        }

        Cursor cursor = database.rawQuery(str, args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            StockCount stock = new StockCount();
            stock.id = cursor.getInt(cursor.getColumnIndex("rowid"));
            stock.itemCode = cursor.getString(cursor.getColumnIndex("stokkodu"));
            stock.barcode = cursor.getString(cursor.getColumnIndex("barkod"));
            stock.description = cursor.getString(cursor.getColumnIndex("stokadi"));
            stock.unitType = cursor.getString(cursor.getColumnIndex("birimcinsi"));
            stocks.add(stock);
        }
        cursor.close();
        // When several rows match, the first row the query returns is used; no order is given.
        if (stocks.size() != 0) {
            return (StockCount)stocks.get(0);
        }
        // nothing matched: return a placeholder stock carrying the searched code
        StockCount s = new StockCount();
        s.id = -1;
        s.itemCode = "";
        s.description = "undefined";
        s.barcode=barcode;
        return s;
    }

    /**
     * Returns the largest matching ROWID, or -1 through ifnull because MAX over no rows is NULL;
     * the aggregate always yields exactly one row, so moveToNext always succeeds.
     */
    public int getStockId(String barcode, String stokkodu) {
        SQLiteDatabase database = getReadableDatabase();
        String str="";
        // With a barcode, a row matching either the code or the barcode counts. With an empty
        // barcode both must match, so stokkodu "001" finds only a row with code "001" and an empty
        // Barkod.
        if (!barcode.isEmpty())
        {
            str = "select ifnull(MAX(Stoklar.ROWID),-1)  as kolon from Stoklar where Stokkodu=? or Barkod=? ";
        }
        else
        {
            str = "select ifnull(MAX(Stoklar.ROWID),-1)  as kolon from Stoklar where Stokkodu=? and Barkod=? ";
        }
        Cursor cursor = database.rawQuery(str, new String[]{String.valueOf(stokkodu), barcode});
        cursor.moveToNext();
        int i = cursor.getInt(0);
        cursor.close();
        return i;
    }

    /**
     * Counts the existing Settings rows to choose between inserting the first row and updating.
     */
    public void saveSettings(ServiceConfig settings) {
        Cursor cursor = getWritableDatabase().rawQuery("select count(*)  as kolon from settings", null);
        cursor.moveToNext();
        int i = cursor.getInt(0);
        cursor.close();
        // The count cursor is already closed here, and the write below runs on a newly opened
        // writable connection.
        getWritableDatabase().close();
        SQLiteDatabase database = getWritableDatabase();
        String str;
        if (i == 0) {
            str = "insert into Settings (username ,password ,companydb,serveradress,allowaddnewitem ,allowaddundefineditem) VAlues(?,?,?,?,"+  settings.timeout +","+ settings.scannerMode +")";
        } else {
            // The update has no where clause, so it rewrites every Settings row; timeout goes to
            // allowaddnewitem and scannerMode to allowaddundefineditem, matching how getSettings
            // reads them back.
            str = "update Settings set username=?,password=?,companydb=?,serveradress=?,allowaddnewitem=" + settings.timeout + ",allowaddundefineditem=" + settings.scannerMode + " ";
        }

        // The four bound values fill the four ? marks in order: user name, password, company
        // database, then base URL.
        database.execSQL(str, new Object[]{String.valueOf(settings.userName), String.valueOf(settings.password),
                String.valueOf(settings.companyDb), String.valueOf(settings.baseUrl)});
    }
}
