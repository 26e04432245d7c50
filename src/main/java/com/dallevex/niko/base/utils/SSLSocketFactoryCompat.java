/*
 * Wraps the socket factory of a TLS SSLContext built on the given trust manager, and passes each
 * socket the five createSocket methods make through enableTls before returning it. That method
 * enables TLSv1.1 and TLSv1.2 wherever the socket supports them. Cipher suite queries go straight
 * to the delegate unchanged. The delegate is made once in the constructor and shared by every
 * call.
 */
package com.dallevex.niko.base.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * An SSL socket factory that turns on TLS 1.1 and 1.2 on every socket, which older Android
 * versions support but leave off.
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {

    /**
     * Added in this order after whatever the socket already enables; a name the socket does not
     * list as supported is skipped, because setEnabledProtocols rejects unsupported protocols.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory mDelegate;

    public SSLSocketFactoryCompat(X509TrustManager trustManager) throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Only the trust part is custom: null key managers and a null random source leave those to
        // the platform defaults.
        context.init(null, new TrustManager[]{trustManager}, null);
        mDelegate = context.getSocketFactory();
    }

    private Socket enableTls(Socket socket) {
        // A socket that is not an SSLSocket is returned untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            // A mutable copy is needed to append to. Example: a socket that enables [TLSv1] and
            // supports [TLSv1, TLSv1.1, TLSv1.2] ends with [TLSv1, TLSv1.1, TLSv1.2]; protocols
            // already enabled are kept, and none is added twice.
            List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            for (String protocol : TLS_PROTOCOLS) {
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The layered form wraps an already connected socket s; autoClose decides whether closing
        // the result also closes s.
        return enableTls(mDelegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(mDelegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(mDelegate.createSocket(address, port, localAddress, localPort));
    }
}
