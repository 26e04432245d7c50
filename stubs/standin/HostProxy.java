// Part of the stand-in server (the app's server isn't here): a local proxy that sends every
// host the app talks to (https via CONNECT, plain http via absolute URIs) to the stand-in
// HTTP server on 127.0.0.1, with a self-signed certificate this JVM is told to trust. A request
// that asks to switch to the websocket protocol goes to the long connection's endpoint instead
// (the HTTP server can't switch). It also writes the hosts file that names every host at this
// machine (for the JVM's jdk.net.hosts.file, set by the launcher) and answers SNTP on UDP port 123
// when that port can be bound here.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class HostProxy {
    private static final String PASSWORD = "standin";
    /** Seconds from 1900-01-01 (NTP's epoch) to 1970-01-01. */
    private static final long NTP_EPOCH = 2208988800L;

    /** Takes over a connection whose request (head, up to its blank line) asks for the websocket protocol. */
    public interface Upgrade {
        void upgrade(Socket client, String head) throws IOException;
    }

    private final int targetPort;
    private final SSLSocketFactory tls;
    private final Upgrade websocket;
    private final ServerSocket server;
    private DatagramSocket ntp;

    /** Starts the proxy on 127.0.0.1 (any free port) in front of the HTTP server on 127.0.0.1:targetPort, and sets this JVM's proxy and trust settings so every host goes to it. hosts: the names (and IP literals) the certificate covers; workDir: where the keystore and the hosts file are written; websocket: the long connection's endpoint. */
    public static HostProxy start(int targetPort, List<String> hosts, File workDir, Upgrade websocket) throws IOException {
        File keystore = new File(workDir, "standin.p12");
        generateKey(keystore, hosts);
        StringBuilder names = new StringBuilder("127.0.0.1 localhost\n");
        for (String host : hosts) {
            if (!host.matches("[0-9.]+|.*:.*")) names.append("127.0.0.1 ").append(host).append('\n');
        }
        Files.write(new File(workDir, "hosts").toPath(), names.toString().getBytes(StandardCharsets.UTF_8));
        HostProxy proxy = new HostProxy(targetPort, serverSocketFactory(keystore), websocket);
        String port = String.valueOf(proxy.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore", keystore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return proxy;
    }

    private HostProxy(int targetPort, SSLSocketFactory tls, Upgrade websocket) throws IOException {
        this.targetPort = targetPort;
        this.tls = tls;
        this.websocket = websocket;
        // The JDK's TLS classes set themselves up on their first socket: do it now, while the JDK's
        // own EC provider comes first (Robolectric puts Conscrypt, which lacks some curves, first later).
        tls.createSocket().close();
        this.server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon("HostProxy-accept", new Runnable() {
            public void run() { acceptLoop(); }
        });
        // The app's SNTP client asks pool.ntp.org on port 123, which it doesn't let be set.
        try {
            ntp = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"));
            daemon("HostProxy-ntp", new Runnable() {
                public void run() { answerNtp(); }
            });
        } catch (IOException e) {
            System.out.println("[stand-in server] NTP: port 123 can't be bound here (" + e.getMessage() + "), the app's time query fails");
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        closeQuietly(server);
        if (ntp != null) ntp.close();
    }

    /** Answers each SNTP request with this machine's clock as the receive and transmit times. */
    private void answerNtp() {
        byte[] buffer = new byte[48];
        while (!ntp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ntp.receive(packet);
                ByteBuffer answer = ByteBuffer.wrap(buffer);
                long now = System.currentTimeMillis();
                long time = (now / 1000 + NTP_EPOCH) << 32 | (now % 1000 << 32) / 1000;
                // leap 0, version 3, mode 4 (server), stratum 1; the client's transmit time is the originate time
                answer.put(0, (byte) (3 << 3 | 4)).put(1, (byte) 1);
                answer.putLong(24, answer.getLong(40)).putLong(32, time).putLong(40, time);
                ntp.send(new DatagramPacket(buffer, buffer.length, packet.getSocketAddress()));
                System.out.println("[stand-in server] NTP " + packet.getSocketAddress());
            } catch (IOException e) {
                // closed by stop(), or a bad packet: the loop condition decides
            }
        }
    }

    /** A self-signed RSA key whose certificate names every host (IP literals as ip:, names as dns:). */
    private static void generateKey(File keystore, List<String> hosts) throws IOException {
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : hosts) {
            if (san.length() > 4) san.append(',');
            san.append(host.matches("[0-9.]+|.*:.*") ? "ip:" : "dns:").append(host);
        }
        keystore.getParentFile().mkdirs();
        keystore.delete();
        List<String> cmd = Arrays.asList(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
            "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
            "-dname", "CN=standin", "-storetype", "PKCS12", "-keystore", keystore.getAbsolutePath(),
            "-storepass", PASSWORD, "-keypass", PASSWORD, "-ext", san.toString());
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted waiting for keytool", e);
        }
    }

    private static SSLSocketFactory serverSocketFactory(File keystore) throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                store.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            // No application protocols on the server side: a client's ALPN offer (h2) is ignored,
            // so every connection speaks HTTP/1.1, the only thing the HttpServer behind understands.
            context.init(kmf.getKeyManagers(), null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot load " + keystore, e);
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket client = server.accept();
                daemon("HostProxy-conn", new Runnable() {
                    public void run() { handle(client); }
                });
            } catch (IOException e) {
                // closed by stop(), or a failed accept: the loop condition decides
            }
        }
    }

    private void handle(Socket client) {
        Socket target = null;
        try {
            byte[] head = readHead(client.getInputStream());
            if (head == null) {
                client.close();
                return;
            }
            String requestLine = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            target = new Socket("127.0.0.1", targetPort);
            if (requestLine.startsWith("CONNECT ")) {
                client.getOutputStream().write(
                        "HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                InetSocketAddress peer = (InetSocketAddress) client.getRemoteSocketAddress();
                SSLSocket ssl = (SSLSocket) tls.createSocket(client, peer.getHostString(), peer.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                client = ssl;
                head = readHead(client.getInputStream());
                if (head == null) {
                    throw new IOException("no request");
                }
            }
            // The request goes to the HttpServer as is (plain http through a proxy with its absolute
            // URI), unless it asks for the websocket protocol.
            String request = new String(head, StandardCharsets.ISO_8859_1);
            if (request.toLowerCase(Locale.ROOT).matches("(?s).*\r\nupgrade: *websocket\r\n.*")) {
                closeQuietly(target);
                websocket.upgrade(client, request);
                closeQuietly(client);
                return;
            }
            target.getOutputStream().write(head);
            pumpBothWays(client, target);
        } catch (IOException e) {
            closeQuietly(client);
            closeQuietly(target);
        }
    }

    /** Reads the request head up to and including CRLFCRLF, byte by byte so nothing after it is consumed. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) return null;
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static void pumpBothWays(final Socket a, final Socket b) throws IOException {
        daemon("HostProxy-pump", new Runnable() {
            public void run() { pump(a, b); }
        });
        pump(b, a);
    }

    /** Copies from one socket to the other until EOF or an error, then closes both. */
    private static void pump(Socket from, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side went away; closing below ends the other pump too
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) >= 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void daemon(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
            // nothing left to do
        }
    }
}
