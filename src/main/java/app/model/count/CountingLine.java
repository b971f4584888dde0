/*
 * One counted line: item, warehouse and unit codes with a quantity, under capitalised keys that
 * differ from the camelCase Java names.
 */
package app.model.count;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountingLine {

    @SerializedName("ItemCode")
    @Expose
    public String itemCode;

    @SerializedName("WarehouseCode")
    @Expose
    public String warehouseCode;

    /**
     * Counted travels as a string, while the measured amount goes separately as a nullable Double
     * under CountedQuantity.
     */
    @SerializedName("Counted")
    @Expose
    public String counted;

    @SerializedName("UoMCode")
    @Expose
    public String uomCode;

    @SerializedName("CountedQuantity")
    @Expose
    public Double countedQuantity;

}
