package app.model;

public class StockCount
{
    public String itemCode;
    public String barcode;
    public String description;
    public int lineNumber;
    /**
     * Quantity is held as text, so it must be parsed before any arithmetic.
     */
    public String quantityText;
}
