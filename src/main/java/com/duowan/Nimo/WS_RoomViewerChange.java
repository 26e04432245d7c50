/*
 * Four fields in two flag-and-count pairs: tags 0 and 1 hold the attendee flag and count, and tags
 * 2 and 3 hold the fans flag and count. All four are primitives, so writeTo writes every tag each
 * time, and readFrom reads them back with the current values as defaults. Only the counts have
 * getters; the flags are read from the public fields.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Viewer and fan counts of a room; each count is meaningful only when its change flag is set.
 */
public final class WS_RoomViewerChange extends JceStruct {
    public boolean bIfAttendeeChange = false;
    public int iAttendee = 0;
    public boolean bIfFansChange = false;
    public int iFans = 0;

    public WS_RoomViewerChange() {
    }

    /**
     * Returns the count whatever bIfAttendeeChange holds; checking the flag is up to the caller.
     */
    public int getIAttendee() {
        return iAttendee;
    }

    public int getIFans() {
        return iFans;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WS_RoomViewerChange other = (WS_RoomViewerChange) o;
        // Flags and counts both count toward equality, so a message with flag false and count 5
        // differs from one with flag false and count 0.
        return JceUtil.equals(bIfAttendeeChange, other.bIfAttendeeChange)
                && JceUtil.equals(iAttendee, other.iAttendee)
                && JceUtil.equals(bIfFansChange, other.bIfFansChange)
                && JceUtil.equals(iFans, other.iFans);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(bIfAttendeeChange), JceUtil.hashCode(iAttendee), JceUtil.hashCode(bIfFansChange), JceUtil.hashCode(iFans)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(bIfAttendeeChange, 0);
        _os.write(iAttendee, 1);
        _os.write(bIfFansChange, 2);
        _os.write(iFans, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        bIfAttendeeChange = _is.read(bIfAttendeeChange, 0, false);
        iAttendee = _is.read(iAttendee, 1, false);
        bIfFansChange = _is.read(bIfFansChange, 2, false);
        iFans = _is.read(iFans, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(bIfAttendeeChange, "bIfAttendeeChange");
        _ds.display(iAttendee, "iAttendee");
        _ds.display(bIfFansChange, "bIfFansChange");
        _ds.display(iFans, "iFans");
    }
}
