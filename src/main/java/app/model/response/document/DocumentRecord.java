/*
 * Minimal document reply giving the entry number, document number and type, plus the shared OData
 * fields it inherits.
 */
package app.model.response.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.response.ODataResponse;

public class DocumentRecord extends ODataResponse {

    /**
     * Primitive long, so a missing DocEntry or DocNum reads as 0; a 0 here can mean the key was
     * absent, not a real entry.
     */
    @SerializedName("DocEntry")
    @Expose
    public long docEntry;

    @SerializedName("DocNum")
    @Expose
    public long docNum;

    @SerializedName("DocType")
    @Expose
    public String docType;

}
