/*
 * Account record with an id, name, surname, password and active flag; a missing id reads as 0, a
 * missing isActive as null.
 */
package app.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAccount {

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("surname")
    @Expose
    public String surname;

    @SerializedName("password")
    @Expose
    public String password;

    @SerializedName("isActive")
    @Expose
    public Boolean isActive;
}
