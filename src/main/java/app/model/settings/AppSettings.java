package app.model.settings;

/**
 * Plain holder of settings values; every field starts at zero, "0" or an empty string.
 */
public class AppSettings {
    public double stepValue = 0.0;
    public Integer barcodeType = 0;
    public String sortOrder = "0";
    public String prefix = "";
    public String suffix = "";
    public String countLimit = "";
    public String scanMode = "";
    public double minQuantity = 0;
    public double maxQuantity = 0;
}
