/*
 * The stand-in server's room games area (job 9): an anchor's daily star task and a room's treasure
 * box, from the "roomPlay" section of data.json. An anchor's stars are the data file's start plus
 * those that viewers earn them here: a star per spendStarDiamonds diamonds of gifts (GiftArea) and
 * followAddStar a fan, up to followCountMax fans (RoomArea); the level climbs through levelExp.
 */
package standin;

import com.duowan.Show.DailyActivityConst;
import com.duowan.Show.DailyActivityStarInfoReq;
import com.duowan.Show.DailyActivityStarInfoRsp;
import com.duowan.Show.TreasureBoxReq;
import com.duowan.Show.TreasureBoxRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;

final class RoomGameArea implements StandInServer.Area {

    /** TreasureBoxRsp.iAwardNum of a box in its first round, which shows its charge. */
    private static final int FIRST_ROUND = 1;

    private final StandInServer server;
    private final JsonObject tasks;
    private final JsonArray boxes;

    RoomGameArea(StandInServer server) {
        this.server = server;
        JsonObject play = server.json.getAsJsonObject("roomPlay");
        tasks = play.getAsJsonObject("dailyTask");
        boxes = play.getAsJsonArray("treasureBoxes");
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getDailyActivityInfo":
                return stars(request.getByClass("tReq", new DailyActivityStarInfoReq()).lAnchorId);
            case "getTreasureBox":
                return box(request.getByClass("tReq", new TreasureBoxReq()).anchorUdbId);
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
    private TreasureBoxRsp box(long anchor) {
        TreasureBoxRsp rsp = new TreasureBoxRsp();
        for (JsonElement element : boxes) {
            JsonObject box = element.getAsJsonObject();
            if (box.get("anchor").getAsLong() == anchor) {
                rsp.iAwardNum = FIRST_ROUND;
                rsp.iNum = box.get("boxes").getAsInt();
                rsp.iTreasureChargeNum = box.get("charge").getAsInt();
                rsp.iTreasureMaxTargetNum = box.get("target").getAsInt();
                rsp.sUrl = box.get("url").getAsString();
            }
        }
        return rsp;
    }
}
