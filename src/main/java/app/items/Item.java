/*
 * Describes one item as Gson reads it from JSON, keyed by the names in @SerializedName; a key
 * missing from the input leaves its field null.
 */
package app.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {

    @SerializedName("ItemCode")
    @Expose
    public String itemCode;
    @SerializedName("ItemName")
    @Expose
    public String itemName;
    @SerializedName("ItemsGroupCode")
    @Expose
    public Integer itemsGroupCode;
    @SerializedName("BarCode")
    @Expose
    public String barCode;
    @SerializedName("SalesUnit")
    @Expose
    public String salesUnit;
    @SerializedName("SalesItemsPerUnit")
    @Expose
    public Double salesItemsPerUnit;
    @SerializedName("PurchaseUnit")
    @Expose
    public String purchaseUnit;
    @SerializedName("PurchaseItemsPerUnit")
    @Expose
    public Double purchaseItemsPerUnit;
    /**
     * The elements are untyped, so each warehouse entry arrives as a map of keys to values; the
     * list stays null when the key is missing.
     */
    @SerializedName("ItemWarehouseInfoCollection")
    @Expose
    public List<Object> itemWarehouseInfoCollection = null;

}
