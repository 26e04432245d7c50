/*
 * The stand-in server's room games area: an anchor's daily star task and a room's treasure box,
 * from the "roomPlay" section of data.json. An anchor's stars are the data file's start plus
 * those that viewers earn them here: a star per spendStarDiamonds diamonds of gifts (GiftArea) and
 * followAddStar a fan, up to followCountMax fans (RoomArea); the level climbs through levelExp.
 * A room's box (its anchor's) charges with the diamonds of the gifts sent in the room, each charge
 * pushed to the room (1517, 20003); when it reaches its target its lottery is drawn, pushed with the
 * gift that filled it and its sender, and the next box, one fewer to open, starts from nothing.
 * The lottery runs the box's lotterySeconds (a viewer entering then is offered it too): each user
 * draws in it once, the box's prizes in turn (diamonds into his balance, 0 a loss).
 */
package standin;

import com.duowan.Show.ActivityBroadcast;
import com.duowan.Show.DailyActivityConst;
import com.duowan.Show.DailyActivityStarInfoReq;
import com.duowan.Show.DailyActivityStarInfoRsp;
import com.duowan.Show.TreasureBoxReq;
import com.duowan.Show.TreasureBoxRsp;
import com.duowan.Show.TreasureBoxUserAwardReq;
import com.duowan.Show.TreasureBoxUserAwardRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class RoomGameArea implements StandInServer.Area {

    /** TreasureBoxRsp.iAwardNum of a box in its first round, which shows its charge. */
    private static final int FIRST_ROUND = 1;
    /** The room activity push's uri and its operation of a treasure box's change; TreasureBoxRsp.iStatus of a box drawing its lottery. */
    private static final int ACTIVITY_BROADCAST = 1517;
    private static final int TREASURE_BOX = 20003;
    private static final int LOTTERY = 1;
    /** A draw's refusals: no lottery running in the room, a user's second draw in it. */
    private static final int NO_LOTTERY = 1;
    private static final int DRAWN = 2;

    private final StandInServer server;
    private final JsonObject tasks;
    /** Each room's box by its anchor: data.json's, as gifts have charged it (boxes to open, charge, target, url). */
    private final Map<Long, JsonObject> boxes = new HashMap<>();
    /** The lotteries drawn, which number each one. */
    private int lotteries;
    /** Each room's last lottery by its anchor: when it ends and the users who drew in it. */
    private final Map<Long, Lottery> drawn = new HashMap<>();

    private static final class Lottery {
        long ends;
        final Set<Long> drawers = new HashSet<>();
    }

    RoomGameArea(StandInServer server) {
        this.server = server;
        JsonObject play = server.json.getAsJsonObject("roomPlay");
        tasks = play.getAsJsonObject("dailyTask");
        for (JsonElement box : play.getAsJsonArray("treasureBoxes")) {
            boxes.put(box.getAsJsonObject().get("anchor").getAsLong(), box.getAsJsonObject().deepCopy());
        }
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getDailyActivityInfo":
                return stars(request.getByClass("tReq", new DailyActivityStarInfoReq()).lAnchorId);
            case "getTreasureBox":
                return box(request.getByClass("tReq", new TreasureBoxReq()).anchorUdbId);
            case "lottery":
                return draw(request.getByClass("tReq", new TreasureBoxUserAwardReq()));
            default:
                return null;
        }
    }

    /** The anchor's stars today, its level and the stars into that level. */
    private DailyActivityStarInfoRsp stars(long anchor) {
        DailyActivityConst rules = new DailyActivityConst();
        rules.iSpendAddStar = 1;
        rules.iFollowAddStar = tasks.get("followAddStar").getAsInt();
        rules.iFollowCountMax = tasks.get("followCountMax").getAsInt();
        rules.iFollowCount = Math.min(server.area(RoomArea.class).fans(anchor).size(), rules.iFollowCountMax);
        rules.iJoinMcAddStar = tasks.get("joinMcAddStar").getAsInt();
        rules.iCrossAddStar = tasks.get("crossAddStar").getAsInt();
        rules.iPkAddStar = tasks.get("pkAddStar").getAsInt();
        JsonArray levels = tasks.getAsJsonArray("levelExp");
        rules.iLevelMax = levels.size();
        JsonElement start = tasks.getAsJsonObject("stars").get(String.valueOf(anchor));
        int total = (start == null ? 0 : start.getAsInt()) + rules.iFollowCount * rules.iFollowAddStar
                + (int) (server.area(GiftArea.class).received(anchor) / tasks.get("spendStarDiamonds").getAsInt());
        DailyActivityStarInfoRsp rsp = new DailyActivityStarInfoRsp();
        rsp.lUid = anchor;
        rsp.iTotalExp = total;
        rsp.tDailyActivityConst = rules;
        rsp.sDate = LocalDate.now(ZoneOffset.UTC).toString();
        rsp.iLevel = 1;
        int left = total;
        for (JsonElement need : levels) {
            rsp.iLevelNeedExp = need.getAsInt();
            if (left < rsp.iLevelNeedExp || rsp.iLevel == rules.iLevelMax) {
                break;
            }
            left -= rsp.iLevelNeedExp;
            rsp.iLevel++;
        }
        rsp.iLevelCurExp = Math.min(left, rsp.iLevelNeedExp);
        return rsp;
    }

    /** The anchor's room's box and its charge, or none (iAwardNum 0) for a room with no box. */
    private synchronized TreasureBoxRsp box(long anchor) {
        TreasureBoxRsp rsp = new TreasureBoxRsp();
        JsonObject box = boxes.get(anchor);
        if (box != null) {
            rsp.iAwardNum = FIRST_ROUND;
            rsp.iNum = box.get("boxes").getAsInt();
            rsp.iTreasureChargeNum = box.get("charge").getAsInt();
            rsp.iTreasureMaxTargetNum = box.get("target").getAsInt();
            rsp.sUrl = box.get("url").getAsString();
            rsp.iStatus = running(anchor) == null ? 0 : LOTTERY;
        }
        return rsp;
    }

    /** The anchor's room's lottery while it runs, else null. */
    private Lottery running(long anchor) {
        Lottery lottery = drawn.get(anchor);
        return lottery == null || System.currentTimeMillis() > lottery.ends ? null : lottery;
    }

    /** A user's draw in the room's running lottery, once: its next prize, paid into his diamonds, or a loss (0). */
    private synchronized Object draw(TreasureBoxUserAwardReq req) {
        Lottery lottery = running(req.anchorUdbId);
        if (lottery == null) {
            return StandInServer.error(NO_LOTTERY);
        }
        if (!lottery.drawers.add(req.tId.lUid)) {
            return StandInServer.error(DRAWN);
        }
        JsonArray prizes = boxes.get(req.anchorUdbId).getAsJsonArray("prizes");
        TreasureBoxUserAwardRsp rsp = new TreasureBoxUserAwardRsp();
        rsp.iNum = prizes.get((lottery.drawers.size() - 1) % prizes.size()).getAsInt();
        server.area(PayArea.class).add(req.tId.lUid, "diamond", rsp.iNum);
        return rsp;
    }

    /** A gift sent in a room: its diamonds charge the room's box while it has one to open, and a full box draws its lottery. */
    synchronized void gift(long roomId, long sender, int giftId, long diamonds) {
        StandInServer.Room room = server.area(RoomArea.class).room(roomId);
        JsonObject box = room == null ? null : boxes.get(room.anchor);
        if (box == null || box.get("boxes").getAsInt() == 0) {
            return;
        }
        int target = box.get("target").getAsInt();
        box.addProperty("charge", (int) Math.min(target, box.get("charge").getAsInt() + diamonds));
        ActivityBroadcast push = new ActivityBroadcast(TREASURE_BOX, new HashMap<>(), "");
        push.mParamMap.put("iAwardNum", String.valueOf(FIRST_ROUND));
        push.mParamMap.put("sUrl", box.get("url").getAsString());
        push.mParamMap.put("iTreasureChargeNum", box.get("charge").getAsString());
        push.mParamMap.put("iTreasureMaxTargetNum", String.valueOf(target));
        if (box.get("charge").getAsInt() == target) {
            // The lottery: the room hears the box drawn with the gift that filled it and its sender.
            StandInServer.User user = server.userById(sender);
            push.mParamMap.put("iStatus", String.valueOf(LOTTERY));
            push.mParamMap.put("lUserGiftId", String.valueOf(++lotteries));
            push.mParamMap.put("lGiftId", String.valueOf(giftId));
            push.mParamMap.put("lUdbUserId", String.valueOf(sender));
            push.mParamMap.put("sNickname", user == null ? "" : user.nick);
            Lottery lottery = new Lottery();
            lottery.ends = System.currentTimeMillis() + box.get("lotterySeconds").getAsLong() * 1000;
            drawn.put(room.anchor, lottery);
            box.addProperty("boxes", box.get("boxes").getAsInt() - 1);
            box.addProperty("charge", 0);
        }
        push.mParamMap.put("iNum", box.get("boxes").getAsString());
        server.push.toTopic("1:" + room.id, ACTIVITY_BROADCAST, push);
    }
}
