/*
 * One line reference for a transfer: base type, entry and line number plus quantity, item and
 * unit, all sent as JSON strings.
 */
package app.model.transfer.draft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferLineRef {

    @SerializedName("BaseType")
    @Expose
    public String baseType;

    /**
     * Entry and line numbers are Strings, so Gson writes them quoted, e.g. "15" rather than 15;
     * the receiving side must accept that form.
     */
    @SerializedName("BaseEntry")
    @Expose
    public String baseEntry;

    @SerializedName("BaseLine")
    @Expose
    public String baseLine;

    /**
     * Quantity as text too; a value of "2.5" goes out as the string "2.5", not a JSON number.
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

}
