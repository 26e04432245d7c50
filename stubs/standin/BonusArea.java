/*
 * The stand-in server's room bonus area (the burst of NikoLivingRoomBurstFragment): a room's
 * running bonus from the "roomPlay" section's bonus of data.json (its room, id, round, level, score
 * and top score, whether a viewer must follow the anchor and send its gift to open it, its icon,
 * its cartoon and its prize). Gifts sent in the room add their diamonds to the score, pushed to
 * the room (1517, 20101); at the top score the bonus bursts (step 2, pushed as 20100) and a viewer
 * who has done what it asks gains its prize once (pushed to the room as 20102); the winners are
 * listed.
 */
package standin;

import com.duowan.Show.ActivityBroadcast;
import com.duowan.Show.GainLiveRoomBonusReq;
import com.duowan.Show.GainLiveRoomBonusRsp;
import com.duowan.Show.LiveRoomBonusCartoon;
import com.duowan.Show.LiveRoomBonusPrize;
import com.duowan.Show.LiveRoomBonusWinner;
import com.duowan.Show.QueryLiveRoomBonusCartoonRsp;
import com.duowan.Show.QueryLiveRoomBonusStatusReq;
import com.duowan.Show.QueryLiveRoomBonusStatusRsp;
import com.duowan.Show.QueryLiveRoomBonusUserStatusReq;
import com.duowan.Show.QueryLiveRoomBonusUserStatusRsp;
import com.duowan.Show.QueryLiveRoomBonusWinnersReq;
import com.duowan.Show.QueryLiveRoomBonusWinnersRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class BonusArea implements StandInServer.Area {

    /** The room activity push's uri and its operations: the bonus's state, its score, a prize gained. */
    private static final int ACTIVITY_BROADCAST = 1517;
    private static final int STATUS = 20100;
    private static final int SCORE = 20101;
    private static final int GAINED = 20102;
    /** The bonus's steps: gathering its score, burst (open to the viewers). */
    private static final int GATHERING = 1;
    private static final int BURST = 2;
    /** The user statuses (NikoLivingRoomBurstPresenter's CODE_STATE_*). */
    private static final int GAINED_ALREADY = 1;
    private static final int UN_FOLLOW = 20301;
    private static final int UN_SEND_GIFT = 20302;
    private static final int NO_BONUS = 20303;
    private static final int UN_FOLLOW_AND_SEND_GIFT = 20306;
    private static final int WAITING = 20307;
    private static final int READY = 20308;

    private final StandInServer server;
    /** Each running bonus by its room's anchor. */
    private final Map<Long, Bonus> bonuses = new HashMap<>();

    private static final class Bonus {
        long room;
        long anchor;
        JsonObject data;
        int step = GATHERING;
        int score;
        /** The viewers who sent the bonus's gift in the room, and those who gained its prize. */
        final Set<Long> senders = new HashSet<>();
        final Set<Long> winners = new LinkedHashSet<>();
    }

    BonusArea(StandInServer server) {
        this.server = server;
        for (JsonElement element : server.json.getAsJsonObject("roomPlay").getAsJsonArray("bonus")) {
            Bonus bonus = new Bonus();
            bonus.data = element.getAsJsonObject();
            bonus.room = bonus.data.get("room").getAsLong();
            bonus.score = bonus.data.get("score").getAsInt();
            for (StandInServer.Room room : server.data.rooms) {
                if (room.id == bonus.room) {
                    bonus.anchor = room.anchor;
                    bonuses.put(room.anchor, bonus);
                }
            }
        }
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "queryLiveRoomBonusCartoon": {
                QueryLiveRoomBonusCartoonRsp rsp = new QueryLiveRoomBonusCartoonRsp();
                rsp.iStatus = 1;
                rsp.vLiveRoomBonusCartoonList = new ArrayList<>();
                for (Bonus bonus : bonuses.values()) {
                    LiveRoomBonusCartoon cartoon = new LiveRoomBonusCartoon();
                    cartoon.sCartoonUrl = text(bonus, "cartoon");
                    cartoon.sCartoonUrlMd5 = md5(cartoon.sCartoonUrl);
                    rsp.vLiveRoomBonusCartoonList.add(cartoon);
                }
                return rsp;
            }
            case "queryLiveRoomBonusStatus":
                return status(bonuses.get(request.getByClass("tReq", new QueryLiveRoomBonusStatusReq()).lAnchorId));
            case "queryLiveRoomBonusUserStatus": {
                QueryLiveRoomBonusUserStatusReq req = request.getByClass("tReq", new QueryLiveRoomBonusUserStatusReq());
                QueryLiveRoomBonusUserStatusRsp rsp = new QueryLiveRoomBonusUserStatusRsp();
                Bonus bonus = bonuses.get(req.lAnchorId);
                rsp.iStatus = userStatus(bonus, req.tId.lUid);
                rsp.tLiveRoomBonusPrize = rsp.iStatus == GAINED_ALREADY ? prize(bonus) : null;
                return rsp;
            }
            case "gainLiveRoomBonus":
                return gain(request.getByClass("tReq", new GainLiveRoomBonusReq()));
            case "queryLiveRoomBonusWinners":
                return winners(bonuses.get(request.getByClass("tReq", new QueryLiveRoomBonusWinnersReq()).lAnchorId));
            default:
                return null;
        }
    }

    /** A gift sent in a room: its diamonds add to the room's bonus score, and its sender is counted when it is the bonus's gift. */
    synchronized void gift(long roomId, long sender, int giftId, long diamonds) {
        for (Bonus bonus : bonuses.values()) {
            if (bonus.room == roomId && giftId == bonus.data.get("gift").getAsInt()) {
                bonus.senders.add(sender);
            }
            if (bonus.room != roomId || bonus.step != GATHERING) {
                continue;
            }
            int top = bonus.data.get("top").getAsInt();
            bonus.score = (int) Math.min(top, bonus.score + diamonds);
            ActivityBroadcast push = new ActivityBroadcast(SCORE, new HashMap<>(), "");
            if (bonus.score < top) {
                push.mParamMap.put("lLiveRoomBonusId", text(bonus, "id"));
                push.mParamMap.put("iRound", text(bonus, "round"));
                push.mParamMap.put("iScore", String.valueOf(bonus.score));
                push.mParamMap.put("iTopScore", String.valueOf(top));
            } else {
                // At the top score the bonus bursts: its whole new state goes to the room.
                bonus.step = BURST;
                push.iOperationType = STATUS;
                QueryLiveRoomBonusStatusRsp status = status(bonus);
                push.mParamMap.put("lLiveRoomBonusId", String.valueOf(status.lLiveRoomBonusId));
                push.mParamMap.put("iStep", String.valueOf(status.iStep));
                push.mParamMap.put("iRound", String.valueOf(status.iRound));
                push.mParamMap.put("iLevel", String.valueOf(status.iLevel));
                push.mParamMap.put("iScore", String.valueOf(status.iScore));
                push.mParamMap.put("iTopScore", String.valueOf(status.iTopScore));
                push.mParamMap.put("iNeedFollow", String.valueOf(status.iNeedFollow));
                push.mParamMap.put("iNeedSendGift", String.valueOf(status.iNeedSendGift));
                push.mParamMap.put("sGiftId", status.sGiftId);
                push.mParamMap.put("sIconUrl", status.sIconUrl);
                push.mParamMap.put("sIconUrlMd5", status.sIconUrlMd5);
                push.mParamMap.put("sCartoonUrl", status.sCartoonUrl);
                push.mParamMap.put("sCartoonUrlMd5", status.sCartoonUrlMd5);
            }
            server.push.toTopic("1:" + bonus.room, ACTIVITY_BROADCAST, push);
        }
    }

    /** The room's bonus as every viewer sees it; a room without one answers status 2 (none). */
    private synchronized QueryLiveRoomBonusStatusRsp status(Bonus bonus) {
        QueryLiveRoomBonusStatusRsp rsp = new QueryLiveRoomBonusStatusRsp();
        if (bonus == null) {
            rsp.iStatus = 2;
            rsp.sMsg = "no bonus";
            return rsp;
        }
        rsp.lLiveRoomBonusId = bonus.data.get("id").getAsLong();
        rsp.iStep = bonus.step;
        rsp.iRound = bonus.data.get("round").getAsInt();
        rsp.iLevel = bonus.data.get("level").getAsInt();
        rsp.iScore = bonus.score;
        rsp.iTopScore = bonus.data.get("top").getAsInt();
        rsp.iNeedFollow = bonus.data.get("needFollow").getAsBoolean() ? 1 : 0;
        rsp.iNeedSendGift = bonus.data.get("needGift").getAsBoolean() ? 1 : 0;
        rsp.sGiftId = text(bonus, "gift");
        rsp.sIconUrl = text(bonus, "icon");
        rsp.sIconUrlMd5 = md5(rsp.sIconUrl);
        rsp.sCartoonUrl = text(bonus, "cartoon");
        rsp.sCartoonUrlMd5 = md5(rsp.sCartoonUrl);
        return rsp;
    }

    /** What the user may do with the bonus now: wait for the burst, follow or send its gift first, open it, or nothing more. */
    private synchronized int userStatus(Bonus bonus, long uid) {
        if (bonus == null) {
            return NO_BONUS;
        }
        if (bonus.step != BURST) {
            return WAITING;
        }
        if (bonus.winners.contains(uid)) {
            return GAINED_ALREADY;
        }
        boolean unFollowed = bonus.data.get("needFollow").getAsBoolean() && !server.area(RoomArea.class).follows(uid).contains(bonus.anchor);
        boolean noGift = bonus.data.get("needGift").getAsBoolean() && !bonus.senders.contains(uid);
        return unFollowed && noGift ? UN_FOLLOW_AND_SEND_GIFT : unFollowed ? UN_FOLLOW : noGift ? UN_SEND_GIFT : READY;
    }

    /** Opens the burst bonus for a user who may: he gains its prize, and the room hears of it. */
    private synchronized GainLiveRoomBonusRsp gain(GainLiveRoomBonusReq req) {
        Bonus bonus = bonuses.get(req.lAnchorId);
        GainLiveRoomBonusRsp rsp = new GainLiveRoomBonusRsp();
        int status = userStatus(bonus, req.tId.lUid);
        rsp.iStatus = status == READY ? 1 : status == WAITING || status == GAINED_ALREADY ? NO_BONUS : status;
        if (rsp.iStatus == 1) {
            bonus.winners.add(req.tId.lUid);
            rsp.tLiveRoomBonusPrize = prize(bonus);
            if (rsp.tLiveRoomBonusPrize.iType == 1) {
                // A prize of diamonds (the app's TYPE_DIAMOND) is paid into the winner's balance.
                server.area(PayArea.class).add(req.tId.lUid, "diamond", rsp.tLiveRoomBonusPrize.iNum);
            }
            StandInServer.User user = server.userById(req.tId.lUid);
            ActivityBroadcast push = new ActivityBroadcast(GAINED, new HashMap<>(), "");
            push.mParamMap.put("sNickName", user == null ? "" : user.nick);
            push.mParamMap.put("iType", String.valueOf(rsp.tLiveRoomBonusPrize.iType));
            push.mParamMap.put("iNum", String.valueOf(rsp.tLiveRoomBonusPrize.iNum));
            server.push.toTopic("1:" + bonus.room, ACTIVITY_BROADCAST, push);
        }
        return rsp;
    }

    /** The bonus's winners in the order they opened it, each with its prize. */
    private synchronized QueryLiveRoomBonusWinnersRsp winners(Bonus bonus) {
        QueryLiveRoomBonusWinnersRsp rsp = new QueryLiveRoomBonusWinnersRsp();
        rsp.iStatus = 1;
        rsp.vLiveRoomBonusWinnerList = new ArrayList<>();
        for (long uid : bonus == null ? new HashSet<Long>() : bonus.winners) {
            LiveRoomBonusWinner winner = new LiveRoomBonusWinner();
            StandInServer.User user = server.userById(uid);
            winner.lUdbUserId = uid;
            winner.sNickName = user == null ? "" : user.nick;
            winner.tLiveRoomBonusPrize = prize(bonus);
            rsp.vLiveRoomBonusWinnerList.add(winner);
        }
        return rsp;
    }

    private static LiveRoomBonusPrize prize(Bonus bonus) {
        JsonObject data = bonus.data.getAsJsonObject("prize");
        LiveRoomBonusPrize prize = new LiveRoomBonusPrize();
        prize.iType = data.get("type").getAsInt();
        prize.iNum = data.get("num").getAsInt();
        return prize;
    }

    private static String text(Bonus bonus, String key) {
        return bonus.data.get(key).getAsString();
    }

    /** The key that the app stores a downloaded file under: the md5 of its address. */
    private static String md5(String url) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
