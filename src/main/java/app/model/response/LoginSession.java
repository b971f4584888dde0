/*
 * Login reply holding metadata, a session id, a version string and a timeout; no field has
 * @Expose, so an Expose-only Gson skips all four.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginSession {
    @SerializedName("odata.metadata")
    public String metadata;
    @SerializedName("SessionId")
    public String sessionId;
    @SerializedName("Version")
    public String version;
    @SerializedName("SessionTimeout")
    public int sessionTimeout;
}
