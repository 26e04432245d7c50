/*
 * Describes a paged request for a room's audience: the room id, page, page size and two position
 * values, all primitives encoded as JCE tags 0 through 4. None of the fields can be null, so
 * writeTo always writes all five tags, and readFrom reads them back in the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class GetRoomAudienceListReq extends JceStruct {
    public long lRoomId = 0;
    public int iPage = 0;
    public int iPageSize = 0;
    public int iPosX = 0;
    public int iPosY = 0;

    public GetRoomAudienceListReq() {
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public void setIPage(int iPage) {
        this.iPage = iPage;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public void setIPosX(int iPosX) {
        this.iPosX = iPosX;
    }

    public void setIPosY(int iPosY) {
        this.iPosY = iPosY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRoomAudienceListReq other = (GetRoomAudienceListReq) o;
        // All five fields must match for equality, and hashCode hashes the same five values in the
        // same order so that equal requests hash alike.
        return JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(iPage, other.iPage)
                && JceUtil.equals(iPageSize, other.iPageSize)
                && JceUtil.equals(iPosX, other.iPosX)
                && JceUtil.equals(iPosY, other.iPosY);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lRoomId), JceUtil.hashCode(iPage), JceUtil.hashCode(iPageSize), JceUtil.hashCode(iPosX), JceUtil.hashCode(iPosY)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The tag numbers are the wire contract. Changing a tag here without changing the matching
        // readFrom call would shift values into the wrong fields.
        _os.write(lRoomId, 0);
        _os.write(iPage, 1);
        _os.write(iPageSize, 2);
        _os.write(iPosX, 3);
        _os.write(iPosY, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // An absent tag leaves the field at its previous value, so a reused instance keeps older
        // values for any tags the input lacks.
        lRoomId = _is.read(lRoomId, 0, false);
        iPage = _is.read(iPage, 1, false);
        iPageSize = _is.read(iPageSize, 2, false);
        iPosX = _is.read(iPosX, 3, false);
        iPosY = _is.read(iPosY, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iPage, "iPage");
        _ds.display(iPageSize, "iPageSize");
        _ds.display(iPosX, "iPosX");
        _ds.display(iPosY, "iPosY");
    }
}
