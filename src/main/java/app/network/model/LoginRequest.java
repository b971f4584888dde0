/*
 * Gson maps each field to the capitalised key in its SerializedName. Expose marks the fields for
 * serialisers built to include only exposed fields. The constructor sets all three fields, so none
 * is left null unless null is passed.
 */
package app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login body: user name, password and company database.
 */
public class LoginRequest {

    @SerializedName("UserName")
    @Expose
    public String userName;

    @SerializedName("Password")
    @Expose
    public String password;

    @SerializedName("CompanyDB")
    @Expose
    public String companyDb;

    public LoginRequest(String userName, String password, String companyDb) {
        this.userName = userName;
        this.password = password;
        this.companyDb = companyDb;
    }
}
