/*
 * Area assignment record read and written by Gson, pairing an id and area code with an AreaStatus
 * and two nullable progress flags.
 */
package app.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaAssignment {

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("areaCode")
    @Expose
    public String areaCode;

    @SerializedName("areaStatus")
    @Expose
    public AreaStatus areaStatus;

    /**
     * Boolean wrappers stay null when the key is absent, while the int id falls back to 0, so a
     * null flag means unreported rather than false.
     */
    @SerializedName("isStarted")
    @Expose
    public Boolean isStarted;

    @SerializedName("isCompleted")
    @Expose
    public Boolean isCompleted;
}
