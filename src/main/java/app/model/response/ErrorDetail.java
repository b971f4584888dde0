/*
 * Error block with a nullable numeric code and a message given as text tagged with a language.
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorDetail {

    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("message")
    @Expose
    public LocalizedText message;
}
