/*
 * Page of employees whose records arrive in the JSON value array, with paging and error fields
 * inherited from ODataResponse.
 */
package app.model.response.employee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.response.ODataResponse;

import java.util.List;

public class EmployeeListResponse extends ODataResponse {
    /**
     * Null until Gson finds a value key; an error reply leaves it null, so check for null before
     * iterating.
     */
    @SerializedName("value")
    @Expose
    public List<Employee> employees = null;
}
