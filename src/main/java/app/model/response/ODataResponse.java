/*
 * Base for OData-style replies, adding metadata, an item count, a next-page link and an error
 * block to every subclass that Gson reads.
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ODataResponse {
    public String kind;
    public int position;
    public String label;

    @SerializedName("odata.metadata")
    @Expose
    public String metadata;

    @SerializedName("odata.count")
    @Expose
    public Integer count;

    /**
     * Null when the server sends no further page; when present, it points at the next batch of
     * results.
     */
    @SerializedName("odata.nextLink")
    @Expose
    public String nextLink;

    @SerializedName("error")
    @Expose
    public ErrorDetail error;
}
