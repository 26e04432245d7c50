/*
 * The stand-in server's audio and video calls area (liveui on the gateway): a call's channel from
 * its invitation (PvpInvita) until it is cancelled (PvpInvitaCancel), refused or accepted
 * (PvpInvitaResult) and stopped (PvpStop), its heartbeats (PvpHeart), the RTC tokens of its channel
 * (GetToken) and its settings (PvpConfig). Each step is pushed to the other side over
 * the long connection (2030 invitation, 2031 cancel, 2032 answer, 2033 over, 2034 setting). A user
 * calls only someone they follow (the room area's follows), who hasn't blocked them (the IM area's
 * blocks), and nobody already in a call. A call still unanswered after its timeout is dropped, and
 * both sides hear its cancel (2031).
 */
package standin;

import com.duowan.Show.GetTokenReq;
import com.duowan.Show.GetTokenRsp;
import com.duowan.Show.NoticePvpCancel;
import com.duowan.Show.NoticePvpConfChange;
import com.duowan.Show.NoticePvpInvita;
import com.duowan.Show.NoticePvpInvitaResult;
import com.duowan.Show.NoticePvpOver;
import com.duowan.Show.PvpConfigReq;
import com.duowan.Show.PvpConfigRsp;
import com.duowan.Show.PvpHeartReq;
import com.duowan.Show.PvpHeartRsp;
import com.duowan.Show.PvpInvitaCancelReq;
import com.duowan.Show.PvpInvitaCancelRsp;
import com.duowan.Show.PvpInvitaReq;
import com.duowan.Show.PvpInvitaResultReq;
import com.duowan.Show.PvpInvitaResultRsp;
import com.duowan.Show.PvpInvitaRsp;
import com.duowan.Show.PvpStopReq;
import com.duowan.Show.PvpStopRsp;
import com.duowan.Show.PvpUser;
import com.duowan.Show.UserId;
import com.duowan.jce.wup.UniPacket;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

final class CallArea implements StandInServer.Area {

    /** The answer codes the app reads: the other side is in a call, isn't followed by the caller, or blocked him. */
    private static final int BUSY = 2;
    private static final int UNFOLLOWED = 3;
    private static final int BLOCKED = 4;
    private static final int NO_USER = 404;
    private static final int NO_CHANNEL = 410;
    /** The seconds the other side has to answer. */
    private static final int TIMEOUT = 30;
    private static final int INVITED = 2030;
    private static final int CANCELED = 2031;
    private static final int ANSWERED = 2032;
    private static final int OVER = 2033;
    private static final int SETTING = 2034;

    /** A call: who invited whom, from which rooms, audio (1) or video (2), and since when it runs (0 until accepted). */
    private static final class Call {
        long id;
        PvpUser inviter;
        PvpUser invitee;
        int pvpType;
        int sdkType;
        long acceptedAt;
    }

    private final StandInServer server;
    private long lastId;
    /** The calls invited or running, by channel. */
    private final Map<Long, Call> calls = new ConcurrentHashMap<>();

    CallArea(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object answer(UniPacket request) {
        if (!"liveui".equals(request.getServantName())) {
            return null;
        }
        switch (request.getFuncName()) {
            case "PvpInvita":
                return invite(request.getByClass("tReq", new PvpInvitaReq()));
            case "PvpInvitaCancel": {
                PvpInvitaCancelReq req = request.getByClass("tReq", new PvpInvitaCancelReq());
                PvpInvitaCancelRsp rsp = new PvpInvitaCancelRsp();
                rsp.lChannelId = req.lChannelId;
                Call call = calls.get(req.lChannelId);
                if (call == null || call.acceptedAt != 0 || uid(call.inviter) != req.sUser.lUid) {
                    rsp.iRet = NO_CHANNEL;
                    return rsp;
                }
                calls.remove(call.id);
                server.push.toUser(uid(call.invitee), CANCELED, new NoticePvpCancel(call.id, call.inviter, call.invitee, 0));
                return rsp;
            }
            case "PvpInvitaResult":
                return answerInvitation(request.getByClass("tReq", new PvpInvitaResultReq()));
            case "PvpStop": {
                PvpStopReq req = request.getByClass("tReq", new PvpStopReq());
                Call call = callOf(req.lChannelId, req.sUser.lUid);
                if (call == null) {
                    return StandInServer.error(NO_CHANNEL);
                }
                calls.remove(call.id);
                NoticePvpOver over = new NoticePvpOver();
                over.lChannelId = call.id;
                over.tInviter = call.inviter;
                over.tInvitee = call.invitee;
                over.iSecond = call.acceptedAt == 0 ? 0 : (int) ((System.currentTimeMillis() - call.acceptedAt) / 1000);
                server.push.toUser(other(call, req.sUser.lUid), OVER, over);
                return new PvpStopRsp();
            }
            case "PvpHeart": {
                PvpHeartReq req = request.getByClass("tReq", new PvpHeartReq());
                Call call = callOf(req.lChannelId, req.sUser.lUid);
                if (call == null) {
                    return StandInServer.error(NO_CHANNEL);
                }
                (uid(call.inviter) == req.sUser.lUid ? call.inviter : call.invitee).lHeartTime = System.currentTimeMillis();
                return new PvpHeartRsp();
            }
            case "GetToken": {
                GetTokenReq req = request.getByClass("tReq", new GetTokenReq());
                for (Call call : calls.values()) {
                    if (channel(call).equals(req.sChannelName) && callOf(call.id, req.sUser.lUid) != null) {
                        return new GetTokenRsp(token(call, req.sUser.lUid), req.sUser.lUid, req.sChannelName);
                    }
                }
                return StandInServer.error(NO_CHANNEL);
            }
            case "PvpConfig": {
                PvpConfigReq req = request.getByClass("tReq", new PvpConfigReq());
                Call call = callOf(req.lChannelId, req.sUser.lUid);
                if (call == null) {
                    return StandInServer.error(NO_CHANNEL);
                }
                server.push.toUser(other(call, req.sUser.lUid), SETTING, new NoticePvpConfChange(call.id, req.iType, req.iValue));
                return new PvpConfigRsp();
            }
            case "ReportLiveEvent":
            case "ReportLiveMetric":
                return StandInServer.NO_BODY;
            default:
                return null;
        }
    }

    private synchronized PvpInvitaRsp invite(PvpInvitaReq req) {
        PvpInvitaRsp rsp = new PvpInvitaRsp();
        long inviter = req.sUser.lUid;
        if (server.userById(inviter) == null || server.userById(req.lUid2) == null || inviter == req.lUid2) {
            rsp.iRet = NO_USER;
        } else if (!server.area(RoomArea.class).follows(inviter).contains(req.lUid2)) {
            rsp.iRet = UNFOLLOWED;
        } else if (server.area(ImArea.class).blocked(req.lUid2, inviter) != 0) {
            rsp.iRet = BLOCKED;
        } else if (inCall(inviter) || inCall(req.lUid2)) {
            rsp.iRet = BUSY;
        } else {
            Call call = new Call();
            call.id = ++lastId;
            call.inviter = user(inviter, req.lRoomId);
            call.invitee = user(req.lUid2, req.lRoomId2);
            call.pvpType = req.iPvpType;
            call.sdkType = req.iSdkType;
            calls.put(call.id, call);
            server.push.toUser(req.lUid2, INVITED, new NoticePvpInvita(call.id, call.inviter, TIMEOUT, call.pvpType, call.sdkType));
            server.clock.schedule(() -> timeOut(call), TIMEOUT, TimeUnit.SECONDS);
            rsp.lChannelId = call.id;
        }
        return rsp;
    }

    /** An invitation still unanswered: the call is dropped, and the caller and the callee hear its cancel. */
    private synchronized void timeOut(Call call) {
        if (calls.get(call.id) == call && call.acceptedAt == 0) {
            calls.remove(call.id);
            for (PvpUser side : new PvpUser[] {call.inviter, call.invitee}) {
                server.push.toUser(uid(side), CANCELED, new NoticePvpCancel(call.id, call.inviter, call.invitee, 0));
            }
        }
    }

    /** The invitee's answer: a refusal ends the call and tells the inviter; an acceptance gives both sides the channel. */
    private synchronized PvpInvitaResultRsp answerInvitation(PvpInvitaResultReq req) {
        PvpInvitaResultRsp rsp = new PvpInvitaResultRsp();
        rsp.isOk = req.isOk;
        Call call = calls.get(req.lChannelId);
        if (call == null || call.acceptedAt != 0 || uid(call.invitee) != req.sUser.lUid) {
            rsp.iRet = NO_CHANNEL;
            return rsp;
        }
        if (!req.isOk) {
            calls.remove(call.id);
            server.push.toUser(uid(call.inviter), ANSWERED, new NoticePvpInvitaResult(false, call.id, "", "", 0, call.pvpType,
                    call.sdkType, call.inviter, call.invitee, 0, ""));
            return rsp;
        }
        call.acceptedAt = System.currentTimeMillis();
        for (PvpUser side : new PvpUser[] {call.inviter, call.invitee}) {
            server.push.toUser(uid(side), ANSWERED, new NoticePvpInvitaResult(true, call.id, channel(call), token(call, uid(side)),
                    uid(side), call.pvpType, call.sdkType, call.inviter, call.invitee, 0, ""));
        }
        return rsp;
    }

    private boolean inCall(long uid) {
        for (Call call : calls.values()) {
            if (uid(call.inviter) == uid || uid(call.invitee) == uid) {
                return true;
            }
        }
        return false;
    }

    /** The call on the channel when the user is one of its sides, else null. */
    private Call callOf(long channel, long uid) {
        Call call = calls.get(channel);
        return call != null && (uid(call.inviter) == uid || uid(call.invitee) == uid) ? call : null;
    }

    private static long other(Call call, long uid) {
        return uid(call.inviter) == uid ? uid(call.invitee) : uid(call.inviter);
    }

    private static long uid(PvpUser user) {
        return user.sUser.lUid;
    }

    private static String channel(Call call) {
        return "pvp-" + call.id;
    }

    /** The token with which a side joins the call's channel: its channel and uid, encoded. */
    private static String token(Call call, long uid) {
        return Base64.getEncoder().encodeToString((channel(call) + ":" + uid).getBytes(StandardCharsets.UTF_8));
    }

    private PvpUser user(long uid, long roomId) {
        StandInServer.User data = server.userById(uid);
        PvpUser user = new PvpUser();
        user.sUser = new UserId();
        user.sUser.lUid = uid;
        user.lRoomId = roomId;
        user.sName = data.nick;
        user.iSex = data.sex;
        user.sCountry = data.country;
        return user;
    }
}
