/*
 * Gson data pair of a warehouse code and its name, read from the keys WarehouseCode and
 * WarehouseName.
 */
package app.model.warehouse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Warehouse {

    @SerializedName("WarehouseCode")
    @Expose
    public String warehouseCode;
    @SerializedName("WarehouseName")
    @Expose
    public String warehouseName;

}
