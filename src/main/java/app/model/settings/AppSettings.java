package app.model.settings;

/**
 * One line of the selected order or transfer request; every field starts at zero, "0" or an empty string.
 */
public class AppSettings {
    public double remainingQuantity = 0.0;
    public Integer collectId = 0;
    public String lineNum = "0";
    public String prefix = "";
    public String itemCode = "";
    public String barcode = "";
    public String itemDescription = "";
    public double openQuantity = 0;
    public double collectedQuantity = 0;
}
