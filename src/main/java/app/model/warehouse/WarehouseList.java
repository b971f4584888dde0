/*
 * Gson-mapped list of Warehouse entries under the OData key value, with a lookup from warehouse
 * code to name.
 */
package app.model.warehouse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.response.ODataResponse;

import java.util.List;

public class WarehouseList extends ODataResponse {

    @SerializedName("value")
    @Expose
    public List<Warehouse> value = null;

    /**
     * Scans every entry without stopping, so with duplicate codes the last match wins. It returns
     * an empty string when value is null or no code matches exactly.
     */
    public String getWarehouseName(String warehouseCode){

        if (this.value == null) { return ""; }
        String warehouseName = "";
        for (Warehouse item : this.value) {
            if (item.warehouseCode.equals(warehouseCode)) {
                warehouseName = item.warehouseName;
            }
        }

        return warehouseName;

    }
}
