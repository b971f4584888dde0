/*
 * Holds service connection settings: address, credentials, company database, timeout and scanner
 * mode; the constructor sets a default address.
 */
package app.model;

public class ServiceConfig {
    public String baseUrl;
    public String userName;
    public String password;
    public String companyDb;
    public Integer timeout;
    public Integer scannerMode;

    public ServiceConfig(){
        baseUrl="https://10.30.32.10:50000/b1s/v1/";

    }
}
