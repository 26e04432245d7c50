/*
 * Represents one room history entry: an integer type plus an optional message notice and an
 * optional gift broadcast packet. writeTo emits the type at tag 0 and each payload at tag 1 or 2
 * only when it is non-null, and readFrom decodes them back with the same tags. Nothing here checks
 * which payload goes with which type value. equals compares all three fields.
 */
package com.duowan.Nimo;

import com.duowan.Show.MessageNotice;
import com.duowan.Show.SendItemSubBroadcastPacket;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomHistoryMsgInfo extends JceStruct implements Cloneable {

    /**
     * Both static caches are created on the first readFrom call and shared by all instances as the
     * templates for decoding the structs at tags 1 and 2.
     */
    static MessageNotice cache_tContentMsg;
    static SendItemSubBroadcastPacket cache_tContentGift;
    public int type = 0;
    public MessageNotice tContentMsg = null;
    public SendItemSubBroadcastPacket tContentGift = null;

    /**
     * Starts with type 0 and both payloads null.
     */
    public GetRoomHistoryMsgInfo() {
        setType(type);
        setTContentMsg(tContentMsg);
        setTContentGift(tContentGift);
    }

    public GetRoomHistoryMsgInfo(int type, MessageNotice tContentMsg, SendItemSubBroadcastPacket tContentGift) {
        setType(type);
        setTContentMsg(tContentMsg);
        setTContentGift(tContentGift);
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageNotice getTContentMsg() {
        return tContentMsg;
    }

    public void setTContentMsg(MessageNotice tContentMsg) {
        this.tContentMsg = tContentMsg;
    }

    public SendItemSubBroadcastPacket getTContentGift() {
        return tContentGift;
    }

    public void setTContentGift(SendItemSubBroadcastPacket tContentGift) {
        this.tContentGift = tContentGift;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GetRoomHistoryMsgInfo other = (GetRoomHistoryMsgInfo) o;
        return (JceUtil.equals(type, other.type)
                && JceUtil.equals(tContentMsg, other.tContentMsg)
                && JceUtil.equals(tContentGift, other.tContentGift));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Returns null if the superclass throws CloneNotSupportedException.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // type is always written; either payload may be absent, and both may be present together.
        _os.write(type, 0);
        if (null != tContentMsg) {
            _os.write(tContentMsg, 1);
        }
        if (null != tContentGift) {
            _os.write(tContentGift, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current type is passed as the value to keep if tag 0 is missing.
        setType(_is.read(type, 0, false));

        if (null == cache_tContentMsg) {
            cache_tContentMsg = new MessageNotice();
        }
        // Tags 1 and 2 are read as optional, so an entry carrying only one of the payloads still
        // decodes.
        setTContentMsg((MessageNotice) _is.read(cache_tContentMsg, 1, false));

        if (null == cache_tContentGift) {
            cache_tContentGift = new SendItemSubBroadcastPacket();
        }
        setTContentGift((SendItemSubBroadcastPacket) _is.read(cache_tContentGift, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints each field under its own name at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(type, "type");
        _ds.display(tContentMsg, "tContentMsg");
        _ds.display(tContentGift, "tContentGift");
    }


    public String className() {
        return "Nimo.GetRoomHistoryMsgInfo";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetRoomHistoryMsgInfo";
    }

}
