/*
 * Carries a room id, an anchor uid and an anchor country code for a request. writeTo and readFrom
 * serialise them with JCE tags 0, 1 and 2. The setters fill the fields before writeTo is called.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class GetQuickSendGiftReq extends JceStruct {
    public long lRoomId = 0;
    public long lAnchorUid = 0;
    public String sAnchorCountryCode = "";

    public GetQuickSendGiftReq() {
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public void setLAnchorUid(long lAnchorUid) {
        this.lAnchorUid = lAnchorUid;
    }

    public void setSAnchorCountryCode(String sAnchorCountryCode) {
        this.sAnchorCountryCode = sAnchorCountryCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetQuickSendGiftReq other = (GetQuickSendGiftReq) o;
        // Equality holds only for the same runtime class with a matching room id, anchor uid and
        // country code, and hashCode stays consistent by hashing exactly these three values.
        return JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(lAnchorUid, other.lAnchorUid)
                && JceUtil.equals(sAnchorCountryCode, other.sAnchorCountryCode);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lRoomId), JceUtil.hashCode(lAnchorUid), JceUtil.hashCode(sAnchorCountryCode)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lRoomId, 0);
        _os.write(lAnchorUid, 1);
        // The two longs are always written, even when zero, while a null country code is omitted
        // from the stream.
        if (sAnchorCountryCode != null) {
            _os.write(sAnchorCountryCode, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Fields are read back by the same tags writeTo used, and a missing tag keeps the value
        // the field held before the call.
        lRoomId = _is.read(lRoomId, 0, false);
        lAnchorUid = _is.read(lAnchorUid, 1, false);
        sAnchorCountryCode = _is.read(sAnchorCountryCode, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lAnchorUid, "lAnchorUid");
        _ds.display(sAnchorCountryCode, "sAnchorCountryCode");
    }
}
