/*
 * Checks that a doLaunch call made with the app's services registered reaches a loopback HTTP
 * server as a UniPacket, and that the server's encoded reply comes back decoded through
 * onResponse. setUp stores the dynamic config before the services start, then opens the server on
 * a free port. The test then runs the call and idles the main looper until a response, an error or
 * a ten-second limit. The server handler keeps the last decoded request so the servant and
 * function names it carried can be checked afterwards.
 */
package com.duowan.biz.wup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.mtp.hyns.WupServer;
import com.dallevex.niko.NikoServiceRegister;
import com.dallevex.niko.base.BaseApplication;
import com.duowan.HUYA.GetConfigRsp;
import com.duowan.HUYA.LiveLaunchReq;
import com.duowan.HUYA.LiveLaunchRsp;
import com.duowan.ark.ArkValue;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.biz.wup.launch.LaunchWupFunction;

import com.duowan.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The launch call sent by the ark transporter that the dynamic config picks (the app's services
 * registered through NikoServiceRegister as at start), against a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KiwiWupFunctionTest {

    private HttpServer server;
    /**
     * volatile because the server's handler thread writes it and the test thread reads it after
     * the wait loop.
     */
    private volatile UniPacket lastRequest;

    @Before
    public void setUp() throws Exception {
        // Both global contexts and BaseApplication.sContext point at the Robolectric application,
        // so code reading any of them sees the same context.
        BaseApp.gContext = ArkValue.gContext = RuntimeEnvironment.getApplication();
        BaseApplication.sContext = BaseApp.gContext;
        // The stored dynamic config, as DynamicConfigModule reads it at start: doLaunch over plain HTTP.
        GetConfigRsp config = new GetConfigRsp();
        config.mpConfig = Collections.singletonMap("hyadr_function_transporters",
                "{\"publicui#doLaunch\":\"2\",\"default\":\"5\"}");
        // Stored before ServiceCenter starts and KiwiWupFunction.init runs, because the config is
        // read at start and a later write would not change the transporter already chosen.
        new JcePreference<>(new GetConfigRsp(), "dynamic_config_rsp").set(config);
        // As NiMoApplication.onCreate does.
        ServiceCenter.instance().init();
        ServiceCenter.registerServices(new NikoServiceRegister());
        KiwiWupFunction.init();
        // Port 0 lets the system pick a free loopback port, read back later through getAddress; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            UniPacket request = new UniPacket();
            request.decode(readAll(exchange.getRequestBody()));
            lastRequest = request;
            // The reply carries guid-1 only when the decoded tReq had bSupportDomain set, so the
            // guid assertion also checks that this flag reached the server.
            LiveLaunchReq req = request.getByClass("tReq", new LiveLaunchReq());
            LiveLaunchRsp rsp = new LiveLaunchRsp();
            rsp.sGuid = req.bSupportDomain ? "guid-1" : "";
            // WupServer.reply builds the response packet for this request with code 0 and rsp, and
            // its encoded bytes are sent with their exact length.
            byte[] body = WupServer.reply(request, 0, rsp).encode();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Copies the request body 4096 bytes at a time until read reports the end of the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void doLaunchGoesOverHttpAndTheReplyIsDecoded() {
        // The context registered at / handles every path, so this URL reaches the handler.
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // One-element arrays let the anonymous callback store results that this method reads after
        // the wait.
        final LiveLaunchRsp[] got = new LiveLaunchRsp[1];
        final DataException[] err = new DataException[1];
        LaunchWupFunction.doLaunch launch = new LaunchWupFunction.doLaunch() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public void onResponse(LiveLaunchRsp response, boolean fromOldCache) {
                got[0] = response;
            }

            @Override
            public void onError(DataException e, boolean fromOldCache) {
                err[0] = e;
            }
        };

        launch.execute();
        long end = System.currentTimeMillis() + 10000;
        // Idling the shadow main looper runs any callback posted to it. The loop ends at the first
        // response or error, or after 10000 ms.
        while (got[0] == null && err[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        // err is asserted first so a failed call shows as an error rather than a bare null
        // response.
        assertNull(err[0]);
        assertNotNull(got[0]);
        assertEquals("guid-1", got[0].sGuid);
        // These names come from the recorded packet, so they show which servant and function the
        // call actually sent.
        assertEquals("publicui", lastRequest.getServantName());
        assertEquals("doLaunch", lastRequest.getFuncName());
    }
}
