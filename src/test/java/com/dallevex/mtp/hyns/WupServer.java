/*
 * Starts the JDK HttpServer on loopback at a port the OS picks, decodes every request body as a
 * UniPacket, records it in lastRequest and answers with the encoded packet that the answer
 * function returns. The constructor also points NS at this server, so NS calls made afterwards
 * reach it. stop shuts the server down at once, with no grace period.
 */
package com.dallevex.mtp.hyns;

import com.duowan.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.function.Function;

import okhttp3.OkHttpClient;

/** A WUP server on this machine for tests: each request packet is answered by the given function; NS is pointed at it. */
public class WupServer {

    /**
     * Volatile because the server's thread writes it and the test thread reads it.
     */
    public volatile UniPacket lastRequest;
    private final HttpServer server;

    public WupServer(Function<UniPacket, UniPacket> answer) throws IOException {
        // Port 0 lets the OS choose a free port; the chosen port is read back when the URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            UniPacket request = new UniPacket();
            request.decode(readAll(exchange.getRequestBody()));
            lastRequest = request;
            byte[] body = answer.apply(request).encode();
            // The body length is sent in the header before the body is written; close ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The lambda ignores the protocol and always builds a transporter aimed at this server's
        // URL.
        NS.setLazyTransporter(protocol -> new NSTransporter(new OkHttpClient(), url));
    }

    /** A reply to the request with the return code under "" and the result under "tRsp". */
    public static UniPacket reply(UniPacket request, int code, Object rsp) {
        UniPacket reply = new UniPacket();
        reply.setServantName(request.getServantName());
        reply.setFuncName(request.getFuncName());
        reply.put("", code);
        reply.put("tRsp", rsp);
        return reply;
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns -1 (or 0); a 10,000-byte body, for example, arrives in chunks
        // of at most 4096 bytes.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
