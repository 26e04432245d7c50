package com.dallevex.mtp.hyns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallevex.mtp.data.exception.ParseException;
import com.dallevex.mtp.hyns.wup.WupError;
import com.duowan.Show.GetCountryInfoReq;
import com.duowan.Show.GetCountryInfoRsp;
import com.duowan.Show.api.LiveLaunchServant;
import com.duowan.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A service interface of the first commit, called through NS and its WUP protocol against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NSTest {

    private HttpServer server;
    private final AtomicReference<UniPacket> received = new AtomicReference<>();
    private volatile int returnCode;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            UniPacket request = new UniPacket();
            request.decode(readAll(exchange.getRequestBody()));
            received.set(request);
            GetCountryInfoReq req = request.getByClass("tReq", new GetCountryInfoReq());
            GetCountryInfoRsp rsp = new GetCountryInfoRsp();
            rsp.sCountryCode = req.tUserId != null ? "ID" : "";
            UniPacket reply = new UniPacket();
            reply.setServantName(request.getServantName());
            reply.setFuncName(request.getFuncName());
            reply.put("", returnCode);
            reply.put("tRsp", rsp);
            byte[] body = reply.encode();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        NS.setLazyTransporter(protocol -> new NSTransporter(new OkHttpClient(), url));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void callGoesOutAsWupPacketAndTheReplyIsDecoded() {
        GetCountryInfoReq req = new GetCountryInfoReq();
        req.tUserId = new com.duowan.Show.UserId();

        GetCountryInfoRsp rsp = NS.get(LiveLaunchServant.class).getCountryInfo(req).blockingFirst();

        assertEquals("ID", rsp.sCountryCode);
        assertEquals("publicui", received.get().getServantName());
        assertEquals("getCountryInfo", received.get().getFuncName());
    }

    @Test
    public void nonZeroReturnCodeFailsWithWupError() {
        returnCode = 11022;
        try {
            NS.get(LiveLaunchServant.class).getCountryInfo(new GetCountryInfoReq()).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            Throwable ns = e.getCause();
            assertTrue(ns instanceof NSException);
            assertTrue(ns.getCause() instanceof ParseException);
            assertEquals(11022, ((WupError) ns.getCause().getCause()).mCode);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
