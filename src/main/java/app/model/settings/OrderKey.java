/*
 * Public-field holder that AppHelper.orderKey keeps as the shared selected header. scannedQuantity
 * and checkedQuantity sit beside the header totals, and comments is typed Object.
 */
package app.model.settings;

/**
 * Header of the selected order or transfer request, with the totals of its lines.
 */
public class OrderKey {
    public String docEntry;
    public String docNum;
    public String cardCode;
    public String cardName;
    public String docDate;
    public Object comments;
    public double totalQuantity, totalDeliveredQuantity, totalOpenQuantity, totalLineAmount, totalTax;
    public double scannedQuantity, checkedQuantity;
}
