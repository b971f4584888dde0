/*
 * A plain Gson data holder for ship-to and bill-to address parts, tax ids, import or export
 * details, transport data and weights, with no logic of its own. Each public field is bound to one
 * JSON key through @SerializedName, so Gson fills and writes the fields by key, not by field name
 * or order. A key missing from the JSON leaves its field null. @Expose matters only to a Gson
 * instance built to exclude fields that lack it.
 */
package app.addresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentDetails {

    /**
     * Keys ending in S go to String shipTo fields, so a JSON object or array under such a key
     * makes Gson's parsing fail.
     */
    @SerializedName("CityS")
    @Expose
    public String shipToCity;
    @SerializedName("ZipCodeS")
    @Expose
    public String shipToZipCode;
    @SerializedName("CountyS")
    @Expose
    public String shipToCounty;
    @SerializedName("StateS")
    @Expose
    public String shipToState;
    @SerializedName("CountryS")
    @Expose
    public String shipToCountry;
    /**
     * Keys ending in B, like most other keys here, go to fields typed Object, so Gson keeps
     * whatever JSON type arrives: by default a string stays a String, a number becomes a Double
     * and an object becomes a map.
     */
    @SerializedName("StreetB")
    @Expose
    public Object billToStreet;
    @SerializedName("BlockB")
    @Expose
    public Object billToBlock;
    @SerializedName("BuildingB")
    @Expose
    public Object billToBuilding;
    @SerializedName("CityB")
    @Expose
    public Object billToCity;
    @SerializedName("ZipCodeB")
    @Expose
    public Object billToZipCode;
    @SerializedName("CountyB")
    @Expose
    public Object billToCounty;
    @SerializedName("StateB")
    @Expose
    public Object billToState;
    @SerializedName("CountryB")
    @Expose
    public Object billToCountry;
    @SerializedName("ImportOrExport")
    @Expose
    public Object importOrExport;
    @SerializedName("MainUsage")
    @Expose
    public Object mainUsage;
    @SerializedName("GlobalLocationNumberS")
    @Expose
    public String shipToGlobalLocationNumber;
    @SerializedName("GlobalLocationNumberB")
    @Expose
    public Object billToGlobalLocationNumber;
    /**
     * Only TaxId0 to TaxId9, TaxId12 and TaxId13 are mapped, so by default Gson skips other keys
     * such as TaxId10.
     */
    @SerializedName("TaxId12")
    @Expose
    public Object taxId12;
    @SerializedName("TaxId13")
    @Expose
    public Object taxId13;
    @SerializedName("BillOfEntryNo")
    @Expose
    public Object billOfEntryNo;
    @SerializedName("BillOfEntryDate")
    @Expose
    public Object billOfEntryDate;
    @SerializedName("OriginalBillOfEntryNo")
    @Expose
    public Object originalBillOfEntryNo;
    @SerializedName("OriginalBillOfEntryDate")
    @Expose
    public Object originalBillOfEntryDate;
    @SerializedName("ImportOrExportType")
    @Expose
    public String importOrExportType;
    @SerializedName("PortCode")
    @Expose
    public Object portCode;
    /**
     * Integer rather than int, so a missing DocEntry stays null instead of becoming 0.
     */
    @SerializedName("DocEntry")
    @Expose
    public Integer docEntry;
    @SerializedName("TaxId0")
    @Expose
    public Object taxId0;
    @SerializedName("TaxId1")
    @Expose
    public Object taxId1;
    @SerializedName("TaxId2")
    @Expose
    public Object taxId2;
    @SerializedName("TaxId3")
    @Expose
    public Object taxId3;
    @SerializedName("TaxId4")
    @Expose
    public Object taxId4;
    @SerializedName("TaxId5")
    @Expose
    public Object taxId5;
    @SerializedName("TaxId6")
    @Expose
    public Object taxId6;
    @SerializedName("TaxId7")
    @Expose
    public Object taxId7;
    @SerializedName("TaxId8")
    @Expose
    public Object taxId8;
    @SerializedName("TaxId9")
    @Expose
    public Object taxId9;
    /**
     * State and County have no suffix and map to their own keys, separate from StateS, StateB,
     * CountyS and CountyB.
     */
    @SerializedName("State")
    @Expose
    public Object state;
    @SerializedName("County")
    @Expose
    public Object county;
    @SerializedName("Incoterms")
    @Expose
    public Object incoterms;
    @SerializedName("Vehicle")
    @Expose
    public Object vehicle;
    @SerializedName("VehicleState")
    @Expose
    public Object vehicleState;
    @SerializedName("NFRef")
    @Expose
    public Object nfReference;
    @SerializedName("Carrier")
    @Expose
    public Object carrier;
    @SerializedName("PackQuantity")
    @Expose
    public Object packQuantity;
    @SerializedName("PackDescription")
    @Expose
    public Object packDescription;
    @SerializedName("Brand")
    @Expose
    public Object brand;
    @SerializedName("ShipUnitNo")
    @Expose
    public Object shipUnitNo;
    /**
     * Double rather than double, so an absent weight stays null and can be told apart from 0.0.
     */
    @SerializedName("NetWeight")
    @Expose
    public Double netWeight;
    @SerializedName("GrossWeight")
    @Expose
    public Double grossWeight;
    @SerializedName("StreetS")
    @Expose
    public String shipToStreet;
    @SerializedName("BlockS")
    @Expose
    public String shipToBlock;
    @SerializedName("BuildingS")
    @Expose
    public String shipToBuilding;

}
