/*
 * Wraps the default TLS socket factory so that each SSLSocket it makes has exactly TLS 1.1 and 1.2
 * enabled. Cipher suites come from the delegate unchanged, and each createSocket overload passes
 * its arguments through and then runs the socket through patch.
 */
package huya.com.image.util.https;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A socket factory of a TLS context with the default trust, whose sockets have TLS 1.1 and 1.2
 * enabled; Android 4.1 to 5.0 support both but leave them off.
 */
public class TLS12SocketFactory extends SSLSocketFactory {

    /**
     * Passed to setEnabledProtocols as it is; a name the platform doesn't support makes that call
     * throw IllegalArgumentException.
     */
    private static final String[] TLS_SUPPORT_VERSION = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory delegate;

    public TLS12SocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // Calling init with three nulls takes the platform's default key managers, trust managers
        // and random source.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return patch(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return patch(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return patch(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * setEnabledProtocols replaces the enabled list, so TLS 1.0 and older are off on patched
     * sockets; a socket that isn't an SSLSocket is returned as it is.
     */
    private Socket patch(Socket s) {
        if (s instanceof SSLSocket) {
            ((SSLSocket) s).setEnabledProtocols(TLS_SUPPORT_VERSION);
        }
        return s;
    }
}
