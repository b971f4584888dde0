/*
 * Holds one line of a document as it is exchanged in JSON through Gson, with each public field
 * bound to a fixed wire key by its SerializedName annotation. The class has no methods and no
 * logic: Gson fills the fields on fromJson and reads them back on toJson, so every rule about
 * values lives in the JSON and in the code that uses these objects. Numeric fields use boxed
 * Double and Integer, so a missing or null key stays null instead of becoming zero. Keys whose
 * JSON type can vary are typed as Object or List<Object>.
 */
package app.addresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor and sets fields by
 * reflection, and a line built by hand starts with every field null. The Expose annotations matter
 * only to a Gson built with excludeFieldsWithoutExposeAnnotation; with that setting, a new field
 * lacking Expose would be neither read nor written. There is no equals or hashCode override, so
 * two lines with identical values compare unequal and count as distinct entries in a HashSet.
 */
public class DocumentLine {

    /**
     * Object-typed keys take whatever JSON value arrives. With Gson's default object adapter, a
     * string becomes String, any number becomes Double, true or false becomes Boolean, a nested
     * object becomes a map and an array becomes a list. JSON null leaves the field null.
     */
    @SerializedName("Height2Unit")
    @Expose
    public Object height2Unit;
    /**
     * The quoted annotation value, not the Java field name, decides which key is read and written.
     * Renaming the field is harmless, but editing the key, spelled UnitsOfMeasurment here, would
     * stop the value from mapping and leave it null.
     */
    @SerializedName("UnitsOfMeasurment")
    @Expose
    public Double unitsOfMeasurment;
    /**
     * The FC, SC and unsuffixed amount keys, such as OpenAmountFC, OpenAmountSC and OpenAmount,
     * are independent fields. Nothing here converts between them or keeps them consistent, so each
     * holds only what its own key carried.
     */
    @SerializedName("OpenAmountFC")
    @Expose
    public Double openAmountFC;
    @SerializedName("ShipToDescription")
    @Expose
    public String shipToDescription;
    /**
     * The wire key is Lengh1 exactly as written, and Lengh1Unit and Lengh2 follow the same
     * spelling. Gson matches keys by exact string, so writing Length1 in the annotation would
     * leave this field null on every read while the Java name suggests otherwise.
     */
    @SerializedName("Lengh1")
    @Expose
    public Double length1;
    /**
     * Stored as received: nothing in this class derives it from price, quantity or discount. A
     * line with Price 10.0 and Quantity 3.0 keeps whatever LineTotal the JSON gave, not a computed
     * 30.0.
     */
    @SerializedName("LineTotal")
    @Expose
    public Double lineTotal;
    @SerializedName("OpenAmountSC")
    @Expose
    public Double openAmountSC;
    /**
     * Keys starting with U_ are bound verbatim like any other. Because the field is Object, a
     * numeric value arrives as Double: 7 becomes 7.0, so casting the field to Integer throws
     * ClassCastException, while Number.intValue() works.
     */
    @SerializedName("U_LGSFT_TESLIMSARTI")
    @Expose
    public Object lgsftDeliveryCondition;
    @SerializedName("Lengh1Unit")
    @Expose
    public Object length1Unit;
    @SerializedName("TaxPercentagePerRow")
    @Expose
    public Double taxPercentagePerRow;
    @SerializedName("ExLineNo")
    @Expose
    public Object exLineNo;
    @SerializedName("U_LGSFT_GONSEKLI")
    @Expose
    public Object lgsftGonsekli;
    @SerializedName("Lengh2")
    @Expose
    public Double length2;
    @SerializedName("TaxTotal")
    @Expose
    public Double taxTotal;
    @SerializedName("RequiredDate")
    @Expose
    public Object requiredDate;
    @SerializedName("U_LGSFT_GONDETAY")
    @Expose
    public Object lgsftGonDetay;
    @SerializedName("Lengh2Unit")
    @Expose
    public Object length2Unit;
    @SerializedName("ConsumerSalesForecast")
    @Expose
    public String consumerSalesForecast;
    @SerializedName("RequiredQuantity")
    @Expose
    public Double requiredQuantity;
    @SerializedName("U_LGSFT_STOKCINSI")
    @Expose
    public Object lgsftStockType;
    @SerializedName("Weight1")
    @Expose
    public Double weight1;
    @SerializedName("ExciseAmount")
    @Expose
    public Double exciseAmount;
    @SerializedName("COGSCostingCode2")
    @Expose
    public Object cogsCostingCode2;
    @SerializedName("U_LGSFT_KAPNO")
    @Expose
    public Object lgsftKapNo;
    @SerializedName("Weight1Unit")
    @Expose
    public Object weight1Unit;
    @SerializedName("TaxPerUnit")
    @Expose
    public Double taxPerUnit;
    @SerializedName("COGSCostingCode3")
    @Expose
    public Object cogsCostingCode3;
    @SerializedName("U_LGSFT_GTIP")
    @Expose
    public Object lgsftGtip;
    @SerializedName("Weight2")
    @Expose
    public Double weight2;
    @SerializedName("TotalInclTax")
    @Expose
    public Double totalInclTax;
    @SerializedName("COGSCostingCode4")
    @Expose
    public Object cogsCostingCode4;
    /**
     * Integer-typed keys accept whole numbers, including 5.0, which Gson reads as 5. A fractional
     * value such as 5.5 makes Gson throw JsonSyntaxException, which fails the whole fromJson call,
     * not just this field.
     */
    @SerializedName("U_LGSFT_ADET")
    @Expose
    public Integer lgsftQuantity;
    @SerializedName("Weight2Unit")
    @Expose
    public Object weight2Unit;
    @SerializedName("CountryOrg")
    @Expose
    public Object countryOrg;
    @SerializedName("COGSCostingCode5")
    @Expose
    public Object cogsCostingCode5;
    @SerializedName("U_LGSFT_HizmetAdi")
    @Expose
    public Object lgsftServiceName;
    @SerializedName("Factor1")
    @Expose
    public Double factor1;
    /**
     * String fields also accept bare JSON numbers and booleans, which Gson turns into their text,
     * so 123 arrives as "123". A nested object or array under such a key makes deserialization
     * fail.
     */
    @SerializedName("SWW")
    @Expose
    public String sww;
    @SerializedName("CSTforIPI")
    @Expose
    public Object cstForIPI;
    @SerializedName("U_LGSFT_GiderYer")
    @Expose
    public Object lgsftExpenseLocation;
    @SerializedName("Factor2")
    @Expose
    public Double factor2;
    @SerializedName("TransactionType")
    @Expose
    public Object transactionType;
    @SerializedName("CSTforPIS")
    @Expose
    public Object cstForPIS;
    @SerializedName("U_LGSFT_GiderYerT")
    @Expose
    public Object lgsftExpenseLocationT;
    @SerializedName("Factor3")
    @Expose
    public Double factor3;
    @SerializedName("DistributeExpense")
    @Expose
    public String distributeExpense;
    @SerializedName("CSTforCOFINS")
    @Expose
    public Object cstForCOFINS;
    @SerializedName("U_LGSFT_GelirYer")
    @Expose
    public Object lgsftIncomeLocation;
    @SerializedName("Factor4")
    @Expose
    public Double factor4;
    @SerializedName("RowTotalFC")
    @Expose
    public Double rowTotalFC;
    @SerializedName("CreditOriginCode")
    @Expose
    public Object creditOriginCode;
    @SerializedName("U_LGSFT_GelirYerT")
    @Expose
    public Object lgsftIncomeLocationT;
    @SerializedName("BaseType")
    @Expose
    public Integer baseType;
    @SerializedName("RowTotalSC")
    @Expose
    public Double rowTotalSC;
    @SerializedName("WithoutInventoryMovement")
    @Expose
    public String withoutInventoryMovement;
    @SerializedName("U_LGSFT_Note")
    @Expose
    public Object lgsftNote;
    /**
     * BaseType is bound as Integer while BaseEntry and BaseLine are Object. A numeric BaseEntry of
     * 17 therefore reaches callers as Double 17.0 and must be converted, for example with
     * Number.intValue(), before it is used as an int or compared with DocEntry.
     */
    @SerializedName("BaseEntry")
    @Expose
    public Object baseEntry;
    @SerializedName("LastBuyInmPrice")
    @Expose
    public Double lastBuyInmPrice;
    @SerializedName("AgreementNo")
    @Expose
    public Object agreementNo;
    @SerializedName("U_LGSFT_GumTakNo")
    @Expose
    public Object lgsftGumTakNo;
    @SerializedName("BaseLine")
    @Expose
    public Object baseLine;
    @SerializedName("LastBuyDistributeSumFc")
    @Expose
    public Double lastBuyDistributeSumFc;
    @SerializedName("AgreementRowNumber")
    @Expose
    public Object agreementRowNumber;
    /**
     * U_AP_001 through U_AP_006 are six separate Object fields, not an array. Gson skips JSON keys
     * that no field names, so a further U_AP key would be dropped silently until another annotated
     * field is added.
     */
    @SerializedName("U_AP_001")
    @Expose
    public Object apField001;
    @SerializedName("Volume")
    @Expose
    public Double volume;
    @SerializedName("LastBuyDistributeSumSc")
    @Expose
    public Double lastBuyDistributeSumSc;
    @SerializedName("ActualBaseEntry")
    @Expose
    public Object actualBaseEntry;
    @SerializedName("U_AP_002")
    @Expose
    public Object apField002;
    @SerializedName("VolumeUnit")
    @Expose
    public Integer volumeUnit;
    @SerializedName("LastBuyDistributeSum")
    @Expose
    public Double lastBuyDistributeSum;
    @SerializedName("ActualBaseLine")
    @Expose
    public Object actualBaseLine;
    @SerializedName("U_AP_003")
    @Expose
    public Object apField003;
    @SerializedName("Width1")
    @Expose
    public Double width1;
    @SerializedName("StockDistributesumForeign")
    @Expose
    public Double stockDistributesumForeign;
    /**
     * Boxed Integer: a missing DocEntry gives null, and comparing it with == against another
     * Integer tests identity. Two entries of 500 can then compare unequal, so equals or intValue()
     * is needed.
     */
    @SerializedName("DocEntry")
    @Expose
    public Integer docEntry;
    @SerializedName("U_AP_004")
    @Expose
    public Object apField004;
    @SerializedName("Width1Unit")
    @Expose
    public Object width1Unit;
    @SerializedName("StockDistributesumSystem")
    @Expose
    public Double stockDistributesumSystem;
    @SerializedName("Surpluses")
    @Expose
    public Double surpluses;
    @SerializedName("U_AP_005")
    @Expose
    public Object apField005;
    @SerializedName("Width2")
    @Expose
    public Double width2;
    @SerializedName("StockDistributesum")
    @Expose
    public Double stockDistributesum;
    @SerializedName("DefectAndBreakup")
    @Expose
    public Double defectAndBreakup;
    @SerializedName("U_LGSFT_ODEMEYERI")
    @Expose
    public Object lgsftPaymentPlace;
    @SerializedName("Width2Unit")
    @Expose
    public Object width2Unit;
    @SerializedName("StockInmPrice")
    @Expose
    public Double stockInmPrice;
    @SerializedName("Shortages")
    @Expose
    public Double shortages;
    @SerializedName("U_AP_006")
    @Expose
    public Object apField006;
    @SerializedName("Address")
    @Expose
    public String address;
    @SerializedName("PickStatusEx")
    @Expose
    public String pickStatusEx;
    @SerializedName("ConsiderQuantity")
    @Expose
    public String considerQuantity;
    @SerializedName("U_LGSFT_GRUP")
    @Expose
    public Object lgsftGroup;
    @SerializedName("TaxCode")
    @Expose
    public Object taxCode;
    @SerializedName("TaxBeforeDPM")
    @Expose
    public Double taxBeforeDPM;
    @SerializedName("PartialRetirement")
    @Expose
    public String partialRetirement;
    @SerializedName("U_LGSFT_OBKOLBR")
    @Expose
    public Object lgsftObKolBr;
    @SerializedName("TaxType")
    @Expose
    public String taxType;
    @SerializedName("TaxBeforeDPMFC")
    @Expose
    public Double taxBeforeDPMFC;
    @SerializedName("RetirementQuantity")
    @Expose
    public Double retirementQuantity;
    @SerializedName("U_LGSFT_OBADET")
    @Expose
    public Object lgsftObQuantity;
    @SerializedName("TaxLiable")
    @Expose
    public String taxLiable;
    @SerializedName("TaxBeforeDPMSC")
    @Expose
    public Double taxBeforeDPMSC;
    @SerializedName("RetirementAPC")
    @Expose
    public Double retirementAPC;
    @SerializedName("U_LGSFT_OBKOL")
    @Expose
    public Object lgsftObKol;
    /**
     * A missing LineNum key leaves this null. Unboxing it to int, for example as an index or in a
     * switch, throws NullPointerException, so callers must check for null first.
     */
    @SerializedName("LineNum")
    @Expose
    public Integer lineNum;
    @SerializedName("PickStatus")
    @Expose
    public String pickStatus;
    @SerializedName("CFOPCode")
    @Expose
    public Object cfopCode;
    @SerializedName("ThirdParty")
    @Expose
    public String thirdParty;
    @SerializedName("U_LGSFT_OBFIYIN")
    @Expose
    public Object lgsftObPriceIn;
    @SerializedName("ItemCode")
    @Expose
    public String itemCode;
    @SerializedName("PickQuantity")
    @Expose
    public Double pickQuantity;
    @SerializedName("CSTCode")
    @Expose
    public Object cstCode;
    @SerializedName("ExpenseType")
    @Expose
    public Object expenseType;
    @SerializedName("U_LGSFT_OBFIY")
    @Expose
    public Object lgsftObPrice;
    @SerializedName("ItemDescription")
    @Expose
    public String itemDescription;
    @SerializedName("PickListIdNumber")
    @Expose
    public Object pickListIdNumber;
    @SerializedName("Usage")
    @Expose
    public Object usage;
    @SerializedName("ReceiptNumber")
    @Expose
    public Object receiptNumber;
    @SerializedName("U_LGSFT_OTAXPERCENT")
    @Expose
    public Object lgsftOtherTaxPercent;
    /**
     * A missing Quantity gives null, not 0.0, so an expression such as quantity * price throws
     * NullPointerException on unboxing unless null is handled beforehand.
     */
    @SerializedName("Quantity")
    @Expose
    public Double quantity;
    @SerializedName("OriginalItem")
    @Expose
    public Object originalItem;
    @SerializedName("TaxOnly")
    @Expose
    public String taxOnly;
    @SerializedName("ExpenseOperationType")
    @Expose
    public Object expenseOperationType;
    @SerializedName("U_LGSFT_OTAXAMOUNT")
    @Expose
    public Object lgsftOtherTaxAmount;
    /**
     * ShipDate is a plain String and RequiredDate and ActualDeliveryDate are Object. Gson parses
     * none of them into a date type, so any ordering or comparison needs the caller to parse the
     * text, since string order need not match date order.
     */
    @SerializedName("ShipDate")
    @Expose
    public String shipDate;
    @SerializedName("BackOrder")
    @Expose
    public String backOrder;
    @SerializedName("VisualOrder")
    @Expose
    public Integer visualOrder;
    @SerializedName("FederalTaxID")
    @Expose
    public Object federalTaxID;
    @SerializedName("U_LGSFT_OTAX")
    @Expose
    public Object lgsftOtherTax;
    /**
     * Price, UnitPrice, PriceAfterVAT, GrossPrice and Rate are separate keys with no relation
     * enforced here. Changing one before toJson leaves the others as they were, and the serialized
     * line carries both values.
     */
    @SerializedName("Price")
    @Expose
    public Double price;
    @SerializedName("FreeText")
    @Expose
    public String freeText;
    @SerializedName("BaseOpenQuantity")
    @Expose
    public Double baseOpenQuantity;
    @SerializedName("StgSeqNum")
    @Expose
    public Object stgSeqNum;
    @SerializedName("PriceAfterVAT")
    @Expose
    public Double priceAfterVAT;
    @SerializedName("ShippingMethod")
    @Expose
    public Integer shippingMethod;
    @SerializedName("UnitPrice")
    @Expose
    public Double unitPrice;
    @SerializedName("StgEntry")
    @Expose
    public Object stgEntry;
    @SerializedName("Currency")
    @Expose
    public String currency;
    @SerializedName("POTargetNum")
    @Expose
    public Object poTargetNum;
    @SerializedName("LineStatus")
    @Expose
    public String lineStatus;
    @SerializedName("StgDesc")
    @Expose
    public Object stgDesc;
    @SerializedName("Rate")
    @Expose
    public Double rate;
    /**
     * POTargetEntry is typed String while POTargetNum and POTargetRowNum are Object. A numeric
     * POTargetEntry of 42 therefore arrives as the text "42", whereas the same number under
     * POTargetNum arrives as Double 42.0.
     */
    @SerializedName("POTargetEntry")
    @Expose
    public String poTargetEntry;
    @SerializedName("PackageQuantity")
    @Expose
    public Double packageQuantity;
    @SerializedName("UoMEntry")
    @Expose
    public Integer uoMEntry;
    @SerializedName("DiscountPercent")
    @Expose
    public Double discountPercent;
    @SerializedName("POTargetRowNum")
    @Expose
    public Object poTargetRowNum;
    @SerializedName("Text")
    @Expose
    public String text;
    @SerializedName("UoMCode")
    @Expose
    public String uoMCode;
    @SerializedName("VendorNum")
    @Expose
    public String vendorNum;
    @SerializedName("CorrectionInvoiceItem")
    @Expose
    public String correctionInvoiceItem;
    @SerializedName("LineType")
    @Expose
    public String lineType;
    @SerializedName("InventoryQuantity")
    @Expose
    public Double inventoryQuantity;
    @SerializedName("SerialNum")
    @Expose
    public Object serialNum;
    @SerializedName("CorrInvAmountToStock")
    @Expose
    public Double corrInvAmountToStock;
    @SerializedName("COGSCostingCode")
    @Expose
    public Object cogsCostingCode;
    @SerializedName("RemainingOpenInventoryQuantity")
    @Expose
    public Double remainingOpenInventoryQuantity;
    @SerializedName("WarehouseCode")
    @Expose
    public String warehouseCode;
    @SerializedName("CorrInvAmountToDiffAcct")
    @Expose
    public Double corrInvAmountToDiffAcct;
    @SerializedName("COGSAccountCode")
    @Expose
    public String cogsAccountCode;
    @SerializedName("ParentLineNum")
    @Expose
    public Object parentLineNum;
    @SerializedName("SalesPersonCode")
    @Expose
    public Integer salesPersonCode;
    @SerializedName("AppliedTax")
    @Expose
    public Double appliedTax;
    @SerializedName("ChangeAssemlyBoMWarehouse")
    @Expose
    public String changeAssemlyBoMWarehouse;
    @SerializedName("Incoterms")
    @Expose
    public Integer incoterms;
    @SerializedName("CommisionPercent")
    @Expose
    public Double commisionPercent;
    @SerializedName("AppliedTaxFC")
    @Expose
    public Double appliedTaxFC;
    @SerializedName("GrossBuyPrice")
    @Expose
    public Double grossBuyPrice;
    @SerializedName("TransportMode")
    @Expose
    public Integer transportMode;
    @SerializedName("TreeType")
    @Expose
    public String treeType;
    @SerializedName("AppliedTaxSC")
    @Expose
    public Double appliedTaxSC;
    @SerializedName("GrossBase")
    @Expose
    public Integer grossBase;
    @SerializedName("ItemType")
    @Expose
    public String itemType;
    @SerializedName("AccountCode")
    @Expose
    public String accountCode;
    @SerializedName("WTLiable")
    @Expose
    public String wtLiable;
    @SerializedName("GrossProfitTotalBasePrice")
    @Expose
    public Double grossProfitTotalBasePrice;
    @SerializedName("ChangeInventoryQuantityIndependently")
    @Expose
    public String changeInventoryQuantityIndependently;
    @SerializedName("UseBaseUnits")
    @Expose
    public String useBaseUnits;
    @SerializedName("DeferredTax")
    @Expose
    public String deferredTax;
    @SerializedName("CostingCode2")
    @Expose
    public Object costingCode2;
    @SerializedName("FreeOfChargeBP")
    @Expose
    public String freeOfChargeBP;
    @SerializedName("SupplierCatNum")
    @Expose
    public String supplierCatNum;
    @SerializedName("EqualizationTaxPercent")
    @Expose
    public Double equalizationTaxPercent;
    @SerializedName("CostingCode3")
    @Expose
    public Object costingCode3;
    @SerializedName("SACEntry")
    @Expose
    public Object sacEntry;
    @SerializedName("CostingCode")
    @Expose
    public Object costingCode;
    @SerializedName("TotalEqualizationTax")
    @Expose
    public Double totalEqualizationTax;
    @SerializedName("CostingCode4")
    @Expose
    public Object costingCode4;
    @SerializedName("HSNEntry")
    @Expose
    public Object hsnEntry;
    @SerializedName("ProjectCode")
    @Expose
    public String projectCode;
    @SerializedName("TotalEqualizationTaxFC")
    @Expose
    public Double totalEqualizationTaxFC;
    @SerializedName("CostingCode5")
    @Expose
    public Object costingCode5;
    @SerializedName("GrossPrice")
    @Expose
    public Double grossPrice;
    @SerializedName("BarCode")
    @Expose
    public String barCode;
    @SerializedName("TotalEqualizationTaxSC")
    @Expose
    public Double totalEqualizationTaxSC;
    @SerializedName("ItemDetails")
    @Expose
    public Object itemDetails;
    @SerializedName("GrossTotal")
    @Expose
    public Double grossTotal;
    @SerializedName("VatGroup")
    @Expose
    public String vatGroup;
    @SerializedName("NetTaxAmount")
    @Expose
    public Double netTaxAmount;
    @SerializedName("LocationCode")
    @Expose
    public Object locationCode;
    @SerializedName("GrossTotalFC")
    @Expose
    public Double grossTotalFC;
    @SerializedName("Height1")
    @Expose
    public Double height1;
    @SerializedName("NetTaxAmountFC")
    @Expose
    public Double netTaxAmountFC;
    @SerializedName("ActualDeliveryDate")
    @Expose
    public Object actualDeliveryDate;
    @SerializedName("GrossTotalSC")
    @Expose
    public Double grossTotalSC;
    /**
     * The key is Hight1Unit as written, unlike Height1 and Height2Unit. It must stay so for the
     * value to map, and the Java name follows that spelling.
     */
    @SerializedName("Hight1Unit")
    @Expose
    public Object hight1Unit;
    @SerializedName("NetTaxAmountSC")
    @Expose
    public Double netTaxAmountSC;
    @SerializedName("RemainingOpenQuantity")
    @Expose
    public Double remainingOpenQuantity;
    @SerializedName("NCMCode")
    @Expose
    public Integer ncmCode;
    @SerializedName("Height2")
    @Expose
    public Double height2;
    @SerializedName("MeasureUnit")
    @Expose
    public String measureUnit;
    @SerializedName("OpenAmount")
    @Expose
    public Double openAmount;
    @SerializedName("ShipToCode")
    @Expose
    public Object shipToCode;
    /**
     * The explicit null initializers match Java's default. Gson replaces a list only when its key
     * is present: an absent key leaves null and a JSON [] gives an empty list, so iteration needs
     * a null check. Elements are untyped, and each JSON object element becomes a map keyed by its
     * property names.
     */
    @SerializedName("LineTaxJurisdictions")
    @Expose
    public List<Object> lineTaxJurisdictions = null;
    @SerializedName("DocumentLineAdditionalExpenses")
    @Expose
    public List<Object> documentLineAdditionalExpenses = null;
    @SerializedName("WithholdingTaxLines")
    @Expose
    public List<Object> withholdingTaxLines = null;
    @SerializedName("SerialNumbers")
    @Expose
    public List<Object> serialNumbers = null;
    @SerializedName("BatchNumbers")
    @Expose
    public List<Object> batchNumbers = null;
    /**
     * A default Gson omits null fields on toJson, so a line built in code without these lists
     * sends no such keys at all, whereas an empty list sends []. Receivers may treat those two
     * cases differently, so the choice between null and empty is part of what gets sent.
     */
    @SerializedName("DocumentLinesBinAllocations")
    @Expose
    public List<Object> documentLinesBinAllocations = null;

}
