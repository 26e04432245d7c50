/*
 * Part of the stand-in server (the app's server isn't here): a live room's chat. checkUserMessageState
 * answers that the user may speak (no call here mutes anyone), and sendMessage hands the message to
 * the long connection as 1400 MessageNotice for everyone subscribed to the room's topic, the sender
 * included, and answers with the same notice, once LinkPkArea has taken a free or paid barrage's charge.
 */
package standin;

import com.duowan.Nimo.SendMessageReq;
import com.duowan.Nimo.SendMessageRsp;
import com.duowan.Show.CheckUserMessageStateReq;
import com.duowan.Show.CheckUserMessageStateRsp;
import com.duowan.Show.MessageNotice;
import com.duowan.Show.SenderInfo;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoomChat implements StandInServer.Area {

    /** The room message's uri in a DOWN_PACKET. */
    private static final int MESSAGE_NOTICE = 1400;

    private final StandInServer server;

    RoomChat(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "checkUserMessageState":
                CheckUserMessageStateReq check = request.getByClass("tReq", new CheckUserMessageStateReq());
                CheckUserMessageStateRsp state = new CheckUserMessageStateRsp();
                state.lUid = check.lUid;
                state.lRoomId = check.lRoomId;
                state.bIsForbid = false;
                return state;
            case "sendMessage":
                SendMessageReq req = request.getByClass("tReq", new SendMessageReq());
                Object charged = server.area(LinkPkArea.class).charge(req);
                if (!(charged instanceof SendMessageRsp)) {
                    return charged;
                }
                MessageNotice notice = new MessageNotice();
                notice.tUserInfo = new SenderInfo();
                notice.tUserInfo.lUid = req.user.lUid;
                notice.tUserInfo.sNickName = req.sNickName;
                notice.tUserInfo.iLevel = level(req.user.lUid);
                notice.lRoomId = req.lRoomId;
                notice.sContent = req.sContent;
                notice.iShowMode = req.iShowMode;
                notice.lPid = req.lPid;
                server.push.toTopic("1:" + req.lRoomId, MESSAGE_NOTICE, notice);
                SendMessageRsp rsp = (SendMessageRsp) charged;
                rsp.tNotice = notice;
                return rsp;
            default:
                return null;
        }
    }

    /** The user's level from the data file's users, 0 for one it doesn't list. */
    private int level(long uid) {
        for (JsonElement user : server.json.getAsJsonArray("users")) {
            JsonObject fields = user.getAsJsonObject();
            if (fields.get("id").getAsLong() == uid && fields.has("level")) {
                return fields.get("level").getAsInt();
            }
        }
        return 0;
    }
}
