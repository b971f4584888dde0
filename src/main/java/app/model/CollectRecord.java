/*
 * Plain holder with public fields for one collected line: document references, date, warehouse,
 * barcode, item, quantity, unit and user. Callers fill and read the fields directly.
 */
package app.model;

/**
 * One OrderCollects row. An id of -1 means the row is not stored yet.
 */
public class CollectRecord {
    public int id = -1;
    public int collectType;
    public String documentRef;
    public String documentLineRef;
    public String documentNumber;
    public String collectDate;
    public String wareHouseCode;
    public String barcode;
    public String itemCode;
    public double quantity;
    public String recordUser;
    public int transferred;
    public String unitType;
}
