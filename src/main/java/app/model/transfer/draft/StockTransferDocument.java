/*
 * Stock transfer to post, built from existing lines: document and tax dates, a U_ status string
 * and lines that point back to their base document.
 */
package app.model.transfer.draft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockTransferDocument {

    @SerializedName("DocDate")
    @Expose
    public String docDate;

    @SerializedName("TaxDate")
    @Expose
    public String taxDate;

    /**
     * Sent as text under the U_ key; under Gson's default settings it is omitted while null.
     */
    @SerializedName("U_LGSFT_LCLSTATUS")
    @Expose
    public String lclStatus;

    /**
     * No initializer, so it starts null and Gson leaves the key out of output until a list of line
     * references is assigned.
     */
    @SerializedName("StockTransferLines")
    @Expose
    public List<TransferLineRef> stockTransferLines;

}
