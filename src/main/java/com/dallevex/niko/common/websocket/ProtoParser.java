/*
 * Decodes raw bytes into protocol objects by instantiating a class through its no-argument
 * constructor and letting it read itself: JceStruct classes from a JceInputStream, UniPacket
 * classes through decode, and pushed DOWN_PACKET payloads by first asking ProtoMapper for the
 * class that matches the packet's uri.
 */
package com.dallevex.niko.common.websocket;

import com.duowan.Nimo.DOWN_PACKET;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * 数据解析工具
 */

public class ProtoParser {

    /**
     * Returns null for non-JceStruct classes or failed instantiation; because resData is assigned
     * before readFrom, a read failure returns the new instance with whatever fields were filled
     * before the error.
     */
    public static Object parseJceResponse(byte[] aiData, Class clazz) {
        if (!JceStruct.class.isAssignableFrom(clazz)) {
            return null;
        }
        Object resData = null;
        try {
            JceInputStream jceIS = new JceInputStream(aiData);
            resData = clazz.newInstance();
            ((JceStruct) resData).readFrom(jceIS);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resData;
    }

    /**
     * Returns the decoded UniPacket, or null if it cannot be created, and decode
     * exceptions other than the two reflection ones propagate to the caller.
     */
    public static Object parseWupResponse(byte[] data, Class modelClazz) {
        if (!UniPacket.class.isAssignableFrom(modelClazz)) {
            return null;
        }
        Object object = null;
        try {
            UniPacket uniPacket = (UniPacket) modelClazz.newInstance();
            uniPacket.decode(data);
            object = uniPacket;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Returns null for an unregistered uri, a class that is not a JceStruct, or any decode error;
     * for iUri 8001 it reads sMsg into a new WS_StreamNew.
     */
    public static Object parseMessage(DOWN_PACKET downPacket) {
        Object message = null;
        Class clazz = ProtoMapper.getMessageClass(downPacket.getIUri());
        if (clazz == null) {
            return null;
        }
        try {
            if (JceStruct.class.isAssignableFrom(clazz)) {
                message = clazz.newInstance();
                JceInputStream inputStream = new JceInputStream(downPacket.getSMsg());
                ((JceStruct) message).readFrom(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return message;
    }
}
