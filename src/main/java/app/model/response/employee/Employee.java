/*
 * Employee record with an id, names and e-mail address, read from capitalised keys, including the
 * mixed-case "eMail".
 */
package app.model.response.employee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Employee {

    /**
     * Primitive int, so an entry without EmployeeID reads as 0 rather than null.
     */
    @SerializedName("EmployeeID")
    @Expose
    public int employeeId;

    @SerializedName("LastName")
    @Expose
    public String lastName;

    @SerializedName("FirstName")
    @Expose
    public String firstName;

    @SerializedName("eMail")
    @Expose
    public String email;

}
