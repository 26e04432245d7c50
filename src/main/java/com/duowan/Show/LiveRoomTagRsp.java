/*
 * Encodes an int id, three lists of Lang entries and a string at tags 0 to 4. Each list has its
 * own class-wide prototype list, built lazily in readFrom and holding one Lang so the stream knows
 * the element type. The three prototypes are distinct objects even though they share an element
 * type. writeTo leaves out any null list or string, while iTagid is always written.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A live room tag: its name, icon and description in each language, and its colours as JSON.
 */
public final class LiveRoomTagRsp extends JceStruct {
    public int iTagid = 0;
    /**
     * The three lists start as null, so until they are set a default instance writes only tag 0
     * and tag 4 (sColor starts as an empty string, not null).
     */
    public ArrayList<Lang> sTabLang = null;
    public ArrayList<Lang> sIconLang = null;
    public ArrayList<Lang> sDescLang = null;
    public String sColor = "";

    public LiveRoomTagRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveRoomTagRsp other = (LiveRoomTagRsp) o;
        return JceUtil.equals(iTagid, other.iTagid)
                && JceUtil.equals(sTabLang, other.sTabLang)
                && JceUtil.equals(sIconLang, other.sIconLang)
                && JceUtil.equals(sDescLang, other.sDescLang)
                && JceUtil.equals(sColor, other.sColor);
    }

    @Override
    public int hashCode() {
        // Five field hashes feed Arrays.hashCode in field order, and the lists contribute through
        // JceUtil.hashCode.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iTagid), JceUtil.hashCode(sTabLang), JceUtil.hashCode(sIconLang), JceUtil.hashCode(sDescLang), JceUtil.hashCode(sColor)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iTagid, 0);
        if (sTabLang != null) {
            _os.write(sTabLang, 1);
        }
        if (sIconLang != null) {
            _os.write(sIconLang, 2);
        }
        if (sDescLang != null) {
            _os.write(sDescLang, 3);
        }
        if (sColor != null) {
            _os.write(sColor, 4);
        }
    }

    /**
     * One prototype per list field; each is created on first use by readFrom and then reused by
     * every later decode in any instance.
     */
    static ArrayList<Lang> cache_sTabLang;
    static ArrayList<Lang> cache_sIconLang;
    static ArrayList<Lang> cache_sDescLang;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Reads follow tag order 0 to 4, and each list's prototype setup comes just before that
        // list is read, so its template exists in time.
        iTagid = _is.read(iTagid, 0, false);
        if (cache_sTabLang == null) {
            cache_sTabLang = new ArrayList<Lang>();
            cache_sTabLang.add(new Lang());
        }
        sTabLang = _is.read(cache_sTabLang, 1, false);
        if (cache_sIconLang == null) {
            cache_sIconLang = new ArrayList<Lang>();
            cache_sIconLang.add(new Lang());
        }
        sIconLang = _is.read(cache_sIconLang, 2, false);
        if (cache_sDescLang == null) {
            cache_sDescLang = new ArrayList<Lang>();
            cache_sDescLang.add(new Lang());
        }
        sDescLang = _is.read(cache_sDescLang, 3, false);
        sColor = _is.read(sColor, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iTagid, "iTagid");
        _ds.display(sTabLang, "sTabLang");
        _ds.display(sIconLang, "sIconLang");
        _ds.display(sDescLang, "sDescLang");
        _ds.display(sColor, "sColor");
    }
}
