/*
 * Carries tax details read from JSON via Gson. SupportVAT is text, while FormNumber and
 * TransactionCategory are Object and keep the JSON value's own type.
 */
package app.model.response.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxInfo {

    @SerializedName("SupportVAT")
    @Expose
    public String supportVat;
    @SerializedName("FormNumber")
    @Expose
    public Object formNumber;
    @SerializedName("TransactionCategory")
    @Expose
    public Object transactionCategory;

}
