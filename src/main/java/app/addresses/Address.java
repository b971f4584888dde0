/*
 * Holds one address record read from or written to JSON with Gson. Each public field is filled
 * from the JSON key named in its @SerializedName, and a field whose key is absent stays null. The
 * ship-to parts are typed String, while the bill-to parts and both place-of-supply fields are
 * Object, so their runtime type follows whatever the JSON value is.
 */
package app.addresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {

    /**
     * Gson maps an Object field by the shape of the JSON value: a string stays a String, a number
     * becomes a Double (7 becomes 7.0), a nested object becomes a map and null stays null. Readers
     * must check the type before casting.
     */
    @SerializedName("PlaceOfSupply")
    @Expose
    public Object placeOfSupply;
    @SerializedName("PurchasePlaceOfSupply")
    @Expose
    public Object purchasePlaceOfSupply;
    /**
     * An Integer field rejects a fractional JSON number such as 3.5, so Gson throws while parsing
     * instead of filling the object.
     */
    @SerializedName("DocEntry")
    @Expose
    public Integer docEntry;
    @SerializedName("ShipToStreet")
    @Expose
    public String shipToStreet;
    @SerializedName("ShipToStreetNo")
    @Expose
    public String shipToStreetNo;
    @SerializedName("ShipToBlock")
    @Expose
    public String shipToBlock;
    @SerializedName("ShipToBuilding")
    @Expose
    public String shipToBuilding;
    @SerializedName("ShipToCity")
    @Expose
    public String shipToCity;
    @SerializedName("ShipToZipCode")
    @Expose
    public String shipToZipCode;
    @SerializedName("ShipToCounty")
    @Expose
    public String shipToCounty;
    @SerializedName("ShipToState")
    @Expose
    public String shipToState;
    @SerializedName("ShipToCountry")
    @Expose
    public String shipToCountry;
    @SerializedName("ShipToAddressType")
    @Expose
    public String shipToAddressType;
    @SerializedName("BillToStreet")
    @Expose
    public Object billToStreet;
    @SerializedName("BillToStreetNo")
    @Expose
    public Object billToStreetNo;
    @SerializedName("BillToBlock")
    @Expose
    public Object billToBlock;
    @SerializedName("BillToBuilding")
    @Expose
    public Object billToBuilding;
    @SerializedName("BillToCity")
    @Expose
    public Object billToCity;
    @SerializedName("BillToZipCode")
    @Expose
    public Object billToZipCode;
    @SerializedName("BillToCounty")
    @Expose
    public Object billToCounty;
    @SerializedName("BillToState")
    @Expose
    public Object billToState;
    @SerializedName("BillToCountry")
    @Expose
    public Object billToCountry;
    @SerializedName("BillToAddressType")
    @Expose
    public Object billToAddressType;
    @SerializedName("ShipToGlobalLocationNumber")
    @Expose
    public String shipToGlobalLocationNumber;
    @SerializedName("BillToGlobalLocationNumber")
    @Expose
    public Object billToGlobalLocationNumber;
    @SerializedName("ShipToAddress2")
    @Expose
    public String shipToAddress2;
    @SerializedName("ShipToAddress3")
    @Expose
    public String shipToAddress3;
    @SerializedName("BillToAddress2")
    @Expose
    public Object billToAddress2;
    @SerializedName("BillToAddress3")
    @Expose
    public Object billToAddress3;

}
