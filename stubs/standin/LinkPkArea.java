/*
 * The stand-in server's link-mic, PK and payment barrage area (job 10). A user's free bullet
 * messages start at the "roomPlay" section's freeBullets of data.json; a free barrage (showMode 1)
 * uses one of them, a paid one (showMode 2) takes a diamond through PayArea, and either is refused
 * with 503 when nothing is left to pay it with.
 */
package standin;

import com.duowan.Nimo.SendMessageReq;
import com.duowan.Nimo.SendMessageRsp;
import com.duowan.Show.GetUserFreeBulletAmountReq;
import com.duowan.Show.UserFreeBulletAmountRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LinkPkArea implements StandInServer.Area {

    /** SendMessageReq.iShowMode of a free and of a paid barrage. */
    private static final int FREE = 1;
    private static final int PAID = 2;
    /** The WUP code of a barrage that can't be paid. */
    private static final int LACK_MONEY = 503;

    private final StandInServer server;
    /** The free bullet messages each user has used, by uid. */
    private final Map<Long, Integer> usedBullets = new ConcurrentHashMap<>();

    LinkPkArea(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getUserFreeBulletAmount":
                UserFreeBulletAmountRsp bullets = new UserFreeBulletAmountRsp();
                bullets.iFreeAmount = freeBullets(request.getByClass("tReq", new GetUserFreeBulletAmountReq()).user.lUid);
                return bullets;
            default:
                return null;
        }
    }

    /** Pays for the room message: its answer with the free messages left, or the error refusing it. */
    synchronized Object charge(SendMessageReq req) {
        long uid = req.user.lUid;
        boolean paid = req.iShowMode == FREE ? freeBullets(uid) > 0
                : req.iShowMode != PAID || server.area(PayArea.class).spend(uid, "diamond", 1);
        if (!paid) {
            return StandInServer.error(LACK_MONEY);
        }
        if (req.iShowMode == FREE) {
            usedBullets.merge(uid, 1, Integer::sum);
        }
        SendMessageRsp rsp = new SendMessageRsp();
        rsp.iFreeBulletMsgCnt = freeBullets(uid);
        return rsp;
    }

    private int freeBullets(long uid) {
        JsonElement start = server.json.getAsJsonObject("roomPlay").getAsJsonObject("freeBullets").get(String.valueOf(uid));
        return (start == null ? 0 : start.getAsInt()) - usedBullets.getOrDefault(uid, 0);
    }
}
