/*
 * The stand-in server's VIP area (activityui): each user's VIP state, from data.json's "vip" section
 * (each VIP's last day, yyyy-mm-dd, UTC): a VIP until that day is over, then one whose VIP ended;
 * and each VIP's check-in, once a day (UTC), which the web check-in page takes (WebPagesArea). A
 * user's card (LoginArea), a room's viewer list (RoomArea) and the web VIP pages read the state;
 * getVipSignInStatus answers whether the asker has checked in today.
 */
package standin;

import com.duowan.Show.VIPRsp;
import com.duowan.Show.VipSignInStatusReq;
import com.duowan.Show.VipSignInStatusRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class VipArea implements StandInServer.Area {

    /** VIPRsp.iStatus: never a VIP, a VIP, a VIP that ended. */
    static final int NONE = 0;
    static final int VIP = 2;
    static final int ENDED = 3;
    /** ESignInStatus: not a VIP, not checked in today, checked in today. */
    private static final int NOT_VIP = -1;
    private static final int UN_SIGN = 0;
    static final int SIGNED = 1;

    /** data.json's "vip" section: each VIP's last day. */
    static final class Section {
        Map<String, String> until;
    }

    private final Section vip;
    /** Each user's last check-in, in seconds. */
    private final Map<Long, Long> checkedIn = new ConcurrentHashMap<>();

    VipArea(StandInServer server) {
        vip = new Gson().fromJson(server.json.get("vip"), Section.class);
    }

    @Override
    public Object answer(UniPacket request) {
        if (!"getVipSignInStatus".equals(request.getFuncName())) {
            return null;
        }
        VIPRsp vip = card(request.getByClass("tReq", new VipSignInStatusReq()).tId.lUid);
        return new VipSignInStatusRsp(vip.iStatus, "", vip.eSignInStatus, vip.iTime);
    }

    /** The user's VIP state: NONE, VIP or ENDED. */
    int status(long uid) {
        String until = until(uid);
        if (until == null) {
            return NONE;
        }
        return LocalDate.parse(until).isBefore(today()) ? ENDED : VIP;
    }

    /** The user's last VIP day, or null when he never was one. */
    String until(long uid) {
        return vip.until.get(String.valueOf(uid));
    }

    /** The user's VIP as his card gives it: his state and today's check-in. */
    VIPRsp card(long uid) {
        VIPRsp rsp = new VIPRsp();
        rsp.iStatus = status(uid);
        rsp.eSignInStatus = signIn(uid);
        rsp.iTime = checkedIn.containsKey(uid) ? checkedIn.get(uid).intValue() : 0;
        return rsp;
    }

    /** Checks a VIP in for today: false for a user who isn't a VIP or has checked in today already. */
    synchronized boolean checkIn(long uid) {
        if (signIn(uid) != UN_SIGN) {
            return false;
        }
        checkedIn.put(uid, Instant.now().getEpochSecond());
        return true;
    }

    /** NOT_VIP, UN_SIGN or SIGNED, today. */
    int signIn(long uid) {
        if (status(uid) != VIP) {
            return NOT_VIP;
        }
        Long last = checkedIn.get(uid);
        return last != null && Instant.ofEpochSecond(last).atZone(ZoneOffset.UTC).toLocalDate().equals(today()) ? SIGNED : UN_SIGN;
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }
}
