/*
 * Links a count plan and a person to an area; the area key is text, while both ids are Integers
 * that stay null when absent.
 */
package app.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountPlanAssignment {

    @SerializedName("countPlanID")
    @Expose
    public Integer countPlanId;

    @SerializedName("personID")
    @Expose
    public Integer personId;

    @SerializedName("areaID")
    @Expose
    public String areaId;
}
