/*
 * Models one document line exchanged as JSON through Gson, mapping each public field to the exact
 * key in its @SerializedName. Standard line data such as item, quantities, prices, warehouses and
 * distribution rules sit beside many custom keys prefixed with U_. Only the annotation string ties
 * a field to its JSON key, so the Java names can be chosen freely. Keys absent from the input
 * leave fields null, so callers must null-check the boxed numbers before unboxing them.
 */
package app.model.response.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentLine {

    @SerializedName("BaseType")
    @Expose
    public String baseType;
    /**
     * BaseLine and BaseEntry are Object, so a numeric value comes back as a Double (for example 4
     * becomes 4.0) rather than an Integer, and casting it to Integer throws ClassCastException.
     */
    @SerializedName("BaseLine")
    @Expose
    public Object baseLine;
    @SerializedName("BaseEntry")
    @Expose
    public Object baseEntry;
    /**
     * UnitPrice, Price and Rate are mapped from separate keys; nothing here derives one from
     * another.
     */
    @SerializedName("UnitPrice")
    @Expose
    public Double unitPrice;
    @SerializedName("UoMEntry")
    @Expose
    public Integer uomEntry;
    @SerializedName("UoMCode")
    @Expose
    public String uomCode;
    /**
     * Quantities are Double, so fractional amounts such as 2.5 parse; a missing value stays null.
     */
    @SerializedName("InventoryQuantity")
    @Expose
    public Double inventoryQuantity;
    @SerializedName("RemainingOpenQuantity")
    @Expose
    public Double remainingOpenQuantity;
    @SerializedName("RemainingOpenInventoryQuantity")
    @Expose
    public Double remainingOpenInventoryQuantity;
    @SerializedName("LineStatus")
    @Expose
    public String lineStatus;
    /**
     * Renaming this field leaves the JSON unchanged, but editing the key string breaks the match,
     * because Gson compares keys exactly and case-sensitively.
     */
    @SerializedName("U_LGSFT_TESLIMSARTI")
    @Expose
    public Object deliveryCondition;
    @SerializedName("U_LGSFT_GONSEKLI")
    @Expose
    public Object shipmentForm;
    @SerializedName("U_LGSFT_GONDETAY")
    @Expose
    public Object shipmentDestination;
    @SerializedName("U_LGSFT_STOKCINSI")
    @Expose
    public Object stockType;
    @SerializedName("U_LGSFT_KAPNO")
    @Expose
    public Object packageNo;
    @SerializedName("U_LGSFT_GTIP")
    @Expose
    public Object customsTariffCode;
    /**
     * Unlike the Object fields around it, this custom key is typed Integer, so a fractional value
     * such as 2.5 makes Gson throw during parsing instead of yielding a number.
     */
    @SerializedName("U_LGSFT_ADET")
    @Expose
    public Integer pieceCount;
    @SerializedName("U_LGSFT_HizmetAdi")
    @Expose
    public Object serviceName;
    @SerializedName("U_LGSFT_GiderYer")
    @Expose
    public Object expenseLocation;
    @SerializedName("U_LGSFT_GiderYerT")
    @Expose
    public Object expenseLocationType;
    @SerializedName("U_LGSFT_GelirYer")
    @Expose
    public Object revenueLocation;
    @SerializedName("U_LGSFT_GelirYerT")
    @Expose
    public Object revenueLocationType;
    @SerializedName("U_LGSFT_Note")
    @Expose
    public Object note;
    @SerializedName("U_LGSFT_GumTakNo")
    @Expose
    public Object warehouseDocumentNo;
    @SerializedName("U_AP_001")
    @Expose
    public Object userField1;
    @SerializedName("U_AP_002")
    @Expose
    public Object userField2;
    @SerializedName("LineNum")
    @Expose
    public Integer lineNum;
    /**
     * U_AP_003 through U_AP_005 are Double, so whole numbers in the JSON still parse, with 10 read
     * as 10.0.
     */
    @SerializedName("U_AP_003")
    @Expose
    public Double userField3;
    @SerializedName("DocEntry")
    @Expose
    public Integer docEntry;
    @SerializedName("U_AP_004")
    @Expose
    public Double userField4;
    @SerializedName("ItemCode")
    @Expose
    public String itemCode;
    @SerializedName("U_AP_005")
    @Expose
    public Double userField5;
    @SerializedName("ItemDescription")
    @Expose
    public String itemDescription;
    @SerializedName("U_LGSFT_ODEMEYERI")
    @Expose
    public Object paymentPlace;
    @SerializedName("Quantity")
    @Expose
    public Double quantity;
    @SerializedName("U_AP_006")
    @Expose
    public Object userField6;
    @SerializedName("Price")
    @Expose
    public Double price;
    @SerializedName("U_LGSFT_GRUP")
    @Expose
    public Object group;
    @SerializedName("Currency")
    @Expose
    public String currency;
    @SerializedName("U_LGSFT_OBKOLBR")
    @Expose
    public Object obligationBranch;
    @SerializedName("Rate")
    @Expose
    public Double rate;
    @SerializedName("U_LGSFT_OBADET")
    @Expose
    public Object obligationPieces;
    @SerializedName("DiscountPercent")
    @Expose
    public Double discountPercent;
    @SerializedName("U_LGSFT_OBKOL")
    @Expose
    public Object obligationColumn;
    @SerializedName("VendorNum")
    @Expose
    public String vendorNum;
    @SerializedName("U_LGSFT_OBFIYIN")
    @Expose
    public Object obligationUnitPrice;
    @SerializedName("SerialNumber")
    @Expose
    public Object serialNumber;
    @SerializedName("U_LGSFT_OBFIY")
    @Expose
    public Object obligationPrice;
    @SerializedName("WarehouseCode")
    @Expose
    public String warehouseCode;
    @SerializedName("U_LGSFT_OTAXPERCENT")
    @Expose
    public Double otherTaxPercent;
    @SerializedName("FromWarehouseCode")
    @Expose
    public String fromWarehouseCode;
    @SerializedName("U_LGSFT_OTAXAMOUNT")
    @Expose
    public Double otherTaxAmount;
    @SerializedName("ProjectCode")
    @Expose
    public String projectCode;
    @SerializedName("U_LGSFT_OTAX")
    @Expose
    public Object otherTax;
    /**
     * Factor through Factor4 are boxed Double; unboxing one that was absent from the JSON throws
     * NullPointerException.
     */
    @SerializedName("Factor")
    @Expose
    public Double factor;
    @SerializedName("Factor2")
    @Expose
    public Double factor2;
    @SerializedName("Factor3")
    @Expose
    public Double factor3;
    @SerializedName("Factor4")
    @Expose
    public Double factor4;
    @SerializedName("DistributionRule")
    @Expose
    public Object distributionRule;
    @SerializedName("DistributionRule2")
    @Expose
    public Object distributionRule2;
    @SerializedName("DistributionRule3")
    @Expose
    public Object distributionRule3;
    @SerializedName("DistributionRule4")
    @Expose
    public Object distributionRule4;
    @SerializedName("DistributionRule5")
    @Expose
    public Object distributionRule5;
    /**
     * UseBaseUnits is kept as raw text, so any value the JSON carries is accepted without
     * checking.
     */
    @SerializedName("UseBaseUnits")
    @Expose
    public String useBaseUnits;
    @SerializedName("MeasureUnit")
    @Expose
    public String measureUnit;
    @SerializedName("UnitsOfMeasurment")
    @Expose
    public Double unitsOfMeasurement;
    /**
     * These four collections use Object elements, so each entry is the map or primitive Gson
     * produces. The explicit null initializer matches the default and leaves the list null when
     * its key is missing.
     */
    @SerializedName("SerialNumbers")
    @Expose
    public List<Object> serialNumbers = null;
    @SerializedName("BatchNumbers")
    @Expose
    public List<Object> batchNumbers = null;
    @SerializedName("CCDNumbers")
    @Expose
    public List<Object> ccdNumbers = null;
    @SerializedName("StockTransferLinesBinAllocations")
    @Expose
    public List<Object> stockTransferLinesBinAllocations = null;

}
