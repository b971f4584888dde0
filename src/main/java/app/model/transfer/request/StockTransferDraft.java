/*
 * Draft transfer request that refers to a base entry, carries dates, folio fields and a U_ status,
 * and lists its lines as StockTransferLine under DocumentLines.
 */
package app.model.transfer.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockTransferDraft {

    /**
     * Base entry kept as text, so an id like 42 is written as "42" in JSON.
     */
    @SerializedName("BaseEntry")
    @Expose
    public String baseEntry;
    @SerializedName("DocDate")
    @Expose
    public String docDate;
    @SerializedName("TaxDate")
    @Expose
    public String taxDate;
    /**
     * Folio prefix and number are both strings and stay out of output while null under Gson's
     * default settings.
     */
    @SerializedName("FolioPrefixString")
    @Expose
    public String folioPrefixString;
    @SerializedName("FolioNumber")
    @Expose
    public String folioNumber;
    @SerializedName("U_LGSFT_LCLSTATUS")
    @Expose
    public String lclStatus;
    @SerializedName("DocumentLines")
    @Expose
    public List<StockTransferLine> documentLines;
    /**
     * Preset to 1 at construction, so it is always sent unless changed; reading JSON without this
     * key keeps 1, since Gson runs the no-arg constructor first.
     */
    @SerializedName("SampleTest")
    @Expose
    public Integer sampleTest = 1;

}
