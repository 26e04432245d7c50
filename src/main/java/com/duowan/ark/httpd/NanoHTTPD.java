/*
 * A minimal HTTP server over plain sockets. start binds a ServerSocket and runs an accept loop on
 * a daemon thread, and each accepted socket is handled on its own daemon thread. handle parses the
 * request line, the query string, the headers and an optional body of at most MAX_BODY bytes,
 * passes them to the subclass's serve, writes the Response it returns and closes the socket. stop
 * closes the server socket, which ends the accept loop. Every response is HTTP/1.0 with
 * Connection: close, so each connection carries exactly one request.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.util.IOUtils;
import com.duowan.ark.util.KLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A small HTTP/1.0 server for debugging: one thread accepts, one thread serves each connection.
 * Query parameters and a form-encoded body both land in the params map; a request is answered by
 * serve and the connection is closed.
 */
public abstract class NanoHTTPD {

    private static final String TAG = "NanoHTTPD";
    /**
     * Caps the body at 1 MiB; a larger Content-Length is cut to 1048576 bytes and the rest of the
     * body is never read.
     */
    private static final int MAX_BODY = 1024 * 1024;

    public enum Method {
        GET, PUT, POST, DELETE, HEAD
    }

    public static class Response {

        private final String mStatus;
        private final String mMimeType;
        private final InputStream mData;
        /**
         * Insertion order is kept when the headers are written; adding the same name again
         * replaces its value.
         */
        private final Map<String, String> mHeaders = new LinkedHashMap<>();

        /**
         * 200, text/html.
         */
        public Response(String msg) {
            this("200 OK", "text/html", msg);
        }

        public Response(String status, String mimeType, String text) {
            this(status, mimeType, new ByteArrayInputStream(bytes(text)));
        }

        public Response(String status, String mimeType, InputStream data) {
            mStatus = status;
            mMimeType = mimeType;
            mData = data;
        }

        public void addHeader(String name, String value) {
            mHeaders.put(name, value);
        }

        /**
         * Writes the status line, an optional Content-Type, the added headers, a blank line and
         * then the data. No Content-Length is sent, so the client reads the body until the
         * connection closes. The data stream is closed even if the copy fails.
         */
        void send(OutputStream out) throws IOException {
            StringBuilder head = new StringBuilder("HTTP/1.0 ").append(mStatus).append("\r\n");
            if (mMimeType != null) {
                head.append("Content-Type: ").append(mMimeType).append("\r\n");
            }
            for (Map.Entry<String, String> h : mHeaders.entrySet()) {
                head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
            head.append("Connection: close\r\n\r\n");
            out.write(bytes(head.toString()));
            if (mData != null) {
                try {
                    IOUtils.copy(mData, out);
                } finally {
                    IOUtils.closeSilent(mData);
                }
            }
            out.flush();
        }

        private static byte[] bytes(String s) {
            try {
                // A null text is sent as an empty body.
                return (s == null ? "" : s).getBytes("UTF-8");
            } catch (IOException e) {
                return new byte[0];
            }
        }
    }

    private final String mHostname;
    private final int mPort;
    private ServerSocket mServerSocket;
    private Thread mThread;

    public NanoHTTPD(int port) {
        this(null, port);
    }

    /**
     * @param hostname the address to listen on; null for all of them
     */
    public NanoHTTPD(String hostname, int port) {
        mHostname = hostname;
        mPort = port;
    }

    public abstract Response serve(String uri, Method method, Map<String, String> header,
                                   Map<String, String> params, Map<String, String> files);

    public void start() throws IOException {
        // Reuse is set before bind so that a restart can take the port while earlier connections
        // linger in TIME_WAIT.
        mServerSocket = new ServerSocket();
        mServerSocket.setReuseAddress(true);
        mServerSocket.bind(mHostname == null ? new InetSocketAddress(mPort) : new InetSocketAddress(mHostname, mPort));
        // The local copy lets the loop keep checking the socket it started with after stop clears
        // the field.
        final ServerSocket server = mServerSocket;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handle(socket);
                            }
                        }, "NanoHTTPD-request");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        // Closing the socket in stop makes accept throw; that expected exception
                        // is not logged.
                        if (!server.isClosed()) {
                            KLog.error(TAG, e);
                        }
                    }
                }
            }
        }, "NanoHTTPD-" + mPort);
        mThread.setDaemon(true);
        mThread.start();
    }

    public void stop() {
        if (mServerSocket != null) {
            // Closing the socket unblocks accept, and the loop then ends because isClosed returns
            // true.
            IOUtils.closeSilent(mServerSocket);
            mServerSocket = null;
        }
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    private void handle(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            // For example "GET /a?b=1 HTTP/1.0" gives ["GET", "/a?b=1", "HTTP/1.0"]; only the
            // first two parts are used.
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                new Response("400 Bad Request", "text/plain", "bad request").send(socket.getOutputStream());
                return;
            }
            Method method;
            try {
                // A method outside the enum, such as OPTIONS, gets a 405 response.
                method = Method.valueOf(parts[0].toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                new Response("405 Method Not Allowed", "text/plain", "method not allowed").send(socket.getOutputStream());
                return;
            }
            Map<String, String> params = new HashMap<>();
            String uri = parts[1];
            // The split on '?' happens on the raw URI before decoding, so an encoded %3F stays
            // part of the path.
            int q = uri.indexOf('?');
            if (q >= 0) {
                decodeParams(uri.substring(q + 1), params);
                uri = uri.substring(0, q);
            }
            uri = URLDecoder.decode(uri, "UTF-8");

            Map<String, String> header = new HashMap<>();
            String line;
            // Headers end at a blank line or at end of stream. Names are lower-cased so the
            // lookups below match any casing, and a repeated header keeps its last value.
            while ((line = readLine(in)) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    header.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                }
            }
            int length = 0;
            try {
                // A missing or unparsable Content-Length leaves the length at 0, and a negative
                // one fails the check below, so in both cases no body is read.
                length = Math.min(Integer.parseInt(header.containsKey("content-length") ? header.get("content-length") : "0"), MAX_BODY);
            } catch (NumberFormatException ignored) {
            }
            if (length > 0) {
                byte[] body = new byte[length];
                int read = 0;
                // A single read may return fewer bytes than asked, hence the loop; at end of
                // stream it stops and only the bytes read so far are used.
                while (read < length) {
                    int n = in.read(body, read, length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                String contentType = header.get("content-type");
                String text = new String(body, 0, read, "UTF-8");
                // Form fields are merged into params and override query parameters with the same
                // name; any other body is kept raw under "postData".
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    decodeParams(text, params);
                } else {
                    params.put("postData", text);
                }
            }
            // The files map is always empty here.
            Response response = serve(uri, method, header, params, new HashMap<String, String>());
            if (response == null) {
                response = new Response("500 Internal Server Error", "text/plain", "no response");
            }
            response.send(socket.getOutputStream());
        } catch (Exception e) {
            KLog.error(TAG, e);
        } finally {
            IOUtils.closeSilent(socket);
        }
    }

    /**
     * A header line in ISO-8859-1, without its CR LF; null at the end of the stream.
     */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        // Reads one byte at a time; the char cast maps bytes 0-255 to the same code points, which
        // is ISO-8859-1.
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                int len = sb.length();
                if (len > 0 && sb.charAt(len - 1) == '\r') {
                    sb.setLength(len - 1);
                }
                return sb.toString();
            }
            sb.append((char) c);
        }
        // A last line without a newline is still returned; null comes only when nothing at all was
        // read.
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void decodeParams(String query, Map<String, String> params) throws IOException {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            // For example "a=1&b&=c" stores a→"1", b→"" and ""→"c".
            if (eq >= 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } else {
                params.put(URLDecoder.decode(pair, "UTF-8"), "");
            }
        }
    }
}
