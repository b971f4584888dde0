/*
 * Maps an OData response's "value" array to InvoiceDocument objects; an absent array leaves items
 * null.
 */
package app.addresses;

import app.model.response.ODataResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceList extends ODataResponse {
    @Expose
    @SerializedName("value")
    public List<InvoiceDocument> items = null;
}
