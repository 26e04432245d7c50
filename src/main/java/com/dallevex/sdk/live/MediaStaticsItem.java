/*
 * Defines integer codes for P2P mobile statistics and a table that turns each code into the
 * lowercase text name used for that statistic. The codes live in the nested key class. The static
 * block fills the table once, when the outer class is first loaded. Codes are sparse and not in
 * declaration order, and five of them have no table entry, so looking those up returns null.
 */
package com.dallevex.sdk.live;

import java.util.HashMap;
import java.util.Map;

public class MediaStaticsItem {

    /**
     * Keyed by P2pMobStatKey codes and valued by report names; for example
     * get(P2pMobStatKey.IS_WAN_IP), that is get(21), gives "iswanip". The map is public and
     * mutable, so a caller's put changes the name every later reader sees, and a put with an
     * existing code replaces that code's name.
     */
    public static final Map<Integer, String> P2pMobStatKeyMap = new HashMap<Integer, String>();

    static {
        // Each code is put once; a second put with a code already present would replace the
        // earlier name rather than add one, since a HashMap holds one value per key.
        P2pMobStatKeyMap.put(P2pMobStatKey.P2P_TOTAL_STREAM_FLOW, "totalstreamflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.P2P_VALID_STREAM_FLOW, "validstreamflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.SERVER_TOTAL_STREAM_FLOW, "sertotalstreamflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.SERVER_VALID_STREAM_FLOW, "servalidstreamflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.SIGNAL_UP_FLOW, "signalupflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.SIGNAL_DOWN_FLOW, "signaldownflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.REAL_UPLINK_STREAM_SUM, "realupstreamnum");
        P2pMobStatKeyMap.put(P2pMobStatKey.MAX_UPLINK_STREAM_SUM, "maxupstreamnum");
        P2pMobStatKeyMap.put(P2pMobStatKey.SUBSCRIBE_TIMEOUT_TIMES, "subscribetimeouttimes");
        P2pMobStatKeyMap.put(P2pMobStatKey.SUBSCRIBE_FAILED_TIMES, "subscribefailtimes");
        P2pMobStatKeyMap.put(P2pMobStatKey.SUBSCRIBE_SUCCESS_TIMES, "subscribesuccesstimes");
        P2pMobStatKeyMap.put(P2pMobStatKey.IS_SUPPORT_UPNP, "issupportupnp");
        P2pMobStatKeyMap.put(P2pMobStatKey.IS_WAN_IP, "iswanip");
        P2pMobStatKeyMap.put(P2pMobStatKey.TOTAL_PEER_NODES, "totalpeernodes");
        P2pMobStatKeyMap.put(P2pMobStatKey.ACTIVE_PUNCH_NODES, "activepunchnodes");
        P2pMobStatKeyMap.put(P2pMobStatKey.PASSIVE_PUNCH_NODES, "passivepunchnodes");
        P2pMobStatKeyMap.put(P2pMobStatKey.IS_ONLY_PUNCH_OUT, "isonlypunchout");
        // The report name differs from the constant name here: the within-net count goes out as
        // "lanpeernodes", and only the string reaches consumers.
        P2pMobStatKeyMap.put(P2pMobStatKey.WITHIN_NET_PEER_NODES, "lanpeernodes");
        P2pMobStatKeyMap.put(P2pMobStatKey.TOTAL_ELIMINATE_NODES, "totaleliminatenodes");
        P2pMobStatKeyMap.put(P2pMobStatKey.CURRENT_ELIMINATE_NODES, "cureliminatenodes");
        P2pMobStatKeyMap.put(P2pMobStatKey.TRY_PUNCH_NUM, "trypunchnum");
        P2pMobStatKeyMap.put(P2pMobStatKey.PUNCH_FAIL_NUM, "punchfailnum");
        // The UDP-receive code is named "isudpconnected" in reports, not after its constant.
        P2pMobStatKeyMap.put(P2pMobStatKey.USE_UDP_RECV_DATA, "isudpconnected");
        P2pMobStatKeyMap.put(P2pMobStatKey.SUBSTREAM_MAX_DELAY, "substreammaxdelay");
        P2pMobStatKeyMap.put(P2pMobStatKey.SUBSCRIBE_LOST_RATIO, "subscribelostratio");
        P2pMobStatKeyMap.put(P2pMobStatKey.SUBSTREAM_MAX_TOPROXY_DELAY, "maxtoproxydelay");
        P2pMobStatKeyMap.put(P2pMobStatKey.SERVER_SIGNAL_UP_FLOW, "serversignalupflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.SERVER_P2P_SIGNAL_UP_FLOW, "serverp2psignalupflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.SERVER_P2P_SIGNAL_DOWN_FLOW, "serverp2psignaldownflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.INVALID_PACKET_NUM, "invalidpacketnum");
        P2pMobStatKeyMap.put(P2pMobStatKey.P2P_PLUGIN_TYPE, "p2pplugintype");
        P2pMobStatKeyMap.put(P2pMobStatKey.SEND_VIDEO_NUM, "sendvideonum");
        // The speaker lost-packet count is reported under the shortened name "spklosscount".
        P2pMobStatKeyMap.put(P2pMobStatKey.SPEAKER_LOST_PACK_COUNTS, "spklosscount");
        P2pMobStatKeyMap.put(P2pMobStatKey.LATE_PACK_COUNTS, "latepackcount");
        P2pMobStatKeyMap.put(P2pMobStatKey.VIDEO_SEND_COUNT, "videosendcount");
        P2pMobStatKeyMap.put(P2pMobStatKey.VIDEO_RECV_COUNT, "videorecvcount");
        P2pMobStatKeyMap.put(P2pMobStatKey.TOO_MUCH_SINAL_UPLINK_FLOW, "toomuchsignalupflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.TOO_MUCH_SINAL_DOWNLINK_FLOW, "toomuchsignaldownflow");
        P2pMobStatKeyMap.put(P2pMobStatKey.UPLOAD_NUM_DIFF, "uploadnumdiff");
    }

    /**
     * Holds only int codes used as map keys. Values are not contiguous (7, 14, 15 and 19 are not
     * assigned) and must stay distinct, because they are HashMap keys.
     */
    public static class P2pMobStatKey {
        public static final int P2P_TOTAL_STREAM_FLOW = 1;
        public static final int P2P_VALID_STREAM_FLOW = 2;
        public static final int SERVER_TOTAL_STREAM_FLOW = 3;
        public static final int SERVER_VALID_STREAM_FLOW = 4;
        public static final int SIGNAL_UP_FLOW = 5;
        public static final int SIGNAL_DOWN_FLOW = 6;
        public static final int REAL_UPLINK_STREAM_SUM = 8;
        public static final int MAX_UPLINK_STREAM_SUM = 9;
        public static final int SUBSCRIBE_TIMEOUT_TIMES = 10;
        public static final int SUBSCRIBE_FAILED_TIMES = 11;
        public static final int SUBSCRIBE_SUCCESS_TIMES = 12;
        public static final int INVALID_PACKET_NUM = 13;
        public static final int SERVER_SIGNAL_UP_FLOW = 16;
        public static final int SERVER_P2P_SIGNAL_UP_FLOW = 17;
        public static final int SERVER_P2P_SIGNAL_DOWN_FLOW = 18;
        public static final int IS_SUPPORT_UPNP = 20;
        public static final int IS_WAN_IP = 21;
        public static final int TOTAL_PEER_NODES = 22;
        public static final int ACTIVE_PUNCH_NODES = 23;
        public static final int PASSIVE_PUNCH_NODES = 24;
        public static final int IS_ONLY_PUNCH_OUT = 25;
        public static final int WITHIN_NET_PEER_NODES = 26;
        public static final int TOTAL_ELIMINATE_NODES = 27;
        public static final int CURRENT_ELIMINATE_NODES = 28;
        public static final int TRY_PUNCH_NUM = 29;
        public static final int PUNCH_FAIL_NUM = 30;
        public static final int USE_UDP_RECV_DATA = 31;
        public static final int SEND_VIDEO_NUM = 33;
        public static final int SUBSTREAM_MAX_DELAY = 50;
        public static final int SUBSCRIBE_LOST_RATIO = 51;
        public static final int SUBSTREAM_MAX_TOPROXY_DELAY = 52;
        /**
         * REACH_UP_STREAM_LIMIT, TOTAL_SUBSCRIPTIONS, FORCE_SUBSCRIPTIONS,
         * SUPER_NODE_SUBSCRIPTIONS and SDK_VERSION have no entry in P2pMobStatKeyMap, so get(55)
         * returns null; code that turns codes into names must handle that case.
         */
        public static final int REACH_UP_STREAM_LIMIT = 55;
        public static final int FORCE_SUBSCRIPTIONS = 57;
        public static final int SUPER_NODE_SUBSCRIPTIONS = 58;
        public static final int P2P_PLUGIN_TYPE = 59;
        public static final int SDK_VERSION = 60;
        /**
         * Declared after 60 but valued 56; declaration order does not follow value order.
         */
        public static final int TOTAL_SUBSCRIPTIONS = 56;
        public static final int SPEAKER_LOST_PACK_COUNTS = 80;
        public static final int LATE_PACK_COUNTS = 81;

        public static final int VIDEO_SEND_COUNT = 85;
        public static final int VIDEO_RECV_COUNT = 86;
        public static final int TOO_MUCH_SINAL_UPLINK_FLOW = 87;
        public static final int TOO_MUCH_SINAL_DOWNLINK_FLOW = 88;
        public static final int UPLOAD_NUM_DIFF = 89;
    }
}
