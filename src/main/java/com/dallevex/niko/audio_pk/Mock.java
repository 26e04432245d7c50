/*
 * Builds fixed sample audio PK protocol objects from hard-coded values, with no server involved.
 * mockGetAudioPkScoresRsp and mockNoticeAudioPkResult are the entry points. Both call pkTeamScore,
 * which fills a team's user list from listPkUserScore and its top list from listPkFans. Every
 * method creates new objects on each call, so the blue and red team entries never share lists.
 */
package com.dallevex.niko.audio_pk;

import com.duowan.Show.GetAudioPkScoresRsp;
import com.duowan.Show.NoticeAudioPkResult;
import com.duowan.Show.PkFans;
import com.duowan.Show.PkTeamScore;
import com.duowan.Show.PkUserScore;

import java.util.ArrayList;

public class Mock {
    /**
     * Returns a success response (iRet 0) holding two team scores, blue first and then red. They
     * are built by the same pkTeamScore call, so they differ only in the team id.
     */
    public static GetAudioPkScoresRsp mockGetAudioPkScoresRsp() {
        GetAudioPkScoresRsp rsp = new GetAudioPkScoresRsp();
        rsp.iRet = 0;
        rsp.sErrMsg = "errmsg";
        ArrayList<PkTeamScore> list = new ArrayList<>();
        list.add(pkTeamScore(PkTeam.BLUE));
        list.add(pkTeamScore(PkTeam.RED));
        rsp.vTeamScores = list;
        return rsp;
    }

    /**
     * Sets iResult from the value of PkResult.DRAW (0) and fills tWinTeam with a full blue team
     * score built by pkTeamScore.
     */
    public static NoticeAudioPkResult mockNoticeAudioPkResult() {
        NoticeAudioPkResult result = new NoticeAudioPkResult();
        result.lUId = 1859511637990L;
        result.lRoomId = 1;
        result.lPkId = 1;
        result.iResult = PkResult.DRAW.getValue();
        result.tWinTeam = pkTeamScore(PkTeam.BLUE);
        return result;
    }

    /**
     * Every team gets score 222. The team id from pkTeam.getValue() is copied into the team and
     * into each nested user and fan entry, so all of them carry the same team.
     */
    public static PkTeamScore pkTeamScore(PkTeam pkTeam) {
        PkTeamScore pkTeamScore = new PkTeamScore();
        pkTeamScore.iTeam = pkTeam.getValue();
        pkTeamScore.lScore = 222;
        pkTeamScore.vPkUse = listPkUserScore(pkTeam);
        pkTeamScore.vTops = listPkFans(pkTeam);
        return pkTeamScore;
    }

    /**
     * Returns five users in insertion order, pk through pk4. The scores are not sorted (399900933,
     * 444444333, 333, 31133, 333), some users share an id, and most have an empty image URL, so
     * callers must not assume ordering, unique ids or a present avatar.
     */
    public static ArrayList<PkUserScore> listPkUserScore(PkTeam pkTeam) {
        ArrayList<PkUserScore> list = new ArrayList<>();
        PkUserScore pk = new PkUserScore();
        pk.iTeam = pkTeam.getValue();
        pk.iScore = 399900933;
        pk.sName = "name1ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
        pk.sImageUrl = "https://avatar-test.example/201908281566991166371_1699567686761_avatar.png?t=1799511636040";
        pk.lUId = 1859511638057L;

        PkUserScore pk1 = new PkUserScore();
        pk1.iTeam = pkTeam.getValue();
        pk1.iScore = 444444333;
        pk1.sName = "name1ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
        pk1.sImageUrl = "";
        pk1.lUId = 1859511637990L;

        PkUserScore pk2 = new PkUserScore();
        pk2.iTeam = pkTeam.getValue();
        pk2.iScore = 333;
        pk2.sName = "name3";
        pk2.sImageUrl = "";
        pk2.lUId = 1859511638057L;

        PkUserScore pk3 = new PkUserScore();
        pk3.iTeam = pkTeam.getValue();
        pk3.iScore = 31133;
        pk3.sName = "name1ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
        pk3.sImageUrl = "";
        pk3.lUId = 1859511637990L;

        PkUserScore pk4 = new PkUserScore();
        pk4.iTeam = pkTeam.getValue();
        pk4.iScore = 333;
        pk4.sName = "name5";
        pk4.sImageUrl = "";
        pk4.lUId = 1859511637990L;
        list.add(pk);
        list.add(pk1);
        list.add(pk2);
        list.add(pk3);
        list.add(pk4);
        return list;
    }

    /**
     * Each fan built here takes its team id from pkTeam.
     */
    public static ArrayList<PkFans> listPkFans(PkTeam pkTeam) {
        ArrayList<PkFans> list = new ArrayList<>();
        PkFans pkFans = new PkFans();
        pkFans.iTeam = pkTeam.getValue();
        pkFans.iScore = 222;
        pkFans.sName = "name";
        pkFans.lUid = 1859511638057L;

        PkFans pkFans1 = new PkFans();
        pkFans1.iTeam = pkTeam.getValue();
        pkFans1.iScore = 22;
        pkFans1.sName = "name2";
        pkFans1.lUid = 1859511638057L;
        pkFans1.sImageUrl = "https://avatar-test.example/201908281566991166371_1699567686761_avatar.png?t=1799511636040";

        PkFans pkFans2 = new PkFans();
        pkFans2.iTeam = pkTeam.getValue();
        pkFans2.iScore = 22;
        pkFans2.sName = "name23";
        pkFans2.lUid = 1859511637990L;

        PkFans pkFans3 = new PkFans();
        pkFans3.iTeam = pkTeam.getValue();
        pkFans3.iScore = 2;
        pkFans3.sName = "name4";
        pkFans3.lUid = 1859511638057L;
        list.add(pkFans);
        return list;
    }
}
