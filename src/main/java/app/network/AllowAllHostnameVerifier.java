/*
 * Host name verifier that prints each host name to standard output and then accepts the connection
 * only when OkHttp's own verifier matches the host against the server certificate.
 */
package app.network;

import okhttp3.internal.tls.OkHostnameVerifier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        System.out.println( "Tag.NetworkUtilsAcceptSelfSignedSslCert: hostname: "+String.valueOf( hostname));
        // The server's certificate must be issued for the host name that was asked for
        return OkHostnameVerifier.INSTANCE.verify(hostname, sslSession);

    }
}
