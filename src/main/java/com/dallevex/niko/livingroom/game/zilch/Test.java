/*
 * Builds fake Zilch query results, bet results, history data and push payloads. Each static method
 * fills a fresh object with fixed values, and only the player lists are random. The push mocks put
 * string-valued params in a map, wrap that map in an ActivityBroadcast with an operation type, and
 * wrap the broadcast in a ZilchPushData. No state is shared between calls.
 */
package com.dallevex.niko.livingroom.game.zilch;

import android.text.TextUtils;

import com.duowan.Show.ActivityBroadcast;
import com.duowan.Show.BetZilchRsp;
import com.duowan.Show.QueryZilchHistoryRsp;
import com.duowan.Show.QueryZilchRsp;
import com.duowan.Show.ZilchPlayer;
import com.duowan.Show.ZilchPlayerHistory;
import com.duowan.ark.util.KLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchPushData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Test {


    public static QueryZilchRsp mockQueryZilchRsp() {
        QueryZilchRsp queryZilchRsp = new QueryZilchRsp();
        long ts = System.currentTimeMillis();
        ArrayList<ZilchPlayer> list = new ArrayList<>();
        // nextInt(9) gives 0 to 8 and anything below 2 is raised to 2, so the list holds 2 to 8
        // players. A count of 2 is three times as likely as any other count, because 0, 1 and 2
        // all end up there.
        int random = new Random().nextInt(9);
        if (random < 2) {
            random = 2;
        }
        for (int i = 0; i < random; i++) {
            ZilchPlayer zilchPlayer = new ZilchPlayer();
            // Each player gets a roll of 0 or 1 and, with even odds, either an empty avatar URL or
            // a fixed one, so both avatar cases occur.
            zilchPlayer.iRoll =  new Random().nextInt(2);
            zilchPlayer.sAvatarUrl = new Random().nextBoolean() ? "" : "https://avatar.service.example/avatar.jpg";
            list.add(zilchPlayer);

        }
        queryZilchRsp.iStatus = 1;
        queryZilchRsp.sMsg = "sMsg";
        queryZilchRsp.iRound = 1;
        queryZilchRsp.iSeconds = 15;
        queryZilchRsp.iAmount = 100;
        // The result is an array string of five dice values, which matches iDiceNum = 5.
        queryZilchRsp.sResult = "[5,5,1,6,2]";
        queryZilchRsp.lTs = ts;
        queryZilchRsp.iPool = 250;
        queryZilchRsp.iDiceNum = 5;
        queryZilchRsp.lZilchId = 123;
        queryZilchRsp.vZilchPlayerList = list;
        // sExtras carries the NEED_ADD_ZILCHLAYOUT value rather than NO_NEED_ADD_ZILCHLAYOUT.
        queryZilchRsp.sExtras = ZilchModule.NEED_ADD_ZILCHLAYOUT;
        return queryZilchRsp;
    }

    /**
     * Returns a fixed result string sized by diceSize: 1 gives one die and 3 gives three. Any
     * other value, including 5 or 0, falls through to five dice.
     */
    public static BetZilchRsp mockBetZilchRsp(int diceSize) {
        BetZilchRsp betZilchRsp = new BetZilchRsp();
        betZilchRsp.iStatus = 1;
        if (diceSize == 1) {
            betZilchRsp.sResult = "[3]";
        } else if (diceSize == 3)
            betZilchRsp.sResult = "[3,6,2]";
        else
            betZilchRsp.sResult = "[3,6,2,4,5]";
        return betZilchRsp;
    }


    /**
     * Every param is stored as a string, including the current timestamp and the player list
     * serialized to JSON, and sResult is left empty. The caller's type becomes the broadcast's
     * operation type.
     */
    public static ZilchPushData mockZilchPushData(int type){
        ZilchPushData zilchPushData = new ZilchPushData();
        ActivityBroadcast activityBroadcast = new ActivityBroadcast();
        Map<String,String> data = new HashMap<>();
        data.put("iStatus","1");
        data.put("sMsg", "sMsg");
        data.put("iRound", "1");
        data.put("iSeconds", "15");
        data.put("iAmount", "500");
        data.put("sResult", "");

        data.put("lTs", System.currentTimeMillis() + "");
        data.put("iPool", "220");
        data.put("iDiceNum", "5");
        data.put("lZilchId", "123");

        ArrayList<ZilchPlayer> list = new ArrayList<>();
        int random = new Random().nextInt(9);
        if (random < 2) {
            random = 2;
        }
        for (int i = 0; i < random; i++) {
            ZilchPlayer zilchPlayer = new ZilchPlayer();
            zilchPlayer.iRoll =  new Random().nextInt(2);
            zilchPlayer.sAvatarUrl = new Random().nextBoolean() ? "" : "https://avatar.service.example/avatar.jpg";
            list.add(zilchPlayer);

        }
        // If Gson serialization fails, the stack trace is printed and the map has no
        // vZilchPlayerList entry, but the push is still returned.
        try {
            data.put("vZilchPlayerList", new Gson().toJson(list,new TypeToken<ArrayList<ZilchPlayer>>() {}.getType()));
        }catch (Exception e) {
            e.printStackTrace();
        }
        activityBroadcast.iOperationType = type;
        activityBroadcast.mParamMap = data;
        zilchPushData.pushData = activityBroadcast;
        return zilchPushData;
    }

    /**
     * Sets only status, timing, amount, id and round fields, with iNextRound one past iRound.
     */
    public static QueryZilchHistoryRsp mockQueryZilchHistoryRsp() {
        QueryZilchHistoryRsp queryZilchHistoryRsp = new QueryZilchHistoryRsp();
        queryZilchHistoryRsp.iStatus = 1;
        queryZilchHistoryRsp.iSeconds = 7;
        queryZilchHistoryRsp.iAmount = 250;
        queryZilchHistoryRsp.lTs = System.currentTimeMillis();
        queryZilchHistoryRsp.lZilchId = 123;
        queryZilchHistoryRsp.iRound = 1;
        queryZilchHistoryRsp.iNextRound = 2;
        return queryZilchHistoryRsp;
    }

    /**
     * Parses a hard-coded JSON array of two history rounds, each with one player, into
     * ZilchPlayerHistory objects with Gson.
     */
    public static ArrayList<ZilchPlayerHistory> mockZilchPlayerHistoryList() {
        String vZilchPlayerList = "[{\n" +
                "\t\t\"iRound\": 0,\n" +
                "\t\t\"vZilchPlayerList\": [{\n" +
                "\t\t\t\"lUserId\": 1,\n" +
                "\t\t\t\"sAvatarUrl\": \"\",\n" +
                "\t\t\t\"sNickName\": \"fuck\",\n" +
                "\t\t\t\"iRoll\": 0,\n" +
                "\t\t\t\"sResult\": \"\",\n" +
                "\t\t\t\"iRewardDiamond\": 0\n" +
                "\t\t}]\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"iRound\": 0,\n" +
                "\t\t\"vZilchPlayerList\": [{\n" +
                "\t\t\t\"lUserId\": 1,\n" +
                "\t\t\t\"sAvatarUrl\": \"\",\n" +
                "\t\t\t\"sNickName\": \"fuck\",\n" +
                "\t\t\t\"iRoll\": 0,\n" +
                "\t\t\t\"sResult\": \"\",\n" +
                "\t\t\t\"iRewardDiamond\": 0\n" +
                "\t\t}]\n" +
                "\t}\n\n\n]";
        ArrayList<ZilchPlayerHistory> list = new ArrayList<>();
        // If parsing fails, the error is logged and the empty list created above is returned
        // rather than null.
        if (!TextUtils.isEmpty(vZilchPlayerList)) {
            try {
                list = new Gson().fromJson(vZilchPlayerList, new TypeToken<ArrayList<ZilchPlayerHistory>>() {
                }.getType());
            } catch (Throwable e) {
                KLog.error("Zilch: error to list vZilchPlayerList=" + list);
            }
        }
        return list;
    }


    /**
     * Builds a switch push with the open argument stored as a string under "switch" and a fixed
     * zilchId of 123.
     */
    public static ZilchPushData switchData(int open) {
        ZilchPushData zilchPushData = new ZilchPushData();
        ActivityBroadcast activityBroadcast = new ActivityBroadcast();
        HashMap<String, String> data = new HashMap<>();
        //打开、关闭
        data.put("switch", String.valueOf(open));
        data.put("zilchId", String.valueOf(123));
        activityBroadcast.mParamMap = data;
        activityBroadcast.iOperationType = 20200;
        zilchPushData.pushData = activityBroadcast;
        return zilchPushData;
    }

    /**
     * Builds a result push with fixed status, id and max values, plus empty strings for the winner
     * list and the history list.
     */
    public static ZilchPushData mockQueryZilchResultRsp() {
        ZilchPushData zilchPushData = new ZilchPushData();
        ActivityBroadcast activityBroadcast = new ActivityBroadcast();
        HashMap<String, String> data = new HashMap<>();
        data.put("iStatus", String.valueOf(1));
        data.put("sMsg", "sMsg");
        data.put("lZilchId", String.valueOf(123));
        data.put("iMax", String.valueOf(23));
        data.put("vZilchWinnerList", "");
        data.put("vZilchPlayerHistoryList", "");

        activityBroadcast.mParamMap = data;
        activityBroadcast.iOperationType = 20203;
        zilchPushData.pushData = activityBroadcast;
        return zilchPushData;
    }


}
