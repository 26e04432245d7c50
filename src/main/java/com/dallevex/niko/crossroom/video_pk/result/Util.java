/*
 * Static helpers that read a PK-over notice from the current room's point of view. curRoomTeam
 * matches the red side's room id against LivingRoomManager's current room. getAnchorPkResult turns
 * the notice's red/blue outcome into a win, loss or draw for that team. The top1 helpers and their
 * callers pick MVP fans from the sides' top lists, mergeAndSortTopFans ranks both sides' fans
 * together, and getExpireLast formats a count of seconds.
 */
package com.dallevex.niko.crossroom.video_pk.result;

import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.PkFanScore;
import com.duowan.Show.PkRoomScore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.audio_pk.PkResult;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Util {

    /**
     * @return 是否是主播
     */
    public static boolean isAnchor() {
        return LivingRoomManager.getInstance().isBroadcast();
    }

    /**
     * 蓝方得分第一的粉丝
     */
    public static PkFanScore blueTop1(NoticePkOverResult pkResult) {
        // Returns the first entry of the blue side's vTops as stored, without sorting. Gives null
        // when the notice, the blue side or the list is missing or empty.
        if (pkResult == null || pkResult.tBlueUser == null) {
            return null;
        }
        ArrayList<PkFanScore> top3 = pkResult.tBlueUser.vTops;
        if (top3 != null && top3.size() > 0) {
            return top3.get(0);
        }
        return null;
    }


    /**
     * 红方得分第一的粉丝
     */
    static public PkFanScore redTop1(NoticePkOverResult pkResult) {
        // Mirror of blueTop1 for the red side.
        if (pkResult == null || pkResult.tRedUser == null) {
            return null;
        }
        ArrayList<PkFanScore> top3 = pkResult.tRedUser.vTops;
        if (top3 != null && top3.size() > 0) {
            return top3.get(0);
        }
        return null;
    }

    public static PkTeam curRoomTeam(NoticePkOverResult pkResult) {
        if (pkResult == null || pkResult.tRedUser == null) {
            // A missing notice or red side is logged and resolved to BLUE.
            KLog.error("pkResult.tRedUser == null");
            return PkTeam.BLUE;
        }
        long curRoomId = LivingRoomManager.getInstance().getRoomId();
        // Only the red room id is compared, so any room that is not the red one is reported as
        // BLUE, even one that matches neither side.
        if (pkResult.tRedUser.lRoomId == curRoomId) {
            return PkTeam.RED;
        }
        return PkTeam.BLUE;
    }

    /**
     * 获取当前房间主播的pk结果
     */
    public static AnchorPkResult getAnchorPkResult(NoticePkOverResult pkResult) {
        PkTeam curTeam = curRoomTeam(pkResult);

        AnchorPkResult anchorPkResult = new AnchorPkResult();
        // The win count is taken from the winning side, whatever this room's team is. For example,
        // RED_WIN seen from the blue room gives LOSE with iWinTimes = iRedWinTimes.
        if (pkResult.iResult == PkResult.RED_WIN.getValue()) {
            if (curTeam == PkTeam.RED) {
                anchorPkResult.mRoomPkResult = RoomPkResult.WIN;
            } else {
                anchorPkResult.mRoomPkResult = RoomPkResult.LOSE;
            }
            anchorPkResult.iWinTimes = pkResult.iRedWinTimes;
        } else if (pkResult.iResult == PkResult.BLUE_WIN.getValue()) {
            if (curTeam == PkTeam.RED) {
                anchorPkResult.mRoomPkResult = RoomPkResult.LOSE;
            } else {
                anchorPkResult.mRoomPkResult = RoomPkResult.WIN;
            }
            anchorPkResult.iWinTimes = pkResult.iBlueWinTimes;
        } else {
            // Any iResult that is neither win value counts as a draw with zero wins.
            anchorPkResult.mRoomPkResult = RoomPkResult.DRAW;
            anchorPkResult.iWinTimes = 0;
        }
        return anchorPkResult;
    }

    public static PkFanScore winTeamMvp(NoticePkOverResult pkResult) {
        // The MVP is the first fan of the winning side; a draw or any other result gives null.
        if (pkResult.iResult == PkResult.RED_WIN.getValue()) {
            return redTop1(pkResult);
        } else if (pkResult.iResult == PkResult.BLUE_WIN.getValue()) {
            return blueTop1(pkResult);
        } else return null;
    }

    /**
     * 当前房间的MVP用户
     */
    public static PkFanScore curRoomMvp(PkTeam mCurRoomPKTeam, NoticePkOverResult pkResult) {
        PkFanScore curRoomMvps = null;
        // Any team other than RED, including null, reads the blue side.
        if (mCurRoomPKTeam == PkTeam.RED) {
            curRoomMvps = Util.redTop1(pkResult);
        } else {
            curRoomMvps = Util.blueTop1(pkResult);
        }
        return curRoomMvps;
    }

    /**
     * 合并两个pkRoomScore里的top3 并按得分从高到低排序
     */
    public static ArrayList<PkFanScore> mergeAndSortTopFans(PkRoomScore pkRoomScore1, PkRoomScore pkRoomScore2) {
        ArrayList<PkFanScore> pkFanScores = new ArrayList<>();
        // Null rooms or lists are skipped, so the result may be empty but is never null.
        if (pkRoomScore1 != null && pkRoomScore1.vTops != null && pkRoomScore1.vTops.size() > 0) {
            pkFanScores.addAll(pkRoomScore1.vTops);
        }
        if (pkRoomScore2 != null && pkRoomScore2.vTops != null && pkRoomScore2.vTops.size() > 0) {
            pkFanScores.addAll(pkRoomScore2.vTops);
        }
        Collections.sort(pkFanScores, new Comparator<PkFanScore>() {
            @Override
            public int compare(PkFanScore lhs, PkFanScore rhs) {
                // Sorts by iScore, highest first. Collections.sort is stable, so equal scores keep
                // their merge order, with room 1's fans first. For example, room 1 [50, 80] and
                // room 2 [80] give [80 (room 1), 80 (room 2), 50].
                if (lhs.iScore == rhs.iScore) {
                    return 0;
                }
                return lhs.iScore < rhs.iScore ? 1 : -1;
            }
        });
        return pkFanScores;
    }


    public static String getExpireLast(long second) {
        // Splits the seconds into days, hours, minutes and seconds. For example, 90061 gives 1, 1,
        // 1, 1 and formats as "01 days 01:01:01", while 3725 gives "01:02:05".
        int lSecond = (int) (second % 60);
        int lMinute = (int) ((second / 60) % 60);
        int lHour = (int) ((second / 3600) % 24);
        int lDay = (int) (second / 86400);

        // The day part appears only when at least one full day remains; hours wrap at 24 because
        // whole days are counted separately.
        if (lDay > 0) {
            return String.format("%02d days %02d:%02d:%02d", lDay, lHour, lMinute, lSecond);
        } else {
            return String.format("%02d:%02d:%02d", lHour, lMinute, lSecond);
        }
    }

}
