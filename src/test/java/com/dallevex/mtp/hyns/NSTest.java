package com.dallevex.mtp.hyns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallevex.mtp.data.exception.ParseException;
import com.dallevex.mtp.hyns.wup.WupError;
import com.duowan.Show.GetCountryInfoReq;
import com.duowan.Show.GetCountryInfoRsp;
import com.duowan.Show.UserId;
import com.duowan.Show.api.LiveLaunchServant;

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

    private WupServer server;
    private volatile int returnCode;

    @Before
    public void setUp() throws Exception {
        server = new WupServer(request -> {
            GetCountryInfoReq req = request.getByClass("tReq", new GetCountryInfoReq());
            GetCountryInfoRsp rsp = new GetCountryInfoRsp();
            rsp.sCountryCode = req.tUserId != null ? "ID" : "";
            return WupServer.reply(request, returnCode, rsp);
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void callGoesOutAsWupPacketAndTheReplyIsDecoded() {
        GetCountryInfoReq req = new GetCountryInfoReq();
        req.tUserId = new UserId();

        GetCountryInfoRsp rsp = NS.get(LiveLaunchServant.class).getCountryInfo(req).blockingFirst();

        assertEquals("ID", rsp.sCountryCode);
        assertEquals("publicui", server.lastRequest.getServantName());
        assertEquals("getCountryInfo", server.lastRequest.getFuncName());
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
}
