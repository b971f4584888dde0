/*
 * One draft line: base reference, type, entry and line, quantity, item and unit, plus a separate
 * operation quantity and unit, all sent as strings.
 */
package app.model.transfer.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockTransferLine {

    /**
     * BaseRef is a text field alongside BaseEntry; both are written as strings.
     */
    @SerializedName("BaseRef")
    @Expose
    public String baseRef;
    @SerializedName("BaseType")
    @Expose
    public String baseType;
    @SerializedName("BaseEntry")
    @Expose
    public String baseEntry;
    @SerializedName("BaseLine")
    @Expose
    public String baseLine;
    /**
     * Quantity as text, so "3" goes out quoted; it is separate from the U_ operation quantity
     * below, which may be in a different unit.
     */
    @SerializedName("Quantity")
    @Expose
    public String quantity;
    @SerializedName("ItemCode")
    @Expose
    public String itemCode;
    @SerializedName("UoMCode")
    @Expose
    public String uomCode;
    /**
     * Operation quantity and unit travel under their own U_ keys, each as a string, and are
     * omitted while null.
     */
    @SerializedName("U_LGSFT_OperationQty")
    @Expose
    public String operationQty;
    @SerializedName("U_LGSFT_OperationUomCode")
    @Expose
    public String operationUomCode;
    /**
     * Preset to 2, so every line sends it unless changed; a read without the key keeps 2, because
     * Gson keeps field initializers when a no-arg constructor exists.
     */
    @SerializedName("SampleTest1")
    @Expose
    public Integer sampleTest1 = 2;
}
