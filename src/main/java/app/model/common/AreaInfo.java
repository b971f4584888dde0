/*
 * Area code paired with its group id; a missing areaGroupID key leaves the int at 0.
 */
package app.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaInfo {

    @SerializedName("areaCode")
    @Expose
    public String areaCode;

    @SerializedName("areaGroupID")
    @Expose
    public int areaGroupId;
}
