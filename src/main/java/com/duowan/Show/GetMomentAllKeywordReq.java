/*
 * Holds a request made of a user id, a page number, a country and a language, and moves it to and
 * from the JCE tagged binary format. writeTo emits tags 0 to 3 in order and readFrom reads the
 * same tags back, so each field's tag must stay identical in both methods.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class GetMomentAllKeywordReq extends JceStruct {
    public UserId tId = null;
    public int iPageNum = 0;
    public String sCountry = "";
    public String sLang = "";

    public GetMomentAllKeywordReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetMomentAllKeywordReq other = (GetMomentAllKeywordReq) o;
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(iPageNum, other.iPageNum)
                && JceUtil.equals(sCountry, other.sCountry)
                && JceUtil.equals(sLang, other.sLang);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(iPageNum), JceUtil.hashCode(sCountry), JceUtil.hashCode(sLang)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null tId is left out of the stream instead of being written, so a reader sees tag 0 as
        // absent. The two strings are handled the same way.
        if (tId != null) {
            _os.write(tId, 0);
        }
        _os.write(iPageNum, 1);
        if (sCountry != null) {
            _os.write(sCountry, 2);
        }
        if (sLang != null) {
            _os.write(sLang, 3);
        }
    }

    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        // The shared static UserId is built once, on the first read, and acts as the type template
        // the stream decodes tag 0 against.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        // Each read passes the field's current value as the fallback, so an absent optional tag
        // leaves the field unchanged.
        iPageNum = _is.read(iPageNum, 1, false);
        sCountry = _is.read(sCountry, 2, false);
        sLang = _is.read(sLang, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iPageNum, "iPageNum");
        _ds.display(sCountry, "sCountry");
        _ds.display(sLang, "sLang");
    }
}
