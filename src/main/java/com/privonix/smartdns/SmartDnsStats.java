/*
 * Keeps per-request statistics keyed by request id. insertRequest opens a JSON record with the id,
 * timeout, host and start time; setRequestRes adds the final result and total cost, and
 * setRequestDetai appends a copy of each attempt's details to a reqs_detail array. Every 5 s after
 * start, onSendTimer posts records older than 30 s to StatSrv and drops them. Every method that
 * touches mStats is synchronized on the instance, so timer and request threads do not interleave.
 */
package com.privonix.smartdns;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("UseValueOf")
public class SmartDnsStats {
    public final String StatSrv = "http://stats.example/dns.jpg";
    SparseArray<JSONObject> mStats;
    SmartDnsImpl m_SmartDns;

    Timer mSendTimer;
    TimerTask m5SecTimerTask;

    SmartDnsStats(SmartDnsImpl smartDns) {
        m_SmartDns = smartDns;
        mStats = new SparseArray<JSONObject>();

        mSendTimer = new Timer();
        m5SecTimerTask = new TimerTask() {
            @Override
            public void run() {
                onSendTimer();
            }
        };
    }

    public synchronized void insertRequest(int rid, int rtimeout, String host) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rid", rid);
            jsonObject.put("rtmout", rtimeout);
            jsonObject.put("host", host);
            jsonObject.put("platform", "android");
            jsonObject.put("version", "1.0.8");
            jsonObject.put("beginMs", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // SparseArray.append falls back to an ordinary put when rid is not the largest key, and a
        // repeated rid replaces the earlier record.
        mStats.append(rid, jsonObject);
    }

    public void start() {
        mSendTimer.schedule(m5SecTimerTask, 100, 5000);
    }

    public void stop() {
        mSendTimer.cancel();
    }

    public synchronized void setRequestRes(int rid, String res, String resPath, long waitFor) {
        JSONObject stats = mStats.get(rid);
        if (stats == null) {
            return;
        }

        try {
            stats.put("result", res);
            stats.put("resPath", resPath);
            if (stats.has("beginMs")) {
                // req_cost is the ms from insertRequest to this call; a begin of 1000 and a now of
                // 1450 give 450.
                long cost = System.currentTimeMillis() - stats.getLong("beginMs");
                stats.put("req_cost", cost);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void setRequestDetai(int rid, JSONObject js) {
        JSONObject stats = mStats.get(rid);
        if (stats == null)
            return;
        JSONObject f;
        try {
            // Copying through toString keeps later changes to the caller's object out of the
            // stored record.
            f = new JSONObject(js.toString());
            if (!stats.has("reqs_detail"))
                stats.put("reqs_detail", new JSONArray());
            JSONArray m = (JSONArray) stats.get("reqs_detail");
            m.put(f);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void onSendTimer() {
        long now = System.currentTimeMillis();
        HashSet<Integer> delRids = new HashSet<Integer>();

        for (int i = 0; i < mStats.size(); i++) {
            JSONObject js = mStats.valueAt(i);
            int rid = mStats.keyAt(i);
            try {
                long beginTime = js.getLong("beginMs");

                // A record is sent once it is more than 30000 ms old, whether or not a result was
                // set; begun at t, it leaves on the first 5 s tick after t+30000.
                if (beginTime != 0 && (now - beginTime) > 30000) {
                    SDnsCommon.getHttpURLConnectionXXX(StatSrv, "stats=" + js.toString());
                    delRids.add(rid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Removal waits until after the index loop, since removing inside it would shift indices
        // and skip entries.
        for (Integer rid : delRids) {
            mStats.remove(rid);
        }
    }
}
