/*
 * Gathers what a room push URL request sends: the user, the room id, the preview width and height,
 * the device and model strings and an Android SDK number, encoded as JCE tags 0 to 6. Callers
 * assign the public fields directly before writeTo, and readFrom restores the same tags in the
 * same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class GetRoomPushUrlReq extends JceStruct {
    public UserId sUser = null;
    public long lRoomId = 0;
    public int iPreviewWidth = 0;
    public int iPreviewHeight = 0;
    public String sDevice = "";
    public String sModel = "";
    public int iAndroidSdk = 0;

    public GetRoomPushUrlReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRoomPushUrlReq other = (GetRoomPushUrlReq) o;
        // Equality needs all seven fields to match, and hashCode hashes the same seven in order,
        // which keeps the two consistent.
        return JceUtil.equals(sUser, other.sUser)
                && JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(iPreviewWidth, other.iPreviewWidth)
                && JceUtil.equals(iPreviewHeight, other.iPreviewHeight)
                && JceUtil.equals(sDevice, other.sDevice)
                && JceUtil.equals(sModel, other.sModel)
                && JceUtil.equals(iAndroidSdk, other.iAndroidSdk);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sUser), JceUtil.hashCode(lRoomId), JceUtil.hashCode(iPreviewWidth), JceUtil.hashCode(iPreviewHeight), JceUtil.hashCode(sDevice), JceUtil.hashCode(sModel), JceUtil.hashCode(iAndroidSdk)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only the reference fields sUser, sDevice and sModel are skipped, and only when null. The
        // four numeric fields are always written, zero included.
        if (sUser != null) {
            _os.write(sUser, 0);
        }
        _os.write(lRoomId, 1);
        _os.write(iPreviewWidth, 2);
        _os.write(iPreviewHeight, 3);
        if (sDevice != null) {
            _os.write(sDevice, 4);
        }
        if (sModel != null) {
            _os.write(sModel, 5);
        }
        _os.write(iAndroidSdk, 6);
    }

    static UserId cache_sUser;

    @Override
    public void readFrom(JceInputStream _is) {
        // cache_sUser is a static template created on the first decode and reused by all instances
        // to decode tag 0 as a UserId.
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        sUser = (UserId) _is.read(cache_sUser, 0, false);
        lRoomId = _is.read(lRoomId, 1, false);
        iPreviewWidth = _is.read(iPreviewWidth, 2, false);
        iPreviewHeight = _is.read(iPreviewHeight, 3, false);
        // For an absent string tag the current value is kept, which for a fresh instance is the
        // field's initial value.
        sDevice = _is.read(sDevice, 4, false);
        sModel = _is.read(sModel, 5, false);
        iAndroidSdk = _is.read(iAndroidSdk, 6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUser, "sUser");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iPreviewWidth, "iPreviewWidth");
        _ds.display(iPreviewHeight, "iPreviewHeight");
        _ds.display(sDevice, "sDevice");
        _ds.display(sModel, "sModel");
        _ds.display(iAndroidSdk, "iAndroidSdk");
    }
}
