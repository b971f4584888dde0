package app.model;

public class StockCount
{
    public String itemCode;
    public String barcode;
    public String description;
    public int id;
    /**
     * The unit (birimcinsi), held as text.
     */
    public String unitType;
}
