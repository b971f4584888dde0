/*
 * Plain holder for one counted item. quantity is a boxed Double that starts at 0.0, so reading it
 * before assignment never unboxes null.
 */
package app.model;

/**
 * One Sayim row joined with its Stoklar row. An id of -1 means the row is not stored yet.
 */
public class CountItem {
    public int id = -1;
    public String stockCode;
    public String barcode;
    public Double quantity = 0.0;
    public String stockName;
    public String areaId;
    public int personId;
    public String unitType;
}
