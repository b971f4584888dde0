/*
 * Counting document to send: a date, counting type, single-counter type and id, and its lines
 * built from CountingLine.
 */
package app.model.count;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountingRequest {

    /**
     * Date kept as plain text; Gson copies it unchanged, so the caller must supply the format the
     * receiving side expects.
     */
    @SerializedName("CountDate")
    @Expose
    public String countDate;

    @SerializedName("CountingType")
    @Expose
    public String countingType;

    @SerializedName("SingleCounterType")
    @Expose
    public String singleCounterType;

    @SerializedName("SingleCounterID")
    @Expose
    public Integer singleCounterId;

    /**
     * Starts as null; under Gson's default settings the key is left out of output until a list is
     * assigned.
     */
    @SerializedName("InventoryCountingLines")
    @Expose
    public List<CountingLine> inventoryCountingLines = null;


}
