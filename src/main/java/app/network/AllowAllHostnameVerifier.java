package app.network;

import app.state.AppState;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        System.out.println( "Tag.NetworkUtilsAcceptSelfSignedSslCert: hostname: "+String.valueOf( hostname));
        if (hostname.equals( AppState.settings.baseUrl)) {
            return true;
        } else {
            return true;
        }

    }
}
