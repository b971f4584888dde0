/*
 * Text value tagged with its language code; both parts are nullable strings.
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalizedText {

    @SerializedName("lang")
    @Expose
    public String lang;

    @SerializedName("value")
    @Expose
    public String value;
}
