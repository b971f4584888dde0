/*
 * Counting document as returned after posting, carrying the ids the server assigned, the counter
 * and status fields, and raw lists of counters and lines. The ODataResponse fields come with it,
 * so an error reply can be read into the same object and checked through its error field before
 * the document fields are used.
 */
package app.model.response.count;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.response.ODataResponse;

import java.util.List;

public class CountDocumentResponse extends ODataResponse {
    /**
     * Server-assigned ids read as Integers, so they stay null when the reply is an error rather
     * than a created document.
     */
    @SerializedName("DocumentEntry")
    @Expose
    public Integer documentEntry;
    @SerializedName("DocumentNumber")
    @Expose
    public Integer documentNumber;
    @SerializedName("Series")
    @Expose
    public Integer series;
    /**
     * Date and time stay as unparsed strings; any conversion to date types happens outside this
     * class.
     */
    @SerializedName("CountDate")
    @Expose
    public String countDate;
    @SerializedName("CountTime")
    @Expose
    public String countTime;
    @SerializedName("SingleCounterType")
    @Expose
    public String singleCounterType;
    @SerializedName("SingleCounterID")
    @Expose
    public Integer singleCounterId;
    @SerializedName("DocumentStatus")
    @Expose
    public String documentStatus;
    /**
     * Remarks, Reference2 and BranchID are typed Object because they may be null or of varying
     * type; Gson reads a number here as a Double, so 3 becomes 3.0.
     */
    @SerializedName("Remarks")
    @Expose
    public Object remarks;
    @SerializedName("Reference2")
    @Expose
    public Object reference2;
    @SerializedName("BranchID")
    @Expose
    public Object branchId;
    @SerializedName("DocObjectCodeEx")
    @Expose
    public String docObjectCodeEx;
    @SerializedName("FinancialPeriod")
    @Expose
    public Integer financialPeriod;
    @SerializedName("PeriodIndicator")
    @Expose
    public String periodIndicator;
    @SerializedName("CountingType")
    @Expose
    public String countingType;
    /**
     * These lists hold untyped elements, so each JSON object in them becomes a Gson map rather
     * than a CountingLine or counter model.
     */
    @SerializedName("TeamCounters")
    @Expose
    public List<Object> teamCounters = null;
    @SerializedName("IndividualCounters")
    @Expose
    public List<Object> individualCounters = null;
    @SerializedName("InventoryCountingLines")
    @Expose
    public List<Object> inventoryCountingLines = null;
}
