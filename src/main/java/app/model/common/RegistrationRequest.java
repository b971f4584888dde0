/*
 * Sign-up payload whose email, first name, last name, company and password each go out as a JSON
 * string under the key shown.
 */
package app.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("firstName")
    @Expose
    public String firstName;

    @SerializedName("lastName")
    @Expose
    public String lastName;

    @SerializedName("company")
    @Expose
    public String company;

    @SerializedName("password")
    @Expose
    public String password;
}
