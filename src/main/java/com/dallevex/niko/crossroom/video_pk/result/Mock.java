/*
 * Produces fabricated PK-over data from fixed and random values. mockNoticePkOverResult assembles
 * a notice from constants, the static pkResult and two room scores built by mockPkRoomScore. Each
 * room score adds random top fans from mockPkFanScore, and each fan carries rewards from
 * mockRewardItem. The static fields fix which team is the current one and the outcome. loginUserId
 * is derived the same way as fan uids, so it can match one of them.
 */
package com.dallevex.niko.crossroom.video_pk.result;

import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.PkFanScore;
import com.duowan.Show.PkRoomScore;
import com.duowan.Show.RewardItem;
import com.dallevex.niko.audio_pk.PkResult;
import com.dallevex.niko.audio_pk.PkTeam;

import java.util.ArrayList;
import java.util.Random;

public class Mock {
    public static long   redRoomId     = PkTeam.RED.getValue();
    public static long   blueRoomid    = PkTeam.BLUE.getValue();
    public static PkTeam myTeam        = PkTeam.RED;
    public static PkResult pkResult = PkResult.BLUE_WIN;
    /**
     * Uses the same formula as mockPkFanScore's uid. With myTeam RED, it equals the uid of the red
     * fan created with iDiff 9999, whenever that fan is randomly included.
     */
    public static long   loginUserId   = myTeam.getValue() * 555 + 9999;
    public static RoomPkResult  myRoomPKResult;

    public static void initPKControler() {
    }

    /*结束pk通知数据*/

    public static NoticePkOverResult mockNoticePkOverResult(){
        NoticePkOverResult noticePkOverResult = new NoticePkOverResult();
        noticePkOverResult.lCrossRoomId = 123;
        // The outcome comes from the static pkResult (BLUE_WIN as set above), so changing that
        // field switches the result the notice reports.
        noticePkOverResult.iResult = pkResult.getValue();
        noticePkOverResult.tRedUser = mockPkRoomScore(PkTeam.RED);
        noticePkOverResult.tBlueUser = mockPkRoomScore(PkTeam.BLUE);
        noticePkOverResult.iReason = 0;
        noticePkOverResult.lPkId = 33;
        noticePkOverResult.iPkBoxLevel = 1;
        noticePkOverResult.iRewardRate = 1;
        noticePkOverResult.iWinTimes = 3;
        noticePkOverResult.vWinRewards = mockRewardItem();
        // lRemainTime is set to the current epoch milliseconds, not to a fixed duration.
        noticePkOverResult.lRemainTime = System.currentTimeMillis();
        noticePkOverResult.iRewardReason = 2;
        return noticePkOverResult;
    }



    public static PkRoomScore mockPkRoomScore(PkTeam team) {
        PkRoomScore pkRoomScore = new PkRoomScore();
        // The room id is the team's enum value, matching redRoomId or blueRoomid above.
        pkRoomScore.lRoomId = team.getValue();
        pkRoomScore.lUid = 1;
        // Each call draws a new score: the absolute value of a random int, modulo 10000.
        pkRoomScore.lScore = Math.abs(new Random().nextInt()) % 10000;
        pkRoomScore.vTops = new ArrayList<>();
        Random random = new Random();
        // Each of the three fans is included independently by a coin flip, so vTops holds zero to
        // three entries. They stay in the fixed order 9999, 8888, 7777, unsorted by score, so
        // Util's top1 helpers pick whichever of them is included first.
        if (random.nextBoolean()) {
            pkRoomScore.vTops.add(mockPkFanScore(team, 9999));

        }
        if (random.nextBoolean()) {
            pkRoomScore.vTops.add(mockPkFanScore(team, 8888));
        }
        if (random.nextBoolean()) {
            pkRoomScore.vTops.add(mockPkFanScore(team, 7777));

        }
        pkRoomScore.vPrivilegeList = new ArrayList<>();
        return pkRoomScore;
    }




    public static PkFanScore mockPkFanScore(PkTeam team, int iDiff) {
        PkFanScore fanScore = new PkFanScore();
        fanScore.lRoomId = team.getValue();
        // For example, team value v with iDiff 8888 gives uid v*555+8888 and name "name8888".
        fanScore.lUid = team.getValue() * 555 + iDiff;
        fanScore.sName = "name" + iDiff;
        fanScore.sImageUrl = "https://avatar-test.example/avatar.png";

        fanScore.iScore = Math.abs(new Random().nextInt()) % 10000;
        fanScore.iLevel = 1;
        fanScore.iMvpTimes = 2;
        fanScore.vPrivilegeList = new ArrayList<>();
        // Each fan gets its own newly built reward list, so changing one fan's rewards leaves the
        // others untouched.
        fanScore.vMvpRewards = mockRewardItem();
        fanScore.iRewardReason = 0;
        return fanScore;
    }

    /**
     * Returns a new list of three reward items with types and ids 1, 2, 3 and counts 3, 2, 3. The
     * second and third items reuse the first item's image URL string.
     */
    public static  ArrayList<RewardItem> mockRewardItem() {
        ArrayList<RewardItem> rewardItems = new ArrayList<>();
        RewardItem rewardItemInto = new RewardItem();
        rewardItemInto.iRewardType = 1;
        rewardItemInto.lItemId = 1;
        rewardItemInto.iRewardType = 1;
        rewardItemInto.iItemCount = 3;
        rewardItemInto.sImageUrl = "https://avatar-test.example/avatar.png";
        rewardItems.add(rewardItemInto);

        RewardItem rewardItemInto2 = new RewardItem();
        rewardItemInto2.iRewardType = 2;
        rewardItemInto2.lItemId = 2;
        rewardItemInto2.iRewardType = 2;
        rewardItemInto2.iItemCount = 2;
        rewardItemInto2.sImageUrl = rewardItemInto.sImageUrl;
        rewardItems.add(rewardItemInto2);

        RewardItem rewardItemInto3 = new RewardItem();
        rewardItemInto3.iRewardType = 3;
        rewardItemInto3.lItemId = 3;
        rewardItemInto3.iRewardType = 3;
        rewardItemInto3.iItemCount = 3;
        rewardItemInto3.sImageUrl = rewardItemInto.sImageUrl;
        rewardItems.add(rewardItemInto3);
        return rewardItems;
    }

    public static void init() {
    }

}
