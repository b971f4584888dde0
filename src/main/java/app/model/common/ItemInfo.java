/*
 * Item lookup record with code, barcode, description, stock on hand and price, all mapped from
 * JSON keys of the same names.
 */
package app.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemInfo {

    @SerializedName("itemCode")
    @Expose
    public String itemCode;

    @SerializedName("itemBarcode")
    @Expose
    public String itemBarcode;

    @SerializedName("itemDescription")
    @Expose
    public String itemDescription;

    /**
     * Double wrappers rather than double, so a missing inventory or price stays null and must be
     * checked before unboxing.
     */
    @SerializedName("inventory")
    @Expose
    public Double inventory;

    @SerializedName("price")
    @Expose
    public Double price;

}
