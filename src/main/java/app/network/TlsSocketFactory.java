/*
 * SSL socket factory that builds a TLSv1.2 context over the platform's default trust managers.
 * Every socket creation is delegated to that context's factory, and each resulting SSL socket is
 * then limited to TLSv1.2 alone. The trust managers stay readable in a public field after
 * construction.
 */
package app.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class TlsSocketFactory extends SSLSocketFactory
{
    public SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException
    {
        // The protocol name chooses the context; which versions each socket actually enables is
        // set separately by enableTls.
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        // The platform's trust managers: the server's certificate must chain to a trusted authority
        TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory load the default trust store.
        trustFactory.init((KeyStore) null);
        trustManagers = trustFactory.getTrustManagers();

        // No key managers are given, so the client presents no certificate of its own.
        context.init(null, trustManagers, new SecureRandom());
        this.delegate = context.getSocketFactory();
    }

    public TrustManager[] trustManagers;

    /**
     * Non-SSL sockets and null are returned unchanged. SSL sockets are limited to TLSv1.2 only, so
     * a server that accepts no TLSv1.2 fails the handshake.
     */
    public final Socket enableTls(Socket socket) {
        if ((socket != null) && (socket instanceof SSLSocket)) {
            ((SSLSocket)socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }


    @Override
    public String[] getDefaultCipherSuites()
    {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
    {
        // Every createSocket overload, this layered one included, passes through enableTls, so no
        // socket from this factory keeps the delegate's default protocol list.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }
    @Override
    public Socket createSocket() throws IOException {
        return enableTls(delegate.createSocket());
    }
    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port));
    }
    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }
    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }
    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }
}
