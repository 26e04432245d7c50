/*
 * The stand-in server's gift area: the gift list (the "roomPlay" section's gifts of data.json, each
 * with its types: the fans gift is of type 2), a gift's send (its price times the count taken from
 * the sender's diamonds or, paid with gold, gems, through PayArea; 525 when the balance is short,
 * 506 for a gift that isn't listed), and the sent gift's broadcast to the room over the long
 * connection (9000); a room's contribution rank (queryRanking): its senders by the diamonds their
 * gifts cost, today's (UTC) or all, each with the avatar he set (LoginArea); a user's place in the
 * day's rank for RoomArea's faces (rank); the quick gift (getQuickSendGift), the cheapest gift but
 * the fans gift. A user's backpack, fans data and lucky pools are empty: no
 * call here fills them. The gifts' icons and effect files (listed with their MD5s in
 * files/config/gift.json) are served from files/gift.
 */
package standin;

import com.duowan.Nimo.GetPropsListRsp;
import com.duowan.Nimo.PropsResource;
import com.duowan.Show.FansDataRsp;
import com.duowan.Show.GetBackpackGoodsRsp;
import com.duowan.Show.GetLuckGiftPoolInfoRsp;
import com.duowan.Show.GetQuickSendGiftRsp;
import com.duowan.Show.GiftConsumeReq;
import com.duowan.Show.GiftConsumeRsp;
import com.duowan.Show.GiftEffectInfo;
import com.duowan.Show.PropsItem;
import com.duowan.Show.QueryRankingReq;
import com.duowan.Show.QueryRankingRsp;
import com.duowan.Show.SendItemSubBroadcastPacket;
import com.duowan.Show.SenderInfo;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

final class GiftArea implements StandInServer.Area {

    /** The gift broadcast's uri in a DOWN_PACKET. */
    private static final int GIFT_BROADCAST = 9000;
    /** GiftConsumeReq.iConsumeType of a gift paid with gold (gems); the others take diamonds. */
    private static final int PAY_GOLD = 1;
    /** The type of the fans gift, which joins the anchor's fans group. */
    private static final int FANS_GIFT = 2;
    /** The WUP codes of a balance too low for the gift and of a gift that isn't on the list. */
    private static final int LACK_MONEY = 525;
    private static final int GIFT_INVALID = 506;
    /** QueryRankingReq.iQueryType of the day's rank (the dialog's first page); the other pages rank every gift. */
    private static final int RANK_TODAY = 1;

    private final StandInServer server;
    private final ArrayList<PropsItem> gifts = new ArrayList<>();
    private final String md5;
    /** The diamonds each anchor has been sent in gifts, by the anchor's uid. */
    private final Map<Long, Long> received = new ConcurrentHashMap<>();
    /** Every gift sent, in the order sent, for the rooms' contribution ranks. */
    private final List<Send> sends = new CopyOnWriteArrayList<>();

    /** A gift sent: the room, the sender, what it cost in diamonds and the day (UTC). */
    private static final class Send {
        final long room;
        final long sender;
        final long diamonds;
        final LocalDate day = LocalDate.now(ZoneOffset.UTC);

        Send(long room, long sender, long diamonds) {
            this.room = room;
            this.sender = sender;
            this.diamonds = diamonds;
        }
    }

    GiftArea(StandInServer server) {
        this.server = server;
        StringBuilder list = new StringBuilder();
        for (JsonElement element : server.json.getAsJsonObject("roomPlay").getAsJsonArray("gifts")) {
            JsonObject gift = element.getAsJsonObject();
            PropsItem item = new PropsItem();
            item.iPropsId = gift.get("id").getAsInt();
            item.sPropsName = gift.get("name").getAsString();
            item.fCostGold = gift.get("cost").getAsFloat();
            item.iClass = gift.get("class").getAsInt();
            item.iDisplayType = gift.get("display").getAsInt();
            item.vSelectNum = new ArrayList<>();
            for (JsonElement count : gift.getAsJsonArray("counts")) {
                item.vSelectNum.add(count.getAsInt());
            }
            // The gift's types, where it has some: 2 is the fans gift, which joins the anchor's fans group.
            item.vGiftTypes = new ArrayList<>();
            if (gift.has("types")) {
                gift.getAsJsonArray("types").forEach(type -> item.vGiftTypes.add(type.getAsInt()));
            }
            item.tPhoneResource = new PropsResource();
            item.tPhoneResource.sIcon = "http://resources.example/gift/" + item.iPropsId + ".png";
            GiftEffectInfo effect = new GiftEffectInfo();
            effect.iEffectType = item.iDisplayType;
            effect.sResource = "http://resources.example/gift/" + gift.get("effect").getAsString();
            item.vEffectInfo = new ArrayList<>();
            item.vEffectInfo.add(effect);
            gifts.add(item);
            list.append(gift);
        }
        try {
            md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(list.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getPropsList":
            case "getPropsListByCountry": {
                GetPropsListRsp rsp = new GetPropsListRsp();
                rsp.vPropsItemList = new ArrayList<>(gifts);
                rsp.sMd5 = md5;
                return rsp;
            }
            case "getQuickSendGift": {
                // The quick gift, which the app shows after its first use of the fans gift: the
                // cheapest gift on the list but the fans gift.
                GetQuickSendGiftRsp rsp = new GetQuickSendGiftRsp();
                rsp.tItemId = gifts.stream().filter(gift -> !gift.vGiftTypes.contains(FANS_GIFT))
                        .min(Comparator.comparingDouble(gift -> gift.fCostGold)).map(gift -> gift.iPropsId).orElse(0);
                return rsp;
            }
            case "giftConsume":
                return consume(request.getByClass("tReq", new GiftConsumeReq()));
            case "queryRanking":
                return ranking(request.getByClass("tReq", new QueryRankingReq()));
            case "getBackpackGoods": {
                GetBackpackGoodsRsp rsp = new GetBackpackGoodsRsp();
                rsp.vBaggageGoods = new ArrayList<>();
                rsp.vToolGoods = new ArrayList<>();
                return rsp;
            }
            case "getFansData":
                return new FansDataRsp();
            case "getLuckGiftTotalPoolInfo": {
                GetLuckGiftPoolInfoRsp rsp = new GetLuckGiftPoolInfoRsp();
                rsp.vPoolInfoList = new ArrayList<>();
                return rsp;
            }
            default:
                return null;
        }
    }

    /** The diamonds the anchor has been sent in gifts. */
    long received(long anchor) {
        return received.getOrDefault(anchor, 0L);
    }

    /** The room's senders and their diamonds, most first: today's gifts for the day's rank, all of them otherwise. */
    private List<Map.Entry<Long, Long>> senders(long room, int queryType) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        Map<Long, Long> spent = new LinkedHashMap<>();
        for (Send send : sends) {
            if (send.room == room && (queryType != RANK_TODAY || send.day.equals(today))) {
                spent.merge(send.sender, send.diamonds, Long::sum);
            }
        }
        return spent.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).collect(Collectors.toList());
    }

    /** A user's place in the room's day's rank (its rank's first page); 0 when he sent nothing there today. */
    int rank(long room, long uid) {
        return senders(room, RANK_TODAY).stream().map(Map.Entry::getKey).collect(Collectors.toList()).indexOf(uid) + 1;
    }

    /** The room's rank: its senders (senders), each with his name, avatar, level and diamonds. */
    private QueryRankingRsp ranking(QueryRankingReq req) {
        JsonArray ranks = new JsonArray();
        senders(req.lRoomId, req.iQueryType).forEach(entry -> {
            StandInServer.User user = server.userById(entry.getKey());
            JsonObject rank = new JsonObject();
            rank.addProperty("rank", ranks.size() + 1);
            rank.addProperty("udbUserId", entry.getKey());
            rank.addProperty("sNickname", user == null ? "" : user.nick);
            rank.addProperty("sAvatarUrl", server.area(LoginArea.class).avatar(entry.getKey()));
            rank.addProperty("iLevel", server.area(MineArea.class).level(entry.getKey()).level);
            rank.addProperty("consumption", entry.getValue());
            ranks.add(rank);
        });
        JsonObject json = new JsonObject();
        json.add("ranks", ranks);
        QueryRankingRsp rsp = new QueryRankingRsp();
        rsp.lRoomId = req.lRoomId;
        rsp.iQueryType = req.iQueryType;
        rsp.iCurrencyType = req.iCurrencyType;
        rsp.sRankJson = json.toString();
        return rsp;
    }

    /** Takes the gift's price from the sender's balance and tells the room, or answers why not. */
    private Object consume(GiftConsumeReq req) {
        PropsItem gift = null;
        for (PropsItem item : gifts) {
            gift = item.iPropsId == req.iItemType ? item : gift;
        }
        if (gift == null) {
            return StandInServer.error(GIFT_INVALID);
        }
        long diamonds = (long) (gift.fCostGold * req.iItemCount * Math.max(1, req.iQuickComboCount));
        // Gold is worth 0.3 of a diamond; the app shows the same price rounded up.
        boolean gold = req.iConsumeType == PAY_GOLD;
        if (!server.area(PayArea.class).spend(req.user.lUid, gold ? "gem" : "diamond", gold ? (diamonds * 10 + 2) / 3 : diamonds)) {
            return StandInServer.error(LACK_MONEY);
        }
        received.merge(req.lPresenterUid, diamonds, Long::sum);
        sends.add(new Send(req.lRoomId, req.user.lUid, diamonds));
        SendItemSubBroadcastPacket packet = new SendItemSubBroadcastPacket();
        packet.iItemType = gift.iPropsId;
        packet.iItemCount = req.iItemCount;
        packet.iQuickComboCount = req.iQuickComboCount;
        packet.lSenderUid = req.user.lUid;
        packet.sSenderNick = req.sSenderNick;
        packet.tSenderInfo = new SenderInfo();
        packet.tSenderInfo.lUid = req.user.lUid;
        packet.tSenderInfo.sNickName = req.sSenderNick;
        packet.tSenderInfo.vUserActivityPrivilegeList = new ArrayList<>();
        packet.lPresenterUid = req.lPresenterUid;
        packet.sPresenterNick = req.sPresenterNick;
        packet.lRoomId = req.lRoomId;
        packet.lTimestamp = req.lTimestamp;
        server.push.toTopic("1:" + req.lRoomId, GIFT_BROADCAST, packet);
        server.area(LinkPkArea.class).gift(req.lRoomId, req.user.lUid, req.lPresenterUid, diamonds);
        server.area(BonusArea.class).gift(req.lRoomId, req.user.lUid, gift.iPropsId, diamonds);
        server.area(RoomGameArea.class).gift(req.lRoomId, req.user.lUid, gift.iPropsId, diamonds);
        GiftConsumeRsp rsp = new GiftConsumeRsp();
        rsp.iItemType = gift.iPropsId;
        rsp.iItemCount = req.iItemCount;
        rsp.lPresenterUid = req.lPresenterUid;
        rsp.iPayType = req.iPayType;
        return rsp;
    }
}
