/*
 * Reports websocket connect and reconnect outcomes as count metrics in the ws namespace through
 * MonitorSDK. Both public methods create a metric with their own name and hand it to doReport.
 * doReport appends the connection details to the common dimensions and sends the metric.
 */
package huya.com.libcommon.monitor;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

public class NiMoWebSocketStatusCollector {

    private static final String TAG = "NiMoWebSocketStatusCollector";

    private static final String NAMESPACE = "ws";
    private static final String WEBSOCKET_CONNECT = "connect";
    private static final String WEBSOCKET_RECONNECT = "reconnect";

    /**
     * val becomes the metric's count value; each string argument is passed through unchanged as a
     * dimension value.
     */
    public void reportConnect(double val, String server_ip, String server_port, String room_id, String uid, String ret, String reason){
        Metric metric = MonitorSDK.createMetric(NAMESPACE, WEBSOCKET_CONNECT, val, EUnit.EUnit_Count);
        doReport(metric, server_ip, server_port, room_id, uid, ret, reason);
    }

    public void reportReconnect(double val, String server_ip, String server_port, String room_id, String uid, String ret, String reason){
        Metric metric = MonitorSDK.createMetric(NAMESPACE, WEBSOCKET_RECONNECT, val, EUnit.EUnit_Count);
        doReport(metric, server_ip, server_port, room_id, uid, ret, reason);
    }

    private void doReport(Metric metric, String server_ip, String server_port, String room_id, String uid, String ret, String reason){
        ArrayList<Dimension> commonDimension = MonitorUtil.getCommonDimension();
        // Every websocket report gets the fixed VALUE_NIMO as its player_version, ahead of the
        // per-call details.
        commonDimension.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_PLAYER_VERSION, MonitorUtil.VALUE_NIMO));
        commonDimension.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_SERVER_IP, server_ip));
        commonDimension.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_SERVER_PORT, server_port));
        commonDimension.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_ROOM_ID, room_id));
        commonDimension.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_UID, uid));
        commonDimension.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_RET, ret));
        commonDimension.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_REASON, reason));
        // The full list is attached before request sends the metric.
        metric.setVDimension(commonDimension);
        MonitorSDK.request(metric);
    }

}
