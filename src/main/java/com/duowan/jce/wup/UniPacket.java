package com.duowan.jce.wup;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A WUP packet: a call of one function of one servant, with named values (the request, the
 * response, the return code under ""). On the wire it is a 4-byte big-endian length (counting
 * itself) and a request packet struct:
 * 1 version, 2 packet type, 3 message type, 4 request id, 5 servant, 6 function, 7 buffer,
 * 8 timeout, 9 context, 10 status. The buffer is a map from name to the value's bytes (version 3)
 * or from name to type name to bytes (version 2, read only). Values are written at tag 0.
 */
public class UniPacket {

    private static final short VERSION_2 = 2;
    private static final short VERSION_3 = 3;

    private short mVersion = VERSION_3;
    private byte mPacketType;
    private int mMessageType;
    private int mRequestId;
    private String mServantName = "";
    private String mFuncName = "";
    private int mTimeout;
    private Map<String, String> mContext = new HashMap<>();
    private Map<String, String> mStatus = new HashMap<>();

    private final HashMap<String, byte[]> mData = new HashMap<>();

    public void setServantName(String servantName) {
        mServantName = servantName;
    }

    public String getServantName() {
        return mServantName;
    }

    public void setFuncName(String funcName) {
        mFuncName = funcName;
    }

    public String getFuncName() {
        return mFuncName;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    public int getRequestId() {
        return mRequestId;
    }

    /**
     * Keeps the value under the name, replacing what was there.
     */
    public <T> void put(String name, T value) {
        if (name == null || value == null) {
            throw new IllegalArgumentException("put: null name or value");
        }
        JceOutputStream out = new JceOutputStream();
        out.write(value, 0);
        mData.put(name, out.toByteArray());
    }

    /**
     * The value under the name, read as the prototype's type; the prototype itself when there is
     * none.
     */
    public <T> T get(String name, T defaultValue) {
        T value = getByClass(name, defaultValue);
        return value == null ? defaultValue : value;
    }

    /**
     * The value under the name, read as the prototype's type; null when there is none.
     */
    public <T> T getByClass(String name, T proxy) {
        byte[] bytes = mData.get(name);
        if (bytes == null) {
            return null;
        }
        return new JceInputStream(bytes).read(proxy, 0, true);
    }

    public boolean containsKey(String name) {
        return mData.containsKey(name);
    }

    public byte[] encode() {
        JceOutputStream buffer = new JceOutputStream();
        buffer.write(mData, 0);

        JceOutputStream out = new JceOutputStream();
        out.write(mVersion, 1);
        out.write(mPacketType, 2);
        out.write(mMessageType, 3);
        out.write(mRequestId, 4);
        out.write(mServantName, 5);
        out.write(mFuncName, 6);
        out.write(buffer.toByteArray(), 7);
        out.write(mTimeout, 8);
        out.write(mContext, 9);
        out.write(mStatus, 10);
        byte[] body = out.toByteArray();

        ByteBuffer packet = ByteBuffer.allocate(body.length + 4);
        packet.putInt(body.length + 4).put(body);
        return packet.array();
    }

    /**
     * Reads a packet made by encode (or a version 2 one); the values it held before are dropped.
     */
    @SuppressWarnings("unchecked")
    public void decode(byte[] packet) {
        if (packet == null || packet.length < 4) {
            throw new IllegalArgumentException("packet too short");
        }
        byte[] body = new byte[packet.length - 4];
        System.arraycopy(packet, 4, body, 0, body.length);
        JceInputStream in = new JceInputStream(body);
        mVersion = in.read((short) 0, 1, true);
        mPacketType = in.read((byte) 0, 2, true);
        mMessageType = in.read(0, 3, true);
        mRequestId = in.read(0, 4, true);
        mServantName = in.readString(5, true);
        mFuncName = in.readString(6, true);
        byte[] buffer = in.read(new byte[0], 7, true);
        mTimeout = in.read(0, 8, false);
        Map<String, String> stringMap = Collections.singletonMap("", "");
        Map<String, String> context = in.read(stringMap, 9, false);
        mContext = context == null ? new HashMap<String, String>() : new HashMap<>(context);
        Map<String, String> status = in.read(stringMap, 10, false);
        mStatus = status == null ? new HashMap<String, String>() : new HashMap<>(status);

        mData.clear();
        JceInputStream data = new JceInputStream(buffer);
        if (mVersion == VERSION_2) {
            Map<String, Map<String, byte[]>> proto =
                    Collections.singletonMap("", Collections.singletonMap("", new byte[0]));
            Map<String, Map<String, byte[]>> typed = data.read(proto, 0, false);
            if (typed != null) {
                for (Map.Entry<String, Map<String, byte[]>> e : typed.entrySet()) {
                    if (e.getValue() != null && !e.getValue().isEmpty()) {
                        mData.put(e.getKey(), e.getValue().values().iterator().next());
                    }
                }
            }
        } else {
            Map<String, byte[]> proto = Collections.singletonMap("", new byte[0]);
            Map<String, byte[]> values = data.read(proto, 0, false);
            if (values != null) {
                mData.putAll(values);
            }
        }
    }
}
