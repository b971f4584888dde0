/*
 * Generic reply wrapper that Gson fills from JSON: an int status, a message, a payload of any
 * shape and an optional error block.
 */
package app.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.response.ErrorDetail;

public class ApiEnvelope {
    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public Object data;

    @SerializedName("error")
    @Expose
    public ErrorDetail error;
}
