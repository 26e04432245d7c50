/*
 * Loads two pieces of broadcast configuration in the background and keeps them in static fields
 * for other code to read. A JSON file is fetched over OkHttp and parsed by Gson into sModel. In
 * parallel, a room MC info request sets mIsAutoUpMic and passes the big-anchor width and height
 * from the response's embedded JSON to NikoAudienceLinkerMgr. Both calls are asynchronous, so
 * readers see null or false until each one succeeds.
 */
package com.dallevex.niko.broadcast.activity;

import android.util.Pair;

import com.duowan.Show.GetRoomMcInfoReq;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;

import huya.com.image.util.OkHttpUtil;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorOnlineConfig {

    public static final String DEFAULT_PK_BG_URL = "https://static.example/BE0B35F0743FE302DC76094B6D4481FF_pk_bg.png";
    public static final String DEFAULT_CROSS_ROOM_BG_URL = "https://static.example/8188770079DE248380BC057D8CE24528_cross_room_bg.png";
    public static Model sModel;
    public static boolean mIsAutoUpMic;

    /**
     * Starts both requests and returns at once without waiting for either result; the HTTP client
     * is a rebuilt copy of the shared OkHttpUtil client.
     */
    public static void init() {
        OkHttpClient client = OkHttpUtil.getOkHttpClient().newBuilder().build();
        // The current millisecond timestamp is appended as a query parameter, so every call to
        // init requests a different URL.
        fetchPerformanceConfig(client, "https://config.example/broadcast_config.json?t=" + System.currentTimeMillis());

        RetrofitManager.getInstance().get(LiveInterService.class).GetRoomMcInfo(new GetRoomMcInfoReq(UdbUtil.createRequestUserId(), 0)).subscribeOn(Schedulers.io()).subscribe(new Consumer<GetRoomMcInfoRsp>() {
            @Override
            public void accept(GetRoomMcInfoRsp woaErrorRsp) throws Exception {
                try {
                    // This is assigned before the JSON is parsed, so the auto-mic flag is still
                    // kept when the embedded JSON is malformed.
                    mIsAutoUpMic = woaErrorRsp.isAutoMc;
                    // getInt throws JSONException if iBigWidth or iBigHeight is missing or not
                    // numeric; that is caught below and only logged, and the linker manager keeps
                    // its previous size.
                    JSONObject jsonObject = new JSONObject(woaErrorRsp.getSJson());
                    int bigWidth = jsonObject.getInt("iBigWidth");
                    int bigHeight = jsonObject.getInt( "iBigHeight");

                    NikoAudienceLinkerMgr.getInstance().setBigAnchorWidthAndHeight(new Pair<>(bigWidth, bigHeight));
                    LogManager.i(AnchorOnlineConfig.class.getName(), "bigWidth:" + bigWidth + "    bigHeight:" + bigHeight);
                } catch (JSONException e) {
                    LogManager.i(AnchorOnlineConfig.class.getName(), e.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            // Request errors are dropped silently, leaving mIsAutoUpMic at its previous value,
            // which is false if it was never set.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private static void fetchPerformanceConfig(OkHttpClient client, final String url) {
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = response.body().byteStream();
                Gson gson = GsonUtil.getInstance();
                JsonReader reader = new JsonReader(new InputStreamReader(is));
                try {
                    // sModel is replaced only when parsing succeeds; any parse error is swallowed,
                    // as are network failures in onFailure, so sModel stays null until a fetch
                    // succeeds.
                    sModel = gson.fromJson(reader, Model.class);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Gson fills these public fields by matching their names to keys in the fetched JSON; keys
     * that are absent leave 0 or null.
     */
    public static class Model implements Serializable {
        public int maxCpuUsage;
        public int minPublishTotalMemory;
        public int minBeautyTotalMemory;
        public List<Long> blacklist;

        @Override
        public String toString() {
            return "Model{" +
                    "maxCpuUsage=" + maxCpuUsage +
                    ", minPublishTotalMemory=" + minPublishTotalMemory +
                    ", minBeautyTotalMemory=" + minBeautyTotalMemory +
                    ", blacklist=" + blacklist +
                    '}';
        }
    }

}
