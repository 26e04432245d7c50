/*
 * The stand-in server's link-mic award area (the anchor's side): an anchor's award for taking
 * viewers onto his mic, from data.json's "linkMicAward" section and from the guests that LinkPkArea
 * seats. The anchor switches it on and off for his room (joinMicAwardSwitch, pushed to
 * the room as its setting 5, 2005; queryJoinMicAwardStatus and the room's mic info read it back).
 * A day's task (UTC, its seconds left in queryQuestCountDown) counts the guests taken onto the
 * room's mic that day and their minutes on it: a level is reached when both reach the level's
 * people and minutes (queryJoinMicProgress: the level, the gained levels, the percent towards the
 * next one); a guest on this room's mic for the first time is a new audience, whose countdown is
 * pushed to the anchor (2061, stopped when he goes down early) and who counts once his first turn
 * lasts the section's seconds (queryNewAudienceProgress). queryOverAllInfo answers both. Each
 * level reached, and each new audience counted up to the section's times, is gained once
 * (gainJoinMicAward, gainNewAudienceAward): its award goes into the anchor's balance of the
 * section's account through PayArea. With the award off, a gain is refused.
 */
package standin;

import com.duowan.Show.GainJoinMicAwardReq;
import com.duowan.Show.GainJoinMicAwardRsp;
import com.duowan.Show.GainNewAudienceAwardReq;
import com.duowan.Show.GainNewAudienceAwardRsp;
import com.duowan.Show.JoinMicAwardSwitchReq;
import com.duowan.Show.JoinMicAwardSwitchRsp;
import com.duowan.Show.JoinMicConfig;
import com.duowan.Show.NewAudienceProgressNotice;
import com.duowan.Show.NoticeRoomConfigChange;
import com.duowan.Show.QueryJoinMicAwardStatusRsp;
import com.duowan.Show.QueryJoinMicProgressReq;
import com.duowan.Show.QueryJoinMicProgressRsp;
import com.duowan.Show.QueryNewAudienceProgressReq;
import com.duowan.Show.QueryNewAudienceProgressRsp;
import com.duowan.Show.QueryOverAllInfoReq;
import com.duowan.Show.QueryOverAllInfoRsp;
import com.duowan.Show.QueryQuestCountDownReq;
import com.duowan.Show.QueryQuestCountDownRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class LinkMicAwardArea implements StandInServer.Area {

    /** The uris of a room's setting changed and of a new audience's countdown; the award's setting; its actions. */
    private static final int ROOM_CONFIG_CHANGED = 2005, NEW_AUDIENCE = 2061, AWARD_SETTING = 5, START = 1, STOP = 0;
    /** GainJoinMicAwardRsp.iErrCode of a gain with the award off and of one with no level left to gain. */
    private static final int MIC_OFF = 1, MIC_NONE = 2;
    /** GainNewAudienceAwardRsp.iErrCode of a gain with the award off (the app clears its bar) and of one with none to gain (the app says there is no award). */
    private static final int AUDIENCE_OFF = 2, AUDIENCE_NONE = 3;
    private static final long DAY = 86_400;

    /** data.json's "linkMicAward" section: the levels, the new audience task and the account the awards go into. */
    static final class Config {
        List<Level> levels;
        NewAudience newAudience;
        String account;
    }

    static final class Level {
        int people;
        int minutes;
        int award;
    }

    static final class NewAudience {
        int times;
        int seconds;
        int award;
        int awardType;
    }

    /** A guest's turn on the mic (ms; down 0 while he is up). */
    private static final class Turn {
        final long uid;
        final boolean newAudience;
        final long up = System.currentTimeMillis();
        long down;

        Turn(long uid, boolean newAudience) {
            this.uid = uid;
            this.newAudience = newAudience;
        }

        long seconds() {
            return ((down == 0 ? System.currentTimeMillis() : down) - up) / 1000;
        }
    }

    /** A room's day: its guests' turns and what the anchor gained. */
    private static final class Day {
        final List<Turn> turns = new ArrayList<>();
        int micGains;
        int audienceGains;
    }

    private final StandInServer server;
    private final Config config;
    /** The rooms whose award is on. */
    private final Set<Long> on = ConcurrentHashMap.newKeySet();
    /** The guests each room has had on its mic, by room. */
    private final Map<Long, Set<Long>> seen = new ConcurrentHashMap<>();
    /** Each room's days, by room and day ("room:epochDay"). */
    private final Map<String, Day> days = new ConcurrentHashMap<>();

    LinkMicAwardArea(StandInServer server) {
        this.server = server;
        config = new Gson().fromJson(server.json.get("linkMicAward"), Config.class);
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "joinMicAwardSwitch": {
                JoinMicAwardSwitchReq req = request.getByClass("tReq", new JoinMicAwardSwitchReq());
                turn(req.lRoomId, req.iAction == 1);
                server.push.toTopic("1:" + req.lRoomId, ROOM_CONFIG_CHANGED, new NoticeRoomConfigChange(req.lRoomId, AWARD_SETTING, req.iAction, ""));
                return new JoinMicAwardSwitchRsp();
            }
            case "queryJoinMicAwardStatus": {
                QueryJoinMicAwardStatusRsp rsp = new QueryJoinMicAwardStatusRsp();
                rsp.iStatus = on(request.getByClass("tReq", new JoinMicAwardSwitchReq()).lRoomId) ? 1 : 0;
                return rsp;
            }
            case "queryJoinMicProgress":
                return micProgress(request.getByClass("tReq", new QueryJoinMicProgressReq()).lRoomId);
            case "queryNewAudienceProgress":
                return audienceProgress(request.getByClass("tReq", new QueryNewAudienceProgressReq()).lRoomId);
            case "queryQuestCountDown":
                return new QueryQuestCountDownRsp(0, "", secondsLeft());
            case "queryOverAllInfo": {
                long roomId = request.getByClass("tReq", new QueryOverAllInfoReq()).lRoomId;
                QueryJoinMicProgressRsp mic = micProgress(roomId);
                QueryNewAudienceProgressRsp audience = audienceProgress(roomId);
                QueryOverAllInfoRsp rsp = new QueryOverAllInfoRsp();
                rsp.iNewAudienceTimes = audience.iConfigTimes;
                rsp.iNewAudienceGain = audience.iGainTimes;
                rsp.iNewAudienceFinish = audience.iFinishTimes;
                rsp.iNewAudienceAwardType = audience.iAwardType;
                rsp.vJoinMicConfig = mic.vJoinMicConfig;
                rsp.iCurrJoinMicLevel = mic.iCurrLevel;
                rsp.iCurrJoinMicPeople = mic.iCurrPeople;
                rsp.iCurrJoinMicDuration = mic.iCurrDuration;
                rsp.iCurrJoinMicGain = mic.iCurrGain;
                rsp.lTimeLeft = secondsLeft();
                return rsp;
            }
            case "gainJoinMicAward":
                return gainMic(request.getByClass("tReq", new GainJoinMicAwardReq()).lRoomId);
            case "gainNewAudienceAward":
                return gainAudience(request.getByClass("tReq", new GainNewAudienceAwardReq()).lRoomId);
            default:
                return null;
        }
    }

    /** Switches the room's award on or off (also from the room's setting 5, SetRoomConfig). */
    void turn(long roomId, boolean award) {
        if (award) {
            on.add(roomId);
        } else {
            on.remove(roomId);
        }
    }

    /** Whether the room's award is on. */
    boolean on(long roomId) {
        return on.contains(roomId);
    }

    /** A guest went up to the room's mic; a new audience's countdown goes to the anchor while the award is on. */
    synchronized void up(long roomId, long uid) {
        Turn turn = new Turn(uid, seen.computeIfAbsent(roomId, id -> ConcurrentHashMap.newKeySet()).add(uid));
        today(roomId).turns.add(turn);
        if (turn.newAudience && on(roomId)) {
            server.push.toUser(server.roomById(roomId).anchor, NEW_AUDIENCE, new NewAudienceProgressNotice(START, uid, config.newAudience.seconds));
        }
    }

    /** A guest left the room's mic; a new audience who leaves before his countdown ends stops it. */
    synchronized void down(long roomId, long uid) {
        for (Turn turn : today(roomId).turns) {
            if (turn.uid == uid && turn.down == 0) {
                turn.down = System.currentTimeMillis();
                if (turn.newAudience && turn.seconds() < config.newAudience.seconds && on(roomId)) {
                    server.push.toUser(server.roomById(roomId).anchor, NEW_AUDIENCE, new NewAudienceProgressNotice(STOP, uid, 0));
                }
            }
        }
    }

    private synchronized QueryJoinMicProgressRsp micProgress(long roomId) {
        Day day = today(roomId);
        Set<Long> people = ConcurrentHashMap.newKeySet();
        long seconds = 0;
        for (Turn turn : day.turns) {
            people.add(turn.uid);
            seconds += turn.seconds();
        }
        QueryJoinMicProgressRsp rsp = new QueryJoinMicProgressRsp();
        rsp.vJoinMicConfig = new ArrayList<>();
        for (Level level : config.levels) {
            JoinMicConfig entry = new JoinMicConfig();
            entry.iLevel = rsp.vJoinMicConfig.size() + 1;
            entry.iPeople = level.people;
            entry.iDuration = level.minutes * 60;
            entry.iAward = level.award;
            rsp.vJoinMicConfig.add(entry);
            if (rsp.iCurrLevel == rsp.vJoinMicConfig.size() - 1 && people.size() >= entry.iPeople && seconds >= entry.iDuration) {
                rsp.iCurrLevel++;
            }
        }
        rsp.iMaxLevel = config.levels.size();
        rsp.iCurrPeople = people.size();
        rsp.iCurrDuration = (int) seconds;
        rsp.iCurrGain = day.micGains;
        if (rsp.iCurrLevel == rsp.iMaxLevel) {
            rsp.iPercent = 100;
        } else {
            JoinMicConfig next = rsp.vJoinMicConfig.get(rsp.iCurrLevel);
            rsp.iPercent = (int) Math.min(100, Math.min(100L * people.size() / next.iPeople, 100 * seconds / next.iDuration));
        }
        return rsp;
    }

    private synchronized QueryNewAudienceProgressRsp audienceProgress(long roomId) {
        Day day = today(roomId);
        QueryNewAudienceProgressRsp rsp = new QueryNewAudienceProgressRsp();
        rsp.iConfigTimes = config.newAudience.times;
        rsp.iAwardType = config.newAudience.awardType;
        rsp.iGainTimes = day.audienceGains;
        for (Turn turn : day.turns) {
            if (turn.newAudience && turn.seconds() >= config.newAudience.seconds && rsp.iFinishTimes < rsp.iConfigTimes) {
                rsp.iFinishTimes++;
            }
        }
        return rsp;
    }

    /** Gains the next level reached, its award paid to the anchor; the answer tells what the level after it still wants. */
    private synchronized GainJoinMicAwardRsp gainMic(long roomId) {
        QueryJoinMicProgressRsp progress = micProgress(roomId);
        GainJoinMicAwardRsp rsp = new GainJoinMicAwardRsp();
        if (!on(roomId) || progress.iCurrGain >= progress.iCurrLevel) {
            rsp.iErrCode = on(roomId) ? MIC_NONE : MIC_OFF;
            return rsp;
        }
        today(roomId).micGains++;
        rsp.iCurrAward = progress.vJoinMicConfig.get(progress.iCurrGain).iAward;
        server.area(PayArea.class).add(server.roomById(roomId).anchor, config.account, rsp.iCurrAward);
        if (progress.iCurrGain + 1 < progress.iMaxLevel) {
            JoinMicConfig next = progress.vJoinMicConfig.get(progress.iCurrGain + 1);
            rsp.iNextAward = next.iAward;
            rsp.iPeopleGap = Math.max(0, next.iPeople - progress.iCurrPeople);
            rsp.iDurationGap = Math.max(0, next.iDuration - progress.iCurrDuration);
        }
        return rsp;
    }

    /** Gains one counted new audience, its award paid to the anchor. */
    private synchronized GainNewAudienceAwardRsp gainAudience(long roomId) {
        QueryNewAudienceProgressRsp progress = audienceProgress(roomId);
        GainNewAudienceAwardRsp rsp = new GainNewAudienceAwardRsp();
        if (!on(roomId) || progress.iGainTimes >= progress.iFinishTimes) {
            rsp.iErrCode = on(roomId) ? AUDIENCE_NONE : AUDIENCE_OFF;
            return rsp;
        }
        rsp.iGainTimes = ++today(roomId).audienceGains;
        rsp.iConfigTimes = progress.iConfigTimes;
        rsp.iAwardType = progress.iAwardType;
        rsp.iAwardVal = config.newAudience.award;
        server.area(PayArea.class).add(server.roomById(roomId).anchor, config.account, rsp.iAwardVal);
        return rsp;
    }

    private Day today(long roomId) {
        return days.computeIfAbsent(roomId + ":" + LocalDate.now(ZoneOffset.UTC).toEpochDay(), key -> new Day());
    }

    /** The seconds left of the day's task (UTC). */
    private static long secondsLeft() {
        return DAY - System.currentTimeMillis() / 1000 % DAY;
    }
}
