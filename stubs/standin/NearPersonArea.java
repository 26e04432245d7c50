/*
 * The stand-in server's near person area (the Nearby tab's Near person page): each logged-in device's
 * point as it reports it (reportUserLocation, GoogleLocationMgr's report every five minutes; a user's
 * latest is kept) and the users near a point (getNearbyUser): the anchors of the rooms that have a
 * place (data.json's home.places) at their room's place, and each user at the point he reported
 * (which he has then moved to), the asker aside, nearest the asked point first, of the sex that the
 * filter asks (1 all, 2 men, 4 women; with 8, only the real-name certified), each with his distance
 * in metres, his city, his level and the asker's follow relation to him (RoomArea's), a page of
 * data.json's pageSize at a time from page 0, bOver 1 on the last.
 */
package standin;

import com.duowan.Show.GetNearbyUserReq;
import com.duowan.Show.GetNearbyUserRsp;
import com.duowan.Show.LocationPos;
import com.duowan.Show.NearbyUser;
import com.duowan.Show.ReportUserLocationReq;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.UserInfo;
import com.duowan.jce.wup.UniPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class NearPersonArea implements StandInServer.Area {

    /** GetNearbyUserReq.lFilterCond's bits: men, women, only the certified (1 is everyone). */
    private static final long MEN = 2;
    private static final long WOMEN = 4;
    private static final long CERTIFIED = 8;
    /** UserInfo.iSex of a man, of a woman. */
    private static final int MAN = 1;
    private static final int WOMAN = 2;

    private final StandInServer server;
    /** Each user's last reported point, and when (seconds). */
    private final Map<Long, HomeArea.Place> reported = new ConcurrentHashMap<>();
    private final Map<Long, Integer> reportedAt = new ConcurrentHashMap<>();

    NearPersonArea(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "reportUserLocation": {
                ReportUserLocationReq req = request.getByClass("tReq", new ReportUserLocationReq());
                if (req.tId != null && server.userById(req.tId.lUid) != null) {
                    reported.put(req.tId.lUid, place(req.tLocPos));
                    reportedAt.put(req.tId.lUid, now());
                }
                // The app only logs the answer's code.
                return StandInServer.NO_BODY;
            }
            case "getNearbyUser":
                return nearby(request.getByClass("tReq", new GetNearbyUserReq()));
            default:
                return null;
        }
    }

    private GetNearbyUserRsp nearby(GetNearbyUserReq req) {
        long asker = req.tId == null ? 0 : req.tId.lUid;
        HomeArea.Place here = place(req.tLocPos);
        // Where each user is: at his room's place, unless he reported a point since.
        Map<Long, HomeArea.Place> points = new LinkedHashMap<>();
        Map<Long, String> cities = new LinkedHashMap<>();
        for (HomeArea.Place place : server.area(HomeArea.class).home.places) {
            StandInServer.Room room = server.roomById(place.room);
            if (room != null) {
                points.put(room.anchor, place);
                cities.put(room.anchor, place.vicinity);
            }
        }
        points.putAll(reported);
        List<NearbyUser> users = new ArrayList<>();
        for (Map.Entry<Long, HomeArea.Place> point : points.entrySet()) {
            StandInServer.User user = server.userById(point.getKey());
            UserDataRsp card = new UserDataRsp();
            card.lUserId = user.id;
            server.area(MineArea.class).card(card);
            if (user.id == asker || (req.lFilterCond & MEN) != 0 && user.sex != MAN || (req.lFilterCond & WOMEN) != 0 && user.sex != WOMAN
                    || (req.lFilterCond & CERTIFIED) != 0 && card.iImmortal != 1) {
                continue;
            }
            NearbyUser near = new NearbyUser();
            near.tUserInfo = new UserInfo();
            near.tUserInfo.lUserId = user.id;
            near.tUserInfo.lUidLocal = user.id;
            near.tUserInfo.sNickName = user.nick;
            near.tUserInfo.iSex = user.sex;
            near.tUserInfo.sCountryCode = user.country;
            near.tUserInfo.sAvatarUrl = server.area(LoginArea.class).avatar(user.id);
            near.tUserInfo.iLevel = card.iLevel;
            near.tUserInfo.iImmortal = card.iImmortal;
            near.iDistance = (int) HomeArea.distance(here, point.getValue());
            near.iLastOnlineTime = reportedAt.getOrDefault(user.id, now());
            near.sCity = reported.containsKey(user.id) ? "" : cities.get(user.id);
            near.lRelation = asker == 0 ? 0 : server.area(RoomArea.class).relation(asker, user.id);
            users.add(near);
        }
        users.sort(Comparator.comparingInt(near -> near.iDistance));
        int size = server.data.pageSize;
        int from = Math.min(Math.max(0, req.iPage) * size, users.size());
        GetNearbyUserRsp rsp = new GetNearbyUserRsp();
        rsp.vUser = new ArrayList<>(users.subList(from, Math.min(from + size, users.size())));
        rsp.bOver = from + size >= users.size() ? 1 : 0;
        return rsp;
    }

    /** A point as the home area keeps places: longitude and latitude times 10000. */
    private static HomeArea.Place place(LocationPos pos) {
        HomeArea.Place place = new HomeArea.Place();
        if (pos != null) {
            place.lx = (int) Math.round(pos.dLng * 10000);
            place.ly = (int) Math.round(pos.dLat * 10000);
        }
        return place;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
